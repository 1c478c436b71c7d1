/*
 * Binds each verification record into the item_verify_record row: ticket number, thumbnail, prize
 * name, prize count and formatted verification time. Holder looks up every view by id on each bind
 * instead of caching it in initView.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralVerifyRecord

/**
 * 核销记录
 */
class ActivityVerifyRecordAdp : BaseRecyclerAdapter<IntegralVerifyRecord?>() {
    override fun getLayoutId(viewType:Int): Int {
        return R.layout.item_verify_record
    }

    class Holder(view:View?):BaseViewHolder<IntegralVerifyRecord?>(view) {

        /**
         * A missing view id is skipped by the safe call, and a null record passes null into each
         * format argument and the image URI rather than failing here.
         */
        override fun setData(data:IntegralVerifyRecord?, position:Int) {
            itemView.findViewById<TextView>(R.id.tv_ticketNo)?.apply {
                text = resources.getString(R.string.retail_verify_ticketno, data?.ticketNo)
            }
            itemView.findViewById<SimpleDraweeView>(R.id.iv_pic)?.apply {
                setImageURI(data?.thumb)
            }
            itemView.findViewById<TextView>(R.id.tv_name)?.apply {
                text = data?.prizeName
            }
            itemView.findViewById<TextView>(R.id.tv_num)?.apply {
                text = resources.getString(R.string.retail_verify_num, data?.prizeNumber)
            }
            itemView.findViewById<TextView>(R.id.tv_time)?.apply {
                text = resources.getString(R.string.retail_verify_time, FormatUtil.formatTime(data?.verificationTimeIos))
            }
        }

        override fun initView(view:View) {
        }
    }

    /**
     * Every view type gets the same Holder, which matches the single layout returned by
     * getLayoutId.
     */
    override fun createViewHolder(v:View, viewType:Int): BaseViewHolder<IntegralVerifyRecord?> {
        return Holder(v)
    }
}
