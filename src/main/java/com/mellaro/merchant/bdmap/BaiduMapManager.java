/*
 * Wraps the Baidu location client to take one location fix with address details and hand it to a
 * caller's callback. A single shared manager holds no state of its own. Every request builds,
 * starts and stops its own client.
 */
package com.mellaro.merchant.bdmap;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * <p>Desc:    百度定位的封装（单次定位，带地址信息）
 */
public class BaiduMapManager {

  public interface LocationCallback {
    void onReceiveLocation(BDLocation location);
  }

  /**
   * The holder class is loaded on the first getInstance call, so the instance is created lazily
   * and only once.
   */
  private static class SingletonHolder {
    private static final BaiduMapManager instance = new BaiduMapManager();
  }

  public static BaiduMapManager getInstance() {
    return SingletonHolder.instance;
  }

  private BaiduMapManager() {
  }

  /**
   * 定位一次，结果（省、市、区、区划代码）回调给callback
   */
  public void requestLocation(Context context, LocationCallback callback) {
    // Taking the application context keeps the client from holding on to a screen. Each call makes
    // a fresh client, so overlapping calls run independently.
    final LocationClient client = new LocationClient(context.getApplicationContext());
    LocationClientOption option = new LocationClientOption();
    // Without this option the fix carries no province, city or district.
    option.setIsNeedAddress(true);
    client.setLocOption(option);
    client.registerLocationListener(new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation location) {
        // One answer is enough: the client stops before the callback runs.
        client.stop();
        // The callback receives the location exactly as the client reported it.
        callback.onReceiveLocation(location);
      }
    });
    // The listener must be registered before start, or the first answer could be missed.
    client.start();
  }
}
