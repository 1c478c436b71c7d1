/*
 * Holds the view and Context for an MVP presenter between attachView and detachView, plus an
 * optional data loader given at construction. isViewAttached reports whether a view is held, and
 * reload simply delegates to the subclass's onUpdateCheckDone.
 */
package com.elmetec.live.common.fragment;

import android.content.Context;

/**
 * 通用BasePresenter
 *
 * @param <V> the type parameter View 泛型
 */
public abstract class BasePresenter<V extends MvpContracts.MvpView> implements MvpContracts.Presenter<V> {
    /**
     * View响应回调
     */
    protected V view;
    protected Context mContext;

    protected MvpContracts.DataLoader loader;

    public BasePresenter(MvpContracts.DataLoader loader) {
        this.loader = loader;
    }

    public BasePresenter() {
    }

    @Override
    public void attachView(V view, Context context) {
        this.view = view;
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public V getView() {
        return view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    public abstract void onUpdateCheckDone();

    @Override
    public void reload() {
        onUpdateCheckDone();
    }

    @Override
    public void detachView() {
        // Clearing both references ends the attachment; isViewAttached then returns false until
        // attachView runs again.
        this.view = null;
        this.mContext = null;
    }
}
