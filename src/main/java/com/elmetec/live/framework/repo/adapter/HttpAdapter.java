/*
 * Obtains an HTTP adapter for a RepoRequest and turns each task into an HttpCall. getInstance
 * joins the base URL and path into one address, then either builds a fresh adapter or looks one up
 * in a static cache keyed by method, headers, body and address. request wires upload and download
 * progress into the dispatcher that RepoAdapter set up, and packs the request settings, the task's
 * interceptors and its Dns into the call. cancel and release forward the task id to that same
 * dispatcher.
 */
package com.elmetec.live.framework.repo.adapter;

import com.elmetec.live.framework.repo.progress.ProgressListener;
import com.elmetec.live.framework.repo.dns.DnsResolveCallback;
import com.elmetec.live.framework.repo.call.HttpCall;
import com.elmetec.live.framework.repo.request.BaseRequest;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.task.AdapterType;
import com.elmetec.live.framework.repo.task.RepoScope;
import com.elmetec.live.framework.repo.task.RepoTask;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.RequestBody;

/**
 * An adapter wrapping HTTP access.
 */
public class HttpAdapter extends RepoAdapter {

    /**
     * Verbs copied from RepoRequest into the adapter's scope field and from there into each
     * HttpCall.
     */
    public enum HttpMethod {
        GET, POST, PUT, DELETE, HEAD
    }

    static final String TAG = "HttpAdapter";
    final static String HTTPS_PREFIX = "https://";
    final static String HTTP_PREFIX = "http://";

    /**
     * Static map shared by every caller; its keys are the strings built in getInstance.
     */
    final static ConcurrentHashMap<String, HttpAdapter> adapterCache = new ConcurrentHashMap<>();

    /**
     * Full address (base URL followed by path) handed to every HttpCall this adapter creates.
     */
    final String host;
    /**
     * Holds the HTTP method despite its name; request passes it on to HttpCall.
     */
    final HttpMethod scope;

    /**
     * The RepoScope only chooses the dispatcher in RepoAdapter's constructor, while host and
     * method are kept for the calls.
     */
    private HttpAdapter(RepoScope scope, String host, HttpMethod method) {
        super(AdapterType.HTTP, scope);
        this.host = host;
        this.scope = method;
    }

    /**
     * Builds the address and cache key from the request, then chooses between a new adapter and a
     * cached one.
     */
    public static HttpAdapter getInstance(RepoRequest param) {
        boolean ignoreCache = param.isIgnoreCache();
        HttpMethod method = param.getMethod();
        RepoScope scope = RepoScope.SINGLE;

        HashMap<String, String> header = param.getParams();
        RequestBody body = param.getBody();

        String hostAddress = param.getUrl();
        String path = param.getPath();
        // RequestBuilder defaults path to an empty string, so without setPath the address is just
        // the base URL; a base of "host" with path "/list" gives "host/list".
        hostAddress = hostAddress+path;

        // Key is the method name, then the headers' toString, the body's toString and the address;
        // a null header map or body adds nothing to it.
        String hashHeader = method.toString() + (header == null ? "" : header.toString()) + (body == null ? "" : body.toString()) + hostAddress;

        // 新建adapter，如果已有直接复用
        if (scope == RepoScope.SINGLE || param.isEnabled()) {
            // When the scope is SINGLE or the request's enabled flag is set, a new adapter is
            // made, and each new adapter gets its own dispatcher.
            return new HttpAdapter(scope, hostAddress, method);
        } else {
            HttpAdapter adapter;
            // On a miss an adapter is built and stored under the key, so a later request with the
            // same key gets that adapter back.
            if ((adapter = adapterCache.get(hashHeader)) == null) {
                synchronized (adapterCache) {
                    adapter = new HttpAdapter(scope, hostAddress, method);
                    adapterCache.put(hashHeader, adapter);
                }
            }
            return adapter;
        }
    }

    @Override
    public DnsResolveCallback request(Integer taskId, RepoTask task) {
        BaseRequest param = task.getParam();
        if (!(param instanceof RepoRequest)) {
            return null;
        }
        // Upload progress is reported with MODE_WRITE (2) and download progress with MODE_READ
        // (1); the last argument is MODE_ONE once done is true, else MODE_NONE.
        ProgressListener uploadListener = new ProgressListener() {
            @Override
            public void onProgress(int progress, int total, boolean done) {
                cacheStrategy.updateProgress(taskId, progress, total, MODE_WRITE, done ? MODE_ONE : MODE_NONE);
            }
        };
        ProgressListener downloadListener = new ProgressListener() {
            @Override
            public void onProgress(int progress, int total, boolean done) {
                cacheStrategy.updateProgress(taskId, progress, total, MODE_READ, done ? MODE_ONE : MODE_NONE);
            }
        };
        // Each call gets the request's merged headers, body, cache flag and three timeouts, plus
        // the task's interceptors and the Dns it stores under the name cookies.
        return new HttpCall(task.getHandler().getType(), this.host, this.scope, ((RepoRequest) param).getParams(), ((RepoRequest) param).getBody(), ((RepoRequest) param).isIgnoreCache(), ((RepoRequest) param).getReadTimeout(), ((RepoRequest) param).getConnectTimeout(),
                ((RepoRequest) param).getWriteTimeout(), uploadListener, downloadListener, task.getInterceptors(), task.getCookies());
    }

    @Override
    public void cancel(Integer taskId) {
        cacheStrategy.cancelTask(taskId);
    }

    @Override
    public void release(Integer taskId) {
        cacheStrategy.remove(taskId);
    }

}
