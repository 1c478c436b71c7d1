/*
 * Shows one paged list of rebate activities for a single state, which is set through the
 * newInstance bundle, read in initBundle and handed to the presenter in initPresenter. Row taps
 * open the edit screen for the activity. Button taps are routed by view id either to other screens
 * or to presenter actions that reload the list once they succeed.
 */
package com.mellaro.merchant.android.retail.activities.rebate.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.rebate.edit.RebateEditAct
import com.mellaro.merchant.android.retail.activities.rebate.finance.RebateFinanceAct
import com.mellaro.merchant.android.retail.activities.rebate.order.RebateOrderAct
import com.mellaro.merchant.android.retail.activities.rebate.user.RebateUserListAct
import com.mellaro.merchant.android.retail.bean.rebate.RebateActivity
import com.mellaro.merchant.android.retail.share.RebateShareAct

class RebateListFrag:
    BaseMvpListFragment<RebateListC.Presenter, RebateListC.View, PageBean<RebateActivity>, RebateActivity>(),
    RebateListC.View {

    /**
     * Defaults to 0 when no bundle arrives; initPresenter reads it, so it depends on initBundle
     * running first.
     */
    private var state: Int = 0

    companion object {
        fun newInstance(state: Int): Fragment {
            val fragment = RebateListFrag()
            val args = Bundle()
            // The key "state" must match the one read in initBundle.
            args.putInt("state", state)
            fragment.arguments = args
            return fragment;
        }
    }

    override fun getListAdapter(): RebateListAdp {
        return RebateListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions() so this value, not a base default, is the one kept.
        reloadOnResume = true
    }

    override fun onItemChildClick(
        data: RebateActivity,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(data, view, position, viewType)
        // These ids match the buttons registered in RebateListAdp.Holder; the navigation cases
        // pass activityId under the key "activityId", and share also passes a fixed page path
        // under "sharePath".
        when (view.id) {
            R.id.btnOrder -> {
                val args = Bundle()
                args.putLong("activityId", data.activityId)
                openActivity(RebateOrderAct::class.java, args)
            }
            R.id.btnShare -> {
                val args = Bundle()
                args.putString("sharePath", "pages/businessActivity/activity_detail/activity_detail")
                args.putLong("activityId", data.activityId)
                openActivity(RebateShareAct::class.java, args)
            }
            R.id.btnData -> {
                val args = Bundle()
                args.putLong("activityId", data.activityId)
                openActivity(RebateFinanceAct::class.java, args)
            }
            R.id.btnUser -> {
                val args = Bundle()
                args.putLong("activityId", data.activityId)
                openActivity(RebateUserListAct::class.java, args)
            }
            R.id.btnStart -> {
                // presenter is nullable, so the tap does nothing if it is not set; on success,
                // reload() fetches this tab's list again.
                presenter?.startRebate(data.activityId) {
                    reload()
                }
            }
            R.id.btnPublish -> {
                presenter?.publishRebate(data.activityId) {
                    reload()
                }
            }
        }
    }

    override fun onItemClick(data: RebateActivity, view: View?, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        val args = Bundle()
        args.putLong("activityId", data.activityId)
        openActivity(RebateEditAct::class.java, args)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // getInt returns 0 when the key is missing, which matches the first tab.
            this.state = it.getInt("state")
        }
    }

    override fun initPresenter() {
        presenter = RebateActivityListPresenter(HttpModel(context), state)
    }
}
