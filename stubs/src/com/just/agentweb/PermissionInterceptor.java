// Stand-in for AgentWeb (not served by the registry): asked before the web view does something that needs permissions; true stops it.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
