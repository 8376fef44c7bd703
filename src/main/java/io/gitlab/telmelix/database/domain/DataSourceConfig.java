/*
 * JPA entity that records where a tenant's own database is. TenantDataSource reads every row once,
 * when it is constructed, and builds a data source from the URL, credentials and driver class.
 */
package io.gitlab.telmelix.database.domain;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Where a tenant's own database is, and how to log in to it.
 */
@Entity
public class DataSourceConfig {
    /**
     * Generated and without a getter; callers tell rows apart by name.
     */
    @Id
    @GeneratedValue
    private Long id;
    /**
     * The key under which TenantDataSource stores this row's data source.
     */
    private String name;
    private String url;
    private String username;
    private String password;
    private String driverClassName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDriverClassName() {
        return driverClassName;
    }

    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }
}
