package io.gitlab.telmelix.legacy;

import io.gitlab.telmelix.example.ItemController;
import io.gitlab.telmelix.example.ItemRepository;
import io.gitlab.telmelix.schema.config.helper.annotation.Schema_Based_MultiTenancy;

import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;

/**
 * The example's items, served by an application that carries the older annotation.
 */
@SpringBootApplication
@Schema_Based_MultiTenancy(basePackages = "io.gitlab.telmelix.example")
@EnableJpaRepositories(basePackageClasses = ItemRepository.class)
@Import(ItemController.class)
public class LegacyApplication {
}
