/*
 * Builds one DataSource for each stored DataSourceConfig row and keys it by the row's name in a
 * static map.
 */
package io.gitlab.telmelix.commons;

import io.gitlab.telmelix.database.domain.DataSourceConfig;
import io.gitlab.telmelix.database.repo.DataSourceConfigRepository;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.boot.jdbc.DataSourceBuilder;

/**
 * One data source for each tenant that has its own database, built from the stored rows.
 */
public class TenantDataSource {
    /**
     * Static, so every instance fills and reads the same map; a later construction adds to it and
     * keeps the entries already there.
     */
    public static final Map<String, DataSource> dataSources = new HashMap<>();

    public TenantDataSource(DataSourceConfigRepository dataSourceConfigRepository) {
        for (DataSourceConfig config : dataSourceConfigRepository.findAll()) {
            // Rows with the same name overwrite each other, and the last one read wins.
            dataSources.put(config.getName(), DataSourceBuilder.create()
                    .url(config.getUrl())
                    .username(config.getUsername())
                    .password(config.getPassword())
                    .driverClassName(config.getDriverClassName())
                    .build());
        }
    }
}
