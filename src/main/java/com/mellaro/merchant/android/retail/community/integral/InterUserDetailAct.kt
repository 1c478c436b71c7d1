/*
 * Lists one user's integral records page by page, through a presenter that is built with that
 * user's id.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.os.Bundle
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser

class InterUserDetailAct : BaseMvpListActivity<UserIntegralContract.UserIntegralPresenter,
        UserIntegralContract.UserIntegralView, PageBean<IntegralUser>, IntegralUser?>(),
    UserIntegralContract.UserIntegralView {
    /**
     * Read from the bundle. Bundle.getLong gives 0 when "userId" is missing, so the value stays
     * null only when there is no bundle.
     */
    private var userId: Long? = null
    private var headimgurl: String? = null
    override fun initPresenter() {
        // The presenter takes userId as it is at this moment, so the bundle must already have been
        // read for the id to reach it.
        presenter = UserIntegralPresenterImpl(HttpModel(this), userId)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<IntegralUser?>? =
        InterUserDetailAdp()

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            userId = bundle.getLong("userId")
            headimgurl = bundle.getString("headimgurl")
        }
    }
}
