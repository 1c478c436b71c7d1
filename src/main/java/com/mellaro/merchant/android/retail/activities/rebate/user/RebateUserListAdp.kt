/*
 * Renders one RebateUser per row: the adapter supplies a single layout and a Holder, and the
 * holder's setData fills the avatar, name and two formatted numbers each time a row is bound.
 */
package com.mellaro.merchant.android.retail.activities.rebate.user

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateUser

class RebateUserListAdp : BaseRecyclerAdapter<RebateUser>() {

    /**
     * viewType is ignored, so every row inflates the same item layout.
     */
    override fun getLayoutId(viewType: Int) : Int {
        return R.layout.item_rebate_user
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView : View) : BaseViewHolder<RebateUser>(itemView) {

        override fun initView(view: View) {
        }

        /**
         * Views are looked up again on each bind because initView caches nothing; order count and
         * earnings are passed as format arguments to string resources rather than set as raw text.
         */
        override fun setData(data: RebateUser, position: Int) {

            itemView.findViewById<SimpleDraweeView>(R.id.ivUserHead).setImageURI(data.headImgUrl)
            itemView.findViewById<TextView>(R.id.tvUserName).text = data.nickName
            itemView.findViewById<TextView>(R.id.tvRecommendOrder).text = itemView.context.getString(R.string.retail_rebate_create_recommend_num, data.orderCount)
            itemView.findViewById<TextView>(R.id.tvTurnMoney).text = itemView.context.getString(R.string.retail_rebate_turn_money, data.earnings)

        }
    }
}
