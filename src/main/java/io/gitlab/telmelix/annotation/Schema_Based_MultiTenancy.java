/*
 * Put on an application class, this annotation turns on the multi-tenancy setup. Its import list
 * registers each of the listed classes with the Spring context. The auto-configuration package
 * marker records the annotated class's package for package scanning.
 */
package io.gitlab.telmelix.annotation;

import io.gitlab.telmelix.commons.DBTenantHelper;
import io.gitlab.telmelix.commons.JpaHibernateProperties;
import io.gitlab.telmelix.commons.PersistenceJPAConfig;
import io.gitlab.telmelix.commons.TenantSchemaResolver;
import io.gitlab.telmelix.commons.interceptor.RequestFilter;
import io.gitlab.telmelix.commons.utils.Constants;
import io.gitlab.telmelix.schema.MultiTenantConnectionProviderImpl;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.boot.autoconfigure.AutoConfigurationPackage;
import org.springframework.context.annotation.Import;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@AutoConfigurationPackage
@Import({Constants.class, RequestFilter.class, PersistenceJPAConfig.class, TenantSchemaResolver.class, DBTenantHelper.class, JpaHibernateProperties.class, MultiTenantConnectionProviderImpl.class})
public @interface Schema_Based_MultiTenancy {
    // Empty when omitted. Runtime retention lets it be read reflectively from the annotated class.
    String[] basePackages() default {};
}
