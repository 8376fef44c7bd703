package io.gitlab.telmelix.example;

import io.gitlab.telmelix.annotation.Schema_Based_MultiTenancy;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * The example: an application that keeps each tenant's items in the tenant's own schema.
 */
@SpringBootApplication
@Schema_Based_MultiTenancy
public class ExampleApplication {
    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
