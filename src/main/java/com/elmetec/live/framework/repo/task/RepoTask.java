/*
 * Binds one request to its handler and its adapter, and turns adapter callbacks into handler
 * calls. TaskBuilder creates the adapter from the chosen AdapterType and the request, and the
 * constructor gives the task a sequential id. execute runs the handler's preExecute, then the
 * adapter's execute. Progress, cancel, success and error events go to the RepoHandler, and errors
 * are first mapped to a RepoException with a type, code and message.
 */
package com.elmetec.live.framework.repo.task;

import com.google.gson.JsonSyntaxException;
import com.elmetec.live.framework.repo.adapter.RepoAdapter;
import com.elmetec.live.framework.repo.error.ParameterException;
import com.elmetec.live.framework.repo.error.RepoException;
import com.elmetec.live.framework.repo.error.ResponseCodeException;
import com.elmetec.live.framework.repo.error.ServerErrorException;
import com.elmetec.live.framework.repo.handler.RepoHandler;
import com.elmetec.live.framework.repo.request.BaseRequest;

import java.net.SocketTimeoutException;
import java.util.List;

import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * Repository task.
 */
public final class RepoTask {
    /**
     * Static counter shared by all tasks; the first task gets id 0 and the next gets 1.
     */
    static Integer sequence = 0;

    final RepoHandler handler;
    final BaseRequest param;
    Integer taskId;
    RepoAdapter adapter;
    private List<Interceptor> interceptors;
    /**
     * Holds a Dns despite its name; HttpAdapter passes it to each HttpCall.
     */
    private Dns cookies;
    long timeout = 10 * 1000;

    /**
     * Releases this task's id in the adapter, which HttpAdapter maps to removing it from the
     * dispatcher.
     */
    public void cancelRequest() {
        adapter.release(taskId);
    }

    private void beforeExecute() {
        handler.preExecute();
    }

    /**
     * Returns what the dispatcher's start gives, or null when the adapter can't use the request.
     */
    public Integer execute() {
        beforeExecute();
        return adapter.execute(taskId, this);
    }

    public static final class TaskBuilder {
        RepoHandler handler;
        private List<Interceptor> interceptors;
        private Dns cookies;
        AdapterType adapterType = null;

        /**
         * The adapter is null when RepoAdapter.create can't cast the request to the type its
         * adapter needs.
         */
        public RepoTask build(BaseRequest param) {
            RepoAdapter adapter = RepoAdapter.create(adapterType, param);
            return new RepoTask(adapter, handler, param, interceptors, cookies);
        }

        public TaskBuilder setAdapterType(AdapterType adapterType) {
            this.adapterType = adapterType;
            return this;
        }

        public TaskBuilder setHandler(RepoHandler handler) {
            this.handler = handler;
            return this;
        }

        public TaskBuilder setDns(Dns cookies) {
            this.cookies = cookies;
            return this;
        }

        public TaskBuilder setInterceptors(List<Interceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }
    }

    public Dns getCookies() {
        return cookies;
    }

    public RepoHandler getHandler() {
        return handler;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    /**
     * When the object is collected, the adapter's cancel is called with this task's id.
     */
    @Override
    protected void finalize() {
        adapter.cancel(taskId);
    }

    public BaseRequest getParam() {
        return param;
    }

    private RepoTask(RepoAdapter adapter, RepoHandler handler, BaseRequest param, List<Interceptor> interceptors, Dns cookies) {

        this.handler = handler;
        this.param = param;

        // 分配一个唯一的消息ID
        this.taskId = sequence++;

        this.adapter = adapter;
        this.interceptors = interceptors;
        this.cookies = cookies;
    }

    public void onCancel() {
        handler.DealCancel();
    }

    public void onDownloadProgress(int total, int cur, boolean flag) {
        handler.DealDownloadProgress(total, cur, flag);
    }

    /**
     * Checks run in this order: ParameterException gives a parameter error and JsonSyntaxException
     * a web issue. ServerErrorException, then its parent ResponseCodeException, give a web issue
     * that keeps the response code. SocketTimeoutException gives a timeout, and anything else an
     * inner issue. All cases except the two response-code ones use code -1.
     */
    public void onError(Exception e) {
        if (e instanceof ParameterException) {
            handler.onFailure(new RepoException(RepoException.ErrorType.REQUEST_ERROR_MISMATCH_PARAMETERS, -1, "请求参数异常，请稍后再试"));
        } else if (e instanceof JsonSyntaxException) {
            handler.onFailure(new RepoException(RepoException.ErrorType.RESPONSE_ERROR_WEB_ISSUES, -1, "数据解析出错啦，请稍后再试"));
        } else if (e instanceof ServerErrorException) {
            ServerErrorException exRes = (ServerErrorException) e;
            handler.onFailure(new RepoException(RepoException.ErrorType.RESPONSE_ERROR_WEB_ISSUES, exRes.getCode(), "服务器开小差啦，请稍后再试"));
        } else if (e instanceof ResponseCodeException) {
            ResponseCodeException resEx = (ResponseCodeException) e;
            int code = resEx.getCode();
            handler.onFailure(new RepoException(RepoException.ErrorType.RESPONSE_ERROR_WEB_ISSUES, code, "服务器开小差啦，请稍后再试"));
        } else if (e instanceof SocketTimeoutException) {
            handler.onFailure(new RepoException(RepoException.ErrorType.REQUEST_ERROR_TIMEOUT, -1, "链接服务超时了，请检查网络"));
        } else {
            handler.onFailure(new RepoException(RepoException.ErrorType.RESPONSE_ERROR_INNER_ISSUES, -1, "服务器异常，请稍后再试"));
        }
    }

    /**
     * Only result.body reaches the handler; an Exception thrown by DealSuccess is passed to
     * onError instead of escaping.
     */
    public void onSuccess(RepoAdapter.AdapterResult result) {
        try {
            handler.DealSuccess(result.body);
        } catch (Exception e) {
            onError(e);
        }
    }

    public void onUploadProgress(int total, int cur, boolean flag) {
        handler.DealUploadProgress(total, cur, flag);
    }

}
