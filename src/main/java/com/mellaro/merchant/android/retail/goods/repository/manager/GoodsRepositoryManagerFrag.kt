/*
 * Management variant of the goods selection list: it swaps in GoodsRepositoryManagerAdp, makes
 * rows swipeable, and uses a presenter that can delete. Row button taps arrive in
 * onItemChildClick, where delete asks for confirmation, calls the presenter and removes the row on
 * success, while edit opens the editor for that commodity.
 */
package com.mellaro.merchant.android.retail.goods.repository.manager

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import com.mellaro.merchant.android.retail.goods.repository.edit.GoodsRepositoryEditAct
import com.mellaro.merchant.android.retail.goods.repository.select.GoodsRepositorySelectFrag

/**
 * 商品库管理
 */
class GoodsRepositoryManagerFrag : GoodsRepositorySelectFrag(), GoodsRepositoryManagerC.View {

    override fun getListAdapter(): GoodsRepositoryManagerAdp {
        return GoodsRepositoryManagerAdp()
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Attaches SwipeItemLayout's touch listener so swipe-layout rows receive drag gestures.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
    }

    override fun initPresenter() {
        presenter = GoodsRepositoryManagerPresenterImpl(HttpModel(context))
    }

    override fun onItemChildClick(goods: ReopsotoryGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(goods, view, position, viewType)
        val id = view.id
        if (id == R.id.btnDelete) {
            // If the presenter is not the manager presenter, confirming the dialog does nothing.
            TipDialog(
                DialogBuilder<Any?>()
                    .setTitle(getString(R.string.tip))
                    .setContent("确定要删除[${goods.commodityName}]吗")
                    .setListener {
                        (presenter as? GoodsRepositoryManagerC.GoodsRepositoryManagerPresenter)?.let { presenter ->
                            presenter.deleteGoods(goods.commodityId, position) {
                                // Runs only after the server confirms removal, and uses the
                                // position captured when the button was tapped.
                                adapter.removeItemAt(position)
                            }
                        }
                    }
            ).show(childFragmentManager, "delete")
        } else if (id == R.id.btnEdit) {
            // Passes the row's commodityId, unlike the activity's add button, which sends no
            // extras.
            val bundle = Bundle().apply {
                putLong("commodityId", goods.commodityId)
            }
            openActivity(GoodsRepositoryEditAct::class.java, bundle)
        }
    }
}
