/*
 * Renders each WechatGroupBean as an item_wechat_group row showing its QR code image, name,
 * description and a validity line. The holder attaches the base holder's innerClickListener to the
 * edit, delete and content views once in initView, so taps are reported for each view on its own.
 * setData runs on every bind and looks each view up again with findViewById.
 */
package com.mellaro.merchant.android.retail.shop.wxgroup

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.wechat.WechatGroupBean

class WGListAdp : BaseRecyclerAdapter<WechatGroupBean>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_wechat_group
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<WechatGroupBean>(itemView) {

        override fun initView(view: View) {
            // The safe calls mean that if the layout lacks one of these ids, that view is simply
            // left without a listener.
            itemView.findViewById<TextView?>(R.id.tv_wg_edit)?.setOnClickListener(innerClickListener)
            itemView.findViewById<TextView?>(R.id.tv_wg_del)?.setOnClickListener(innerClickListener)
            itemView.findViewById<ConstraintLayout?>(R.id.cl_wg_content)?.setOnClickListener(innerClickListener)
        }

        override fun setData(data: WechatGroupBean?, position: Int) {
            itemView.findViewById<SimpleDraweeView?>(R.id.iv_wg_pr_code)?.setImageURI(data?.wechatGroupQrcode)
            itemView.findViewById<TextView?>(R.id.tv_wg_name)?.setText(data?.wechatGroupName)
            // The validity text is derived from the bean's updateTime, parsed first and then
            // turned into text by DateUtils.
            itemView.findViewById<TextView?>(R.id.tv_wg_valid_time)?.let { its ->

                val validityText = DateUtils.getValidityText(DateUtils.parseDateTime(data?.updateTime))
                // Only a null result falls back to the expired string here. The colour test below
                // treats an empty string as expired too, so an empty result is set as blank text
                // but coloured red.
                its.setText(validityText ?: its.context?.getString(R.string.retail_wg_pr_code_lose_efficacy))
                // no validity text means the QR code has expired, shown in red
                its.setTextColor(
                    ContextCompat.getColor(its.context ,
                        if(validityText.isNullOrEmpty()) R.color._ec1919 else R.color._666666
                    )
                )

            }
            itemView.findViewById<TextView>(R.id.tvWechatGroupDesc).setText(data?.describes)

        }
    }
}
