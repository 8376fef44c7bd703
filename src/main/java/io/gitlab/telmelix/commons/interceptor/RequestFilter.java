/*
 * Requires a TenantId header on each request. With the header, its value becomes the thread's
 * tenant in TenantContext for the rest of the filter chain. Without it, the request gets a 400
 * with a plain message.
 */
package io.gitlab.telmelix.commons.interceptor;

import io.gitlab.telmelix.commons.TenantContext;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Takes the tenant from the TenantId header for the length of the request.
 */
public class RequestFilter extends OncePerRequestFilter {

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain)
            throws ServletException, IOException {
        String tenantId = request.getHeader("TenantId");

        // Only a missing header is rejected; an empty value passes and becomes the tenant.
        if (tenantId != null) {
            TenantContext.setCurrentTenant(tenantId);
            try {
                filterChain.doFilter(request, response);
            } finally {
                TenantContext.clear();
            }
        } else {
            // The chain is not called, so no handler or repository runs.
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            response.getWriter().write("TenantId not present in the Request Header");
        }
    }
}
