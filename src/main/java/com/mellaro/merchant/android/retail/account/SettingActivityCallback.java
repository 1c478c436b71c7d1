package com.mellaro.merchant.android.retail.account;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

/**
 * On a successful result, logs out through SettingActivity.logout; the result itself is not used.
 */
public final class SettingActivityCallback implements ResultListener {
  public final SettingActivity activity;

  public SettingActivityCallback(SettingActivity activity) {
     this.activity = activity;
  }

  @Override
  public final void onSuccess(Object value) {
     this.activity.logout();
  }

  // delegates to the interface's default implementation
  @Override
  @SuppressLint({"NewApi"})
  public void onFailure(@Nullable Object value) {
     ResultUtils.dispatchResult(this, value);
  }
}
