/*
 * Single-check adapter for picking a chart style: each row shows a BigData title, highlighted
 * while checked, and a chart icon looked up by name from the item's showWay.
 */
package com.mellaro.merchant.android.retail.data.bigdata

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BigData

class DataHomeChartAdp : BaseSingleCheckAdapter<BigData>() {

  var res = intArrayOf(
    R.mipmap.ic_data_chart_0,
    R.mipmap.ic_data_chart_1,
    R.mipmap.ic_data_chart_2
  )

  override fun getLayoutId(viewType: Int): Int {
    return R.layout.item_data_chart
  }

  override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<BigData> {
    return Holder(v)
  }

  class Holder(itemView: View?) : BaseViewHolder<BigData>(itemView) {
    override fun setData(itemData: BigData?, position: Int) {
      // A null item skips binding, so a recycled row keeps whatever it showed before.
      itemData?.run {

        itemView.findViewById<TextView>(R.id.tv_title).text = itemData.title
        // The highlight colour follows isChecked on every bind, so the row loses it as soon as the
        // item is no longer checked.
        itemView.findViewById<TextView>(R.id.tv_title).setTextColor(
          itemView.resources.getColor(
            if (itemData.isChecked) R.color._e7a124 else R.color.color_text_primary))

        // Resolves the mipmap by name at runtime, so a showWay of 1 loads ic_data_chart_1.
        itemView.findViewById<ImageView>(R.id.iv_chart)
          .setImageResource(DeviceUtils.getResourceId(
            itemView.context, "ic_data_chart_" + itemData.showWay, "mipmap"))

      }
    }

    override fun initView(view: View) {
      // 无需初始化，视图在 setData 中绑定
    }
  }

}
