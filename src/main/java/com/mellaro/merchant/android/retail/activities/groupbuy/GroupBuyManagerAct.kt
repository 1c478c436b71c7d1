/*
 * Serves as the merchant's hub screen for group buying. initView wires each menu row to a handler
 * that opens one dedicated screen, and wires the title bar's right text to a web page that
 * introduces the feature. initData reads the current home-recommend state and sets it on the
 * ivRecom toggle. A tap on that toggle then goes through recommendToHome. Both recommend calls
 * come from ActivityRecommendService, and each passes null as its first argument.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy

import android.os.Bundle
import android.view.View

import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.widget.ImageViewToggle
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.actions.ActivityRecommendService
import com.mellaro.merchant.android.retail.activities.groupbuy.finance.GroupBuyFinanceAct
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager.GroupBuyGoodsManagerAct
import com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus.GroupStatusListAct
import com.mellaro.merchant.android.retail.activities.groupbuy.list.GroupBuyListAct
import com.mellaro.merchant.android.retail.activities.groupbuy.order.city.GroupBuyCityOrderAct
import com.mellaro.merchant.android.retail.activities.groupbuy.order.express.GroupBuyExpressOrderAct
import com.mellaro.merchant.android.retail.activities.groupbuy.order.pick.GroupBuyPickOrderAct
import com.mellaro.merchant.android.retail.activities.groupbuy.refund.GroupBuyRefundAct
import com.mellaro.merchant.android.retail.activities.groupbuy.user.GroupBuyUserListAct

class GroupBuyManagerAct : BaseActivity(), ActivityRecommendService {

    /**
     * Each click handler takes the clicked View only so that it matches the listener signature
     * when passed as a method reference in initView; the view itself is unused.
     */
    private fun openGroupBuyList(view: View) {
        openActivity(GroupBuyListAct::class.java)
    }

    private fun openExpressOrders(view: View) {
        openActivity(GroupBuyExpressOrderAct::class.java)
    }

    private fun openIntroduce(view: View) {
        // The introduction page's address reaches WebActivity through a Bundle under the key
        // "url".
        val bd = Bundle()
        bd.putString("url", "https://assets.example/static/introduce/group_buy_introduce.html")
        openActivityWithBundle(WebActivity::class.java, bd)
    }

    private fun openCityOrders(view: View) {
        openActivity(GroupBuyCityOrderAct::class.java)
    }


    private fun openPickOrders(view: View) {
        openActivity(GroupBuyPickOrderAct::class.java)
    }

    private fun openStatusList(view: View) {
        openActivity(GroupStatusListAct::class.java)
    }

    private fun openRefund(view: View) {
        openActivity(GroupBuyRefundAct::class.java)
    }

    private fun openFinance(view: View) {
        openActivity(GroupBuyFinanceAct::class.java)
    }

    private fun openGoodsManager(view: View) {
        openActivity(GroupBuyGoodsManagerAct::class.java)
    }

    private fun openUserList(view: View) {
        openActivity(GroupBuyUserListAct::class.java)
    }

    // Only recommends when not yet recommended; the toggle is marked once the request succeeds
    private fun recommendToHome(view: View) {
        // A selected toggle ignores taps, so this screen can turn the recommendation on but never
        // off. The view is marked only inside the callback, so if the callback never runs the
        // toggle stays unselected and a later tap sends the request again.
        if (!view.isSelected)
            setActivityRecommend(
                null,
                "activity/groupBooking/recommendToHome"
            ) {
                view.isSelected = true
            }
    }

    /**
     * This layout must contain every row id and the ivRecom toggle that initView and initData look
     * up.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_group_buy_manager
    }

    override fun initData() {
        super.initData()
        // The boolean passed to the callback becomes the toggle's selection, so the toggle shows
        // the server's state before the user taps it.
        queryActivityRecommend(null, "activity/groupBooking/menuIsFirst") {
            findViewById<ImageViewToggle>(R.id.ivRecom).isSelected = it
        }
    }


    override fun initView() {
        super.initView()
        // Each row opens exactly one screen through a bound method reference, so renaming a
        // handler means updating its binding here.
        findViewById<NormalLeftRightView>(R.id.groupBuyList).setOnClickListener(this::openGroupBuyList)
        findViewById<NormalLeftRightView>(R.id.groupBuyOrderList).setOnClickListener(this::openExpressOrders)
        findViewById<NormalLeftRightView>(R.id.groupBuyCityOrderList).setOnClickListener(this::openCityOrders)
        findViewById<NormalLeftRightView>(R.id.groupBuyPickOrderList).setOnClickListener(this::openPickOrders)
        findViewById<NormalLeftRightView>(R.id.groupBuyStatusList).setOnClickListener(this::openStatusList)
        findViewById<NormalLeftRightView>(R.id.groupBuyRefundList).setOnClickListener(this::openRefund)
        findViewById<NormalLeftRightView>(R.id.groupBuyFinance).setOnClickListener(this::openFinance)
        findViewById<NormalLeftRightView>(R.id.groupBuyGoods).setOnClickListener(this::openGoodsManager)
        findViewById<NormalLeftRightView>(R.id.groupBuyUserData).setOnClickListener(this::openUserList)
        findViewById<ImageViewToggle>(R.id.ivRecom).setOnClickListener(this::recommendToHome)
        // rightText is nullable, so when there is no right title view the introduce entry is
        // neither shown nor wired.
        rightText?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.retail_group_buy_introduce_title)
            // Inside apply, this is the text view, yet the unqualified reference still resolves to
            // the activity's openIntroduce.
            this.setOnClickListener(::openIntroduce)
        }
    }
}
