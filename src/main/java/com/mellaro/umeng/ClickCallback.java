/*
 * Callback contract with a single no-argument click method.
 */
package com.mellaro.umeng;

public interface ClickCallback {
  void onClick();
}
