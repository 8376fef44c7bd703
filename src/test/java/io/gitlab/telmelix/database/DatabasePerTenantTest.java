/*
 * Tests against a PostgreSQL server on localhost. They check that tenants with a stored row reach
 * their own database while the others reach the default one. They check that both repository
 * interfaces look rows up by name. They check that CustomEntityManagerFactoryBean builds a factory
 * separate from its own.
 */
package io.gitlab.telmelix.database;

import static org.assertj.core.api.Assertions.assertThat;

import io.gitlab.telmelix.commons.CustomEntityManagerFactoryBean;
import io.gitlab.telmelix.commons.TenantDataSource;
import io.gitlab.telmelix.database.domain.DataSourceConfig;
import io.gitlab.telmelix.database.repo.DataSourceConfigRepository;

import java.sql.Connection;
import java.sql.SQLException;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.hibernate.engine.jdbc.connections.spi.AbstractDataSourceBasedMultiTenantConnectionProviderImpl;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactory;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

/**
 * A second database on the same server serves as the tenant's own database.
 */
@SpringBootTest(properties = "spring.jpa.hibernate.ddl-auto=update")
class DatabasePerTenantTest {
    // Its package holds the entity and the repository.
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class Config {
    }

    /**
     * The application's default data source, which tenants without a row fall back to.
     */
    @Autowired
    DataSource dataSource;
    @Autowired
    DataSourceConfigRepository dataSourceConfigRepository;
    @Autowired
    EntityManager entityManager;

    @Test
    void eachTenantGetsItsOwnDatabaseAndTheOthersTheDefault() throws SQLException {
        // Clears rows from earlier runs, since TenantDataSource would otherwise pick up extra
        // names.
        dataSourceConfigRepository.deleteAll();
        saveTenantDatabase("acme");
        // "public" in any letter case keeps the default, even with a row of its own.
        saveTenantDatabase("PUBLIC");
        // Built after the rows are saved because its constructor reads them only once.
        TenantDataSource tenantDataSource = new TenantDataSource(dataSourceConfigRepository);

        // Both provider classes get the same default source and tenant map and must answer alike.
        for (AbstractDataSourceBasedMultiTenantConnectionProviderImpl provider : new AbstractDataSourceBasedMultiTenantConnectionProviderImpl[] {
                new DataSourceBasedMultiTenantConnectionProviderImpl(dataSource, tenantDataSource),
                new io.gitlab.telmelix.db.config.DataSourceBasedMultiTenantConnectionProviderImpl(dataSource, tenantDataSource)}) {
            // The acme row's URL points at tenant_db, so the connection's catalog names that
            // database.
            assertThat(database(provider, "acme")).isEqualTo("tenant_db");
            // PUBLIC also has a row pointing at tenant_db, yet it is expected to get the default
            // database.
            assertThat(database(provider, "PUBLIC")).isEqualTo("postgres");
            // No row exists for beta, so it falls back to the default data source's database.
            assertThat(database(provider, "beta")).isEqualTo("postgres");
        }
    }

    @Test
    void findByNameFindsAStoredTenantOrNull() {
        dataSourceConfigRepository.deleteAll();
        saveTenantDatabase("acme");
        // A repository interface from another package, built directly on the injected
        // EntityManager rather than by Spring's scanning, must see the same rows.
        io.gitlab.telmelix.db.config.repo.DataSourceConfigRepository olderDataSourceConfigRepository =
                new JpaRepositoryFactory(entityManager).getRepository(io.gitlab.telmelix.db.config.repo.DataSourceConfigRepository.class);

        assertThat(dataSourceConfigRepository.findByName("acme").getName()).isEqualTo("acme");
        assertThat(olderDataSourceConfigRepository.findByName("acme").getName()).isEqualTo("acme");
        // A missing name yields null rather than an exception.
        assertThat(dataSourceConfigRepository.findByName("beta")).isNull();
        assertThat(olderDataSourceConfigRepository.findByName("beta")).isNull();
    }

    @Test
    void createNativeEntityManagerFactoryBuildsANewFactory() {
        // Built by hand on the default data source, scanning only DataSourceConfig's package.
        CustomEntityManagerFactoryBean bean = new CustomEntityManagerFactoryBean();
        bean.setDataSource(dataSource);
        bean.setPackagesToScan(DataSourceConfig.class.getPackage().getName());
        bean.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        // Builds the bean's own native factory, which the assertion below compares against.
        bean.afterPropertiesSet();

        EntityManagerFactory factory = bean.createNativeEntityManagerFactory("unused");

        assertThat(factory.isOpen()).isTrue();
        assertThat(factory).isNotSameAs(bean.getNativeEntityManagerFactory());
        // Both factories are closed: the extra one here and the bean's own one by destroy.
        factory.close();
        bean.destroy();
    }

    private void saveTenantDatabase(String name) {
        DataSourceConfig config = new DataSourceConfig();
        config.setName(name);
        // Every saved row points at the same database with the same credentials, so only the name
        // tells them apart.
        config.setUrl("jdbc:postgresql://localhost:5432/tenant_db");
        config.setUsername("postgres");
        config.setPassword("postgres");
        config.setDriverClassName("org.postgresql.Driver");
        dataSourceConfigRepository.save(config);
    }

    private static String database(AbstractDataSourceBasedMultiTenantConnectionProviderImpl provider, String tenantIdentifier) throws SQLException {
        try (Connection connection = provider.getConnection(tenantIdentifier)) {
            // With the PostgreSQL driver, the catalog is the name of the connected database.
            return connection.getCatalog();
        }
    }
}
