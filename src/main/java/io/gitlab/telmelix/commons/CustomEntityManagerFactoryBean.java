/*
 * Public varargs overload that ignores every argument it receives and delegates to the inherited
 * no-argument entity manager factory creation.
 */
package io.gitlab.telmelix.commons;

import javax.persistence.EntityManagerFactory;

import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;

public class CustomEntityManagerFactoryBean extends LocalContainerEntityManagerFactoryBean {
    public EntityManagerFactory createNativeEntityManagerFactory(final String... args) {
        return super.createNativeEntityManagerFactory();
    }
}
