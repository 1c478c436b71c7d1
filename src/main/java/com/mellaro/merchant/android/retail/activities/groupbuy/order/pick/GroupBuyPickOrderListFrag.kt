/*
 * Lists group-buy pick-up orders for one order state and opens the scanner when a row's
 * scan-verify button is tapped. newInstance packs the state and filters into the arguments bundle,
 * and initBundle reads them back into fields. initPresenter then passes those fields to
 * GroupBuyPickPresenter together with an HttpModel. Because the values are copied into the
 * presenter's constructor at that point, the presenter sees only what initBundle had read before
 * it was created.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.order.pick

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.CaptureActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyOrder

class GroupBuyPickOrderListFrag : BaseMvpListFragment<GroupBuyPickContract.Presenter, GroupBuyPickContract.View2, PageBean<GroupBuyOrder>, GroupBuyOrder>(),
    GroupBuyPickContract.View2 {

    private var activityId: Long? = null
    private var orderState: Int = 0
    private var sendOrderNo :String?=null
    override fun getListAdapter(): GroupBuyPickOrderListAdp {
        return GroupBuyPickOrderListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        // Turns on the base fragment's reload-on-resume option after super.initOptions has set its
        // own defaults.
        reloadOnResume = true
    }

    override fun onItemChildClick(
        data: GroupBuyOrder,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(data, view, position, viewType)
        when(view.id) {
            R.id.btnScanVerify -> {
                // Starts CaptureActivity with request code 0x01. The tapped order's data is not
                // passed to it.
                CaptureActivity.start(context, 0x01)
            }
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            // When newInstance left out activityId, getLong returns 0, so a missing id becomes 0
            // here rather than null.
            activityId = bundle.getLong("activityId")
            orderState = bundle.getInt("orderState")
            if(bundle.containsKey("sendOrderNo")) {
                sendOrderNo = bundle.getString("sendOrderNo")
            }
        }
    }


    override fun initPresenter() {
        presenter = GroupBuyPickPresenter(HttpModel(context), activityId, orderState, sendOrderNo)
    }

    companion object {
        fun newInstance(
            orderState: Int, activityId: Long?, sendOrderNo: String?=null
        ): Fragment {
            val listFrag: Fragment = GroupBuyPickOrderListFrag()
            val bundle = Bundle()
            bundle.putInt("orderState", orderState)
            // putString stores the key even when sendOrderNo is null, so containsKey in initBundle
            // is true and the field is set to null.
            bundle.putString("sendOrderNo", sendOrderNo)
            // an activity id of 0 is treated as no activity
            if (activityId != null && activityId != 0L) {
                bundle.putLong("activityId", activityId)
            }
            listFrag.arguments = bundle
            return listFrag
        }
    }
}
