/*
 * Builds a request to the retail backend by chaining path and put calls. It then serves as the
 * request metadata the repo layer reads: path, headers, body entries and server address. All state
 * lives in the instance, so each request needs its own builder.
 */
package com.mellaro.umeng.net;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.framework.repo.request.meta.RequestMeta;

import java.util.HashMap;

/**
 * A request to the retail backend: a path and body entries set by the chained calls below.
 */
public class RequestBuilder implements RequestMeta {
  private String path;
  /**
   * Putting a key a second time replaces its earlier value.
   */
  private final HashMap<String, Object> bodies = new HashMap<>();
  /**
   * Nothing here ever adds to this map, so the extra headers come back empty.
   */
  private final HashMap<String, String> headers = new HashMap<>();

  public RequestBuilder put(String key, Object value) {
    bodies.put(key, value);
    return this;
  }

  public RequestBuilder path(String path) {
    // getPath returns null until this is called.
    this.path = path;
    return this;
  }

  @Override
  public String getPath() {
    return path;
  }

  @Override
  public HashMap<String, String> externalHeaders() {
    return headers;
  }

  @Override
  public HashMap<String, Object> externalBodies() {
    return bodies;
  }

  @Override
  public String getServerAddress() {
    // The host is read from the manifest metadata key "retail_host", and "xssh/" is appended to
    // it. The stored value therefore needs a trailing slash to form the path segment.
    return DeviceUtils.getMetaData(BaseApplication.context, "retail_host") + "xssh/";
  }
}
