/*
 * Shows one tab of seckill pick-up orders, filtered by order state and an optional activity id.
 * createInstance packs both into the arguments. initBundle reads them back into fields that
 * initPresenter uses to build the presenter. Tapping a row's scan-verify button opens the capture
 * screen, and the list reloads on resume so that verified orders update.
 */
package com.mellaro.merchant.android.retail.activities.seckill.order.pick

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.CaptureActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillOrder

class SeckillPickOrderListFrag :
    BaseMvpListFragment<
            SeckillPickOrderListC.Presenter,
            SeckillPickOrderListC.View,
            PageBean<SeckillOrder>,
            SeckillOrder
            >(), SeckillPickOrderListC.View {

    companion object {
        /**
         * An activityId of null or 0 leaves the key out of the bundle entirely.
         */
        fun createInstance(
            orderState: Int, activityId: Long?
        ): Fragment {
            val fragment = SeckillPickOrderListFrag()
            val bundle = Bundle()
            bundle.putInt("orderState", orderState)
            // an id of 0 means no activity filter
            activityId.takeIf { it != 0L }?.let {
                bundle.putLong("activityId", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    private var activityId: Long? = null
    private var orderState = 0
    override fun getListAdapter(): SeckillPickOrderListAdp {
        return SeckillPickOrderListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        // Reloads when the fragment resumes, so returning from the capture screen shows fresh
        // order states.
        this.reloadOnResume = true
    }

    override fun onItemChildClick(data: SeckillOrder, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        if (view.id == R.id.btnScanVerify) {
            CaptureActivity.start(context, 1)
        }
    }

    override fun initPresenter() {
        // Reads the fields that initBundle fills, so they hold the bundle values only if
        // initBundle has already run.
        presenter = SeckillOrderPresenter(HttpModel(context), activityId, orderState)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // getLong returns 0 for a missing key. For example, createInstance(1, 0) stores no
            // key, so activityId becomes 0L here, not null. A null bundle leaves null and 0.
            activityId = it.getLong("activityId")
            orderState = it.getInt("orderState")
        }
    }
}
