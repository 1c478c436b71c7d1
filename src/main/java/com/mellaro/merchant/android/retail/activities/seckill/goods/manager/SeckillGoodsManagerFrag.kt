/*
 * Lists all seckill goods in swipeable rows. It reuses the selection fragment but swaps in the
 * manager adapter and a presenter that can delete. Delete asks for confirmation, calls the
 * presenter and removes the row only in the success callback. Edit opens the edit screen with only
 * the commodity id.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.manager

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.goods.edit.SeckillGoodsEditAct
import com.mellaro.merchant.android.retail.activities.seckill.goods.select.SeckillGoodsSelectFrag
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods

/**
 * 所有商品列表
 */
class SeckillGoodsManagerFrag : SeckillGoodsSelectFrag(),
    SeckillGoodsManagerC.View {

    override fun getListAdapter(): SeckillGoodsManagerAdp {
        return SeckillGoodsManagerAdp()
    }

    override fun onItemChildClick(goods: SeckillGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(goods, view, position, viewType)
        when (view.id) {
            R.id.btnDelete -> {
                // The delete runs only when the confirmation listener fires; if the presenter is
                // not a manager presenter, the safe cast skips the request silently.
                TipDialog(DialogBuilder<String>()
                    .setTitle(getString(R.string.tip))
                    .setContent("确定要删除[${goods.commodityName}]吗")
                    .setListener {
                        (presenter as? SeckillGoodsManagerC.SeckillGoodsManagerPresenter)?.deleteCommodity(
                            goods.commodityId!!,
                            position
                        ) {
                            // Removes the position captured at click time, so the list must not
                            // change between the click and the server response.
                            adapter.removeItemAt(position)
                        }
                    }).show(childFragmentManager, "delete")
            }
            R.id.btnEdit -> {
                val bundle = Bundle()
                // Only the id travels under "commodityId"; the edit screen gets no other goods
                // data on this path.
                bundle.putLong("commodityId", goods.commodityId!!)
                openActivity(SeckillGoodsEditAct::class.java, bundle)
            }
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Rows built on SwipeItemLayout need this touch listener to swipe.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
    }

    override fun initPresenter() {
        // Replaces the base presenter so that the cast in onItemChildClick finds deleteCommodity.
        presenter = SeckillGoodsManagerPresenterImpl(HttpModel(context))
    }

}
