/*
 * Bottom dialog showing an order's invoice title, tax number and email. initView finds the three
 * text views and loadData fills them from data. checkPositive copies the same fields to the
 * clipboard, or toasts that no invoice exists, and then returns the base result.
 */
package com.mellaro.merchant.android.common

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.R
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.Invoice

class OrderInvoiceDig(builder: DialogBuilder<Invoice>?) : DialogComBottom<Invoice>(builder) {

    var tvCompany: TextView? = null
    var tvNum: TextView? = null
    var tvEmail: TextView? = null

    override fun initView(view: View) {
        super.initView(view)
        tvCompany = view.findViewById(R.id.tv_company)
        tvNum = view.findViewById(R.id.tv_num)
        tvEmail = view.findViewById(R.id.tv_email)
    }

    override fun checkPositive(): Boolean {
        if (data != null) {
            //复制
            val buffer = StringBuffer()
            // The copied text has three labelled lines, and the last one has no trailing newline.
            buffer.append("发票抬头：").append(data!!.companyName).append("\n")
                .append("发票税号：").append(data!!.companyDp).append("\n")
                .append("邮箱地址：").append(data!!.email)
            DeviceUtils.copyToClipboard(buffer.toString(), context)
        } else {
            showToast("暂无发票信息")
        }
        return super.checkPositive()
    }

    override fun getContentViewId(): Int {
        return R.layout.dialog_invoice
    }

    override fun loadData() {
        super.loadData()
        if (data != null) {
            // The !! assumes initView has already found these views.
            tvCompany!!.text = data!!.companyName
            tvNum!!.text = data!!.companyDp
            tvEmail!!.text = data!!.email
        }
    }
}
