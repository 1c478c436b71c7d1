/*
 * Creates a coupon from a form and hands it to the presenter. Start and end times come from picker
 * dialogs and are checked against the clock and against each other. Radio groups set the coupon
 * kind, scope and claim method and show or hide the matching inputs. The fields are shared by the
 * listeners and addCoupon, which checks every input in order before calling requestCoupons. The
 * end picker opens only after a start time is chosen, and for non-discount kinds the goods dialog
 * opens only after an amount is entered. On success, an EventBus event with tag
 * REFRESH_COUPON_LIST asks coupon lists to refresh, then the screen closes.
 */
package com.mellaro.merchant.android.retail.activities.coupon

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.DecimalTextWatcher as EditTextLinkWatcher
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogYmdHmPicker
import com.mellaro.merchant.android.common.ResultListener
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.widget.EditTextFilters
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_coupon_edit.*
import org.simple.eventbus.EventBus

class CouponEditAct : BaseMvpActivity<CouponMdseDigContract.Presenter, CouponMdseDigContract.View2>(),
    CouponMdseDigContract.View2 {
    private var couponName: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * Amount for coupon kinds 1 and 2. It is read from edit_deduct in addCoupon and when the goods
     * row is clicked, and for kind 3 it keeps its last value.
     */
    private var deduct: Int = 0
    private var total: Int = 0
    /**
     * Assigned only when couponType is 3.
     */
    private var discount: Double = 0.0
    private var confine: Int = 0
    /**
     * Filled by the CouponMdseDialog callback, and required by addCoupon when type is 2.
     */
    private var commodityIds: String? = null
    private var useCondition: Int = 0
    /**
     * Built once, so its "livePrice" argument holds deduct as it was at the first opening.
     */
    private var couponMdseDialog: CouponMdseDialog? = null
    /**
     * Default 10 minutes from now; it seeds the start picker, but startTime stays null until a
     * time is actually picked, so addCoupon still asks for one.
     */
    private var startCalendar = Calendar.getInstance().apply { add(Calendar.MINUTE, 10) }
    /**
     * Default 2 hours ahead, used for the end picker and the start-time bound.
     */
    private var endCalendar = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }
    /**
     * 2 shows the goods row and makes commodityIds mandatory; 1 hides it.
     */
    private var type: Int = 1
    /**
     * 3 uses the discount input; 1 and 2 use the deduct input.
     */
    private var couponType: Int = 1
    /**
     * 1 or 2, mirroring rb_getCase_0 and rb_getCase_1.
     */
    private var getCase: Int = 1
    /**
     * Rejects a past time, or a time after endCalendar. With now 10:00 and the default end of
     * 12:00, picking 12:30 is refused and the stored start is left unchanged.
     */
    fun onStartTimePicked(calendar: Calendar) {
        if (calendar.timeInMillis < System.currentTimeMillis()) {
            showToast(getString(R.string.retail_active_start_time_lower_current_tip))
            return
        } else if (endCalendar != null && calendar.timeInMillis > endCalendar!!.timeInMillis) {
            //开始时间不能超过结束时间
            showToast(getString(R.string.retail_active_start_time_over_end_tip))
            return
        } else {
            // The picked instance becomes the picker's initial value next time.
            startCalendar = calendar
            startTime = DateUtils.formatDateTimeMinute(calendar.time)
            tv_startTime.text = startTime
        }
    }

    /**
     * The end may equal the start, because only a start strictly later than the end is refused.
     */
    fun onEndTimePicked(calendar: Calendar) {
        if (calendar.timeInMillis < Calendar.getInstance().timeInMillis) {
            //结束时间要大于当前时间
            showToast(getString(R.string.retail_active_end_time_lower_current_tip))
            return
        } else if (startCalendar != null && startCalendar!!.timeInMillis > calendar.timeInMillis) {
            //开始时间不能超过结束时间
            showToast(getString(R.string.retail_active_end_time_lower_start_tip))
            return
        }
        // Accepted end, shown in minute format.
        endCalendar = calendar
        endTime = DateUtils.formatDateTimeMinute(calendar.time)
        tv_endTime.text = endTime
    }


    /**
     * Checks the inputs in screen order and stops at the first failure with a toast. Fields read
     * before that point stay updated.
     */
    private fun addCoupon() {
        if (TextUtils.isEmpty(edit_name.text.toString())) {
            showToast(getString(R.string.retail_coupon_name_empty_tip))
            return
        }
        couponName = edit_name.text.toString()
        if (TextUtils.isEmpty(startTime)) {
            showToast(getString(R.string.retail_coupon_start_time_tip))
            return
        }
        if (TextUtils.isEmpty(endTime)) {
            showToast(getString(R.string.retail_coupon_end_time_tip))
            return
        }
        // Checked again here because time passes between picking and submitting: an end picked at
        // 10:05 for 10:10 is refused if submitted at 10:15.
        if (startCalendar != null && endCalendar != null && startCalendar!!.timeInMillis > endCalendar!!.timeInMillis) {
            showToast(getString(R.string.retail_coupon_start_time_over))
            return
        }
        if (endCalendar != null && endCalendar!!.timeInMillis < Calendar.getInstance().timeInMillis) {
            showToast(getString(R.string.retail_coupon_end_time_low))
            return
        }
        // Only the visible amount input is checked, and it must parse to more than zero.
        if (couponType == 3) {
            if (FormatUtil.parseDouble(edit_discount.text.toString()) <= 0) {
                showToast(getString(R.string.retail_coupon_discount_tip))
                return
            }
            discount = FormatUtil.parseDouble(edit_discount.text.toString())
        } else {
            if (FormatUtil.parseInt(edit_deduct.text.toString()) <= 0) {
                showToast(getString(R.string.retail_coupon_deduct_tip))
                return
            }
            deduct = FormatUtil.parseInt(edit_deduct.text.toString())
        }

        if (TextUtils.isEmpty(edit_use_case.text.toString())) {
            showToast(getString(R.string.retail_coupon_use_case_tip))
            return
        }
        useCondition = FormatUtil.parseInt(edit_use_case.text.toString())
        // The use condition must be at least the deduct amount: deduct 20 with condition 10 is
        // refused, and condition 20 passes.
        if (useCondition < deduct) {
            showToast(getString(R.string.retail_coupon_use_deduct_over))
            return
        }
        // For quantity and per-person limit only emptiness is checked, not the parsed value.
        if (TextUtils.isEmpty(edit_num.text.toString())) {
            showToast(getString(R.string.retail_coupon_num_tip))
            return
        }
        total = FormatUtil.parseInt(edit_num.text.toString())
        if (TextUtils.isEmpty(edit_people_num.text.toString())) {
            showToast(getString(R.string.retail_coupon_people_num_tip))
            return
        }
        confine = FormatUtil.parseInt(edit_people_num.text.toString())
        if (type == 2 && TextUtils.isEmpty(commodityIds)) {
            showToast(getString(R.string.retail_coupon_goods_tip))
            return
        }
        // Re-read from the buttons so a preset checked state counts even if rgCase never fired; if
        // neither is checked, the previous value stays.
        if (rb_getCase_0.isChecked) {
            getCase = 1
        } else if (rb_getCase_1.isChecked) {
            getCase = 2
        }

        // Relies on initPresenter having set presenter.
        presenter!!.requestCoupons(couponName, type, couponType, startTime, endTime, useCondition, discount, deduct, total, commodityIds, confine, getCase)
    }

    override fun onAddCouponSuccess() {
        // Posts the string "refresh" under that tag for list subscribers.
        EventBus.getDefault().post("refresh", "REFRESH_COUPON_LIST")
        finish()
    }

    override fun initPresenter() {
        presenter = AddCouponPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_edit
    }

    override fun initView() {
        super.initView()
        // Attaches the imported watcher to the discount input, with edit_deduct as its linked
        // view.
        edit_discount.addTextChangedListener(EditTextLinkWatcher(edit_deduct, 3, 1))
        // The picker starts at startCalendar; a null result is ignored, and any other result goes
        // through onStartTimePicked.
        tv_startTime.setOnClickListener {
            //开始时间要在当前时间之后
            DialogYmdHmPicker(DialogBuilder<Calendar>()
                .setTitle(getString(R.string.retail_start_time_title))
                .setData(startCalendar)
                .setListener(object : ResultListener<Calendar> {
                    override fun onSuccess(calendar: Calendar?) {
                        calendar?.let { onStartTimePicked(it) }
                    }
                })).show(
                supportFragmentManager, "start"
            )
        }
        tv_endTime.setOnClickListener {
            // startTime is set only by an accepted start pick, so the end cannot be chosen first.
            if (startTime.isNullOrEmpty()) {
                showToast(getString(R.string.retail_active_start_time_no_select_tip))
                return@setOnClickListener
            }
            DialogYmdHmPicker(DialogBuilder<Calendar>()
                .setTitle(getString(R.string.retail_end_time_title))
                .setData(endCalendar)
                .setListener(object : ResultListener<Calendar> {
                    override fun onSuccess(calendar: Calendar?) {
                        calendar?.let { onEndTimePicked(it) }
                    }
                })).show(
                supportFragmentManager, "end"
            )
        }
        nrlMdse.setOnClickListener {
            // The deduct amount is required first because it is passed to the dialog as
            // "livePrice".
            if (couponType != 3) {
                if (TextUtils.isEmpty(edit_deduct.text.toString())) {
                    showToast(getString(R.string.retail_coupon_deduct_tip))
                    return@setOnClickListener
                }
                deduct = FormatUtil.parseInt(edit_deduct.text.toString())
            }

            if (couponMdseDialog == null) {
                // The callback stores the chosen ids and relabels the row to show goods are set.
                couponMdseDialog = CouponMdseDialog {
                    commodityIds = it
                    nrlMdse.setRightText(getString(R.string.retail_coupon_goods_set))
                }
                val bundle = Bundle()
                bundle.putDouble("livePrice", deduct.toDouble())
                couponMdseDialog!!.arguments = bundle
            }
            couponMdseDialog!!.show(supportFragmentManager, "mdse")
        }
        btn_submit.setOnClickListener {
            addCoupon()
        }

        // Coupon names are limited to 15 characters.
        EditTextFilters.setMaxLength(edit_name, 15)

        // Switching kinds only toggles which amount input is visible; typed values are not
        // cleared.
        rgCouponType.setOnCheckedChangeListener { _, i ->
            when (i) {
                R.id.rb_couponType_1 -> {
                    couponType = 1
                    lay_deduct.visibility = View.VISIBLE
                    lay_discount.visibility = View.GONE
                }
                R.id.rb_couponType_2 -> {
                    couponType = 2
                    lay_deduct.visibility = View.VISIBLE
                    lay_discount.visibility = View.GONE

                }
                R.id.rb_couponType_3 -> {
                    couponType = 3
                    lay_deduct.visibility = View.GONE
                    lay_discount.visibility = View.VISIBLE
                }
            }
        }
        rgCase.setOnCheckedChangeListener { _, i ->
            if (i == R.id.rb_getCase_1) {
                getCase = 2
            } else if (i == R.id.rb_getCase_0) {
                getCase = 1
            }
        }
        rgType.setOnCheckedChangeListener { _, i ->
            if (i == R.id.rb_type_1) {
                type = 1
                tv_mdse_label.visibility = View.GONE
                nrlMdse.visibility = View.GONE
            } else if (i == R.id.rb_type_2) {
                type = 2
                tv_mdse_label.visibility = View.VISIBLE
                nrlMdse.visibility = View.VISIBLE
            }
        }
    }

}
