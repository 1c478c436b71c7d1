/*
 * Deserializes the trimmed response with a plain Gson into the type from getTypeClass, skipping
 * the HttpStatusValidator check that GsonHttpHandler and HttpHandler run first.
 */
package com.elmetec.live.framework.repo.handler;

import com.google.gson.Gson;
import com.elmetec.live.framework.repo.response.Payload;

import java.lang.reflect.Type;

/**
 * 通过GSON解析的方式解析请求返回数据<br>
 * 不校验返回状态，直接解析
 */
public abstract class GsonNonstandardHttpHandler<T extends Payload> extends
        InputStringHandler<T> {
    Gson gson = null;

    protected GsonNonstandardHttpHandler() {
        gson = new Gson();
    }

    @Override
    public final T filter(String response) throws Exception {
        return gson.fromJson(response.trim(), getTypeClass());
    }

    /**
     * 返回期望解析得到的类型对象
     */
    public abstract Type getTypeClass();

}
