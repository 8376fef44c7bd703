/*
 * Binds the spring.jpa.properties entries into a string map; DBTenantHelper copies that map and
 * adds its own DDL setting before building a one-off factory.
 */
package io.gitlab.telmelix.commons;

import java.util.HashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * The spring.jpa.properties.* entries, handed on to Hibernate.
 */
@ConfigurationProperties(prefix = "spring.jpa")
public class JpaHibernateProperties {
    /**
     * Starts empty, so with nothing configured the getter still returns a map.
     */
    private Map<String, String> properties = new HashMap<>();

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
