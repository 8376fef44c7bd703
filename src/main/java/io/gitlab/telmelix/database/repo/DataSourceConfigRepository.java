/*
 * Spring Data repository for DataSourceConfig entities with Long ids. findByName is derived into a
 * query matching the name property.
 */
package io.gitlab.telmelix.database.repo;

import io.gitlab.telmelix.database.domain.DataSourceConfig;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.stereotype.Repository;

@Repository
public interface DataSourceConfigRepository extends JpaRepository<DataSourceConfig, Long> {
    DataSourceConfig findByName(String name);
}
