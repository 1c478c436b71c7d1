/*
 * Shows the paged goods list and lets the user pick one item to return to the calling activity.
 * The fragment creates its presenter and adapter. A tap on a row's select button asks the
 * presenter for that goods' details, and the callback puts them in the activity's intent as the
 * result before the activity finishes. Category changes arrive as events tagged TAG_REFRESH_GOODS3
 * and are passed to the presenter to re-filter the list.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.select

import android.app.Activity
import android.view.View

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods

import org.simple.eventbus.Subscriber

open class SeckillGoodsSelectFrag : BaseMvpListFragment<SeckillGoodsSelectC.Presenter, SeckillGoodsSelectC.View, PageBean<SeckillGoods>, SeckillGoods>(),
    SeckillGoodsSelectC.View {
    override fun initPresenter() {
        presenter = SeckillGoodsSelectPresenterBase(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<SeckillGoods> {
        return SeckillGoodsSelectAdp()
    }

    override fun onItemChildClick(data: SeckillGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        if (view.id == R.id.btnSelect) {
            val activity = activity
            if (activity != null) {
                presenter?.loadGoodsDetail(data.commodityId!!) {
                    // The result reuses the activity's own launch intent, with the goods stored
                    // under the key "goods".
                    activity.setResult(Activity.RESULT_OK, activity.intent.putExtra("goods", it))
                    activity.finish()
                }
            }
        }
    }

    override fun initData() {
    }

    @Subscriber(tag = "TAG_REFRESH_GOODS3")
    fun loadGoodsListById(cateId: Long?) {
        presenter?.loadGoodsListById(cateId)
    }

}
