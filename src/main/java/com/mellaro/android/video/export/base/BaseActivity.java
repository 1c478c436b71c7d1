/*
 * Base for activities that fixes the setup order in onCreate. preSetContent runs before the
 * getLayoutId layout is set, then an optional toolbar is installed, then initViews and initData
 * run. RxJava subscriptions registered with addDisposable are all disposed in onDestroy.
 */
package com.mellaro.android.video.export.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.mellaro.android.video.R;
import com.mellaro.android.video.common.widget.ToolbarHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends AppCompatActivity {

  /**
   * Created in the constructor, so addDisposable works even before onCreate.
   */
  private CompositeDisposable disposables;

  public BaseActivity() {
    disposables = new CompositeDisposable();
  }

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    preSetContent();
    setContentView(getLayoutId());

    Toolbar toolbar = findViewById(R.id.toolbar);
    // Layouts without a toolbar id skip the action bar setup and onToolbarReady.
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      onToolbarReady(new ToolbarHelper(toolbar, getSupportActionBar()));
    }
    initViews();
    initData();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    clearDisposables();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      FragmentManager mFragMgr = getSupportFragmentManager();
      // A null name with POP_BACK_STACK_INCLUSIVE pops every back stack entry. onBackPressed runs
      // only when the stack is already empty.
      if (mFragMgr != null && mFragMgr.getBackStackEntryCount() > 0) {
        mFragMgr.popBackStack((String) null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
      } else {
        onBackPressed();
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  protected void preSetContent() {

  }

  protected void onToolbarReady(ToolbarHelper helper) {

  }

  protected void initViews() {

  }

  protected void initData() {

  }

  protected abstract int getLayoutId();

  protected void addFragment(int containerViewId, Fragment fragment) {
    FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
    mTransaction.add(containerViewId, fragment);
    // Commits even after state is saved, but the transaction may be lost if the activity is later
    // restored.
    mTransaction.commitAllowingStateLoss();
  }

  protected void setupToolbar(Toolbar mToolbar, String title) {
    mToolbar.setTitle(title);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    // Navigation taps go straight to onBackPressed, skipping the back stack handling in
    // onOptionsItemSelected.
    mToolbar.setNavigationOnClickListener(v -> onBackPressed());
  }

  public void addDisposable(Disposable disposable) {
    disposables.add(disposable);
  }

  public void clearDisposables() {
    // Once disposed, the composite stays disposed. Later calls return here, and RxJava disposes
    // anything added afterwards at once.
    if (disposables == null || disposables.isDisposed()) return;
    disposables.dispose();
    disposables.clear();
  }
}
