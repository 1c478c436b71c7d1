/*
 * Response envelope that reads its payload from a rows field, with getInfo falling back to the
 * parent holder's value when rows is null.
 */
package com.elmetec.live.common.http;

import com.elmetec.live.framework.repo.response.DataHolder;

public class HttpResponseRows<T> extends DataHolder<T> {

    private T rows;
    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public T getInfo() {
        return rows == null ? super.getInfo() : rows;
    }
}
