/*
 * Lists second-level industry categories in a three-column grid and reports the one the user taps.
 * Loading starts only when a TAG_REFRESH_LITTLE_INDUSTRY event hands a parent id to the presenter.
 * A tap posts the chosen MerchantCate under TAG_SELECT_MERCHANT_CATE, which IndustryCateEditAct
 * subscribes to, and then closes the host activity.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 行业二级列表
 */
class IndustryLittleFrag : BaseMvpListFragment<SubCategoryContract.SubCategoryPresenter, SubCategoryContract.SubCategoryView, PageBean<MerchantCate>, MerchantCate>(),
        SubCategoryContract.SubCategoryView {
    private var marchantTypeId: Long? = null

    override fun initOptions() {
        super.initOptions()
        // There is no empty view and no paging, so the sub-categories are shown as one list.
        showEmpty = false
        enableLoadMore = false
    }

    override fun initPresenter() {
        presenter = SubCategoryPresenterImpl(HttpModel(context))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<MerchantCate>? {
        return IndustryLittleAdp()
    }

    override fun setLoadMoreEnabled(enabled: Boolean) {
        // The footer is always turned off, whatever enabled says, because load-more is disabled.
        refreshLayout?.f0(false)
    }

    override fun onItemClick(merchantCate: MerchantCate, view: View, position: Int, viewType: Int) {
        super.onItemClick(merchantCate, view, position, viewType)
        // The event must be posted before the host activity finishes, so the edit screen gets the
        // category that was picked.
        EventBus.getDefault().post(merchantCate, "TAG_SELECT_MERCHANT_CATE")
        activity!!.finish()
    }

    @Subscriber(tag = "TAG_REFRESH_LITTLE_INDUSTRY")
    fun queryLittleType(marchantTypeId: Long?) {
        // The parent id may be null and is passed on unchanged to the presenter.
        this.marchantTypeId = marchantTypeId
        presenter!!.setParentCategoryId(this.marchantTypeId)
    }

    /**
     * Left empty, without calling the base method, so nothing loads until a
     * TAG_REFRESH_LITTLE_INDUSTRY event supplies a parent id.
     */
    override fun initData() {
    }

}
