/*
 * Shows the group-buy category list and tells the goods list which category to show.
 * GoodsCategoryListPresenter loads pages into GroupBuyCategoryListAdp, and the list reloads on
 * every resume. Clicking a row, or a load that returns data, posts that category's id on EventBus
 * with the tag TAG_REFRESH_GOODS4. An empty result opens a confirm popup that leads to
 * GroupBuyCategoryManagerAct.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import android.view.View

import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.lxj.xpopup.XPopup

import org.simple.eventbus.EventBus

/**
 * 拼团分类列表页
 */

open class GroupBuyCategoryListFrag :
    BaseMvpListFragment<GoodsCategoryListContract.Presenter, GoodsCategoryListContract.View2, PageBean<GoodsCategory>,
            GoodsCategory>(), GoodsCategoryListContract.View2 {

    override fun getListAdapter(): GroupBuyCategoryListAdp {
        return GroupBuyCategoryListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        // The list reloads on resume, so categories made in the manager page show up on return.
        reloadOnResume = true
    }

    override fun showEmptyState() {
        super.showEmptyState()
        // The confirm button opens the category manager. The cancel button has no handler and only
        // closes the popup.
        XPopup.Builder(context).V(true)
            .asConfirm(getString(R.string.tip),
                getString(R.string.retail_category_create_tip),
                getString(R.string.cancel),
                getString(R.string.retail_category_create),
                { openPage(GroupBuyCategoryManagerAct::class.java) },
                null, false)
            .I()

    }

    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.setBackgroundResource(R.color.white)
    }

    override fun onItemClick(cate: GoodsCategory, view: View, position: Int, viewType: Int) {
        super.onItemClick(cate, view, position, viewType)
        // The base class handles selection first, then the goods list is told about the clicked
        // category.
        refreshGoodsList(cate)
    }

    override fun initPresenter() {

        presenter = GoodsCategoryListPresenter(HttpModel(context))

    }

    override fun updateView(data: PageBean<GoodsCategory>, more: Boolean) {
        super.updateView(data, more)
        // An empty page posts nothing, since there would be no category to pick.
        if (data.isEmpty) return
        // The default category is chosen 500 ms later, through a runnable posted on the recycler
        // view.
        recyclerView?.postDelayed({
            // 设置默认显示分类
            var currentPosition = (adapter as BaseSingleCheckAdapter<GoodsCategory?>).selectedPosition
            // Clamps a stale selection to the last item. For example, selectedPosition 5 with 3
            // categories becomes index 2.
            if (currentPosition >= data.size) currentPosition = data.size - 1
            refreshGoodsList(data[currentPosition])
        }, 500)
    }

    /**
     * 通知商品列表刷新
     */
    private fun refreshGoodsList(category: GoodsCategory) {
        // Only the category id is posted, so receivers on this tag get a Long rather than the
        // whole category.
        EventBus.getDefault().post(category.id, "TAG_REFRESH_GOODS4")

    }

}
