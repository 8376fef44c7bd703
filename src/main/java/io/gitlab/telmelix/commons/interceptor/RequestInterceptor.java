/*
 * Requires a TenantId request header before a handler runs and puts its value in TenantContext,
 * then passes control to the wrapped WebRequestInterceptor. A request without the header is
 * answered with a 400 and a short text message. TenantContext is cleared after the handler and
 * again after completion.
 */
package io.gitlab.telmelix.commons.interceptor;

import io.gitlab.telmelix.commons.TenantContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.WebRequestInterceptor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.WebRequestHandlerInterceptorAdapter;

public class RequestInterceptor extends WebRequestHandlerInterceptorAdapter {
    
    public RequestInterceptor(WebRequestInterceptor requestInterceptor) {
        super(requestInterceptor);
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws Exception {
        String tenantId = request.getHeader("TenantId");

        if (tenantId != null) {
            TenantContext.setCurrentTenant(tenantId);
            return super.preHandle(request, response, handler);
        } else {
            response.getWriter().write("TenantId not present in the Request Header");
            response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
            // Returning false stops processing, so neither the handler nor the wrapped interceptor
            // runs.
            return false;
        }
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) throws Exception {
        // Runs only when the handler returns normally; afterCompletion clears the tenant even when
        // the handler throws.
        TenantContext.clear();
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler,
            Exception ex) throws Exception {
        TenantContext.clear();
        super.afterCompletion(request, response, handler, ex);
    }
}
