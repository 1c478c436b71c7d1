/*
 * Base for repository adapters. It owns the dispatcher that runs tasks, chosen from the RepoScope,
 * and defines the mode flags used in progress updates. create builds the concrete adapter for an
 * AdapterType. execute asks the subclass for a DnsResolveCallback through request, then hands it
 * with the task id to the dispatcher's start. cancel and release are left to subclasses, which
 * route them to the same dispatcher.
 */
package com.elmetec.live.framework.repo.adapter;

import com.elmetec.live.framework.repo.dispatcher.SingleTaskDispatcher;
import com.elmetec.live.framework.repo.dispatcher.SerialTaskDispatcher;
import com.elmetec.live.framework.repo.dispatcher.TaskDispatcher;
import com.elmetec.live.framework.repo.dns.DnsResolveCallback;
import com.elmetec.live.framework.util.log.Logger;
import com.elmetec.live.framework.repo.request.BaseRequest;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.task.AdapterType;
import com.elmetec.live.framework.repo.task.RepoScope;
import com.elmetec.live.framework.repo.task.RepoTask;

import java.io.InputStream;

public abstract class RepoAdapter {
    /**
     * Plain holder of a call's outcome; RepoTask.onSuccess reads only its body.
     */
    public static class AdapterResult {
        public boolean success = false;
        public Exception error = null;
        public String body = null;
        public Integer code = null;
        public InputStream stream = null;
    }

    protected AdapterType type;
    /**
     * Set once in the constructor: SHARED gives a SerialTaskDispatcher and SINGLE gives a
     * SingleTaskDispatcher.
     */
    protected TaskDispatcher cacheStrategy;
    protected long requestId;

    protected RepoAdapter(AdapterType type, RepoScope scope) {
        this.type = type;
        switch (scope) {
            case SHARED:
                cacheStrategy = new SerialTaskDispatcher();
                break;
            case SINGLE:
                cacheStrategy = new SingleTaskDispatcher();
                break;
        }
    }

    /**
     * Returns null when param isn't a RepoRequest: the cast throws, the ClassCastException is
     * logged, and adapter stays null.
     */
    public static RepoAdapter create(AdapterType type, BaseRequest param) {
        RepoAdapter adapter = null;
        try {
            switch (type) {
                case HTTP:
                    adapter = HttpAdapter.getInstance((RepoRequest) param);
                    break;
            }
        } catch (ClassCastException e) {
            Logger.tag("EXCETPTION").log("Mismatching repo access adapter type and parameter type.");
        }
        return adapter;
    }

    /**
     * Flags passed to updateProgress. WRITE is 0x1 << 1 = 2, while READ and ONE share the value 1,
     * so which one is meant depends on the argument position.
     */
    public static final int MODE_NONE = 0x0;
    public static final int MODE_WRITE = 0x1 << 1;
    public static final int MODE_READ = 0x1;
    public static final int MODE_ONE = 0x1;

    public abstract DnsResolveCallback request(Integer taskId, RepoTask param);

    public abstract void cancel(Integer taskId);

    /**
     * A null callback from request means the parameter didn't fit, and null is returned without
     * touching the dispatcher; otherwise the result of the dispatcher's start is returned.
     */
    public Integer execute(Integer taskId, RepoTask param) {
        DnsResolveCallback acquire = this.request(taskId, param);
        if (acquire == null) {
            return null;
        }
        return cacheStrategy.start(taskId, param, acquire);
    }

    public abstract void release(Integer taskId);
}
