/*
 * A holder with one public field; token stays null until something sets it.
 */
package com.mellaro.umeng.bean;

/**
 * The one-key login SDK's token answer; only the token is read.
 */
public class UmTokenData {
  public String token;
}
