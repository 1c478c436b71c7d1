/*
 * Shows a list of goods that are on the shelves, each row with a share action. Pages come from
 * GoodsListSharePresenterImpl. updateView filters each page to on-shelf items before the base
 * fragment shows it. A tap on a row's share button opens GoodsShareAct, but only after the applet
 * check succeeds.
 */
package com.mellaro.merchant.android.retail.goods.share

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.mellaro.merchant.android.retail.goods.basic.GoodsListFrag
import com.mellaro.merchant.android.retail.share.GoodsShareAct

open class GoodsListShareFrag : GoodsListFrag(), GoodsListShareC.View {

    override fun initPresenter() {
        presenter = GoodsListSharePresenterImpl(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<GoodsListItem> {
        return GoodsListShareAdp()
    }

    override fun initListView() {
    }

    override fun onItemChildClick(goods: GoodsListItem?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(goods, view, position, viewType)
        if (view.id == R.id.tvShare){
            // The share screen opens only when ensureApplet reports true. With null goods the
            // bundle carries no commodityId.
            AppPermsRepository.ensureApplet(BaseApplication.context){
                if (it){
                    val bundle = Bundle()
                    if (null != goods)
                        bundle.putLong("commodityId", goods.id)
                    openActivity(GoodsShareAct::class.java, bundle)
                }
            }
        }
    }

    override fun onItemClick(goods: GoodsListItem?, view: View?, position: Int, viewType: Int) {
        super.onItemClick(goods, view, position, viewType)
    }

    override fun updateView(data: PageBean<GoodsListItem>?,  more: Boolean) {
        // only goods that are on the shelves are listed
        var listData : ArrayList<GoodsListItem>? = arrayListOf<GoodsListItem>().apply {
            data?.iterator()?.let {
                for (goodsListItem in it){
                    if ((goodsListItem?.isShelves ?: 0) == 1){
                        add(goodsListItem!!)
                    }
                }
            }
        }
        // The filtered list replaces the page's own list before the base class renders it, while
        // the page object itself is passed on as received.
        data?.listData = listData
        super.updateView(data, more)
    }

    override fun onQueryMdsePhotoSuc(merchance: GoodsListItem?) {

    }

}
