/*
 * Hibernate connection provider that picks a DataSource per tenant identifier. Hibernate's base
 * class calls selectDataSource with the current tenant. That method looks the tenant up in the
 * static TenantDataSource.dataSources map. The default tenant, and any tenant missing from that
 * map, get the injected default DataSource.
 */
package io.gitlab.telmelix.db.config;

import io.gitlab.telmelix.commons.TenantDataSource;

import javax.sql.DataSource;

import org.hibernate.engine.jdbc.connections.spi.AbstractDataSourceBasedMultiTenantConnectionProviderImpl;

public class DataSourceBasedMultiTenantConnectionProviderImpl extends AbstractDataSourceBasedMultiTenantConnectionProviderImpl{
	private final DataSource defaultDS;
	
	private final TenantDataSource tenantDataSource;
	
	/**
	 * The base class uses this for connections that are not tied to any tenant, so it always gets
	 * the default pool.
	 */
	@Override
	protected DataSource selectAnyDataSource() {
		return defaultDS;
	}
	
	@Override
	protected DataSource selectDataSource(String tenantIdentifier) {
        // The match ignores case, so "PUBLIC" also goes straight to defaultDS. This call runs
        // outside the try.
        if(!tenantIdentifier.equalsIgnoreCase(MultiTenantConstants.DEFAULT_TENANT_ID)){
            try {
            	// A tenant that is not registered falls back instead of failing. For example,
            	// "acme" absent from the map gets defaultDS. Any exception from the lookup is
            	// rethrown unchecked.
            	return TenantDataSource.dataSources.get(tenantIdentifier) != null? TenantDataSource.dataSources.get(tenantIdentifier) : defaultDS;
            } catch (Exception e) {
                throw new RuntimeException("Access Denied");
            }
        }
		return defaultDS;
	}
	
	public DataSourceBasedMultiTenantConnectionProviderImpl(final DataSource defaultDS, final TenantDataSource tenantDataSource) {
		this.defaultDS = defaultDS;
		this.tenantDataSource = tenantDataSource;
	}
}
