/*
 * Lists one goods item's SKUs in a single-check adapter. Each row shows the SKU name and price and
 * reflects the checked state through the view's selected flag. The dialog reads the chosen item
 * from selectedItem.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.select

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku

class RebateGoodsSkuAdp : BaseSingleCheckAdapter<ActiveGoodsSku>() {
    override fun createViewHolder(view: View, viewType: Int): Holder {
        return Holder(view)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_rebate_sku
    }

    class Holder(itemView: View) : BaseViewHolder<ActiveGoodsSku>(itemView) {
        override fun initView(view: View) {
        }

        override fun setData(data: ActiveGoodsSku, position: Int) {
            itemView.findViewById<TextView>(R.id.tvSkuName)?.let {
                it.text = data.skuName
            }
            itemView.findViewById<TextView>(R.id.tvPrice)?.let {
                it.text = "价格：" + data.price
            }
            // Set on every bind because holders are recycled. Otherwise a reused row would keep
            // the previous SKU's selected look.
            itemView.isSelected = data.isChecked
        }
    }
}
