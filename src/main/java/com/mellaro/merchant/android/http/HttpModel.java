/*
 * Runs an HTTP RepoTask for each load request and passes its outcome to an HttpDataListener.
 * toLoadData wraps the listener in an HttpHandler whose success, failure and type callbacks
 * forward to the listener, then builds the task from the request and executes it. VersionHttpModel
 * extends this class for the version check.
 */
package com.mellaro.merchant.android.http;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.fragment.HttpDataLoader;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpHandler;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.task.AdapterType;
import com.elmetec.live.framework.repo.task.RepoTask;

import java.lang.reflect.Type;

/**
 * @describe 模型类
 */
public class HttpModel extends HttpDataLoader {
    public HttpModel(Context context){
        super(context);
    }

    @Override
    public <Data> void toLoadData(final HttpDataListener<Data> loadDataListener, RepoRequest request){
        new RepoTask.TaskBuilder()
                .setAdapterType(AdapterType.HTTP)
                .setHandler(new HttpHandler<Data>(mContext, null) {
                    @Override
                    public void failure(String data, int code) {
                        // A null listener is allowed; results and failures are then dropped.
                        if (loadDataListener != null){
                            loadDataListener.onLoadDataFail(data, code);
                        }
                    }

                    @Override
                    public Type getTypeClass() {
                        // Without a listener there is no type to read, so the response type falls
                        // back to HttpResponse<Object>. Otherwise the listener's getClassType is
                        // used, such as HttpResponse<AppVersion>.
                        if (loadDataListener == null){
                            return new TypeToken<HttpResponse<Object>>(){}.getType();
                        }
                        return loadDataListener.getClassType();
                    }

                    @Override
                    public void success(Data data) {
                        if (loadDataListener != null){
                            loadDataListener.onLoadDataSuccess(data);
                        }
                    }
                }).build(request).execute();

    }
}
