/*
 * Pick order list screen built on BaseMvpListFragment. newInstance packs orderState and an
 * optional activityId into the arguments, initBundle reads them back, and initPresenter passes
 * them with an HttpModel to RebatePickOrderListPresenter. Rows come from RebatePickOrderListAdp. A
 * click on a row's btnScanVerify opens CaptureActivity.
 */
package com.mellaro.merchant.android.retail.activities.rebate.order.pick

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.CaptureActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.rebate.RebateOrder

class RebatePickOrderListFrag : BaseMvpListFragment<RebatePickOrderListC.Presenter, RebatePickOrderListC.View, PageBean<RebateOrder>, RebateOrder>(),
    RebatePickOrderListC.View {
    private var activityId: Long? = null
    private var orderState = 0
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.also {
            // getLong returns 0 when newInstance left the key out, so activityId becomes 0 rather
            // than null; the presenter sends both as null. With a null bundle, both fields keep
            // their defaults.
            activityId = it.getLong("activityId")
            orderState = it.getInt("orderState")
        }
    }

    override fun initPresenter() {
        // This relies on initBundle having filled the fields; otherwise the presenter would
        // receive null and 0.
        presenter = RebatePickOrderListPresenter(HttpModel(context), activityId,orderState)
    }

    override fun getListAdapter(): RebatePickOrderListAdp = RebatePickOrderListAdp()

    override fun initOptions() {
        super.initOptions()
        //设置下次重新载入
        reloadOnResume = true
    }

    override fun onItemChildClick(data: RebateOrder, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnScanVerify -> { // 扫码签收
                // The second argument, 1, is passed through unchanged.
                CaptureActivity.start(context, 1)
            }
        }
    }

    companion object{
        fun newInstance(state: Int, activityId: Long?): Fragment {
            return RebatePickOrderListFrag().also {
                val bundle = Bundle()
                bundle.putInt("orderState", state)
                // Both null and 0 leave the key out. For example, newInstance(2, 0L) stores only
                // orderState 2.
                if (activityId !=null && activityId !=0L) bundle.putLong("activityId", activityId)
                it.arguments = bundle
            }
        }
    }

    fun reloadData() {
    }

}
