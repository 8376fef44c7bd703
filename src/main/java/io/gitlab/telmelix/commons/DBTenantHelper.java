package io.gitlab.telmelix.commons;

import io.gitlab.telmelix.commons.utils.Constants;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import org.springframework.context.ApplicationContext;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

/**
 * Gives a tenant its own schema, with the tables and sequences of the entities in basePackages,
 * the first time it is used.
 */
public class DBTenantHelper extends Constants {
    private final JpaHibernateProperties jpaHibernateProperties;

    public DBTenantHelper(JpaHibernateProperties jpaHibernateProperties, ApplicationContext applicationContext) {
        super(applicationContext);
        this.jpaHibernateProperties = jpaHibernateProperties;
    }

    /**
     * Creates the tenant's schema, with its tables, through the given connection unless it
     * exists; the caller switches the connection to the schema afterwards.
     */
    public synchronized void createSchemaIfAbsent(Connection connection, String tenantIdentifier) throws SQLException {
        PreparedStatement query = connection.prepareStatement("SELECT 1 FROM information_schema.schemata WHERE schema_name = ?");
        query.setString(1, tenantIdentifier);
        if (query.executeQuery().next()) {
            return;
        }
        Statement statement = connection.createStatement();
        statement.execute("CREATE SCHEMA " + statement.enquoteIdentifier(tenantIdentifier, true));
        connection.setSchema(tenantIdentifier);
        // A one-off factory on this one connection creates the tables and sequences in the new
        // schema, where an update would find those of the default schema.
        Map<String, Object> jpaPropertiesMap = new HashMap<>(jpaHibernateProperties.getProperties());
        jpaPropertiesMap.put(org.hibernate.cfg.Environment.HBM2DDL_AUTO, "create-only");
        LocalContainerEntityManagerFactoryBean em = new LocalContainerEntityManagerFactoryBean();
        em.setDataSource(new SingleConnectionDataSource(connection, true));
        em.setPackagesToScan(basePackages);
        em.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
        em.setJpaPropertyMap(jpaPropertiesMap);
        em.afterPropertiesSet();
        em.destroy();
    }
}
