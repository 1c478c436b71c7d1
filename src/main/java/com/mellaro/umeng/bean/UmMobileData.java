/*
 * A holder with one public field; mobile stays null until something sets it.
 */
package com.mellaro.umeng.bean;

/**
 * The backend's answer to "mobile/info": the number the token belongs to.
 */
public class UmMobileData {
  public String mobile;
}
