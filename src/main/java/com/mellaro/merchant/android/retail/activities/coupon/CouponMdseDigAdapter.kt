/*
 * Binds each goods row of the coupon goods picker to a check box, name, formatted live price and
 * thumbnail. Checking behaviour comes from BaseMutiCheckAdapter, and each row reflects the item's
 * own isChecked flag.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseMutiCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class CouponMdseDigAdapter : BaseMutiCheckAdapter<GoodsListItem>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_coupon_mdse_dialog

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsListItem> = Holder(v)

    /**
     * Looks up its four views once in initView and rewrites all of them on every setData, so a
     * recycled row shows only the new item's values.
     */
    class Holder(itemView: View?) : BaseViewHolder<GoodsListItem>(itemView) {
        var ivMdse: SimpleDraweeView? = null
        var radio: CheckBox? = null
        var tvName: TextView? = null
        var tvPrice: TextViewPrice? = null

        override fun initView(view: View) {
            ivMdse = view.findViewById(R.id.iv_mdse)
            radio = view.findViewById(R.id.radio)
            tvName = view.findViewById(R.id.tv_name)
            tvPrice = view.findViewById(R.id.tv_price)
        }

        override fun setData(data: GoodsListItem?, position: Int) {
            // A null item or null flag leaves the box unchecked, and a null item also clears the
            // name.
            radio?.isChecked = data?.isChecked == true
            tvName?.text = data?.commodityName
            // The price shown is the livePrice of the item's tempSku rather than a field of the
            // item itself.
            tvPrice?.text = FormatUtil.formatPrice(data?.tempSku?.livePrice)
            ivMdse?.setImageURI(data?.thumbnail)
        }
    }
}
