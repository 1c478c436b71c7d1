// Stand-in for the Baidu map SDK (not served by the registry): a reverse geocode answer (never requested by the app).
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
}
