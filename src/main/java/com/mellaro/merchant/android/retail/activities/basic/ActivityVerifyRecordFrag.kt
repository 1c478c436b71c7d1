/*
 * Shows a paged list of verification records and acts as its own IntegralVerifyContract.View2.
 * initPresenter wires an IntegralVerifyPresenter over an HttpModel built from the fragment's
 * context. getListAdapter supplies a new ActivityVerifyRecordAdp on each call to render the
 * PageBean items.
 */
package com.mellaro.merchant.android.retail.activities.basic

import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralVerifyRecord

class ActivityVerifyRecordFrag : BaseMvpListFragment<IntegralVerifyContract.Presenter, IntegralVerifyContract.View2,
        PageBean<IntegralVerifyRecord>, IntegralVerifyRecord>(), IntegralVerifyContract.View2 {

    override fun initPresenter() {
        presenter = IntegralVerifyPresenter(HttpModel(context))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<IntegralVerifyRecord?>? {
        return ActivityVerifyRecordAdp()
    }
}
