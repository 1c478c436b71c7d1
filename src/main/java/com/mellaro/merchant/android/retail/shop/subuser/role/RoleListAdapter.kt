/*
 * Binds each RoleBean to the item_sub_role row and shows its postName. Both the delete button and
 * the content area forward clicks through innerClickListener, which the activity handles in
 * onItemChildClick by view id.
 */
package com.mellaro.merchant.android.retail.shop.subuser.role

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.role.RoleBean

class RoleListAdapter : BaseRecyclerAdapter<RoleBean>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_sub_role

    class Holder(itemView: View) : BaseViewHolder<RoleBean>(itemView) {
        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tv_role_del).setOnClickListener(innerClickListener)
            itemView.findViewById<ConstraintLayout>(R.id.cl_role_content)
                .setOnClickListener(innerClickListener)
        }

        override fun setData(data: RoleBean?, position: Int) {
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                DeviceUtils.dpToPxInt(if (position == 0) 10 else 1)
            itemView.findViewById<TextView>(R.id.tv_role_item)?.text = data?.postName
        }

    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }
}
