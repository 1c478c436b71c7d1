/*
 * Lets the user pick goods for a coupon from a searchable list anchored to the bottom of the
 * screen, then hands the picked goods' ids back to the caller. GoodsListPresenter loads the pages
 * and CouponMdseDigAdapter shows them, allowing at most 10 checked rows. The search box sets
 * searchKey before each reload. On confirm, the checked ids are joined with commas and passed to
 * block, and any click handled here closes the dialog.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.dialog.BaseMvpListDialogFragment
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class CouponMdseDialog(var block: (String) -> Unit) :
    BaseMvpListDialogFragment<GoodsListContract.GoodsPresenter, GoodsListContract.GoodsListView, PageBean<GoodsListItem>, GoodsListItem>(),
    GoodsListContract.GoodsListView {
    override var searchKey: String? = null
    private var livePrice = 0.0

    override fun getLayoutId(): Int = R.layout.dialog_finance_merchance

    override fun initOptions() {
        super.initOptions()
        gravity = Gravity.BOTTOM
    }

    override fun initPresenter() {
        // livePrice is read at the moment the presenter is built, so it is 0.0 unless
        // initArguments has already run with a "livePrice" value; Bundle.getDouble also gives 0.0
        // for a missing key.
        presenter = GoodsListPresenter(HttpModel(context), livePrice = livePrice)
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.retail_dialog_merchance_title)
        this.view?.findViewById<SearchView>(R.id.searchView)!!.setSearchViewCall(object : SearchView.SearchCallback {
            override fun onSearch(content: String) {
                searchKey = content
                reload()
            }

            // Cancelling clears both the text box and searchKey before reloading, so the list goes
            // back to the unfiltered result.
            override fun onCancel(content: String) {
                this@CouponMdseDialog.view?.findViewById<SearchView>(R.id.searchView)!!.clearText()
                searchKey = null
                reload()
            }
        })
        view.findViewById<View>(R.id.btn_negative).setOnClickListener(this)
        view.findViewById<View>(R.id.btn_positive).setOnClickListener(this)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        livePrice = bundle.getDouble("livePrice")
    }

    /**
     * Reused across confirmations and cleared first in onClick, so ids from an earlier tap never
     * carry over.
     */
    private val commodityIds = StringBuffer()

    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.btn_positive) {
            commodityIds.setLength(0)
            (adapter as CouponMdseDigAdapter).getCheckedItems()?.forEach { (_, u) ->
                commodityIds.append((u as GoodsListItem).id).append(",")
            }
            // 去掉末尾多余的逗号
            if (commodityIds.isNotEmpty()) {
                // Two checked items with ids 3 and 7 build "3,7,", which this trims to "3,7".
                commodityIds.setLength(commodityIds.length - 1)
            }
            if (commodityIds.isEmpty()) {
                showToast("请选择商品")
            }
            block.invoke(commodityIds.toString())
        }
        dismiss()
    }

    override fun getListAdapter(): BaseRecyclerAdapter<GoodsListItem>? {
        return CouponMdseDigAdapter().also {
            it.setMaxCheckCount(10)
        }
    }
}
