/*
 * Lists the four tenant isolation choices: database, schema, discriminator, or none.
 */
package io.gitlab.telmelix.annotation;

public enum StrategyType {
    DATABASE,
    SCHEMA,
    DISCRIMINATOR,
    NONE
}
