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
class IndustryBigFrag : BaseMvpListFragment<IndustryBigC.Presenter,
        IndustryBigC.View, PageBean<MerchantCate>, MerchantCate>(),
    IndustryBigC.View {
    /**
     * Read once when the fragment is created, not on each load.
     */
    private val merchantType = AccountManager.getInstance().shopAccount.marchantType

    override fun updateView(bigCateList: PageBean<MerchantCate>?, more: Boolean) {
        if (bigCateList != null) {
            // Only type 1 categories are kept, and null entries drop out. So the adapter enables
            // rows only when merchantType is also 1.
            bigCateList.listData = bigCateList.listData.filter { it?.marchantTypeId == 1L }
        }
        super.updateView(bigCateList, more)
        // 500ms 后刷新二级条目.
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)
            EventBus.getDefault().post(1L, "TAG_REFRESH_LITTLE_INDUSTRY")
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
        // There is a single page with no load-more and no empty view.
        showEmpty = false
        enableLoadMore = false
    }

}
