/*
 * Edits a sub-user role in a list. Position 0 binds a header holding the role-name field, and
 * every other position binds a permission row with an on/off switch and one checkbox per child
 * permission. Clicks flip isCheck on the UserPermission objects held in items, then redraw that
 * row through notifyItemChanged. checkAddRoleParams later reads those flags and the header's
 * EditText to build the role name and the comma-joined menu ids.
 */
package com.mellaro.merchant.android.retail.shop.subuser.role

import android.util.TypedValue
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.role.UserPermission
import com.mellaro.merchant.android.retail.widget.CustomCheckbox
import com.xuexiang.xui.utils.ResUtils

/**
 * The recyclerView is kept so click handlers can check isComputingLayout and post their updates to
 * it.
 */
class RoleEditPermAdp(var recyclerView: RecyclerView) :
    BaseRecyclerAdapter<UserPermission>() {

    companion object {

        const val TYPE_HEAD = 0
        const val TYPE_ITEM = 1
    }

    /**
     * Set each time the header binds, so it stays null until position 0 has been bound at least
     * once.
     */
    var etRoleName: EditText? = null

    /**
     * Remembers which item the header last showed, so a rebind of the same item can keep the
     * user's typed text.
     */
    private var headItem: UserPermission? = null

    /**
     * Only the first position is a header, so items[0] is bound by HeadHolder and not shown as a
     * permission row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            TYPE_HEAD
        } else {
            TYPE_ITEM
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return if (viewType == TYPE_ITEM) {
            R.layout.item_subuser_power
        } else {
            R.layout.item_subuser_head
        }
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<UserPermission> {
        return if (viewType == TYPE_ITEM) {
            Holder(v)
        } else {
            HeadHolder(v)
        }
    }

    /**
     * Walks every item, position 0 included, and each item's children, in list order. Each checked
     * appMenuId gets a trailing comma. For example, a checked parent 3 and a checked child 7 give
     * "3,7," and then "3,7".
     */
    fun checkAddRoleParams(callBack: (roleName: String?, ids: String?) -> Unit) {
        val s = StringBuilder()
        items?.forEach {
            if (it?.isCheck == true) {
                s.append(it.appMenuId)
                s.append(",")
            }
            it?.childrenList?.forEach { c ->
                if (c.isCheck == true) {
                    s.append(c.appMenuId)
                    s.append(",")
                }
            }
        }
        // If the header was never bound, etRoleName is null, and Kotlin's null.toString() passes
        // the text "null" as the name.
        callBack(
            etRoleName?.text.toString(),
            if (s.isNotEmpty()) {
                // Drops the last trailing comma. When nothing is checked the ids argument is null,
                // not an empty string.
                s.deleteCharAt(s.length - 1).toString()
            } else {
                null
            }
        )
    }

    /**
     * Builds one child checkbox for the parent row pUp. The row at position is redrawn only when a
     * click newly checks the parent. Example: with the parent switch off, checking a child sets
     * both flags true, and the rebind shows the switch on.
     */
    private fun getCustomCheckbox(
        percentView: View,
        up: UserPermission?,
        pUp: UserPermission?,
        position: Int
    ): View {
        val customCheckbox = CustomCheckbox(percentView.context)
        customCheckbox.text = up?.menuName
        customCheckbox.isChecked = up?.isCheck ?: false
        customCheckbox.setTextColor(ResUtils.getColor(R.color._666666))
        customCheckbox.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        customCheckbox.compoundDrawablePadding = DeviceUtils.dpToPxInt(4)
        customCheckbox.setParams(16, 16, R.drawable.selector_role_check)
        customCheckbox.setOnClickListener {
            // A true flag becomes false and a false flag becomes true. A null flag counts as
            // unchecked, so it is set to true.
            up?.isCheck = up?.isCheck != true
            // checking a child also checks its parent
            if (up?.isCheck == true && pUp != null && pUp.isCheck != true) {
                // notifying while the RecyclerView computes its layout is not allowed, so defer it
                if (recyclerView.isComputingLayout) {
                    recyclerView.post {
                        pUp.isCheck = true
                        notifyItemChanged(position)
                    }
                } else {
                    pUp.isCheck = true
                    notifyItemChanged(position)
                }
            }
        }
        return customCheckbox
    }

    /**
     * The header row carries no permission controls. It only fills the role-name field.
     */
    inner class HeadHolder(itemView: View) : BaseViewHolder<UserPermission>(itemView) {

        override fun initView(view: View) {}

        override fun setData(t: UserPermission?, position: Int) {
            // When the same item is bound again, the text the user already typed is kept. A new or
            // different item shows its postName.
            val name = if (t != null && t === headItem) etRoleName?.text?.toString() else t?.postName
            headItem = t
            itemView.findViewById<EditText>(R.id.et_role_name)?.setText(name)
            // Re-pointed on every bind, because RecyclerView may hand the header a different view
            // than the one seen before.
            etRoleName = itemView.findViewById(R.id.et_role_name)
        }
    }

    /**
     * Binds one parent permission. Its switch controls the parent flag, and the child checkboxes
     * are rebuilt from childrenList on every bind.
     */
    inner class Holder(itemView: View) : BaseViewHolder<UserPermission>(itemView) {

        override fun initView(view: View) {}

        override fun setData(user: UserPermission, position: Int) {
            itemView.findViewById<TextView>(R.id.tv_role_name)?.text = user?.menuName

            itemView.findViewById<SwitchCompat>(R.id.sc_role_perm)?.isChecked =
                user?.isCheck ?: false

            itemView.findViewById<SwitchCompat>(R.id.sc_role_perm)?.setOnClickListener {
                user?.isCheck = user?.isCheck != true

                // switching a parent off also unchecks its children
                if (user?.isCheck == false) {
                    user.childrenList?.let { l ->
                        if (l.isNotEmpty()) {
                            // Only turning the switch off reaches here, so each child is set to
                            // false. The deferred branch reads childrenList again when the posted
                            // block runs.
                            if (recyclerView.isComputingLayout) {
                                recyclerView.post {
                                    user.childrenList?.forEach {
                                        it.isCheck = user.isCheck
                                    }
                                    notifyItemChanged(position)
                                }
                            } else {
                                l.forEach {
                                    it.isCheck = user.isCheck
                                }
                                notifyItemChanged(position)
                            }
                        }
                    }
                }
            }

            // Rows without children hide the child container completely.
            itemView.findViewById<LinearLayout>(R.id.ll_role_item_childs)?.visibility =
                if (user?.childrenList?.isNotEmpty() == true) View.VISIBLE else View.GONE

            // Old checkboxes are removed before new ones are added, so a recycled row never shows
            // children from the item it held before.
            user?.childrenList?.let { c ->
                itemView.findViewById<LinearLayout>(R.id.ll_role_item_childs)?.removeAllViews()
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                c.indices.forEach { index ->
                    layoutParams.topMargin =
                        if (index == 0) {
                            0
                        } else {
                            DeviceUtils.dpToPxInt(10)
                        }
                    // Each child checkbox gets this row's user as its parent and this row's
                    // position, so a click on it redraws this same row.
                    itemView.findViewById<LinearLayout>(R.id.ll_role_item_childs)?.addView(
                        getCustomCheckbox(
                            itemView.findViewById(R.id.ll_role_item_childs),
                            c[index],
                            user,
                            position
                        ), layoutParams
                    )
                }
            }
        }
    }
}
