package io.gitlab.telmelix.commons.utils;

import io.gitlab.telmelix.annotation.Schema_Based_MultiTenancy;
import io.gitlab.telmelix.annotation.StrategyType;

import java.lang.annotation.Annotation;

import org.springframework.boot.autoconfigure.AutoConfigurationPackages;
import org.springframework.context.ApplicationContext;
import org.springframework.core.annotation.AnnotationUtils;

/**
 * Settings read from the application class that carries either Schema_Based_MultiTenancy
 * annotation.
 */
public class Constants {
    // Hibernate reads the strategy by its name.
    protected final StrategyType strategy = StrategyType.SCHEMA;
    // The annotation's basePackages, or the annotated class's package when it leaves them empty.
    protected final String[] basePackages;

    public Constants(ApplicationContext applicationContext) {
        String[] packages = basePackages(applicationContext, Schema_Based_MultiTenancy.class);
        if (packages.length == 0) {
            packages = basePackages(applicationContext, io.gitlab.telmelix.schema.config.helper.annotation.Schema_Based_MultiTenancy.class);
        }
        this.basePackages = packages.length > 0 ? packages : AutoConfigurationPackages.get(applicationContext).toArray(new String[0]);
    }

    private static String[] basePackages(ApplicationContext applicationContext, Class<? extends Annotation> annotationType) {
        String[] beanNames = applicationContext.getBeanNamesForAnnotation(annotationType);
        return beanNames.length == 0 ? new String[0] : (String[]) AnnotationUtils.getValue(applicationContext.findAnnotationOnBean(beanNames[0], annotationType), "basePackages");
    }
}
