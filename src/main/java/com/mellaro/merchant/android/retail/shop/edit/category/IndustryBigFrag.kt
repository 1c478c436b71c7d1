/*
 * Lists the top-level industry categories for the current merchant, with load-more and the empty
 * view turned off. After each load it preselects the merchant's own category. Half a second later
 * it posts the merchant type on the event bus so the second-level list can refresh for it. Loading
 * goes through a BigTypeListPresenter under the little-list contract.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

/**
 * 行业大类list frag
 */
class IndustryBigFrag : BaseMvpListFragment<IndustryLittleListContract.IndustryLittleListPresenter,
        IndustryLittleListContract.IndustryLittleListView, PageBean<MerchantCate>, MerchantCate>(),
    IndustryLittleListContract.IndustryLittleListView {
    /**
     * Read once when the fragment is constructed and handed to the adapter, so rows and
     * preselection use the same value.
     */
    private val merchantType = AccountManager.getInstance().shopAccount.marchantType

    override fun updateView(bigCateList: PageBean<MerchantCate>?, more: Boolean) {
        super.updateView(bigCateList, more)
        // Every category is listed; the adapter enables only the merchant's own type, which is
        // marked as selected.
        bigCateList?.listData?.indexOfFirst { it?.marchantTypeId == merchantType }?.let {
            // indexOfFirst gives -1 when no category matches, so nothing is selected, and a null
            // list skips this step.
            if (it >= 0) (adapter as IndustryBigAdp).selectItem(it)
        }
        // 500ms 后刷新二级条目: the sub-categories of the merchant's type.
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)
            // The subscriber's tag must match this exact string for the refresh to arrive.
            EventBus.getDefault().post(merchantType, "TAG_REFRESH_LITTLE_INDUSTRY")
        }
    }


    override fun initPresenter() {
        presenter = BigTypeListPresenter(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<MerchantCate>? {
        return IndustryBigAdp(merchantType)
    }

    override fun initOptions() {
        super.initOptions()
        // Only the first page is ever requested, and an empty result shows no empty view.
        showEmpty = false
        enableLoadMore = false
    }

}
