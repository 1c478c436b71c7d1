/*
 * Binds each pending seller application to an item_dist_saler_apply row, showing the avatar,
 * nickname and mobile. Each row also has agree and refuse buttons, and their clicks go to the base
 * holder's shared listener, so the listing activity can handle them by view id.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistSaler

class SalerApplyListAdp : BaseRecyclerAdapter<DistSaler>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_dist_saler_apply
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View?) : BaseViewHolder<DistSaler>(itemView) {

        var ivAvatar: SimpleDraweeView? = null
        var tvName: TextView? = null
        var tvMobile: TextView? = null
        var btnAgree: Button? = null
        var btnRefuse: Button? = null

        override fun initView(itemView: View) {
            ivAvatar = itemView.findViewById(R.id.iv_avatar)
            tvName = itemView.findViewById(R.id.tv_name)
            tvMobile = itemView.findViewById(R.id.tv_mobile)
            btnAgree = itemView.findViewById(R.id.btn_agree)
            btnRefuse = itemView.findViewById(R.id.btn_refuse)
            // Both buttons share innerClickListener. The activity's onItemChildClick tells them
            // apart by R.id.btn_agree and R.id.btn_refuse, so these ids must match the ones
            // checked there.
            btnAgree?.setOnClickListener(innerClickListener)
            btnRefuse?.setOnClickListener(innerClickListener)
        }

        /**
         * With a null item the name and mobile texts are set to null, so a reused row does not
         * keep the previous application's values.
         */
        override fun setData(item: DistSaler?, position: Int) {
            ivAvatar?.setImageURI(item?.headimgurl)
            tvName?.text = item?.nickname
            tvMobile?.text = item?.mobile
        }
    }
}
