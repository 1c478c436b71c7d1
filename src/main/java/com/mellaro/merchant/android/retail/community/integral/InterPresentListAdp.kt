/*
 * Binds present entries to rows of the item_integral_present layout. Holder fills the name,
 * quantity, score and claimed count through formatted string resources. It also loads the image
 * from imageUuid, shows the disbursement text, and sets a progress bar of claimed against total.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.progress.CustomHorizontalProgresNoNum
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralPresent

class InterPresentListAdp : BaseRecyclerAdapter<IntegralPresent>() {

    override fun createViewHolder(view: View, viewType: Int): BaseViewHolder<IntegralPresent> {
        return Holder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_integral_present
    }

    class Holder(view: View?) : BaseViewHolder<IntegralPresent>(view) {
        override fun initView(view: View) {
        }

        /**
         * Unlike the exchange-record holder, this holder receives a non-null bean, so fields are
         * read directly.
         */
        override fun setData(beanIntegral: IntegralPresent, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_name)?.text = beanIntegral.presentName
            itemView.findViewById<TextView>(R.id.tv_num)?.text = itemView.resources.getString(R.string.retail_presenter_number, beanIntegral.number)
            itemView.findViewById<TextView>(R.id.tv_integral)?.text = itemView.resources.getString(R.string.retail_presenter_integral, beanIntegral.score)
            itemView.findViewById<TextView>(R.id.tv_get_num)?.text = itemView.resources.getString(R.string.retail_presenter_number_get, beanIntegral.consume)
            // The bar's max is the total quantity and its progress is the consumed count. With
            // number 10 and consume 4, the bar stands at 4 of 10.
            itemView.findViewById<CustomHorizontalProgresNoNum>(R.id.progressBar).max = beanIntegral.number
            itemView.findViewById<CustomHorizontalProgresNoNum>(R.id.progressBar).progress = beanIntegral.consume
            itemView.findViewById<SimpleDraweeView>(R.id.iv_integral)?.setImageURI(beanIntegral.imageUuid)
            itemView.findViewById<TextView>(R.id.tv_type)?.text = beanIntegral.disbursementStr
        }
    }

}
