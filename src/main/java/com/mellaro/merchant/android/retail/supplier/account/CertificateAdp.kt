/*
 * Binds each certificate entry to a row whose view is a SuperTextView. The row shows the entry's
 * dictLabel and one of two status texts, chosen by whether the entry has any urls.
 */
package com.mellaro.merchant.android.retail.supplier.account

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.CertificateConfig
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

class CertificateAdp : BaseRecyclerAdapter<CertificateConfig>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.supplier_item_audit_condition

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    inner class Holder(itemView: View) : BaseViewHolder<CertificateConfig>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: CertificateConfig, position: Int) {
            (itemView as SuperTextView).u0(data.dictLabel)
            // Null and empty urls both count as unset. Entries only get urls when CertificateAct
            // copies them from saved conditions.
            var b = data.urls.isNullOrEmpty()
            (itemView as SuperTextView).M0(if (b) "去设置" else "已设置")
        }

    }
}
