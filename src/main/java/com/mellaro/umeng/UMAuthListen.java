/*
 * An abstract adapter for the Umeng auth listener that implements each outcome as a no-op. A
 * caller overrides only the outcomes it cares about.
 */
package com.mellaro.umeng;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * UMAuthListener with empty bodies, so a caller overrides only the outcomes it handles.
 */
public abstract class UMAuthListen implements UMAuthListener {
  @Override
  public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
  }

  @Override
  public void onError(SHARE_MEDIA platform, int action, Throwable t) {
  }

  @Override
  public void onCancel(SHARE_MEDIA platform, int action) {
  }
}
