package io.gitlab.telmelix.commons;

import io.gitlab.telmelix.database.MultiTenantConstants;

import org.hibernate.context.spi.CurrentTenantIdentifierResolver;

/**
 * The current request's tenant; work outside a request uses the default tenant.
 */
public class TenantSchemaResolver implements CurrentTenantIdentifierResolver {
    @Override
    public String resolveCurrentTenantIdentifier() {
        String tenant = TenantContext.getCurrentTenant();
        return tenant != null ? tenant : MultiTenantConstants.DEFAULT_TENANT_ID;
    }

    @Override
    public boolean validateExistingCurrentSessions() {
        return true;
    }
}
