/*
 * Binds each qualification item to a row with an image loaded from its url and a label from its
 * key. The image view's click goes to the base holder's innerClickListener. That listener is set
 * once per holder in initView rather than on every bind. setData runs again whenever a row is
 * rebound, such as after an upload changes the item's url.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryQula

class AppletCategoryQulaAdp : BaseRecyclerAdapter<AppletCategoryQula>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_applet_cate_qulation
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    class Holder(itemView: View) : BaseViewHolder<AppletCategoryQula>(itemView) {
        override fun initView(view: View) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivMedia)
                    .setOnClickListener(innerClickListener)
        }

        override fun setData(data: AppletCategoryQula, position: Int) {
            itemView.findViewById<SimpleDraweeView>(R.id.ivMedia)
                    .setImageURI(data.url)
            itemView.findViewById<TextView>(R.id.tvName)
                    .text = data.key
        }
    }
}
