/*
 * A centered popup that lists the dealers it is given. onCreate builds an inline adapter that
 * shows each dealer's toString and sets the tap handler, and only then hands the list to the
 * adapter, so no row exists before the click listener is set.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.lxj.xpopup.core.CenterPopupView
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.DealerInfo

/**
 * Dealer filter of the recommender list: a tap on a dealer hands its id (null for "all") to the
 * callback and closes the popup.
 */
class DialogDealer(
    context: Context,
    private val dealers: List<DealerInfo>,
    private val callback: (String?) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.supplier_dialog_dealer

    override fun onCreate() {
        super.onCreate()
        val adp = object : BaseRecyclerAdapter<DealerInfo>() {
            override fun getLayoutId(viewType: Int): Int = R.layout.supplier_item_category

            override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<DealerInfo> =
                object : BaseViewHolder<DealerInfo>(v) {
                    override fun initView(view: View) {}
                    override fun setData(data: DealerInfo, position: Int) {
                        // The row text comes from toString, so DealerInfo's own formatting decides
                        // what appears.
                        itemView.findViewById<TextView>(R.id.tvCategoryName).text = data.toString()
                    }
                }
        }
        adp.setOnItemClickListener { data, _, _, _ ->
            callback(data.dealerId.ifEmpty { null })
            dismiss()
        }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adp
        }
        adp.setItems2(dealers)
    }
}
