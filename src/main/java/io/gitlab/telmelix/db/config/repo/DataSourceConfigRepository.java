/*
 * Spring Data JPA repository for DataSourceConfig entities with Long ids. findByName is derived
 * from its method name.
 */
package io.gitlab.telmelix.db.config.repo;

import io.gitlab.telmelix.database.domain.DataSourceConfig;

import org.springframework.data.jpa.repository.JpaRepository;

public interface DataSourceConfigRepository extends JpaRepository<DataSourceConfig, Long> {
    DataSourceConfig findByName(String name);
}
