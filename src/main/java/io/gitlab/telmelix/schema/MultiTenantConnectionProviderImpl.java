/*
 * Hibernate asks this provider for a tenant's connection. It takes a connection from the one
 * application data source and has DBTenantHelper create the tenant's schema on first use. It then
 * points the connection at that schema. On release it points the connection back at the default
 * tenant's schema before closing it.
 */
package io.gitlab.telmelix.schema;

import io.gitlab.telmelix.commons.DBTenantHelper;
import io.gitlab.telmelix.database.MultiTenantConstants;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.hibernate.engine.jdbc.connections.spi.MultiTenantConnectionProvider;

/**
 * Hands out the application's connections switched to the tenant's schema.
 */
public class MultiTenantConnectionProviderImpl implements MultiTenantConnectionProvider {
    private final DataSource dataSource;
    private final DBTenantHelper dbTenantHelper;

    @Override
    public Connection getAnyConnection() throws SQLException {
        return dataSource.getConnection();
    }

    @Override
    public void releaseAnyConnection(Connection connection) throws SQLException {
        connection.close();
    }

    @Override
    public Connection getConnection(String tenantIdentifier) throws SQLException {
        Connection connection = getAnyConnection();
        try {
            // Every call checks the information schema through the synchronized helper, so two
            // first requests for one tenant cannot both try to create the schema.
            dbTenantHelper.createSchemaIfAbsent(connection, tenantIdentifier);
            // Needed even when the schema already exists, because the helper then returns early
            // without switching.
            connection.setSchema(tenantIdentifier);
        } catch (SQLException | RuntimeException e) {
            // Closes the connection before rethrowing, so it does not leak when schema creation or
            // the switch fails.
            releaseAnyConnection(connection);
            throw e;
        }
        return connection;
    }

    @Override
    public void releaseConnection(String tenantIdentifier, Connection connection) throws SQLException {
        // Resets the schema so that the next borrower of this pooled connection, such as
        // getAnyConnection, does not land in this tenant's schema.
        connection.setSchema(MultiTenantConstants.DEFAULT_TENANT_ID);
        releaseAnyConnection(connection);
    }

    @Override
    public boolean supportsAggressiveRelease() {
        return false;
    }

    @Override
    public boolean isUnwrappableAs(Class unwrapType) {
        return false;
    }

    @Override
    public <T> T unwrap(Class<T> unwrapType) {
        return null;
    }

    public MultiTenantConnectionProviderImpl(DataSource dataSource, DBTenantHelper dbTenantHelper) {
        this.dataSource = dataSource;
        this.dbTenantHelper = dbTenantHelper;
    }
}
