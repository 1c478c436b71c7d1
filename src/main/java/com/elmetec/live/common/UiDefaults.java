/*
 * Fallback appearance values that BaseActivity uses whenever its own field is left at 0, a
 * negative margin or null. Colors and the icon are resource ids; toolbarMarginBottom is applied
 * directly as a bottom margin in pixels.
 */
package com.elmetec.live.common;

public class UiDefaults {

  /**
   * A non-final shared instance; reassigning it or editing its fields changes the fallbacks for
   * screens that set up their bars afterwards.
   */
  public static UiDefaults DEFAULT = new UiDefaults();

  public int statusBarColor = R.color.colorPrimary;
  public boolean statusBarDarkFont = false;
  public int toolbarBackground = R.color.colorPrimary;
  public int titleColor = R.color.white;
  public int navigationIcon = R.mipmap.ic_back_white;
  public int toolbarMarginBottom = 2;

  public UiDefaults(int statusBarColor, boolean statusBarDarkFont, int toolbarBackground, int titleColor, int navigationIcon, int toolbarMarginBottom) {
    this.statusBarColor = statusBarColor;
    this.statusBarDarkFont = statusBarDarkFont;
    this.toolbarBackground = toolbarBackground;
    this.titleColor = titleColor;
    this.navigationIcon = navigationIcon;
    this.toolbarMarginBottom = toolbarMarginBottom;
  }

  public UiDefaults() {
  }
}
