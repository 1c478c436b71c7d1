/*
 * Callbacks for one-key mobile verification: the logged-in number on success, or a message, code
 * and failing stage on error.
 */
package com.mellaro.umeng;

public interface UmVerifyListener {
  void onSuccess(String loginMobile);

  /**
   * type is 0 when the token request fails and 2 when the mobile lookup fails.
   */
  void onError(String st, int code, int type);
}
