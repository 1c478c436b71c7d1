/*
 * Base for MVP screens. In onCreate a subclass assigns presenter through initPresenter, and this
 * activity is then attached to it as the view; onDestroy detaches it and drops it. One loading
 * dialog is created when first needed, reused by every show call and only dismissed between uses,
 * then released in onDestroy. initData starts a first reload, which, like every reload, goes to
 * the presenter only when one is set.
 */
package com.elmetec.live.common.activity;

import android.app.Dialog;
import android.os.Bundle;

import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.util.LoadingDialog;

public abstract class BaseMvpActivity<P extends MvpContracts.Presenter<V>, V extends MvpContracts.MvpView> extends BaseActivity implements MvpContracts.MvpView {
    /**
     * Set by the subclass in initPresenter. It is null when the subclass sets none, and null again
     * after onDestroy.
     */
    protected P presenter;
    /**
     * Created on first show and kept across dismissals. dismissLoading leaves the reference in
     * place, so later calls reuse the same instance until onDestroy releases it.
     */
    private Dialog loadingDialog;

    @Override
    public void showProgressDialog(String message) {
        dismissLoading();
        // The dialog is built only when none exists, so only the first message reaches
        // LoadingDialog.show. Later calls show the existing dialog and do not pass their message
        // to it.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, message);
        }
        loadingDialog.show();
    }

    @Override
    public void showLoadingMessage(String message) {
        dismissLoading();
        final String text = message;
        // Building and showing the dialog are both posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = LoadingDialog.show(BaseMvpActivity.this, text);
                }
                loadingDialog.show();
            }
        });
    }

    @Override
    public void showLoading() {
        // Uses the same default string resource as showDefaultLoading, so the two calls behave the
        // same.
        showLoadingMessage(getString(R.string.loading));
    }

    @Override
    public void showDefaultLoading() {
        showLoadingMessage(getString(R.string.loading));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        if (presenter != null) {
            // The cast to V is unchecked. It holds only when the concrete activity implements the
            // view type V.
            presenter.attachView((V) this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            // Clearing the field makes reload, and every later null check, skip the presenter
            // after destruction.
            presenter = null;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected abstract void initPresenter();


    @Override
    protected void initData() {
        super.initData();
        this.reload();
    }

    /**
     * 加载或者刷新视图
     */
    @Override
    public void reload() {
        // A no-op before initPresenter assigns a presenter and after onDestroy clears it.
        if (presenter != null) {
            presenter.reload();
        }
    }
}
