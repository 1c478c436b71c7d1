package com.mellaro.merchant.android.retail.account;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

/**
 * Passes a successful result to UserInfoAct.updateUserName. A value that is not a String throws
 * ClassCastException.
 */
public final class UserInfoStringCallback implements ResultListener {
  public final UserInfoAct activity;

  public UserInfoStringCallback(UserInfoAct activity) {
     this.activity = activity;
  }

  @Override
  public final void onSuccess(Object value) {
     this.activity.updateUserName((String) value);
  }

  // delegates to the interface's default implementation
  @Override
  @SuppressLint({"NewApi"})
  public void onFailure(@Nullable Object value) {
     ResultUtils.dispatchResult(this, value);
  }
}
