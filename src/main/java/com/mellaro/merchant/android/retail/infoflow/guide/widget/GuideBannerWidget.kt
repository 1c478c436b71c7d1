/*
 * Shows a banner carousel from GuideHomeIndexData and routes each tap either to GuideWebActivity
 * or to a mini program page. The adapter and its click handler are created in init, so they exist
 * before any view does. inflateInto only inflates the layout and attaches it to the parent.
 * bindData fills the adapter and then attaches it to the BannerLayout, so it requires inflateInto
 * to have run first.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.AppConfig
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideHomeIndexData
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import com.mellaro.merchant.android.retail.infoflow.guide.GuideWebActivity
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.umeng.ShareHelper
import com.xuexiang.xui.widget.banner.recycler.BannerLayout

/**
 * @Description banner
 */
class GuideBannerWidget(val context: Context?) : BaseWidget() {

    lateinit var rootView: View

    /**
     * Created once per widget; each bindData call replaces its items and assigns it to the
     * BannerLayout again.
     */
    private val bannerAdapter: BannerAdp

    init {
        bannerAdapter = BannerAdp()
        bannerAdapter.setOnItemClickListener { item, itemView, position, extra ->
            onBannerItemClick(
                this,
                item,
                itemView,
                position,
                extra
            )
        }
    }

    private fun onBannerItemClick(
        widget: GuideBannerWidget,
        item: GuideItem,
        itemView: View?,
        position: Int,
        extra: Int
    ) {
        // A link starting with http, such as an https address, opens in-app; anything else, for
        // example pages/home, is opened as a mini program path.
        if (item.linkUrl.toString().startsWith("http")) {
            GuideWebActivity.start(itemView!!.context, item.linkUrl.toString(), item.contentType, item.id)
        } else {
            // 非 http 链接按小程序页面路径打开
            widget.openLink(item.linkUrl.toString())
        }
    }

    private fun openLink(link: String = "") {
        // Launches through ShareHelper with the id that AppConfig holds under
        // wx_register_min_orgid, the same key GuideTabWidget's open-shop tab uses.
        val wxapi = WeChatApiManager.getInstance().api
        ShareHelper.launchMiniProgram(
            wxapi,
            context,
            AppConfig.getValue(context, "wx_register_min_orgid"),
            link
        )
    }

    override fun inflateInto(parent: ViewGroup) {
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.layout_guide_widget_banner, null, true)
        parent.addView(rootView, LinearLayout.LayoutParams(-1, -2))
    }

    fun bindData(data: GuideHomeIndexData) {
        // The items are set before the adapter is handed to the BannerLayout.
        bannerAdapter.setItems2(data.bannerList)
        rootView.findViewById<BannerLayout>(R.id.bannerLayout).setAdapter(bannerAdapter)
    }


}
