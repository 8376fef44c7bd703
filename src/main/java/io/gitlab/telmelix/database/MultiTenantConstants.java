package io.gitlab.telmelix.database;

/**
 * Interface for storing constants used for multi-tenancy
 */
public interface MultiTenantConstants {
    public static final String DEFAULT_TENANT_ID = "public";
    public static final String CURRENT_TENANT_IDENTIFIER = "CURRENT_TENANT_IDENTIFIER";
    public static final String TENANT_KEY = "tenant";
}
