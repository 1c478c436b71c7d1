/*
 * Binds each blacklisted user to an item_moment_black row showing nickname and avatar, and passes
 * taps on the row's remove button to the base adapter's innerClickListener.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.BlackUser

class BlackListAdp :
    BaseRecyclerAdapter<BlackUser>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_moment_black
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<BlackUser> {
        return Holder(v)
    }


    inner class Holder(itemView: View?) : BaseViewHolder<BlackUser>(itemView) {
        override fun initView(view: View) {
            itemView.findViewById<TextView>(R.id.tvRemoveBlack)?.setOnClickListener(innerClickListener)
        }

        override fun setData(data: BlackUser?, position: Int) {
            // A null user sets null text and a null image URI, so a reused row keeps nothing from
            // the user it showed before.
            itemView.findViewById<TextView>(R.id.tvNickName)?.text = data?.nickname
            itemView.findViewById<SimpleDraweeView>(R.id.ivHead)
                ?.setImageURI(data?.headimgurl)
        }

    }

}
