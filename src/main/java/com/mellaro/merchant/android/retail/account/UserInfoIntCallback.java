package com.mellaro.merchant.android.retail.account;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;

/**
 * Passes a successful result to UserInfoAct.updateSex. A value that is not an Integer throws
 * ClassCastException.
 */
public final class UserInfoIntCallback implements ResultListener {
  public final UserInfoAct activity;

  public UserInfoIntCallback(UserInfoAct activity) {
     this.activity = activity;
  }

  @Override
  public final void onSuccess(Object value) {
     this.activity.updateSex((Integer) value);
  }

  // delegates to the interface's default implementation
  @Override
  @SuppressLint({"NewApi"})
  public void onFailure(@Nullable Object value) {
     ResultUtils.dispatchResult(this, value);
  }
}
