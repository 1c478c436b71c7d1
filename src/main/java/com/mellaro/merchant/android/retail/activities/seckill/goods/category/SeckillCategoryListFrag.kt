/*
 * Lists categories in pages from CategoryListPresenter and posts the chosen category's id on
 * EventBus under "TAG_REFRESH_GOODS3". Loaded pages reach updateView, which waits 500 ms, then
 * picks the adapter's selected row or the last row and posts its id. A row click posts the id at
 * once. An empty result shows a confirm dialog whose confirm button opens
 * SeckillCategoryManagerAct, and reloadOnResume is set on the list.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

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
 * 秒杀
 */
open class SeckillCategoryListFrag : BaseMvpListFragment<CategoryListContract.Presenter, CategoryListContract.View2, PageBean<GoodsCategory>, GoodsCategory>(), CategoryListContract.View2 {

    override fun initPresenter() {
        presenter = CategoryListPresenter(HttpModel(context))
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun showEmptyState() {
        super.showEmptyState()
        // This is built and shown on each call of showEmptyState. Only the confirm button has a
        // callback; cancel gets null.
        XPopup.Builder(context)
            .V(true)
            .asConfirm(
                getString(R.string.tip),
                getString(R.string.retail_category_create_tip),
                getString(R.string.cancel),
                getString(R.string.retail_category_create),
                { openPage(SeckillCategoryManagerAct::class.java) },
                null,
                false
            )
            .show()
    }

    override fun getListAdapter() = SeckillCategoryListAdp()

    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.setBackgroundResource(R.color.white)
    }

    override fun onItemClick(cate: GoodsCategory, view: View, position: Int, viewType: Int) {
        super.onItemClick(cate, view, position, viewType)
        // This post happens on every click, separately from the delayed post made after each load.
        refreshGoodsList(cate)

    }


    /**
     * 加载完成后默认调用一次修改分组
     */
    override fun updateView(data: PageBean<GoodsCategory>, more: Boolean) {
        super.updateView(data, more)
        // Without this return, an empty list would reach the delayed block and index data[size -
        // 1], that is data[-1].
        if (data.isEmpty()) {
            return
        }
        // selectedPosition is not reset when the list is replaced, so after a shorter reload it
        // can point past the end. It is clamped to the last index: selected 5 with 3 items posts
        // data[2].
        recyclerView?.postDelayed({
            val adp = adapter as BaseSingleCheckAdapter<GoodsCategory?>
            val checked = adp.selectedPosition
            val cate =
                data[if (checked >= data.size) data.size - 1 else checked]
            refreshGoodsList(cate)
        }, 500)
    }

    private fun refreshGoodsList(cate: GoodsCategory) {
        EventBus.getDefault().post(cate.id, "TAG_REFRESH_GOODS3")
    }

}
