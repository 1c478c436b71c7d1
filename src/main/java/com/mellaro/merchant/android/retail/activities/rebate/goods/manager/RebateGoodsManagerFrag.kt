/*
 * The rebate goods list in management mode, built on the selection fragment. It swaps in the
 * manager presenter and adapter and makes rows swipeable. It also handles each row's delete and
 * edit buttons: delete asks for confirmation before calling the presenter, and edit opens the edit
 * screen for that commodity.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.manager

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.rebate.goods.edit.RebateGoodsEditAct
import com.mellaro.merchant.android.retail.activities.rebate.goods.select.RebateGoodsSelectFrag
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods

class RebateGoodsManagerFrag : RebateGoodsSelectFrag(), RebateGoodsManagerC.View {

    override fun onItemChildClick(goods: RebateGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(goods, view, position, viewType)
        when (view.id) {
            R.id.btnDelete -> {
                TipDialog(DialogBuilder<String>()
                    .setTitle(getString(R.string.tip))
                    .setContent("确定要删除[${goods.commodityName}]吗")
                    .setListener {
                        (presenter as? RebateGoodsManagerC.Presenter)?.apply {
                            // A null commodityId throws here. The position was captured at click
                            // time, and the row is removed only after the server reports success.
                            deleteCommodity(goods.commodityId!!, position) {
                                adapter.removeItemAt(position)
                            }
                        }
                    }).show(childFragmentManager, "delete")
            }
            R.id.btnEdit -> {
                openActivity(RebateGoodsEditAct::class.java, Bundle().apply {
                    // The edit screen is given just the id, not the goods object.
                    putLong("commodityId", goods.commodityId!!)
                })
            }
        }
    }

    override fun initPresenter() {
        presenter = RebateGoodsManagerPresenter(HttpModel(context))
    }

    override fun getListAdapter(): RebateGoodsManagerAdp {
        return RebateGoodsManagerAdp()
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Lets rows built on SwipeItemLayout be swiped open by touch.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
    }
}
