/*
 * Lazily created singleton that turns a RequestMeta into a RepoRequest. Each method fills a
 * RequestBuilder with the meta's server address, path, headers and body map. They differ only in
 * HTTP method and BodyType: build uses POST with a form body, buildJson uses POST with a JSON
 * body, and createRequest lets the caller choose.
 */
package com.elmetec.live.framework.repo.request;

import android.content.Context;

import com.elmetec.live.framework.repo.request.meta.RequestMeta;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;

public class RequestFactory {
    private static RequestFactory instance;
    Context context;
    private RequestFactory(Context context){
        // Keeps the application context rather than the context that was passed in.
        this.context=context.getApplicationContext();
    }

    /**
     * The first call with a non-null context creates the instance; before that, null is returned,
     * and contexts passed later are ignored.
     */
    public static RequestFactory getInstance(Context context){

        if (instance == null) {
            if(context != null) {
                instance = new RequestFactory(context);
            }
        }

        return instance;
    }

    public RepoRequest build(RequestMeta meta) {
        return createRequest(meta, HttpAdapter.HttpMethod.POST);
    }

    public RepoRequest createRequest(RequestMeta meta, HttpAdapter.HttpMethod method) {
        // Uses MAP, which buildBody encodes as a form body.
        return createRequest(meta, method, RepoRequest.BodyType.MAP);
    }

    public RepoRequest createRequest(RequestMeta meta, HttpAdapter.HttpMethod method, RepoRequest.BodyType bodyType) {
        RepoRequest param = new RepoRequest.RequestBuilder()
                .setUrl(meta.getServerAddress())
                .setPath(meta.getPath())
                .addHeaders(meta.externalHeaders())
                .setMethod(method)
                .setBodyType(bodyType)
                .addParams(meta.externalBodies())
                .build();

        return param;
    }

    public RepoRequest buildJson(RequestMeta meta) {
        return createRequest(meta, HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON);
    }
}
