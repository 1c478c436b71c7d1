/*
 * Shows the parent trade categories in one page and tells listeners which parent is active. Each
 * click, and each fresh first page, posts that item's marchantTypeId under the TAG_REFRESH_TRADE
 * tag. TradeTwoFrag subscribes to that tag and passes the id to its presenter as the parent id.
 * Data comes from MerchantCateListPresenter.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.graphics.Color
import android.view.View

import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

import org.simple.eventbus.EventBus

@Suppress("unused")
class TradeOneFrag : BaseMvpListFragment<TradeOneC.Presenter, TradeOneC.View2, PageBean<MerchantCate>, MerchantCate>(), TradeOneC.View2 {

    override fun getListAdapter(): TradeOneAdp {
        return TradeOneAdp()
    }

    override fun initOptions() {
        super.initOptions()
        enableLoadMore = false
        enableDivider = true
        dividerColor = Color.parseColor("#f2f2f2")
    }

    override fun onItemClick(data: MerchantCate, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        EventBus.getDefault().post(data.marchantTypeId, "TAG_REFRESH_TRADE")
    }

    override fun updateView(data: PageBean<MerchantCate>, more: Boolean) {
        super.updateView(data, more)
        // 主动推送第一个数据 子类默认展示
        if (!more && !data.isEmpty()) {
            EventBus.getDefault().post(data[0].marchantTypeId, "TAG_REFRESH_TRADE")
        }
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
    }

    override fun initPresenter() {
        presenter = MerchantCateListPresenter(HttpModel(context))
    }

}
