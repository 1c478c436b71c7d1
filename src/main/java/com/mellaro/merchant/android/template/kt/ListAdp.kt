/*
 * Recycler adapter over BaseBean items whose createViewHolder wraps each view it receives in a
 * Holder typed to the same item type.
 */
package com.mellaro.merchant.android.template.kt

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.bean.BaseBean

class ListAdp : BaseRecyclerAdapter<BaseBean>(){


    override fun getLayoutId(viewType: Int): Int {
        return 0
    }

    override fun createViewHolder(v: View, viewType: Int): Holder {
        return Holder(v)
    }

    /**
     * Holder's type argument must stay BaseBean to match the adapter's item type.
     */
    class Holder : BaseViewHolder<BaseBean> {
        constructor(itemView: View) : super(itemView) {

        }

        override fun initView(view: View) {

        }

        override fun setData(data: BaseBean, position: Int) {

        }
    }
}
