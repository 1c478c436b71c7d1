/*
 * Keeps a screen's Toolbar together with the ActionBar made from it; both are fixed at
 * construction, and nothing here changes them.
 */
package com.mellaro.android.video.common.widget;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * The toolbar of a screen and the action bar it was set up as.
 */
public class ToolbarHelper {
  private final Toolbar toolbar;
  private final ActionBar actionBar;

  public ToolbarHelper(Toolbar toolbar, ActionBar actionBar) {
    this.toolbar = toolbar;
    this.actionBar = actionBar;
  }
}
