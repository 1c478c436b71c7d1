/*
 * Lists the shop's pick-up points through PickPointListPresenter and PickAddressListAdp. The right
 * toolbar text opens an empty edit screen, and a row's content opens that screen with the point. A
 * row's delete view asks first, then removes the row locally once the presenter reports success.
 */
package com.mellaro.merchant.android.retail.order.orderset

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.PickAddress

/**
 * 自提点列表：滑动删除，点击编辑，右上角新增
 */
class PickAddressListAct :
    BaseMvpListActivity<PickPointContract.Presenter, PickPointContract.View2, PageBean<PickAddress>, PickAddress>(),
    PickPointContract.View2 {

    override fun initOptions() {
        super.initOptions()
        // Coming back from the edit screen shows the saved point.
        loadOnResume = true
    }

    override fun initPresenter() {
        presenter = PickPointListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<PickAddress> = PickAddressListAdp()

    override fun initView() {
        super.initView()
        // Handles touches for the SwipeItemLayout rows.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // When rightText is null, the screen has no add entry.
        rightText?.apply {
            text = "新增自提点"
            visibility = View.VISIBLE
            setOnClickListener { openActivity(PickAddressEditAct::class.java) }
        }
    }

    override fun onItemChildClick(data: PickAddress, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            // A null id goes through as null, and position is the row index at the time of the
            // tap.
            R.id.tvDelete -> TipDialog(
                DialogBuilder<String>()
                    .setContent("确认要删除该自提点吗")
                    .setListener { presenter.removePickAddress(data.id?.toString(), position) }
            ).show(supportFragmentManager, "delete")
            // New points open the same screen with no bundle; editing passes the point under
            // "address".
            R.id.layContent -> openActivityWithBundle(PickAddressEditAct::class.java, Bundle().apply {
                putSerializable("address", data)
            })
        }
    }

    override fun onRemoveSuccess(position: Int) {
        // Removes only the local row, with no reload, at the position captured when delete was
        // tapped.
        adapter.removeItemAt(position)
    }
}
