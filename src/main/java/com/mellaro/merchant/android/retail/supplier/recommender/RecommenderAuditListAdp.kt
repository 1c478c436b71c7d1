/*
 * Binds each RecommenderApply to one audit row showing the applicant's name, phone, avatar, time
 * and reject reason. The status given at construction stays fixed for the adapter's life and
 * decides, for every row alike, whether the reason line and the pass/reject buttons appear.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.RecommenderApply

class RecommenderAuditListAdp(
    /**
     * 0 待审核
     * 1 已通过
     * 2 已拒绝
     */
    private val status: Int = 2,
) : BaseRecyclerAdapter<RecommenderApply>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.supplier_item_recommender_audit
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    inner class Holder(itemView: View) : BaseViewHolder<RecommenderApply>(itemView) {

        /**
         * Both buttons share innerClickListener, and the fragment's onItemChildClick tells them
         * apart by the ids tvPass and tvReject.
         */
        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tvPass)
                .setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvReject)
                .setOnClickListener(innerClickListener)
        }

        override fun setData(data: RecommenderApply, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = data.userInfo.nickName
            itemView.findViewById<TextView>(R.id.tvPhoneNum).text = data.userInfo.phone
            itemView.findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(data.userInfo.headImgUrl)

            // Falls back to createTime only when updateTime is null, so a record never updated
            // still shows a time.
            itemView.findViewById<TextView>(R.id.tvTime).text = "操作时间：${data.updateTime ?: data.createTime}"
            itemView.findViewById<TextView>(R.id.tvReason).text = "拒绝原因：${data.rejectReason}"

            // Status 2 shows only the reason, 0 shows only the two buttons, and 1 hides all three;
            // for example, an approved row has neither buttons nor reason.
            itemView.findViewById<TextView>(R.id.tvReason).visibility =
                if (status == 2) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvPass).visibility =
                if (status == 0) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvReject).visibility =
                if (status == 0) View.VISIBLE else View.GONE
        }
    }
}
