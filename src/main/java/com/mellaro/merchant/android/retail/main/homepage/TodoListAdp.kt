package com.mellaro.merchant.android.retail.main.homepage

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.Todo
import com.xuexiang.xui.widget.layout.XUILinearLayout

class TodoListAdp:BaseRecyclerAdapter<Todo>() {

    override fun getLayoutId(viewType: Int): Int {
        return when(viewType){
            0 -> {R.layout.item_todo}
            else -> {R.layout.item_todo_header}
        }
    }

    override fun createViewHolder(itemView: View, itemViewType: Int): BaseViewHolder<Todo> {
        return when(itemViewType){
            0 -> Holder(itemView)
            else ->HolderHeader(itemView)
        }
    }

    /**
     * A null or empty categoryMenuName means an ordinary item (0); any non-empty name means a
     * header (1).
     */
    override fun getItemViewType(position: Int): Int {
        val c = getItem(position).categoryMenuName
        return if (c.isNullOrEmpty()) 0 else 1
    }

    class Holder(itemView: View?) : com.elmetec.live.common.adapter.BaseViewHolder<Todo>(itemView) {
        var tvTodo:TextView? = null
        var tvNum:TextView? = null

        override fun initView(view: View) {
            tvTodo = itemView.findViewById(R.id.tvTodo)
            tvNum = itemView.findViewById(R.id.tvNum)
        }

        override fun setData(itemData: Todo, position: Int) {
            tvTodo?.text = itemData.content
            tvNum?.text = itemData.shfwTotal.toString()
            // The colour is picked purely by the numeric type: 9, 12 and 20 share one colour, 18
            // and 21 another, 22 a third, and every other value gets _333333.
            when(itemData.type){
                9,12,20-> tvTodo?.setTextColor(ContextCompat.getColor(itemView.context,R.color._fa4242))
                18,21-> tvTodo?.setTextColor(ContextCompat.getColor(itemView.context,R.color._1577ff))
                22 ->tvTodo?.setTextColor(ContextCompat.getColor(itemView.context,R.color._339600))
                else ->tvTodo?.setTextColor(ContextCompat.getColor(itemView.context,R.color._333333))
            }
            // The count badge is hidden when shfwTotal is zero or negative.
            tvNum?.visibility = if (itemData.shfwTotal > 0){
                View.VISIBLE
            } else View.GONE
            // Both branches set radius and hideRadiusSide because recycled holders keep the values
            // of their previous row; without the else branch, a non-last row could inherit the
            // rounded 8dp corners.
            if (itemData.lastTag){
                itemView.findViewById<XUILinearLayout>(R.id.llTodoItemView)
                    ?.run {
                        radius = DeviceUtils.dpToPxInt(8)
                    }
                itemView.findViewById<XUILinearLayout>(R.id.llTodoItemView)
                    ?.run {
                        hideRadiusSide = 1
                    }
            } else {
                itemView.findViewById<XUILinearLayout>(R.id.llTodoItemView)
                    ?.run {
                        radius = 0
                    }
                itemView.findViewById<XUILinearLayout>(R.id.llTodoItemView)
                    ?.run {
                        hideRadiusSide = 0
                    }
            }
        }

    }

    class HolderHeader(itemView: View?):com.elmetec.live.common.adapter.BaseViewHolder<Todo>(itemView) {
        var tvGroupName :TextView? = null
        var ivGroupLogo :SimpleDraweeView? = null

        override fun initView(view: View) {
            tvGroupName = itemView.findViewById(R.id.tvGroupName)
            ivGroupLogo = itemView.findViewById(R.id.ivGroupLogo)
        }

        /**
         * Header rows get no colour or count styling; only the name and the logo image URI are
         * bound.
         */
        override fun setData(itemData: Todo, position: Int) {
            tvGroupName?.text = itemData.categoryMenuName
            ivGroupLogo?.setImageURI(itemData.categoryMenuImg)
        }

    }
}
