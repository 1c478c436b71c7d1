package com.elmetec.live.framework.repo.handler;

import com.elmetec.live.framework.util.log.Logger;

/**
 * T is the result type given to onSuccess, and Q is the raw data type given to filter.
 */
public abstract class RepoHandler<T, Q> {
    public enum InputType {
        STRING, STREAM, HEADER
    }
    /**
     * Fixed at construction, and tells the caller through getType which form of raw data to
     * deliver.
     */
    InputType m_type;

    protected RepoHandler(InputType type) {
        m_type = type;
    }

    /**
     * 请求开始阶段将会被调用
     */
    public void preExecute() {
    }

    /**
     * 请求取消时被调用
     */
    public void DealCancel() {
        Logger.tag("repo_cancel").log("RepoHandler", "request cancelled");
    }

    public InputType getType() {
        return m_type;
    }

    /**
     * 失败处理，根据Exception的子类可以执行不同的行为
     *
     * @param e 发生的异常
     */
    public abstract void onFailure(Exception e);

    /**
     * 通过filter将原始数据转换为期望的Java对象后交给onSuccess<br>
     * 处理出错时记录日志并调用onFailure
     *
     * @param response 原始数据
     */
    public void DealSuccess(Q response) {
        try{
            // Exceptions thrown inside onSuccess are caught too. A handler may therefore start
            // onSuccess and then still get onFailure.
            onSuccess(filter(response));
        } catch(Exception e){
            Logger.tag("repo_resp").error(e.getMessage());
            onFailure(e);
        }
    }

    protected abstract T filter(Q response) throws Exception;

    protected abstract void onSuccess(T response);

    /**
     * 上传进度
     *
     * @param completeBytes 已上传
     * @param totalBytes    总量
     * @param done          是否完成
     */
    public void DealUploadProgress(int completeBytes, int totalBytes, boolean done) {

    }

    /**
     * 下载进度
     *
     * @param completeBytes 已下载
     * @param totalBytes    总量
     * @param done          是否完成
     */
    public void DealDownloadProgress(int completeBytes, int totalBytes, boolean done) {
    }

    /**
     * 指定数据处理和UI页面回调是否以UI线程方式执行<br>
     * 默认处理和回调均以UI线程进行
     *
     * @return 表示Handler的方法是否只能在UI线程执行
     */
    public boolean isRunOnUI() {
        // By default, data handling and callbacks are expected on the UI thread.
        return true;
    }
}
