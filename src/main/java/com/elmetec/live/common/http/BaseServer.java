/*
 * Describes one HTTP request as a RequestMeta: a path, a method that defaults to POST, a parameter
 * map and a header map, filled through chainable setters that return this. getPath appends the
 * parameters as a query string when the method is GET; the same map is also returned as the body
 * by externalBodies. getServerAddress returns an empty string.
 */
package com.elmetec.live.common.http;

import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.elmetec.live.framework.repo.request.meta.RequestMeta;

import java.util.HashMap;
import java.util.Map;

public class BaseServer implements RequestMeta {
    private String path;
    private HttpAdapter.HttpMethod method = HttpAdapter.HttpMethod.POST;
    protected HashMap<String, Object> params = new HashMap<>();
    private HashMap<String, String> headers = new HashMap<>();
    protected String server;

    public BaseServer() {
    }

    public BaseServer(String server) {
        this.server = server;
    }

    public BaseServer(HttpAdapter.HttpMethod method) {
        this.method = method;
    }

    public BaseServer(HttpAdapter.HttpMethod method, String server) {
        this.server = server;
        this.method = method;
    }

    /**
     * Joins entries as key=value pairs separated by &, in HashMap iteration order and without
     * encoding, then trims the trailing &. Example: {a=1, b=2} may give a=1&b=2, and an empty map
     * gives an empty string.
     */
    private String exportParams() {
        StringBuffer sb = new StringBuffer();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                sb.append(entry.getKey() + "=" + entry.getValue());
                sb.append("&");
            }
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public String getServerAddress() {
        return "";
    }

    @Override
    public HashMap<String, Object> externalBodies() {
        return params;
    }


    @Override
    public HashMap<String, String> externalHeaders() {
        return headers;
    }

    @Override
    public String getPath() {
        if (method != null && method == HttpAdapter.HttpMethod.GET) {
            // For GET the ? is always added, so an empty parameter map yields a path such as
            // "/list?".
            return path + "?" + exportParams();
        }
        return path;
    }

    public boolean hasHeader(String key) {
        return headers.containsKey(key);
    }

    public boolean hasParam(String key) {
        return params.containsKey(key);
    }

    public BaseServer header(String key, String value) {
        if (headers != null) {
            headers.put(key, value);
        }
        return this;
    }


    public BaseServer param(String key, Object value) {
        // A null value is ignored, so it cannot clear an existing key; removeParam does that.
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public BaseServer path(String path) {
        this.path = path;
        return this;
    }

    public BaseServer removeHeader(String key) {
        if (headers != null) {
            headers.remove(key);
        }
        return this;
    }

    public BaseServer removeParam(String key) {
        if (params != null) {
            params.remove(key);
        }
        return this;
    }
}
