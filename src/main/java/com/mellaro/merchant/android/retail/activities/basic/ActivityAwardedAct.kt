/*
 * Shows a paged list of ActiveAward items for one activity on top of BaseMvpListActivity.
 * initBundle reads the long activityId, initPresenter hands it with an HttpModel to
 * ActiveAwardPresenter, and ActivityAwardAdp renders the rows.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.os.Bundle
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveAward

class ActivityAwardedAct :
    BaseMvpListActivity<ActiveAwardContract.Presenter, ActiveAwardContract.View2, PageBean<ActiveAward>, ActiveAward>(),
    ActiveAwardContract.View2 {

    companion object {
        fun start() {
        }
    }

    private var activityId = 0L

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            activityId = bundle.getLong("activityId")
        }
    }

    override fun initPresenter() {
        // The id is read when this runs, so it stays 0 unless initBundle has already set it.
        presenter = ActiveAwardPresenter(HttpModel(this), activityId)
    }

    override fun getListAdapter(): ActivityAwardAdp {
        return ActivityAwardAdp()
    }
}
