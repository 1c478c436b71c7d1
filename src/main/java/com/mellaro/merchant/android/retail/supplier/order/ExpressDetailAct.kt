/*
 * Shows the logistics tracking history of one order as a list under a header naming the carrier
 * and tracking number. initBundle stores the order number, tracking number and carrier from the
 * launch bundle. initPresenter hands the order number to ExpressInfoPresenterImpl with an
 * HttpModel, and the inherited list machinery fills ExpressDetailAdp with ExpressInfo rows.
 * initOptions turns on dividers and turns off load-more, and tapping the tracking number copies
 * it.
 */
package com.mellaro.merchant.android.retail.supplier.order

import android.os.Bundle
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.ExpressInfo

/**
 *
 * 物流详情
 *
 */
class ExpressDetailAct : BaseMvpListActivity<ExpressInfoContract.ExpressInfoPresenter
        , ExpressInfoContract.ExpressInfoView
        , PageBeanObj<ExpressInfo>
        , ExpressInfo>(), ExpressInfoContract.ExpressInfoView {

    // These three stay null unless the launch bundle carries the matching key.
    private var orderNumber: String? = null
    private var expressNo: String? = null
    private var expressCompany: String? = null

    override fun initPresenter() {
        presenter = ExpressInfoPresenterImpl(HttpModel(this), orderNumber.toString())
    }

    override fun getListAdapter(): BaseRecyclerAdapter<ExpressInfo> {
        return ExpressDetailAdp()
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_express_detail
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // With a null bundle all three fields stay null, so the header templates print the word
        // "null".
        bundle?.let {
            orderNumber = it.getString("orderNumber")
            expressNo = it.getString("expressNo")
            expressCompany = it.getString("expressCompany")
        }
    }

    override fun initOptions() {
        super.initOptions()
        showDivider = true
        // With load-more off, the list does not ask for further pages when scrolled to the end.
        loadMoreEnabled = false
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvExpressCompany)?.text = "物流公司：${expressCompany}"
        findViewById<TextView>(R.id.tvExpressNo)?.text = "物流单号：${expressNo}"
        // Only the tracking-number line is clickable, and nothing is copied while expressNo is
        // null.
        findViewById<TextView>(R.id.tvExpressNo)?.setOnClickListener {
            expressNo?.let {
                DeviceUtils.copyToClipboard(it, this)
            }
        }
    }
}
