/*
 * Unwraps a parsed HttpResponse and hands its payload and message to successWithStandardResponse;
 * the two-argument form drops the message by default, so a subclass overrides it to use that text.
 */
package com.elmetec.live.common.http;

import com.elmetec.live.framework.repo.handler.GsonHttpHandler;

public abstract class HttpMsgHandler<R> extends GsonHttpHandler<HttpResponse<R>> {

    protected abstract void successWithStandardResponse(R message);

    protected void successWithStandardResponse(R message, String msg) {
        successWithStandardResponse(message);
    }

    @Override
    protected void onSuccess(HttpResponse<R> response) {
        successWithStandardResponse(response.getInfo(), response.getMessage());
    }
}
