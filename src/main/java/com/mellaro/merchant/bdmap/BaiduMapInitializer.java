/*
 * Initializes the Baidu map SDK with the application and sets BD09LL as its coordinate type.
 */
package com.mellaro.merchant.bdmap;

import android.app.Application;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;

/**
 * <p>Desc:    百度地图初始化
 */
public class BaiduMapInitializer {
  public static void init(Application application) {
    SDKInitializer.initialize(application);

    SDKInitializer.setCoordType(CoordType.BD09LL);
  }
}
