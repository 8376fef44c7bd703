/*
 * Adds the tenant-header interceptor to Spring MVC's interceptor registry, so it runs around
 * request handling. The interceptor comes in through the constructor and is registered as given.
 */
package io.gitlab.telmelix.commons;

import io.gitlab.telmelix.commons.interceptor.RequestInterceptor;

import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

public class StaticResourceConfiguration implements WebMvcConfigurer {

    private final RequestInterceptor requestInterceptor;

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so the interceptor applies to all mapped paths.
        registry.addInterceptor(requestInterceptor);
    }

    public StaticResourceConfiguration(RequestInterceptor requestInterceptor) {
        this.requestInterceptor = requestInterceptor;
    }
}
