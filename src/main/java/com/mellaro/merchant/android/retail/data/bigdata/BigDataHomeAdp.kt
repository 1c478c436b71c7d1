/*
 * Recycler adapter that shows each BigData item as a title and value pair, inflating item_data and
 * binding both text views on every bind.
 */
package com.mellaro.merchant.android.retail.data.bigdata

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BigData

class BigDataHomeAdp : BaseRecyclerAdapter<BigData>() {

  override fun getLayoutId(viewType: Int): Int {
    return R.layout.item_data
  }

  override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<BigData> {
    return Holder(v)
  }

  class Holder(itemView: View?) : BaseViewHolder<BigData>(itemView) {
    /**
     * Looks the views up again on each call; a null item sets both texts to null instead of
     * skipping the bind.
     */
    override fun setData(itemData: BigData?, position: Int) {
      itemView.findViewById<TextView>(R.id.tv_title).text = itemData?.title
      itemView.findViewById<TextView>(R.id.tv_data).text = itemData?.data
    }

    override fun initView(view: View) {
      // 无需初始化，视图在 setData 中绑定
    }
  }

}
