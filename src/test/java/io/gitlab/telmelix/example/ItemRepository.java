/*
 * Spring Data repository giving the controller and tests CRUD on Item.
 */
package io.gitlab.telmelix.example;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ItemRepository extends JpaRepository<Item, Long> {
}
