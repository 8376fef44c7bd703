/*
 * Runs the shared tenant isolation tests against ExampleApplication on a random port. It also
 * checks that spring.jpa.properties entries reach the Hibernate factory.
 */
package io.gitlab.telmelix.example;

import static org.assertj.core.api.Assertions.assertThat;

import javax.persistence.EntityManagerFactory;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ExampleApplicationTest extends TenantIsolationTest {
    @Autowired
    EntityManagerFactory entityManagerFactory;

    @Test
    void jpaPropertiesReachHibernate() {
        // Expects the test configuration to set this entry under spring.jpa.properties.
        assertThat(entityManagerFactory.getProperties()).containsEntry("hibernate.jdbc.time_zone", "UTC");
    }
}
