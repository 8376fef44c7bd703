/*
 * The two strategy values read through SchemaId.strategy(), which defaults to AUTO.
 */
package io.gitlab.telmelix.schema.config.helper.annotation;

public enum SchemaGenerationType {
	SELF,
	AUTO;
}
