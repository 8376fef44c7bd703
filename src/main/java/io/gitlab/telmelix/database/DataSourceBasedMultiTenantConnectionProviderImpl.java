/*
 * Routes Hibernate connections to a data source per tenant. The default tenant id and any tenant
 * without an entry get the default data source. Other tenants are looked up in the dataSources map
 * held by TenantDataSource. Hibernate calls selectDataSource with each tenant identifier and
 * selectAnyDataSource when it needs a connection not tied to a tenant.
 */
package io.gitlab.telmelix.database;

import io.gitlab.telmelix.commons.TenantDataSource;

import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.engine.jdbc.connections.spi.AbstractDataSourceBasedMultiTenantConnectionProviderImpl;

public class DataSourceBasedMultiTenantConnectionProviderImpl extends AbstractDataSourceBasedMultiTenantConnectionProviderImpl {
    private final DataSource defaultDS;
    private final TenantDataSource tenantDataSource;

    @Override
    protected DataSource selectAnyDataSource() {
        return defaultDS;
    }

    @Override
    protected DataSource selectDataSource(String tenantIdentifier) {
        // Case is ignored in this comparison. A null identifier throws NullPointerException here,
        // before the try block.
        if (!tenantIdentifier.equalsIgnoreCase(MultiTenantConstants.DEFAULT_TENANT_ID)) {
            try {
                Map<String, DataSource> dataSourceMap = tenantDataSource.dataSources;
                // An unknown tenant, for example "acme" with no map entry, falls back to the
                // default data source.
                if (dataSourceMap.get(tenantIdentifier) != null) {
                    return dataSourceMap.get(tenantIdentifier);
                } else {
                    return defaultDS;
                }
            } catch (Exception e) {
                // Any lookup failure, such as a null map, surfaces only as this message. The
                // original exception is not attached.
                throw new RuntimeException("Access Denied");
            }
        } else {
            return defaultDS;
        }
    }

    public DataSourceBasedMultiTenantConnectionProviderImpl(DataSource defaultDS, TenantDataSource tenantDataSource) {
        this.defaultDS = defaultDS;
        this.tenantDataSource = tenantDataSource;
    }
}
