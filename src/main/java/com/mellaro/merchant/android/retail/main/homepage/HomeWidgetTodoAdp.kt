package com.mellaro.merchant.android.retail.main.homepage

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.Todo

class HomeWidgetTodoAdp : BaseRecyclerAdapter<Todo>() {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_widget_todo

    override fun createViewHolder(
        v: View,
        viewType: Int
    ): BaseViewHolder<Todo> = Holder(v)

    class Holder(itemView: View?) : BaseViewHolder<Todo>(itemView) {

        override fun setData(itemData: Todo, position: Int) {
            // The ?. skips binding when the layout has no tvTodo view.
            itemView.findViewById<TextView>(R.id.tvTodo)?.let {
                it.text = itemData.content
                it.setTextColor(
                    when (itemData.type) {
                        9, 12 -> ContextCompat.getColor(it.context, R.color._fa4242)

                        20 -> ContextCompat.getColor(it.context, R.color._fa4242)

                        21, 18 -> ContextCompat.getColor(it.context, R.color._1577ff)
                        22 -> ContextCompat.getColor(it.context, R.color._339600)
                        else -> ContextCompat.getColor(it.context, R.color._333333)
                    }
                )
            }
        }

        override fun initView(view: View) {

        }
    }

}
