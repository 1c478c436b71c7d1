/*
 * Shows one status tab of group-buy progress entries, optionally limited to one activity, and
 * reloads whenever the fragment resumes. newInstance stores status and activityId in the
 * arguments, initBundle reads them back, and initPresenter passes them to GroupStatusPresenter.
 * The bundle therefore has to be read before the presenter is built. The row buttons either open
 * the express order screen or end the group, and the row is removed once the server confirms.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.groupstatus

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.order.express.GroupBuyExpressOrderAct
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyStatus

class GroupStatusListFrag :
    BaseMvpListFragment<GroupStatusContract.Presenter, GroupStatusContract.View2, PageBean<GroupBuyStatus>, GroupBuyStatus>(),
    GroupStatusContract.View2 {
    /**
     * Status defaults to 1 when no bundle arrives; an activityId of 0 means no activity filter,
     * and the presenter sends it as null.
     */
    private var status = 1
    private var activityId: Long = 0

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun getListAdapter(): GroupStatusListAdp {
        return GroupStatusListAdp()
    }

    override fun initPresenter() {
        presenter = GroupStatusPresenter(HttpModel(context), status, activityId)
    }


    override fun onItemChildClick(data: GroupBuyStatus, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnOrderDetail -> {
                val bundle = Bundle()
                bundle.putString("sendOrderNo", data.sendOrderNo)
                openActivity(GroupBuyExpressOrderAct::class.java, bundle)
            }
            R.id.btnGroupEnd -> {
                presenter?.endGroup(data.sendOrderNo) {
                    // The row is removed by the position captured at click time, and only after
                    // endGroup succeeds.
                    adapter.removeItemAt(position)
                }
            }
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            status = it.getInt("status")
            // The key check keeps activityId at 0 when the key is absent; newInstance always
            // writes it.
            if (it.containsKey("activityId")) {
                activityId = it.getLong("activityId")
            }
        }
    }

    companion object {
        fun newInstance(activityId: Long = 0, status: Int): androidx.fragment.app.Fragment {
            val frag = GroupStatusListFrag()
            val bundle = Bundle()
            bundle.putInt("status", status)
            bundle.putLong("activityId", activityId)
            frag.arguments = bundle
            return frag
        }
    }
}
