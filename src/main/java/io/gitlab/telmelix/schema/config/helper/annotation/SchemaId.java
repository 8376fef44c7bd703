/*
 * Runtime field annotation whose one element picks a SchemaGenerationType. Leaving it out yields
 * AUTO.
 */
package io.gitlab.telmelix.schema.config.helper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SchemaId {
	SchemaGenerationType strategy() default SchemaGenerationType.AUTO;
}
