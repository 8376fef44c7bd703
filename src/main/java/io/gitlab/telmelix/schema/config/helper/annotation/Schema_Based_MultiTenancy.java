/*
 * Annotation for a Spring configuration class that imports a fixed set of beans: interceptor,
 * static resources, JPA config, Hibernate properties, schema resolver, tenant helper and
 * connection provider. Through AutoConfigurationPackage, it also registers the annotated class's
 * package with Spring Boot's auto-configuration packages.
 */
package io.gitlab.telmelix.schema.config.helper.annotation;

import io.gitlab.telmelix.commons.JpaHibernateProperties;
import io.gitlab.telmelix.commons.PersistenceJPAConfig;
import io.gitlab.telmelix.commons.StaticResourceConfiguration;
import io.gitlab.telmelix.commons.TenantSchemaResolver;
import io.gitlab.telmelix.commons.interceptor.RequestInterceptor;
import io.gitlab.telmelix.commons.utils.Constants;
import io.gitlab.telmelix.commons.DBTenantHelper;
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
@Import(value = { Constants.class,
		  RequestInterceptor.class,
		  StaticResourceConfiguration.class,
		  PersistenceJPAConfig.class,
		  TenantSchemaResolver.class,
		  DBTenantHelper.class,
		  JpaHibernateProperties.class,
		  MultiTenantConnectionProviderImpl.class
		 })
public @interface Schema_Based_MultiTenancy {
	// Defaults to an empty array, so the annotation can be applied without arguments.
	String[] basePackages() default {};
}
