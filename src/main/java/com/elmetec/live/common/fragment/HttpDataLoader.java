/*
 * Base data loader that runs a RepoRequest as an HTTP RepoTask and reports the outcome to an
 * HttpDataListener. The task's handler forwards success to onLoadDataSuccess and failure, with its
 * message and code, to onLoadDataFail, and asks the listener for the type that the response is
 * parsed into.
 */
package com.elmetec.live.common.fragment;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpHandler;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.task.AdapterType;
import com.elmetec.live.framework.repo.task.RepoTask;

import java.lang.reflect.Type;

public abstract class HttpDataLoader implements MvpContracts.DataLoader {

    protected Context mContext;

    public HttpDataLoader(Context context) {
        // Only the application context is stored, so the loader holds no reference to an activity
        // that was passed in; context must be non-null.
        this.mContext = context.getApplicationContext();
    }

    @Override
    public <Data> void toLoadData(final HttpDataListener<Data> listener, RepoRequest request) {
        new RepoTask.TaskBuilder()
                .setAdapterType(AdapterType.HTTP)
                .setHandler(new HttpHandler<Data>(mContext, null) {
                    @Override
                    public void success(Data data) {
                        listener.onLoadDataSuccess(data);
                    }

                    @Override
                    public void failure(String error, int code) {
                        listener.onLoadDataFail(error, code);
                    }

                    @Override
                    public Type getTypeClass() {
                        // A null listener falls back to HttpResponse<Object> as the parse type.
                        if (listener == null) {
                            return new TypeToken<HttpResponse<Object>>() {
                            }.getType();
                        }
                        return listener.getClassType();
                    }
                })
                .build(request)
                .execute();
    }


}
