/*
 * Lists a points activity's presents through the shared MVP list fragment. initPresenter builds
 * the presenter on an HttpModel, getListAdapter supplies the row adapter, and the base class loads
 * pages into it. A bus event reloads the list after a present is added, and the host reads the
 * loaded count to decide whether the user may go on.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralPresent
import org.simple.eventbus.Subscriber

/**
 * The presents of the points activity, hosted by IntegralPresentAddAct, which reads
 * getPresentCount before letting the user go on to the settings.
 */
class InterPresentListFrag :
    BaseMvpListFragment<PresentListContract.PresentListPresenter, PresentListContract.PresentListView, PageBean<IntegralPresent>, IntegralPresent>(),
    PresentListContract.PresentListView {

    override fun initPresenter() {
        presenter = PresentListPresenterImpl(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<IntegralPresent>? {
        return InterPresentListAdp()
    }

    /**
     * The number of presents loaded so far (0 before the first page arrives).
     */
    fun getPresentCount(): Int {
        // The adapter may still be null before the list is set up; the count is then 0.
        return adapter?.size() ?: 0
    }

    /**
     * InterPresentEditAct posts this tag after a present is added.
     */
    @Subscriber(tag = "TAG_INTEGRAL_REFRESH")
    fun onPresentAdded(event: Any?) {
        // The bus can deliver after the fragment is detached; a reload then would reach for a view
        // and context it no longer has.
        if (isAdded) {
            reload()
        }
    }
}
