/*
 * Binds each SubAccount into an item_sub_user row, showing the user name with the post name and
 * the login name. The holder attaches innerClickListener to the delete view and to the content
 * container. These are the same ids that SubUserListAct switches on in onItemChildClick to choose
 * between deleting and editing.
 */
package com.mellaro.merchant.android.retail.shop.subuser

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.SubAccount

/**
 * 子账户 列表 Adp
 *
 */
class SubUserListAdp : BaseRecyclerAdapter<SubAccount>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_sub_user
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder constructor(itemView: View) : BaseViewHolder<SubAccount>(itemView) {
        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tv_da_del)
                ?.setOnClickListener(innerClickListener)
            itemView.findViewById<ConstraintLayout>(R.id.cl_da_content)
                ?.setOnClickListener(innerClickListener)
        }

        override fun setData(data: SubAccount, position: Int) {
            (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                DeviceUtils.dpToPxInt(if (position == 0) 10 else 1)
            // Uses full-width parentheses; for example, userName "Li" and postName "Cashier" give
            // "Li（Cashier）".
            val userName = "${data.userName}（${data.postName}）"
            itemView.findViewById<TextView>(R.id.tv_da_item)?.text = userName
            itemView.findViewById<TextView>(R.id.tv_da_phone)?.text = data.loginName
        }
    }
}
