// Stand-in for the Baidu map SDK (not served by the registry): the geocoder; with no map service here it can only answer "not found" (the address it was given, no location), on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult(null);
        new Handler(Looper.getMainLooper()).post(() -> target.onGetGeoCodeResult(result));
        return true;
    }
}
