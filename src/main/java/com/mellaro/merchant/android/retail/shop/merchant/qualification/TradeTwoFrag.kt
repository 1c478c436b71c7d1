/*
 * Lists the child trades for whichever parent TradeOneFrag last announced, and keeps one of them
 * in trade for TradeSelectDig to read on confirm. The parent id arrives through the
 * TAG_REFRESH_TRADE subscriber and goes to the presenter's changeParentId. initData is overridden
 * empty, so the base loading step there does not run.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import android.graphics.Color
import android.view.View

import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

import org.simple.eventbus.Subscriber

@Suppress("unused", "UNUSED_PARAMETER")
class TradeTwoFrag : BaseMvpListFragment<MerchantCateContract.MerchantCatePresenter, MerchantCateContract.MerchantCateView, PageBean<MerchantCate>, MerchantCate>(), MerchantCateContract.MerchantCateView {

    override fun getListAdapter(): TradeTwoAdp {
        return TradeTwoAdp()
    }

    override fun initOptions() {
        super.initOptions()
        enableDivider = true
        dividerColor = Color.parseColor("#f2f2f2")
    }

    /**
     * Starts as a default MerchantCate and is replaced by a click or by the first item of a fresh
     * first page.
     */
    var trade = MerchantCate()

    override fun onItemClick(data: MerchantCate, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        trade = data
    }

    override fun updateView(data: PageBean<MerchantCate>, more: Boolean) {
        super.updateView(data, more)
        // An empty page returns early and leaves trade as it was.
        if (data.isEmpty()) return
        // Select the first item by default when the first page loads
        if (!more) trade = data[0]
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
    }

    override fun initPresenter() {
        presenter = MerchantCateByParentPresenter(HttpModel(context))
    }

    @Subscriber(tag="TAG_REFRESH_TRADE")
    fun onRefreshByParentId(tid: Long?) {
        // A null id returns from the function without calling the presenter.
        presenter?.changeParentId(tid ?: return)
    }

    // Intentionally empty: the base implementation is not run
    override fun initData() {
    }
}
