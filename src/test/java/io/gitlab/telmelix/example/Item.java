/*
 * JPA entity with a generated id and a name, kept per tenant.
 */
package io.gitlab.telmelix.example;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

@Entity
public class Item {
    @Id
    @GeneratedValue
    public Long id;
    public String name;
}
