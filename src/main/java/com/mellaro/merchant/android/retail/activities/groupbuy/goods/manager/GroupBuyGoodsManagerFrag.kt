/*
 * Shows the group-buy goods list with swipeable rows, reusing the selection fragment's loading and
 * list handling and swapping in its own presenter and adapter. Tapping delete opens a confirmation
 * dialog. On confirm, the presenter sends the delete request, and only when it succeeds is the row
 * at the tapped position removed from the adapter. Tapping edit opens the edit screen with the
 * goods' commodity id in the bundle.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.manager

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.edit.GroupBuyGoodsEditAct
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.select.GroupBuyGoodsSelectFrag
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods

/**
 * Describe: 团购商品管理
 *
 */
class GroupBuyGoodsManagerFrag :
    GroupBuyGoodsSelectFrag(),
    GroupBuyGoodsManagerContract.ManagerView {

    override fun initPresenter() {
        presenter = GroupBuyGoodsManagerPresenter(HttpModel(context))
    }

    override fun onItemChildClick(goods: GroupBuyGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(goods, view, position, viewType)
        when (view.id) {
            R.id.btnDelete -> {
                TipDialog(
                    DialogBuilder<String>()
                        .setTitle(getString(R.string.tip))
                        .setContent("确定要删除[${goods.commodityName}]吗")
                        .setListener {
                            // Delete on confirm, then drop the row from the list
                            val p = presenter
                            // The base fragment only types the presenter as a select presenter, so
                            // this check is needed before deleting; if another presenter were set,
                            // confirming would silently do nothing.
                            if (p != null && p is GroupBuyGoodsManagerContract.ManagerPresenter) {
                                p.deleteCommodity(goods.commodityId!!, position) {
                                    // The position was captured when the button was tapped, and
                                    // this callback runs only on success, so a failed delete
                                    // leaves the row in place.
                                    adapter.removeItemAt(position)
                                }
                            }
                        }
                ).show(childFragmentManager, "delete")
            }
            R.id.btnEdit -> {
                openActivity(GroupBuyGoodsEditAct::class.java, Bundle().also {
                    // commodityId is forced non-null here, so a goods item without an id throws
                    // before the edit screen opens.
                    it.putLong("commodityId",goods.commodityId!!)
                })
            }
        }
    }

    override fun getListAdapter() = GroupBuyGoodsManagerAdp()

    override fun initView(view: View?) {
        super.initView(view)
        // Registers the swipe touch handler on the list so the swipe item layouts in rows react to
        // gestures.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))

    }
}
