/*
 * Lets the user pick one of three map apps and opens navigation to a contact address in the chosen
 * app. showNavigationChooser offers the map names through an XPopup builder and hands the tapped
 * index to navigateWithMap. navigateWithMap first turns the address into coordinates with
 * GeoCoderHelper and only picks the app once that lookup reports back. The object keeps no state,
 * so each tap starts a new lookup.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order

import android.content.Context
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.lxj.xpopup.XPopup
import com.mellaro.merchant.bdmap.GeoCoderHelper
import com.mellaro.merchant.bdmap.MapNavigator as BdMapNavigator

object MapNavigator {
    /**
     * The chooser's array order fixes the indexes that navigateWithMap switches on, so reordering
     * or adding names must be matched there.
     */
    fun showNavigationChooser(context: Context, contactAddress: String) {
        XPopup.Builder(context)
            .j(
                "请选择导航地图",
                arrayOf("百度地图", "高德地图", "腾讯地图")
            ) { which: Int, item: String? ->
                navigateWithMap(
                    contactAddress,
                    context,
                    which,
                    item
                )
            }
            .I()
    }

    private fun navigateWithMap(
        contactAddress: String,
        context: Context,
        which: Int,
        item: String?
    ) {
        // Coordinates arrive through the listener, not as a return value, so navigation starts
        // only when the geocoder calls back.
        GeoCoderHelper.getInstance().geocodeAddress(
            contactAddress,
            object : OnGetGeoCoderResultListener {
                override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                    // A null result or location leaves nothing to navigate to, so no map is opened.
                    val latitude = result?.location?.latitude ?: return
                    // Both coordinates are passed on as strings, for example a latitude of 39.9
                    // becomes "39.9".
                    val longitude = result?.location?.longitude ?: return
                    // Index follows the order of the map names offered in the chooser
                    when (which) {
                        // The contact address is passed along with the coordinates to whichever
                        // app is chosen; an index outside 0 to 2 matches no branch and opens
                        // nothing.
                        0 -> BdMapNavigator.startBaiduRidingNavigation(
                            context, latitude.toString(), longitude.toString(),
                            contactAddress
                        )

                        1 -> BdMapNavigator.startAmapNavigation(
                            context, latitude.toString(), longitude.toString(),
                            contactAddress
                        )

                        2 -> BdMapNavigator.startTencentBikeRoute(
                            context, latitude.toString(), longitude.toString(),
                            contactAddress
                        )
                    }
                }

                // Only forward geocoding is requested here, so the reverse callback has nothing to
                // do.
                override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {}
            }
        )
    }
}
