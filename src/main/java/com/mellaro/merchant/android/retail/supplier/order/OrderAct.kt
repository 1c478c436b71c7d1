/*
 * Lists supplier shipping orders in three status tabs, with a header link to the after-sales
 * screen. initBundle takes an optional activity id and send-order number. getFragments passes both
 * to an OrderListFrag for each status code 1, 2 and 4. getTitles gives the tab names in the same
 * order, so the two lists must stay aligned by index.
 */
package com.mellaro.merchant.android.retail.supplier.order

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity
import com.mellaro.merchant.android.retail.supplier.refund.RefundAct

/**
 *
 * 发货订单列表
 */
class OrderAct() : BaseTabPageActivity() {

    private var sendOrderNo: String? = null
    private var activityId: Long? = null
    private var groupStatus: Int = 0

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // The key check matters because getLong returns 0 for a missing key, while activityId
            // should stay null.
            if (it.containsKey("activityId")) {
                activityId = it.getLong("activityId")
            }
            if (it.containsKey("sendOrderNo")) {
                sendOrderNo = it.getString("sendOrderNo")
            }
        }
    }

    override fun initView() {
        super.initView()
        rightText?.let {
            it.text = "售后管理"
            it.visibility = View.VISIBLE
            it.setOnClickListener { openActivity(RefundAct::class.java) }
        }
    }

    /**
     * 创建页面
     */
    override fun getFragments(): List<Fragment> {
        // Codes 1, 2 and 4 pair with the "待发货", "待收货" and "已完成" titles at the same positions.
        return listOf(
            OrderListFrag.newInstance(1, activityId, sendOrderNo), //待发货
            OrderListFrag.newInstance(2, activityId, sendOrderNo), // 待收货
            OrderListFrag.newInstance(4, activityId, sendOrderNo) // 已完成
        )
    }

    /**
     * 页面标题
     */
    override fun getTitles(): Array<String> {
        return arrayOf("待发货", "待收货", "已完成")
    }

}
