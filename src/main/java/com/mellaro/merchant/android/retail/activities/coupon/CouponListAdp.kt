/*
 * Renders Coupon records into item_coupon rows. Each Holder looks up its views once in initView,
 * then refreshes them in setData whenever a row is bound. The coupon's state number decides the
 * background, the stamp icon and whether the open button shows.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.Coupon

class CouponListAdp : BaseRecyclerAdapter<Coupon>() {


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_coupon
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<Coupon> {
        return Holder(v)
    }

    class Holder(view: View?) : BaseViewHolder<Coupon>(view) {

        var tvDiscount: TextView? = null
        var tvCouponType: TextView? = null
        var tvDate: TextView? = null
        var tvName: TextView? = null
        var tvState: TextView? = null
        var ivState: ImageView? = null
        var layCouponLeft: LinearLayout? = null
        var btnOpen: Button? = null

        override fun initView(view: View) {
            tvDiscount = view.findViewById(R.id.tv_discount)
            tvCouponType = view.findViewById(R.id.tv_couponType)
            layCouponLeft = view.findViewById(R.id.lay_coupon_left)
            tvDate = view.findViewById(R.id.tv_date)
            tvName = view.findViewById(R.id.tv_name)
            tvState = view.findViewById(R.id.tv_state)
            ivState = view.findViewById(R.id.iv_state)
            btnOpen = view.findViewById(R.id.btn_open)
            // The open button is the only child view given a listener here, and its clicks go to
            // innerClickListener inherited from BaseViewHolder.
            btnOpen?.setOnClickListener(innerClickListener)
        }

        override fun setData(data: Coupon?, position: Int) {
            tvDate?.text = tvDate?.resources?.getString(
                R.string.retail_end_date,
                DateUtils.formatDateTimeMinute(data?.endTime)
            )
            tvName?.text = data?.couponName
            tvState?.text = data?.stateStr
            // States 0 and 1 keep the normal left background, while 2 and above turn it gray; the
            // stamp icon below appears only for those same higher states.
            layCouponLeft?.setBackgroundResource(if (data?.state!! < 2) R.mipmap.ic_coupon_left else R.mipmap.ic_coupon_left_gray)
            ivState?.visibility = if (data?.state!! > 1) View.VISIBLE else View.GONE
            // State 3 gets the end stamp and every other state the over stamp, so state 2 shows
            // ic_coupon_over. The image only matters when the line above made it visible.
            ivState?.setImageResource(if (data?.state == 3) R.mipmap.ic_coupon_end else R.mipmap.ic_coupon_over)
            // Coupon type 3 shows its discount value; any other type shows the deduct amount.
            tvDiscount?.text =
                FormatUtil.formatNumber(if (data?.couponType == 3) data?.discount else data?.deduct)
            tvCouponType?.text = data?.couponTypeStr
            // Only state 0 offers the open button. Once the fragment sets state 1 and rebinds the
            // row, the button disappears.
            btnOpen?.visibility = if (data?.state == 0) View.VISIBLE else View.GONE
        }
    }
}
