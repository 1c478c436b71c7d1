/*
 * Bottom popup that lets the user pick regions from an expandable province and city list. The list
 * is filled asynchronously from the area.json asset. Confirm passes the adapter's selected regions
 * to callBack and refuses an empty selection with a toast. Both buttons end by calling r().
 */
package com.mellaro.merchant.android.common

import android.content.Context
import com.elmetec.live.common.R
import com.elmetec.live.common.util.AssetJsonCache
import com.elmetec.live.common.util.ToastUtil
import com.mellaro.merchant.android.bean.Region
import com.lxj.xpopup.core.BottomPopupView
import kotlinx.android.synthetic.main.dialog_check_pro_city.view.*

class DialogProCitySelect(
    context: Context,
    val callBack: (regions: List<Region>) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_check_pro_city
    }

    var lastExpandGroupPosition = -1
    override fun onCreate() {
        super.onCreate()

        tv_title.text = "选择地区"

        btn_negative.setOnClickListener {
            r()
        }
        btn_positive.setOnClickListener {
            val regions = (listview.expandableListAdapter as ProCityAdapter).selectedRegions
            if (regions.isNullOrEmpty()) {
                ToastUtil.show("请选择区域")
                return@setOnClickListener
            }
            callBack((listview.expandableListAdapter as ProCityAdapter).selectedRegions)
            r()
        }
        listview.setAdapter(ProCityAdapter())
        listview.setOnGroupExpandListener {
            // Keeps at most one group open: expanding a different group collapses the one expanded
            // before it, and -1 means none has been expanded yet.
            if (lastExpandGroupPosition != -1 && lastExpandGroupPosition != it) {
                listview.collapseGroup(lastExpandGroupPosition)
            }
            lastExpandGroupPosition = it
        }
        // RegionListType supplies the generic List<Region> type that Gson needs to parse the
        // asset.
        AssetJsonCache.getInstance().loadFromAssets<List<Region>>(RegionListType().type, "area.json", null) {
            (listview.expandableListAdapter as ProCityAdapter).addProvinces(it)
        }
    }
}
