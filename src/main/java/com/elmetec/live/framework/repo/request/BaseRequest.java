package com.elmetec.live.framework.repo.request;

/**
 * 请求基础类
 */
public class BaseRequest {
    // 为 true 时不复用缓存的 Adapter
    protected boolean enabled;

    /**
     * Read by HttpAdapter.getInstance; RepoRequest sets it from RequestBuilder.setFlag.
     */
    public boolean isEnabled() {
        return enabled;
    }
}
