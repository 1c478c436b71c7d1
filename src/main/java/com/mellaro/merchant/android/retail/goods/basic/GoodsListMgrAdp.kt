/*
 * Adapter for the manager goods list: each row inflates item_goods_manager and is bound by the
 * nested Holder. The holder hangs the shelf switch, row body and delete text on the base class's
 * inner click listener, so the list screen can tell those taps apart by view id. setData copies
 * one GoodsListItem into the row, turning numeric flags and the orderTemplate string into switch
 * state, tag visibility and label text.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.kyleduo.switchbutton.SwitchButton
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsListMgrAdp : BaseRecyclerAdapter<GoodsListItem>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_goods_manager
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<GoodsListItem> {
        return Holder(v)
    }

    class Holder constructor(view: View?) : BaseViewHolder<GoodsListItem>(view) {
        override fun initView(view: View) {
            // These three ids are the ones the manager fragment's child-click handler checks, so
            // the ids here and there must match.
            itemView.findViewById<SwitchButton>(R.id.switchShelves).setOnClickListener(innerClickListener)
            itemView.findViewById<ConstraintLayout>(R.id.layMain).setOnClickListener(innerClickListener)
            itemView.findViewById<TextView>(R.id.tvDelete).setOnClickListener(innerClickListener)
        }

        override fun setData(item: GoodsListItem, position: Int) {
            // Each lookup uses a null-safe call, so a layout missing one of these ids skips that
            // field instead of throwing.
            itemView.findViewById<TextView>(R.id.tvSellNum)?.text =
                itemView.context?.getString(R.string.retail_mer_sales_volume, item?.volume)

            itemView.findViewById<TextView>(R.id.tvGoodName)?.text = item?.commodityName
            itemView.findViewById<TextViewPrice>(R.id.tvPrice)?.text = item?.showPrice
            itemView.findViewById<TextView>(R.id.tvStock)?.text =
                itemView.context?.getString(R.string.retail_mer_repertory, item?.tempSku?.stockStr)

            // Only a flag of exactly 1 checks the switch; null or any other value leaves it off.
            itemView.findViewById<SwitchButton>(R.id.switchShelves)?.isChecked = (item?.isShelves ?: 0) == 1

            // Distribution and recommend tags show only for a value of 1; null counts as 0 and
            // hides them.
            itemView.findViewById<TextView>(R.id.tagDistribution)?.visibility = if ((item?.isDistribution ?: 0) == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            itemView.findViewById<TextView>(R.id.tagRecom)?.visibility = if ((item?.recommend ?: 0) == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Delivery tags come from characters in orderTemplate: a template containing 2 shows
            // tagCity, one containing 3 shows tagSelfPick, so "23" shows both, and a null template
            // hides both.
            itemView.findViewById<TextView>(R.id.tagCity)?.visibility =
                if ((item?.orderTemplate?.contains("2") == true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            itemView.findViewById<TextView>(R.id.tagSelfPick)?.visibility =
                if ((item?.orderTemplate?.contains("3") == true)) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Visibility is collected in a local and set once at the end, so any activityType
            // other than 1 or 2, null included, hides the tag. Type 1 uses the promotion label and
            // 2 the VIP label, while a hidden tag keeps whatever text it had.
            itemView.findViewById<TextView>(R.id.tagPromotion)?.apply {
                var visibility = View.GONE
                when (val type = item?.activityType) {
                    1, 2 -> {
                        visibility = View.VISIBLE
                        text = if (type == 1) {
                            context?.getString(R.string.retail_mer_promotion)
                        } else {
                            context?.getString(R.string.retail_mer_vip)
                        }
                    }
                }
                this.visibility = visibility
            }
            itemView.findViewById<SimpleDraweeView>(R.id.ivGood)?.setImageURI(item?.thumbnail)
        }
    }
}
