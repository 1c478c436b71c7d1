/*
 * Pages the users recommended through the 邀三退一 promotion. RebateUserListPresenter loads the pages
 * over HttpModel, scoped by the activity id taken from the launch bundle, and RebateUserListAdp
 * renders each RebateUser row, while this activity serves as the contract's view.
 */
package com.mellaro.merchant.android.retail.activities.rebate.user

import android.os.Bundle
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.rebate.RebateUser

/**
 * 描述：邀三退一推荐用户列表, for one activity when "activityId" is given, else for all
 */
class RebateUserListAct :
    BaseMvpListActivity<RebateUserContract.RebateUserPresenter, RebateUserContract.RebateUserView, PageBean<RebateUser>, RebateUser>(),
    RebateUserContract.RebateUserView {

    private var activityId: Long? = null

    override fun initPresenter() {
        // activityId is copied into the presenter here, so initBundle must already have read it.
        presenter = RebateUserListPresenter(HttpModel(this), activityId)
    }

    override fun getListAdapter(): RebateUserListAdp {
        return RebateUserListAdp()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            if (containsKey("activityId")) {
                // Read only when present, so a missing key leaves null instead of getLong's 0
                // default.
                activityId = getLong("activityId")
            }
        }
    }
}
