/*
 * Lists integral users and opens a detail screen on tap. The activity gives BaseMvpListActivity a
 * presenter backed by an HttpModel, plus the row adapter, and handles item clicks itself.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralUser

class InterUserListAct : BaseMvpListActivity<InterUserListC.Presenter, InterUserListC.View, PageBean<IntegralUser>, IntegralUser>(),
    InterUserListC.View {

    override fun initPresenter() {
        presenter = IntegralUserListPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<IntegralUser>? {
        return InterUserListAdp()
    }

    override fun onItemClick(
        user: IntegralUser?,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemClick(user, view, position, viewType)
        // A tap on a null row does nothing. Otherwise userId and headimgurl go to
        // InterUserDetailAct under these exact keys, which the detail screen must use to read them
        // back.
        if (user != null) {
            val bundle = Bundle()
            bundle.putLong("userId", user.userId)
            bundle.putString("headimgurl", user.headimgurl)
            openActivityWithBundle(InterUserDetailAct::class.java, bundle)
        }
    }

}
