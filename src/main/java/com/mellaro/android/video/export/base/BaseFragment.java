/*
 * Base for fragments that inflates getLayoutId once, runs preInit in onCreate, and calls initViews
 * then initData each time the view is created. Subscriptions added through addDisposable are
 * disposed in onDestroy, not when the view is destroyed.
 */
package com.mellaro.android.video.export.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {

  protected View rootView;

  private CompositeDisposable disposables;

  public BaseFragment() {
    disposables = new CompositeDisposable();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preInit();
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The view is cached, so later onCreateView calls return the same view, while onViewCreated
    // still reruns initViews and initData on it.
    if (rootView == null) {
      rootView = inflater.inflate(getLayoutId(), container, false);
    }
    return rootView;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    clearDisposables();
  }

  @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    initData();
  }

  protected void preInit() {

  }

  protected void initViews() {

  }

  protected void initData() {

  }

  protected abstract int getLayoutId();

  public void clearDisposables() {
    // After disposal, later additions are disposed at once and this method returns early.
    if (disposables == null || disposables.isDisposed()) return;
    disposables.dispose();
    disposables.clear();
  }

  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }
}
