/*
 * Links a presenter to this dialog. onViewCreated builds and attaches the presenter before the
 * base class runs bindViews, initView and loadData, and onDestroy detaches it. The MvpView calls
 * from the presenter are answered here with one shared loading dialog and with toasts, and reload
 * is passed back to the presenter.
 */
package com.elmetec.live.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.util.LoadingDialog;

/**
 * A dialog fragment that owns a presenter: initPresenter assigns it before the views are made, it is attached
 * to this view and detached when the dialog is destroyed.
 */
public abstract class BaseMvpDialogFragment<P extends MvpContracts.Presenter<V>, V extends MvpContracts.MvpView> extends BaseDialogFragment implements MvpContracts.MvpView {
    protected P presenter;
    private Dialog loadingDialog;

    protected abstract void initPresenter();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass must itself implement V.
            presenter.attachView((V) this, getContext());
        }
        // Called after attaching, so bindViews, initView and loadData can already use the
        // presenter.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            // Cleared, so a later reload does nothing.
            presenter = null;
        }
        // Closes the loading dialog too, so it does not stay on screen after this dialog is gone.
        dismissLoading();
    }

    @Override
    public void showProgressDialog(String msg) {
        showLoadingMessage(msg);
    }

    @Override
    public void showLoadingMessage(String msg) {
        dismissLoading();
        // Built only on the first call, and only while attached to an activity. Later calls show
        // the same dialog again.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = LoadingDialog.show(getActivity(), msg);
        }
        if (loadingDialog != null) loadingDialog.show();
    }

    @Override
    public void showLoading() {
        showLoadingMessage(getString(R.string.loading));
    }

    @Override
    public void showDefaultLoading() {
        showLoading();
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void reload() {
        if (presenter != null) presenter.reload();
    }

    @Override
    public void showToastRes(int res) {
        showToast(getString(res));
    }
}
