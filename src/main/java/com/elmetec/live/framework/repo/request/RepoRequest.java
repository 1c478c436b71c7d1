/*
 * Describes one HTTP request and is built through RequestBuilder. The constructor merges global
 * headers from CommonHeaders with the builder's headers and copies the URL, path, method and
 * timeouts. It then encodes the builder's parameter map into an OkHttp RequestBody according to
 * the BodyType and ContentMode. HttpAdapter reads the result through the getters, both to pick or
 * build an adapter and to create the call. The enabled flag inherited from BaseRequest comes from
 * setFlag.
 */
package com.elmetec.live.framework.repo.request;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.elmetec.live.framework.util.log.Logger;
import com.elmetec.live.framework.repo.adapter.HttpAdapter.HttpMethod;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 请求参数类
 */
public class RepoRequest extends BaseRequest {

    public static final String FILE_TYPE = "file";
    /**
     * Media types used in multipart bodies: octet-stream for file parts and text/plain for value
     * parts.
     */
    static final String OCTET_STREAM_TYPE = "application/octet-stream";
    static final String TEXT_PLAIN_TYPE = "text/plain";

    private String url;
    private String path;

    private boolean ignoreCache;
    private HttpMethod method;
    /**
     * Holds the merged headers, not the body parameters; getParams exposes it to HttpAdapter.
     */
    private LinkedHashMap<String, String> params;
    /**
     * All three timeouts are copied unchanged from the builder, which defaults each one to 10 *
     * 1000 = 10000.
     */
    Integer readTimeout;
    Integer connectTimeout;
    Integer writeTimeout;
    private RequestBody body;
    private BodyType bodyType;
    private ContentMode contentMode;

    /**
     * buildBody handles FILE, JSON and STRING specially; MAP and every other value fall into the
     * form-encoded branch.
     */
    public enum BodyType {
        MAP, STRING, STREAM, FILE, FORM, MULTIPART, JSON
    }

    /**
     * Read only in the FILE branch, where TEXT and BINARY produce the same multipart body.
     */
    public enum ContentMode {
        BINARY, TEXT
    }

    /**
     * Logs the size as bytes / 1000 with integer division, so 2500 bytes shows as 2kb. Then adds
     * the file as a part named by key, using the file's own name and the octet-stream type.
     */
    private void addFilePart(String key, File file, MultipartBody.Builder multiPartBuilder) {
        Logger.tag("repo").log("file len = " + (file.length() / 1000) + "kb");
        multiPartBuilder.addFormDataPart(key, file.getName(), RequestBody.create(MediaType.parse(OCTET_STREAM_TYPE), file));
    }

    /**
     * Returns null when no parameters were added, so such a request carries no body. Labels may
     * appear in any order in a Java switch, so JSON and STRING still reach their own cases even
     * though default comes before them.
     */
    private RequestBody buildBody(HashMap<String, Object> params) {
        if (params == null)return null;
        switch (bodyType) {
            case FILE:
                RequestBody retParam;
                switch (contentMode) {
                    case TEXT:
                    default:
                        MultipartBody.Builder m = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        for (HashMap.Entry<String, Object> item : params.entrySet()) {
                            String key = item.getKey();
                            Object part = item.getValue();
                            // A List value is treated as a list of files, and each file becomes
                            // its own part under the same key.
                            if (part instanceof List) {
                                for (File file : (List<File>) item.getValue()) {
                                    addFilePart(key, file, m);
                                }
                            } else if (part instanceof File) {
                                addFilePart(key, (File) part, m);
                            } else {
                                // Any other value becomes a text/plain part with no file name,
                                // holding the value's toString.
                                m.addFormDataPart(key, null, RequestBody.create(MediaType.parse(TEXT_PLAIN_TYPE), item.getValue().toString()));
                            }
                        }

                        retParam = m.build();
                        break;
                }
                return retParam;
            case MAP:
            default:
                // Form encoding sends each value as its toString; a map {page=1} gives the field
                // page=1.
                FormBody.Builder builder = new FormBody.Builder();
                for (HashMap.Entry<String, Object> item : params.entrySet()) {
                    builder.add(item.getKey(), item.getValue().toString());
                }
                return builder.build();
            case JSON:
                String json;
                // A "json" entry supplies the whole body as its toString; without that entry, Gson
                // serializes the complete map.
                if(params.containsKey("json")){
                    json=params.get("json").toString();

                }else{
                    json=new GsonBuilder().create().toJson(params);
                }
                // An empty string is replaced by "{}", so the JSON body is never empty.
                json=TextUtils.isEmpty(json)?"{}":json;
                // A "contentTypeHttp" entry, read as a String, replaces the default JSON media
                // type.
                return RequestBody.create(MediaType.parse(params.containsKey("contentTypeHttp")?(String) params.get("contentTypeHttp"):"application/json; charset=utf-8"),json);
            case STRING:
                MediaType mediaType = MediaType.parse("text/x-markdown; charset=utf-8");
                String retStr = "";
                // Each pass overwrites retStr, so only one entry's value is sent. With a single
                // entry that is its value; an empty map gives an empty body.
                for (HashMap.Entry<String, Object> item : params.entrySet()) {
                    retStr = item.getValue().toString();
                }
                return RequestBody.create(mediaType, retStr);
        }
    }

    /**
     * Starts from a fresh copy of the CommonHeaders headers. A request header is added when its
     * name is absent; when the name is present, it replaces the global value only if flagMode is
     * true. Example: global token=a and request token=b give token=a when flagMode is false and
     * token=b when it is true.
     */
    private LinkedHashMap<String, String> mergeHeaders(boolean flagMode, Map<String, String> params) {
        LinkedHashMap<String, String> ret = CommonHeaders.getInstance().getHeaders();
        if (params != null && !params.isEmpty()) {
            for (String s : params.keySet()) {
                if (!ret.containsKey(s) || (ret.containsKey(s) && flagMode)) {
                    ret.put(s, params.get(s));
                }
            }
        }
        return ret;
    }

    public Integer getReadTimeout() {
        return readTimeout;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public RequestBody getBody() {
        return body;
    }

    public HttpMethod getMethod() {
        return method;
    }

    /**
     * Returns the merged headers, which HttpAdapter uses both in its cache key and in each call.
     */
    public HashMap<String, String> getParams() {
        return params;
    }


    public boolean isIgnoreCache() {
        return ignoreCache;
    }


    public Integer getConnectTimeout() {
        return connectTimeout;
    }

    public Integer getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * The header merge and buildBody both run once, here; later changes to CommonHeaders don't
     * reach a request that is already built.
     */
    private RepoRequest(RequestBuilder builder) {
        this.url = builder.url;
        this.path = builder.path;
        this.ignoreCache = builder.ignoreCache;
        this.method = builder.method;

        this.params = mergeHeaders(builder.flagMode, builder.headers);
        // Set by setFlag; when it is true, HttpAdapter.getInstance builds a new adapter.
        this.enabled = builder.flag;

        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.writeTimeout = builder.writeTimeout;
        this.bodyType = builder.bodyType;
        this.contentMode = builder.contentMode;
        // buildBody reads bodyType and contentMode, so both must be assigned before this line.
        this.body = buildBody(builder.params);

        // Logs the full address, the merged headers and the raw parameter map.
        Logger.tag("repo_req").printPairs("url", url + path, "header", this.params, "param", builder.params);

    }

    /**
     * Defaults are GET, an empty path, a MAP body, BINARY content, no headers or params, and both
     * flags false.
     */
    public static final class RequestBuilder {
        private String url;
        private String path = "";
        private boolean ignoreCache = false;
        private HttpMethod method = HttpMethod.GET;
        private LinkedHashMap<String, String> headers = null;
        private HashMap<String, Object> params = null;
        private boolean flag = false;
        private Integer readTimeout = 10 * 1000;
        private Integer connectTimeout = 10 * 1000;
        private Integer writeTimeout = 10 * 1000;
        private BodyType bodyType = BodyType.MAP;
        private ContentMode contentMode = ContentMode.BINARY;
        private boolean flagMode=false;


        /**
         * Sets the read, connect and write timeouts to one value; the single setters can still
         * change one of them afterwards.
         */
        public RequestBuilder setTimeout(Integer timeout){
            this.readTimeout=timeout;
            this.connectTimeout=timeout;
            this.writeTimeout=timeout;
            return this;
        }

        public RequestBuilder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        public RequestBuilder setWriteTimeout(Integer writeTimeout) {
            this.writeTimeout = writeTimeout;
            return this;
        }

        public RequestBuilder() {
        }

        public RepoRequest build() {
            return new RepoRequest(this);
        }

        public RequestBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public RequestBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * A null map is ignored; otherwise entries are copied in, and a repeated key takes the
         * newer value.
         */
        public RequestBuilder addParams(HashMap<String, Object> params) {
            if (params == null) return this;
            if (this.params == null) this.params = new HashMap<>();
            this.params.putAll(params);
            return this;
        }

        /**
         * A null name or value is dropped without notice, so it never reaches buildBody.
         */
        public RequestBuilder addParam(String name, Object val) {
            if (name != null && val != null) {
                if (this.params == null) {
                    this.params = new HashMap<>();
                }
                this.params.put(name, val);
            }
            return this;
        }

        public RequestBuilder setBodyType(BodyType bodyType) {
            this.bodyType = bodyType;
            return this;
        }

        public RequestBuilder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public RequestBuilder setReadTimeout(Integer readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        /**
         * A header with a null name or value is dropped; names keep their insertion order.
         */
        public RequestBuilder addHeader(String name, String val) {
            if (name != null && val != null) {
                if (this.headers == null) {
                    this.headers = new LinkedHashMap();
                }
                this.headers.put(name, val);
            }
            return this;
        }

        /**
         * Copies only entries whose key and value are both non-null, casting each to String.
         */
        public RequestBuilder addHeaders(HashMap<String, String> headers) {
            if (headers != null && !headers.isEmpty()) {
                if (this.headers == null) {
                    this.headers = new LinkedHashMap();
                }

                for (Map.Entry item : headers.entrySet()) {
                    if (item.getKey() != null && item.getValue() != null) {
                        this.headers.put((String) item.getKey(), (String) item.getValue());
                    }
                }
            }
            return this;
        }

        public RequestBuilder setContentMode(ContentMode contentMode) {
            this.contentMode = contentMode;
            return this;
        }

        /**
         * When true, this builder's headers replace global headers of the same name in
         * mergeHeaders.
         */
        public RequestBuilder setFlagMode(boolean flag){
            this.flagMode=flag;
            return this;
        }

        public RequestBuilder setConnectTimeout(Integer connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }
    }
}
