/*
 * Presenter for the template screen. onUpdateCheckDone shows a loading indicator, builds a request
 * on a RetailUserServer and hands it to the data loader along with a listener. The listener hides
 * the indicator on success and on failure, and shows the failure message as a toast. Either
 * callback does nothing if the view has been detached by the time the reply arrives.
 */
package com.mellaro.merchant.android.template;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.fragment.BasePresenter;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.request.RequestFactory;
import com.mellaro.merchant.android.http.RetailUserServer;

import java.lang.reflect.Type;

public class TempPresenter extends BasePresenter<TempContract.View2>
        implements TempContract.Presenter {

    public TempPresenter(MvpContracts.DataLoader loader) {
        super(loader);
    }

    @Override
    public void onUpdateCheckDone() {
        view.showLoading();
        RepoRequest request = RequestFactory.getInstance(mContext)
                .build(new RetailUserServer()
                        .path(""));
        loader.toLoadData(new HttpDataListener<String>() {
            @Override
            public void onLoadDataSuccess(String data) {
                // This check keeps the callback from touching a view that was detached while the
                // request was in flight.
                if (!isViewAttached()) {
                    return;
                }
                view.dismissLoading();
            }

            @Override
            public Type getClassType() {
                // The anonymous TypeToken subclass keeps the full generic type
                // HttpResponse<String>, so the loader can parse the reply with its type argument
                // intact.
                return new TypeToken<HttpResponse<String>>() {
                }.getType();
            }

            @Override
            public void onLoadDataFail(String msg, int code) {
                if (!isViewAttached()) {
                    return;
                }
                view.dismissLoading();
                // The toast shows the message string exactly as the loader passed it, and the
                // error code is not used here.
                view.showToast(msg);
            }
        }, request);
    }
}
