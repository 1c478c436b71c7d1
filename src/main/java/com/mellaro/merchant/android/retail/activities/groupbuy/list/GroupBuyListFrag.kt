/*
 * Lists group-buy activities for one state number taken from the fragment arguments. newInstance
 * stores the state, initBundle reads it back, and initPresenter hands it to GroupBuyListPresenter,
 * so initBundle must run before initPresenter. Tapping a row opens the editor. Each button either
 * opens a screen with the activity id or asks the presenter to publish or start, then reloads.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.edit.GroupBuyEditAct
import com.mellaro.merchant.android.retail.activities.groupbuy.finance.GroupBuyFinanceAct
import com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus.GroupStatusListAct
import com.mellaro.merchant.android.retail.activities.groupbuy.order.GroupBuyOrderAct
import com.mellaro.merchant.android.retail.activities.groupbuy.user.GroupBuyUserListAct
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyActivity
import com.mellaro.merchant.android.retail.share.groupbuy.GroupbuyShareAct

class GroupBuyListFrag :
    BaseMvpListFragment<GroupBuyListC.Presenter, GroupBuyListC.View, PageBean<GroupBuyActivity>, GroupBuyActivity>(),
    GroupBuyListC.View {

    /**
     * This stays 0 when arguments are absent, because getInt also returns 0 for a missing key. So
     * a fragment not built by newInstance lists state 0.
     */
    private var state: Int = 0

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            state = bundle.getInt("state")
        }
    }

    override fun initPresenter() {
        // state is passed as a value here, so later changes to the field do not reach this
        // presenter.
        presenter = GroupBuyListPresenter(HttpModel(context), state)
    }

    override fun getListAdapter(): GroupBuyListAdp {
        return GroupBuyListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun onItemChildClick(
        data: GroupBuyActivity,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(data, view, position, viewType)
        // The ids match the buttons wired in GroupBuyListAdp.Holder. Any other id gets only the
        // base class handling.
        when (view.id) {
            R.id.btnOrder -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId)
                openActivity(GroupBuyOrderAct::class.java, bundle)
            }

            R.id.btnStatus -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId)
                openActivity(GroupStatusListAct::class.java, bundle)
            }

            R.id.btnEdit -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId)
                openActivity(GroupBuyEditAct::class.java, bundle)
            }

            R.id.btnShare -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId)
                // toString is called on a nullable price, so a missing commodityInfo stores the
                // text "null" instead of no value. showPrice and commodityImage can be stored as
                // null.
                bundle.putString(
                    "price",
                    data.activityBody.activityBodyCommodity.commodityInfo?.price.toString()
                )
                bundle.putString(
                    "showPrice",
                    data.activityBody.activityBodyCommodity.showPrice
                )
                bundle.putString(
                    "commodityImage",
                    data.activityBody.activityBodyCommodity.commodityInfo?.thumbnail
                )
                bundle.putInt(
                    "groupOfNumber",
                    data.activityBody.groupOfNumber
                )
                openActivity(GroupbuyShareAct::class.java, bundle)
            }

            R.id.btnData -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId)
                openActivity(GroupBuyFinanceAct::class.java, bundle)
            }

            R.id.btnUser -> {
                val bundle = Bundle()
                bundle.putLong("activityId", data.activityId)
                openActivity(GroupBuyUserListAct::class.java, bundle)
            }

            R.id.btnStart -> {
                // Both presenter actions reload in their callback so the list reflects the new
                // state. If presenter is null, the click does nothing.
                presenter?.startGroupBuy(data.activityId) {
                    reload()
                }
            }

            R.id.btnPublish -> {
                presenter?.publishActivity(data.activityId) {
                    reload()
                }
            }
        }
    }

    /**
     * A tap on the row itself opens the editor for any state, while btnEdit is shown only on state
     * 0 rows.
     */
    override fun onItemClick(data: GroupBuyActivity, view: View?, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        val bundle = Bundle()
        bundle.putLong("activityId", data.activityId)
        openActivity(GroupBuyEditAct::class.java, bundle)
    }

    companion object {
        /**
         * The state is kept in arguments so it is restored when the fragment is recreated.
         * initBundle reads it back under the same "state" key.
         */
        fun newInstance(state: Int): Fragment = GroupBuyListFrag().apply {
            arguments = Bundle().apply { putInt("state", state) }
        }
    }
}
