/*
 * String keys shared for tenant routing, plus the default tenant's name.
 */
package io.gitlab.telmelix.db.config;

public interface MultiTenantConstants {

    String DEFAULT_TENANT_ID = "public";

    String CURRENT_TENANT_IDENTIFIER = "CURRENT_TENANT_IDENTIFIER";
    String TENANT_KEY = "tenant";
}
