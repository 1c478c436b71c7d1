/*
 * Lists warehouse goods page by page and returns the picked item to the calling activity. An event
 * tagged TAG_REFRESH_GOODS1 sets the category and reloads the list through the presenter. Pressing
 * a row's select button fetches that item's detail. When the detail arrives, the fragment sets
 * RESULT_OK with the item under the modelGoods extra and finishes the activity.
 */
package com.mellaro.merchant.android.retail.goods.repository.select

import android.app.Activity
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.ReopsotoryGoods
import org.simple.eventbus.Subscriber

open class GoodsRepositorySelectFrag  : BaseMvpListFragment<GoodsRepositorySelectContract.Presenter, GoodsRepositorySelectContract.View2, PageBean<ReopsotoryGoods>, ReopsotoryGoods>(), GoodsRepositorySelectContract.View2 {
    override fun initPresenter() {
        presenter = GoodsRepositorySelectPresenter(HttpModel(context))

    }

    @Subscriber(tag = "TAG_REFRESH_GOODS1")
    fun loadGoodsListById(cateId: Long?) {
        presenter?.loadGoodsListById(cateId)
    }

    override fun initData() {

    }
    override fun getListAdapter(): BaseRecyclerAdapter<ReopsotoryGoods> {
        return GoodsRepositorySelectAdp()
    }

    override fun onItemChildClick(data: ReopsotoryGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        if (view.id==R.id.btnSelect){
            getActivity()?.apply {
                // The result is set only after the detail request succeeds. On failure the
                // presenter shows a toast and the activity stays open.
                presenter?.fetchGoodsDetail(data.commodityId) { good ->
                    setResult(Activity.RESULT_OK, intent.putExtra("modelGoods", good))
                    finish()
                }
            }
        }
    }


}
