/*
 * Gson response envelope whose payload is read from "data" or "rows" and message from "message" or
 * "info"; getInfo falls back to the parent holder when no payload was parsed.
 */
package com.elmetec.live.common.http;

import com.google.gson.annotations.SerializedName;
import com.elmetec.live.framework.repo.response.DataHolder;

public class HttpResponse<T> extends DataHolder<T> {
    @SerializedName(value = "data", alternate = "rows")
    private T data;

    @SerializedName(value = "message", alternate = "info")
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public T getInfo() {
        return data == null ? super.getInfo() : data;
    }
}
