package com.mellaro.merchant.bdmap;

public final class R {

  private R() {
  }
}
