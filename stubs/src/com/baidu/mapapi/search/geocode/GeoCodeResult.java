// Stand-in for the Baidu map SDK (not served by the registry): a geocode answer; without the map service no place is found, so the location is null.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCodeResult {
    private final LatLng location;

    GeoCodeResult(LatLng location) {
        this.location = location;
    }

    /** null: the address was not found. */
    public LatLng getLocation() {
        return location;
    }
}
