/*
 * Runs the same tenant isolation tests against LegacyApplication, which carries the other
 * annotation.
 */
package io.gitlab.telmelix.example;

import io.gitlab.telmelix.legacy.LegacyApplication;

import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = LegacyApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class LegacyApplicationTest extends TenantIsolationTest {
}
