/*
 * Memberless annotation kept at runtime and allowed only on types. Its presence alone carries
 * meaning.
 */
package io.gitlab.telmelix.schema.config.helper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataBaseConfiguration {

}
