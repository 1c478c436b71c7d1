/*
 * Base MVP contracts: a data loader that takes a listener and a RepoRequest, the view operations
 * every screen offers for loading indicators, toasts and reload, and the presenter's attach,
 * detach and reload cycle.
 */
package com.elmetec.live.common.fragment;

import android.content.Context;

import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.framework.repo.request.RepoRequest;

public class MvpContracts {

    /**
     * Implemented by HttpDataLoader; results come back through the listener, not a return value.
     */
    public interface DataLoader {
        <Data> void toLoadData(HttpDataListener<Data> listener, RepoRequest request);
    }

    public interface MvpView {
        void showProgressDialog(String msg);

        void showLoadingMessage(String msg);

        void showLoading();

        void showDefaultLoading();

        void showToast(String msg);

        void dismissLoading();

        /**
         * In BaseMvpFragment this delegates to the presenter's reload and does nothing without a
         * presenter.
         */
        void reload();

        void showToastRes(int res);
    }


    /**
     * BaseMvpFragment calls attachView after initPresenter and detachView in onDestroy. Presenters
     * should check isViewAttached before touching the view.
     */
    public interface Presenter<V extends MvpView> {

        /**
         * BaseMvpFragment passes the fragment's getContext at attach time.
         */
        void attachView(V view, Context context);

        boolean isViewAttached();

        void detachView();

        void reload();
    }
}
