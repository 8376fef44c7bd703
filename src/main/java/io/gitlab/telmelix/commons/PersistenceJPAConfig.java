/*
 * Builds the application's primary JPA entity manager factory with Hibernate multi-tenancy
 * switched on. The data source, tenant connection provider, tenant identifier resolver and JPA
 * property source come in through the constructor. The application context is handed to the
 * Constants superclass, which supplies the inherited strategy and basePackages values. The factory
 * method copies the configured properties and adds the tenancy settings. It then gives the result
 * to a Hibernate-backed factory bean that scans basePackages for entities.
 */
package io.gitlab.telmelix.commons;

import io.gitlab.telmelix.commons.utils.Constants;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.context.spi.CurrentTenantIdentifierResolver;
import org.hibernate.engine.jdbc.connections.spi.MultiTenantConnectionProvider;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

public class PersistenceJPAConfig extends Constants {
    private static final Logger log = LoggerFactory.getLogger(PersistenceJPAConfig.class);
    private final JpaHibernateProperties jpaHibernateProperties;
    private final DataSource dataSource;
    private final MultiTenantConnectionProvider multiTenantConnectionProvider;
    private final CurrentTenantIdentifierResolver currentTenantIdentifierResolver;

    public PersistenceJPAConfig(JpaHibernateProperties jpaHibernateProperties, DataSource dataSource, MultiTenantConnectionProvider multiTenantConnectionProvider, CurrentTenantIdentifierResolver currentTenantIdentifierResolver, ApplicationContext applicationContext) {
        super(applicationContext);
        this.jpaHibernateProperties = jpaHibernateProperties;
        this.dataSource = dataSource;
        this.multiTenantConnectionProvider = multiTenantConnectionProvider;
        this.currentTenantIdentifierResolver = currentTenantIdentifierResolver;
    }

    /**
     * Primary, so this factory is chosen when several beans of this type could be injected.
     */
    @Primary
    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
        // The copy keeps the additions below out of the map returned by the properties holder.
        Map<String, Object> jpaPropertiesMap = new HashMap<>(jpaHibernateProperties.getProperties());
        jpaPropertiesMap.put(org.hibernate.cfg.Environment.MULTI_TENANT, strategy);
        jpaPropertiesMap.put(org.hibernate.cfg.Environment.MULTI_TENANT_CONNECTION_PROVIDER, multiTenantConnectionProvider);
        jpaPropertiesMap.put(org.hibernate.cfg.Environment.MULTI_TENANT_IDENTIFIER_RESOLVER, currentTenantIdentifierResolver);
        // Written after the copy, so it overrides any hbm2ddl.auto value in the configured
        // properties.
        jpaPropertiesMap.put(org.hibernate.cfg.Environment.HBM2DDL_AUTO, "update");
        LocalContainerEntityManagerFactoryBean em = new LocalContainerEntityManagerFactoryBean();
        em.setDataSource(dataSource);
        em.setPackagesToScan(basePackages);
        em.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        em.setJpaPropertyMap(jpaPropertiesMap);
        return em;
    }
}
