/*
 * Adds a presenter and one shared loading dialog to BaseFragment. The presenter is created by
 * initPresenter during onViewCreated, attached right after, asked to reload from initData on
 * resume, and detached in onDestroy. The dialog is built on first use, reused by every later
 * loading call, and released in onDetach.
 */
package com.elmetec.live.common.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmetec.live.common.R;
import com.elmetec.live.common.util.LoadingDialog;

public abstract class BaseMvpFragment<P extends MvpContracts.Presenter<V>,V  extends MvpContracts.MvpView> extends BaseFragment implements MvpContracts.MvpView{
    protected P presenter;
    private Dialog loadingDialog;
    protected boolean ready;
    protected boolean viewCreated=false;

    @Override
    public void showProgressDialog(String msg) {
        // Only the first message is used: once the dialog exists, later calls from either method
        // just show it again with its original text.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(getContext(), msg);
        }
        loadingDialog.show();
    }

    @Override
    public void showLoadingMessage(String msg) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(getContext(), msg);
        }
        loadingDialog.show();

    }

    @Override
    public void showLoading() {
        showLoadingMessage(getString(R.string.loading));
    }

    @Override
    public void showDefaultLoading() {
        showLoadingMessage(getString(R.string.loading));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        viewCreated=false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated=true;
        // initPresenter runs before attachView, so the presenter is not yet attached inside it.
        // presenter must be assigned by this point to be attached at all.
        initPresenter();
        if (presenter != null) {
            // Unchecked cast: the subclass must itself implement V, or the presenter receives a
            // view of the wrong type.
            presenter.attachView((V) this,getContext());
        }
    }

    @Override
    public void dismissLoading() {
        // Hides the dialog but keeps it for reuse; only onDetach drops it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs on the first resume, or on every resume with reloadOnResume, which is always after
        // onViewCreated has attached the presenter.
        reload();
    }

    @Override
    public void reload() {
        // Without a presenter nothing is loaded.
        if (presenter == null) {
            return;
        }
        presenter.reload();
    }

    /**
     * 视图创建完成后的初始化逻辑
     */
    protected abstract void initPresenter();
}
