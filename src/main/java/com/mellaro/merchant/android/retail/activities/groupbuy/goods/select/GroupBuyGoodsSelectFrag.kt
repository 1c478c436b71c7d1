/*
 * Hosts a paged list of group-buy goods for picking one, creating its own presenter and adapter.
 * initData loads nothing, so the list is filled only when an event tagged TAG_REFRESH_GOODS4
 * passes a category id to the presenter. Tapping a row's select button fetches that goods item and
 * returns it to the calling activity as the goods extra with RESULT_OK, then closes the activity.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.select

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods
import org.simple.eventbus.Subscriber

/**
 * Describe: 团购商品选择
 *
 */

open class GroupBuyGoodsSelectFrag :
    BaseMvpListFragment<GroupBuyGoodsSelectContract.SelectPresenter, GroupBuyGoodsSelectContract.SelectView, PageBean<GroupBuyGoods>, GroupBuyGoods>(),
    GroupBuyGoodsSelectContract.SelectView {

    override fun initPresenter() {
        presenter = GroupBuyGoodsPresenter(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<GroupBuyGoods> = GroupBuyGoodsSelectAdp()

    override fun initData() {
    }

    /**
     * Event-bus subscriber: the category id carried by the event, null included, goes straight to
     * the presenter.
     */
    @Subscriber(tag = "TAG_REFRESH_GOODS4")
    fun loadGoodsListById(cateId: Long?) {
        presenter?.loadGoodsList(cateId)
    }

    override fun onItemChildClick(data: GroupBuyGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnSelect -> {
                val act: FragmentActivity? = activity
                // The activity is captured before the async call so the callback can set the
                // result and finish it; with no activity attached, the tap is ignored.
                if (act != null) {
                    presenter?.selectGoods(data.commodityId!!) {
                        act.setResult(Activity.RESULT_OK, act.intent.putExtra("goods", it))
                        act.finish()
                    }
                }
            }
        }
    }
}
