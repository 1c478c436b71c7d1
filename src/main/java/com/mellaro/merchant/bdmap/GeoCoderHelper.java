/*
 * Wraps one shared Baidu GeoCoder, created once through a lazy holder class, to turn an address
 * into coordinates. Each geocodeAddress call sets the listener on that shared coder before
 * starting the query, so a second call made before the first returns replaces the first caller's
 * listener.
 */
package com.mellaro.merchant.bdmap;

import android.text.TextUtils;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;

/**
 * <p>Desc:    地理编码检索的封装
 */
public class GeoCoderHelper {

  private GeoCoder geoCoder;

  private static class SingletonHolder {
    private static final GeoCoderHelper instance = new GeoCoderHelper();
  }

  public static GeoCoderHelper getInstance() {
    return SingletonHolder.instance;
  }

  private GeoCoderHelper() {
    if (geoCoder == null) {
      geoCoder = GeoCoder.newInstance();
    }
  }

  /**
   * 地址转经纬度
   */
  public void geocodeAddress(String address, OnGetGeoCoderResultListener listener) {
    // A null or empty address returns at once; the listener is neither set nor called.
    if (TextUtils.isEmpty(address)) {
      return;
    }
    if (geoCoder == null) {
      return;
    }
    //给geoCoder设置一个地理编码查询的监听者
    geoCoder.setOnGetGeoCodeResultListener(listener);
    //调用geocode()方法，传入要查询的地址信息对象
    geoCoder.geocode(new GeoCodeOption().address(address));
  }
}
