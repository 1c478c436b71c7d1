/*
 * Binds one row per seckill activity: product image, name, price, start time and purchase limit.
 * The holder shows or hides seven action buttons depending on the activity's numeric state. All
 * buttons share one click listener, and the hosting fragment tells them apart by view id.
 */
package com.mellaro.merchant.android.retail.activities.seckill.list

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillActivity
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SeckillListAdp: BaseRecyclerAdapter<SeckillActivity>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_seckill
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return SeckillListAdp.Holder(v)
    }

    /**
     * The holder looks up its views on every bind instead of caching them, so setData always works
     * on this itemView's current children.
     */
    class Holder(itemView: View): BaseViewHolder<SeckillActivity>(itemView) {

        /**
         * All seven buttons share innerClickListener, so they need distinct ids for
         * SeckillListFrag.onItemChildClick to branch on.
         */
        override fun initView(view: View) {
            itemView.findViewById<SuperButton>(R.id.btnShare).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnEdit).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnStart).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnOrder).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnUser).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnData).setOnClickListener(innerClickListener)
            itemView.findViewById<SuperButton>(R.id.btnPublish).setOnClickListener(innerClickListener)
        }

        @SuppressLint("SetTextI18n")
        override fun setData(data: SeckillActivity, position: Int) {
            itemView.findViewById<TextView>(R.id.tvStatus).text = data.stateStr
            val seckill = data.activityBody.activityBodyCommodity
            // commodityInfo may be null; the safe call then passes null to both the image and the
            // name.
            itemView.findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(seckill.commodityInfo?.thumbnail)
            itemView.findViewById<TextView>(R.id.tvGoodsName).text = seckill.commodityInfo?.commodityName
            itemView.findViewById<TextView>(R.id.tvPrice).text = "秒杀价：${seckill.showPrice}"
            itemView.findViewById<TextView>(R.id.tvStartTime).text = "开始时间：${data.startTime}"
            // A limitBuyCount of -1 is shown as the no-limit text. Any other value is printed as
            // it is, so 3 reads as 3.
            itemView.findViewById<TextView>(R.id.tvLimitNum).text =
                "每人限购数：${if(data.activityBody.limitBuyCount == -1) "不限购" else data.activityBody.limitBuyCount}"

            itemView.findViewById<SuperButton>(R.id.btnShare).visibility = if (data.state == 2) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnEdit).visibility = if (data.state == 0) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnStart).visibility = if (data.state == 1) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnPublish).visibility = if (data.state == 0) View.VISIBLE else View.GONE

            itemView.findViewById<SuperButton>(R.id.btnOrder).visibility = if (data.state >= 2) View.VISIBLE else View.GONE
            itemView.findViewById<SuperButton>(R.id.btnUser).visibility = if (data.state >= 2) View.VISIBLE else View.GONE
            // The condition is written the other way round, but it has the same effect as state >=
            // 2 on the lines above.
            itemView.findViewById<SuperButton>(R.id.btnData).visibility = if (data.state < 2) View.GONE else View.VISIBLE
        }
    }

}
