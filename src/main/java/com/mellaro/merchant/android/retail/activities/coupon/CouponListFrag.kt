/*
 * Lists coupons of a single coupon type and lets the user open one from its row. newInstance
 * stores the type in the arguments, initBundle reads it back and initPresenter passes it to
 * CouponListPresenter. The bundle must therefore be read before the presenter is built, or the
 * presenter gets the default 0. Tapping a row's child view asks for confirmation, the presenter
 * updates the state, and onStateUpdated patches that row in place.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.Coupon
import org.simple.eventbus.Subscriber

class CouponListFrag :
    BaseMvpListFragment<CouponContract.CouponPresenter, CouponContract.CouponView, PageBean<Coupon>, Coupon>(),
    CouponContract.CouponView {

    companion object Factory {
        fun newInstance(couponType: Int): CouponListFrag {
            val frag = CouponListFrag()
            val bundle = Bundle()
            bundle.putInt("couponType", couponType)
            frag.arguments = bundle
            return frag
        }
    }

    /**
     * 优惠券类型
     */
    private var couponType = 0

    override fun getListAdapter(): BaseRecyclerAdapter<Coupon>? {
        return CouponListAdp()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            couponType = bundle.getInt("couponType")
        }
    }

    override fun initPresenter() {
        presenter = CouponListPresenter(HttpModel(context), couponType)
    }

    /**
     * 点击子View
     */
    override fun onItemChildClick(data: Coupon?, v: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, v, position, viewType)
        data?.let {
            // The confirm listener ignores its argument and requests state 1 for this coupon id.
            // It passes the row position along so the callback can find the row again.
            TipDialog(
                DialogBuilder<String>().setContent(getString(R.string.retail_coupon_open_tip))
                    .setListener { _ -> presenter?.updateCouponState(it.id, 1, position) }
            )
                .show(
                    childFragmentManager,
                    "open"
                )
        }
    }

    /**
     * 开启成功
     */
    override fun onStateUpdated(state: Int, position: Int) {
        // This changes the cached item in place instead of reloading the list. The label is always
        // set to the opened text whatever state arrives, and notifyItemChanged rebinds the holder,
        // which hides the open button once state is no longer 0.
        adapter.getItem(position)!!.state = state
        adapter.getItem(position)!!.stateStr = getString(R.string.retail_coupon_state_opened)
        adapter.notifyItemChanged(position)
    }

    /**
     * When this event arrives, its string is ignored and the whole list is reloaded.
     */
    @Subscriber(tag = "REFRESH_COUPON_LIST")
    fun onReceiveRefreshEvent(action: String?) {
        reload()
    }

    override fun onItemLongClick(data: Coupon?, v: View, position: Int, viewType: Int) {
        super.onItemLongClick(data, v, position, viewType)
    }

    override fun onDeleted(position: Int) {
        adapter.removeItemAt(position)
    }
}
