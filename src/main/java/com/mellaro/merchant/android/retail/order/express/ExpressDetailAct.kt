/*
 * Shows the tracking timeline for one shipment. The company, number and phone arrive as intent
 * extras written by start and read back in initBundle. The presenter gets the number, with a phone
 * suffix for SF numbers, while the header and the clipboard keep the plain number. The list shows
 * in one load with paging off.
 */
package com.mellaro.merchant.android.retail.order.express

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.ExpressInfo

@Route(path = "/xsls/expressDetail")
class ExpressDetailAct :
    BaseMvpListActivity<ExpressDetailC.Presenter, ExpressDetailC.View, PageBeanObj<ExpressInfo>, ExpressInfo>(),
    ExpressDetailC.View {

    private var expressNo: String? = null
    private var showExpressNo: String? = null
    private var phoneNo: String? = null
    private var expressCompany: String? = null

    companion object {
        /**
         * The extra keys here must match the ones read in initBundle.
         */
        fun start(activity: Activity?, expressNo: String?, expressCompany: String?,
                  phoneNo: String?) {
            val intent = Intent(activity, ExpressDetailAct::class.java).also {
                it.putExtra("expressNo", expressNo)
                it.putExtra("phoneNo", phoneNo)
                it.putExtra("expressCompany", expressCompany)
            }
            activity?.startActivity(intent)
        }
    }

    /**
     * expressNo and phoneNo are read when this runs, so they carry the bundle values only if
     * initBundle has already run.
     */
    override fun initPresenter() {
        presenter = ExpressLogisticsFrag(HttpModel(this), expressNo, phoneNo)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<ExpressInfo> = ExpressDetailAdp()

    override fun getLayoutId(): Int = R.layout.activity_express_detail

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            expressNo = it.getString("expressNo")
            // showExpressNo is taken before the SF suffix is added, so the header and the copied
            // text stay the bare number.
            showExpressNo = expressNo
            phoneNo = it.getString("phoneNo")
            expressCompany = it.getString("expressCompany")
            // SF numbers get ":" and the phone number from its eighth character on appended
            if (!phoneNo.isNullOrEmpty()
                && !expressNo.isNullOrEmpty()
                && expressNo!!.toUpperCase().startsWith("SF")
            ) {
                // For example, expressNo "sf123" with phoneNo "13800001234" gives "sf123:1234". A
                // phone of seven characters or fewer is appended whole, and toUpperCase makes the
                // prefix check case-insensitive.
                expressNo =
                    expressNo + ":" + (if (phoneNo!!.length > 7) phoneNo!!.substring(7) else phoneNo)
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        showDivider = true
        // With load-more off, the list is never asked for a second page.
        loadMoreEnabled = false
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tvExpressCompany)?.text =
            getString(R.string.retail_merchant_step1_express_company, expressCompany)
        findViewById<TextView>(R.id.tvExpressNo)?.text =
            getString(R.string.retail_merchant_step1_express_no, showExpressNo)
        // Views are found with ?., so a layout without them leaves the text and click handler
        // unset instead of failing.
        findViewById<TextView>(R.id.tvExpressNo)?.setOnClickListener {
            showExpressNo?.let { no ->
                DeviceUtils.copyToClipboard(no,this)
            }
        }
    }

}
