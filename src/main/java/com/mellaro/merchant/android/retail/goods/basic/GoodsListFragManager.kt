/*
 * Manager version of the goods list. It keeps the parent list's loading, but uses a swipeable row
 * adapter and a shelf presenter, and turns taps on row children into actions. Delete asks for
 * confirmation, then calls removeGoods and drops the index it returns from the adapter. The shelf
 * switch sends the flipped flag and, on callback, writes the new value back and redraws the row. A
 * tap on the row body opens the edit screen. Both presenter calls use a soft cast, so a presenter
 * of another type makes them do nothing.
 */
package com.mellaro.merchant.android.retail.goods.basic

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem

class GoodsListFragManager : GoodsListFrag(), GoodsShelfContract.GoodsShelfView {

    override fun initView(view: View?) {
        super.initView(view)
        // Routes touches to SwipeItemLayout rows so they can be swiped open.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
    }

    override fun initPresenter() {
        presenter = GoodsShelfPresenterImpl(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<GoodsListItem> {
        return GoodsListMgrAdp()
    }

    override fun onItemChildClick(item: GoodsListItem?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(item, view, position, viewType)
        when {
            // Null rows are ignored, which lets the later branches use item without null checks.
            item == null -> {

            }
            view.id == R.id.tvDelete -> {
                TipDialog(
                    DialogBuilder<Any?>()
                        .setTitle(getString(R.string.tip))
                        .setContent("确定要删除[${item.commodityName}]吗")
                        .setListener {
                            (presenter as? GoodsShelfContract.GoodsShelfPresenter)?.removeGoods(item.id, position) {
                                adapter.removeItemAt(it)
                            }
                        }
                ).show(childFragmentManager, "delete")
            }
            view.id == R.id.switchShelves -> {
                (this@GoodsListFragManager.presenter as? GoodsShelfContract.GoodsShelfPresenter)
                    ?.putAway(item.id, if (item.isShelves == 0) 1 else 0, position) { index, it ->
                        (adapter.getItem(position) as? GoodsListItem)?.isShelves = it
                        adapter.notifyItemChanged(index)
                    }
            }
            view.id == R.id.layMain -> {
                val guid = item.id
                Bundle().apply {
                    // The goods id travels under the key commodityId.
                    putLong("commodityId", guid)
                    openActivity(GoodsEditAct::class.java, this)
                }
            }
        }
    }
}
