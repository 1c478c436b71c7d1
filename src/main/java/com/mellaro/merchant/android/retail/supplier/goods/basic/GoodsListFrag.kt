/*
 * Shows the supplier's goods as a paged list, using GoodsListPresenter over an HttpModel. The edit
 * icon opens the edit screen for a commodity, and the status toggle asks the presenter to change
 * the status. An event bus subscription switches the list to another category.
 */
package com.mellaro.merchant.android.retail.supplier.goods.basic

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Category
import com.mellaro.merchant.android.retail.supplier.bean.GoodsItem
import org.simple.eventbus.Subscriber

class GoodsListFrag : BaseMvpListFragment<GoodsListContract.Presenter, GoodsListContract.View2, PageBeanObj<GoodsItem>, GoodsItem>(),
    GoodsListContract.View2 {

    override fun getListAdapter(): GoodsListAdp {
        return GoodsListAdp()
    }

    override fun onItemChildClick(goods: GoodsItem, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(goods, view, position, viewType)
        when (view.id) {
            R.id.ivEdit -> {
                val bundle = Bundle()
                bundle.putString("commodityId", goods.commodityId)
                openActivity(GoodsEditAct::class.java, bundle)
            }
            R.id.ivtStatus -> {
                // Goods with activityStatus 2 are taking part in an activity, so the toggle is
                // refused with a toast and no request is sent.
                if (goods.activityStatus == 2) {
                    showToast("商品正在参与活动，不可修改状态")
                } else {
                    // Passes the current status. The callback writes the returned status back into
                    // the item and redraws only that row. A result of 1 toasts as taken off sale,
                    // and any other value as put on sale.
                    presenter?.updateStatus(goods.commodityId, goods.status) {
                        goods.status = it
                        showToast(if (it == 1) "商品已下架" else "商品已上架")
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
    }

    override fun initPresenter() {
        presenter = GoodsListPresenter(HttpModel(context))
    }

    /**
     * Any Category posted with this tag moves the presenter to that category's id.
     */
    @Subscriber(tag = "TAG_REFRESH_GOODS")
    fun loadGoodsListById(cate: Category) {
        presenter?.setCategoryId(cate.categoryId)
    }

    override fun initData() {
    }

}
