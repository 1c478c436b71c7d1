/*
 * Runs one HTTP request with OkHttp and turns the answer into a RepoAdapter.AdapterResult. The
 * constructor only stores the request's parts. execute builds a client and a request from them,
 * runs the call synchronously and keeps the live Call in a volatile field, so cancel can abort it
 * from another thread. Errors never leave execute: they land in result.error, next to the HTTP
 * code when an answer arrived.
 */
package com.elmetec.live.framework.repo.call;

import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod;
import com.elmetec.live.framework.repo.adapter.RepoAdapter;
import com.elmetec.live.framework.repo.dns.DnsResolveCallback;
import com.elmetec.live.framework.repo.error.ResponseCodeException;
import com.elmetec.live.framework.repo.error.ServerErrorException;
import com.elmetec.live.framework.repo.handler.RepoHandler.InputType;
import com.elmetec.live.framework.repo.progress.DownloadProgressBody;
import com.elmetec.live.framework.repo.progress.ProgressListener;
import com.elmetec.live.framework.repo.progress.UploadProgressBody;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One HTTP call of a RepoTask: built by HttpAdapter, run synchronously on the dispatcher's pool
 * thread. The result carries the body as a String (for HEADER handlers a JSON of the final URL and
 * content type); a non-2xx answer becomes a ServerErrorException (5xx) or a ResponseCodeException
 * with the HTTP code, a network failure the IOException itself.
 */
public class HttpCall implements DnsResolveCallback {
    /**
     * Each call derives its client from this one through newBuilder, so all calls share one
     * connection pool and thread pool while each can set its own timeouts, interceptors and DNS.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();

    private final InputType inputType;
    private final String url;
    private final HttpMethod method;
    private final Map<String, String> headers;
    private final RequestBody body;
    private final boolean ignoreCache;
    private final Integer readTimeout;
    private final Integer connectTimeout;
    private final Integer writeTimeout;
    private final ProgressListener uploadListener;
    private final ProgressListener downloadListener;
    private final List<Interceptor> interceptors;
    private final Dns dns;
    /**
     * Written by execute and read by cancel on another thread; it stays null until execute has
     * built the call, so a cancel before that point has nothing to stop.
     */
    private volatile Call call;

    public HttpCall(InputType inputType, String url, HttpMethod method, Map<String, String> headers, RequestBody body,
                    boolean ignoreCache, Integer readTimeout, Integer connectTimeout, Integer writeTimeout,
                    ProgressListener uploadListener, ProgressListener downloadListener,
                    List<Interceptor> interceptors, Dns dns) {
        this.inputType = inputType;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.ignoreCache = ignoreCache;
        this.readTimeout = readTimeout;
        this.connectTimeout = connectTimeout;
        this.writeTimeout = writeTimeout;
        this.uploadListener = uploadListener;
        this.downloadListener = downloadListener;
        this.interceptors = interceptors;
        this.dns = dns;
    }

    @Override
    public RepoAdapter.AdapterResult execute(Integer taskId) {
        RepoAdapter.AdapterResult result = new RepoAdapter.AdapterResult();
        try {
            call = buildClient().newCall(buildRequest());
            try (Response response = call.execute()) {
                // The code is recorded before the success check, so a failed answer still reports
                // its status next to the error.
                result.code = response.code();
                ResponseBody responseBody = response.body();
                // Wrapping before string() lets the download listener follow the bytes while
                // string() reads the whole body into memory.
                if (responseBody != null && downloadListener != null) {
                    responseBody = new DownloadProgressBody(responseBody, downloadListener);
                }
                String text = responseBody == null ? "" : responseBody.string();
                if (!response.isSuccessful()) {
                    // The error body is preferred as the message; when the body is empty the
                    // status message is used instead, e.g. a 404 with no body gives
                    // ResponseCodeException(404, status message).
                    String msg = text.isEmpty() ? response.message() : text;
                    // Codes of 500 and above become ServerErrorException, so 503 is a server error
                    // while 401 or 404 becomes a ResponseCodeException.
                    result.error = response.code() >= 500 ? new ServerErrorException(response.code(), msg)
                            : new ResponseCodeException(response.code(), msg);
                } else if (inputType == InputType.HEADER) {
                    JsonObject header = new JsonObject();
                    // The URL is read from the response's request, so after redirects this is the
                    // address finally fetched, not the one passed in.
                    header.addProperty("finalUrl", response.request().url().toString());
                    header.addProperty("contentType", response.header("Content-Type"));
                    result.body = header.toString();
                } else {
                    result.body = text;
                }
            }
        } catch (Exception e) {
            // Catches network failures, timeouts, a cancelled call and an invalid URL rejected
            // while the request is built, so execute always returns a result.
            result.error = e;
        }
        return result;
    }

    @Override
    public void cancel(int taskId) {
        Call current = call;
        if (current != null) current.cancel();
    }

    private OkHttpClient buildClient() {
        OkHttpClient.Builder builder = BASE_CLIENT.newBuilder();
        // Timeouts are in milliseconds; a null timeout keeps the base client's setting.
        if (readTimeout != null) builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        if (connectTimeout != null) builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        if (writeTimeout != null) builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        if (interceptors != null) {
            // Interceptors are added as network interceptors, so they run for every request sent
            // over the network, each redirect hop included.
            for (Interceptor interceptor : interceptors) builder.addNetworkInterceptor(interceptor);
        }
        if (dns != null) builder.dns(dns);
        return builder.build();
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header() replaces any earlier value under the same name, and entries with a null
                // key or value are dropped.
                if (header.getKey() != null && header.getValue() != null) builder.header(header.getKey(), header.getValue());
            }
        }
        if (ignoreCache) builder.cacheControl(CacheControl.FORCE_NETWORK);
        RequestBody sent = body;
        if (sent != null && uploadListener != null) sent = new UploadProgressBody(sent, uploadListener);
        switch (method) {
            case POST:
                // OkHttp requires a body for POST and PUT, so a missing body is sent as an empty
                // one.
                builder.post(sent != null ? sent : RequestBody.create(null, new byte[0]));
                break;
            case PUT:
                builder.put(sent != null ? sent : RequestBody.create(null, new byte[0]));
                break;
            case DELETE:
                if (sent != null) builder.delete(sent); else builder.delete();
                break;
            // HEAD and GET send no body, even when one was given.
            case HEAD:
                builder.head();
                break;
            case GET:
            default:
                builder.get();
                break;
        }
        return builder.build();
    }
}
