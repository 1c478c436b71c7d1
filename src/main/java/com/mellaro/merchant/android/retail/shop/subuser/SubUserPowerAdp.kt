/*
 * Shows permission menus in two row kinds. View type 1 uses item_subuser_power with Holder, which
 * has a name and a switch. Any other type uses the child layout with ChildHolder, which has a
 * CustomCheckbox. getLayoutId and createViewHolder must agree on this mapping. setItems2 keeps the
 * top-level entries in menus, which is what is handed to the base adapter. It also flattens the
 * top-level entries plus their direct children into allMenu.
 */
package com.mellaro.merchant.android.retail.shop.subuser

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.role.UserPermission
import com.mellaro.merchant.android.retail.widget.CustomCheckbox

class SubUserPowerAdp : BaseRecyclerAdapter<UserPermission?>() {

    /**
     * Holds the top-level entries and their direct children in order, filled only by setItems2.
     */
    private val allMenu = ArrayList<UserPermission?>()

    private val menus = ArrayList<UserPermission?>()

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<UserPermission?> {
        return if (viewType == 1) {
            Holder(v)
        } else {
            ChildHolder(v)
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == 1) {
            R.layout.item_subuser_power
        } else {
            R.layout.item_subuser_power_child
        }
    }

    override fun setItems2(items: MutableList<UserPermission?>) {
        // Example: parents A (children a1, a2) and B (no children) give menus [A, B] and allMenu
        // [A, a1, a2, B]. A null item is added to both lists but adds no children. Both lists are
        // appended to, not cleared, so each call adds to earlier contents.
        items.forEach {
            allMenu.add(it)
            menus.add(it)
            allMenu.addAll(it?.childrenList ?: ArrayList())
        }
        // Only the top-level list goes to the base adapter, so children are not added as rows by
        // this method.
        super.setItems2(menus)
    }


    inner class Holder constructor(itemView: View) : BaseViewHolder<UserPermission?>(itemView) {
        override fun initView(view: View) {

        }

        override fun setData(itemData: UserPermission?, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_role_name).text = itemData?.menuName
            // A null item or a null isCheck shows the switch off. No change listener is set here,
            // so toggling the switch does not update the item.
            itemView.findViewById<SwitchCompat>(R.id.sc_role_perm)
                .isChecked = itemData?.isCheck ?: false
        }
    }


    inner class ChildHolder constructor(itemView: View) :
        BaseViewHolder<UserPermission?>(itemView) {
        override fun initView(view: View) {

        }

        override fun setData(itemData: UserPermission?, position: Int) {
            itemView.findViewById<CustomCheckbox>(R.id.actext)?.text = itemData?.menuName
        }
    }

}
