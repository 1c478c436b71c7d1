/*
 * Binds each category audit record to a list row, showing the category path, a status label, and
 * the reason when the record failed. The row button's label depends on the status. Its clicks go
 * to the base holder's shared inner click listener, so the screen hosting the list decides what a
 * click does.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import android.view.View
import android.widget.TextView

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryAudit
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * @description 小程序类目变更审核中 Adapter
 */
class AppletCateAuditListAdp : BaseRecyclerAdapter<AppletCategoryAudit>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_applet_cate_audit
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<AppletCategoryAudit>(itemView) {
        override fun initView(view: View) {
            // Wired once when the holder is created. setData only changes texts and visibility, so
            // the same listener serves whichever record the recycled row shows later.
            itemView.findViewById<SuperButton>(R.id.btnOperate).setOnClickListener(innerClickListener)
        }

        override fun setData(data: AppletCategoryAudit, position: Int) {
            // For example, firstClass "A" and secondClass "B" show as "A->B".
            itemView.findViewById<TextView>(R.id.tvName).text = "${data.firstClass}->${data.secondClass}"
            // Status 1 is under review, 2 failed and 3 succeeded; any other code leaves the label
            // blank.
            itemView.findViewById<TextView>(R.id.tvStatus).text = when (data.status) {
                1 -> "审核中"
                2 -> "失败"
                3 -> "成功"
                else -> ""
            }
            itemView.findViewById<TextView>(R.id.tvReason).text = data.reason
            // Only failed records (status 2) show the reason; GONE collapses the line for every
            // other status.
            itemView.findViewById<TextView>(R.id.tvReason).visibility = if (data.status == 2) View.VISIBLE else View.GONE
            // Failed records get the modify label and others the view label, matching the canEdit
            // flag the list screen passes when it opens the qualification page.
            itemView.findViewById<SuperButton>(R.id.btnOperate).text = if (data.status == 2) "修改" else "查看"
        }

    }

}
