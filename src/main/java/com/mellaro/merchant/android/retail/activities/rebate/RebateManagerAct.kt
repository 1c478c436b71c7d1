/*
 * Shows the rebate management menu: each row opens one rebate screen, and the right title text
 * opens an introduction page in a WebActivity. A recommend toggle uses the
 * ActivityRecommendService calls. initData reads its starting selected state from one path, and
 * toggleRecommend posts to another path to mark it selected. Click handlers are bound in initView
 * as function references to the private methods.
 */
package com.mellaro.merchant.android.retail.activities.rebate

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.widget.ImageViewToggle
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.actions.ActivityRecommendService
import com.mellaro.merchant.android.retail.activities.rebate.finance.RebateFinanceAct
import com.mellaro.merchant.android.retail.activities.rebate.goods.manager.RebateGoodsManagerAct
import com.mellaro.merchant.android.retail.activities.rebate.list.RebateListAct
import com.mellaro.merchant.android.retail.activities.rebate.order.city.RebateCityOrderAct
import com.mellaro.merchant.android.retail.activities.rebate.order.express.RebateExpressOrderAct
import com.mellaro.merchant.android.retail.activities.rebate.order.pick.RebatePickOrderAct
import com.mellaro.merchant.android.retail.activities.rebate.user.RebateUserListAct

class RebateManagerAct : BaseActivity(), ActivityRecommendService {
    override fun getLayoutId(): Int {
        return R.layout.activity_rebate_manager
    }

    override fun initData() {
        super.initData()
        // The boolean passed to the callback becomes the toggle's selected state, so the toggle's
        // look follows the server's answer rather than a local default.
        queryActivityRecommend(path = "activity/recommendRebate/menuIsFirst") {
            findViewById<ImageViewToggle>(R.id.ivRecom).isSelected = it
        }
    }

    override fun initView() {
        super.initView()
        // Each listener is a function reference, so every handler must take a View even though
        // none of the open handlers use it.
        findViewById<NormalLeftRightView>(R.id.rebateList).setOnClickListener(::openRebateList)
        findViewById<NormalLeftRightView>(R.id.rebateOrderList).setOnClickListener(::openExpressOrders)
        findViewById<NormalLeftRightView>(R.id.rebateOrderCityList).setOnClickListener(::openCityOrders)
        findViewById<NormalLeftRightView>(R.id.rebateOrderPickList).setOnClickListener(::openPickOrders)
        findViewById<NormalLeftRightView>(R.id.rebateData).setOnClickListener(::openFinance)
        findViewById<NormalLeftRightView>(R.id.rebateUser).setOnClickListener(::openUserList)
        findViewById<NormalLeftRightView>(R.id.rebateGoods).setOnClickListener(::openGoodsManager)
        // rightText is nullable; when it is absent, the introduction entry is simply not set up.
        rightText?.run {
            visibility = View.VISIBLE
            text = getString(R.string.retail_rebate_introduce_title)
            setOnClickListener(::openIntroduce)
        }
        findViewById<ImageViewToggle>(R.id.ivRecom).setOnClickListener(::toggleRecommend)
    }

    /**
     * Each open handler starts its target screen without extras. Adding data for a screen means
     * switching to openActivityWithBundle, as openIntroduce does.
     */
    private fun openRebateList(v: View) {
        openActivity(RebateListAct::class.java)
    }

    private fun openExpressOrders(v: View) {
        openActivity(RebateExpressOrderAct::class.java)
    }

    private fun openCityOrders(v: View) {
        openActivity(RebateCityOrderAct::class.java)
    }

    private fun openPickOrders(v: View) {
        openActivity(RebatePickOrderAct::class.java)
    }

    private fun openFinance(v: View) {
        openActivity(RebateFinanceAct::class.java)
    }

    private fun openUserList(v: View) {
        openActivity(RebateUserListAct::class.java)
    }

    private fun openGoodsManager(v: View) {
        openActivity(RebateGoodsManagerAct::class.java)
    }

    private fun openIntroduce(v: View) {
        val bundle = Bundle()
        // WebActivity receives the page address under the "url" key; the key must match what
        // WebActivity reads.
        bundle.putString("url", "https://static.example/static/introduce/rebate_introduce.html")
        openActivityWithBundle(WebActivity::class.java, bundle)
    }

    // Only recommends to home when not yet selected; a selected toggle is never cleared here
    private fun toggleRecommend(v: View) {
        if (!v.isSelected) {
            // The selected state changes only inside the callback. If setActivityRecommend never
            // calls it, the toggle stays unselected and a later tap sends the request again.
            setActivityRecommend(path = "activity/recommendRebate/recommendToHome") {
                v.isSelected = true
            }
        }
    }
}
