/*
 * Screen for editing a shop's opening and closing hours. The screen that opens it passes both
 * times in the bundle, and they are shown as one "open-close" text. Tapping that text opens a
 * start/end picker seeded with the same text. applyTimeRange stores a new range and shows it. The
 * submit button sends both times through the presenter's updateShopInfo and closes the screen in
 * its callback.
 */
package com.mellaro.merchant.android.retail.shop.edit

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.common.DialogHmStartEndPicker
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R

/**
 * 营业时间编辑
 * 店铺资料编辑的开门时间和打烊时间编辑页面
 */
class TimeEditAct : BaseMvpActivity<ShopInfoEditC.Presenter, ShopInfoEditC.View>(),
    ShopInfoEditC.View {

    /**
     * Replaced by a new dialog each time the time text is tapped.
     */
    var dialogTimePicker: DialogHmStartEndPicker? = null

    /**
     * Both stay null until initBundle or applyTimeRange sets them, and submitTime sends nothing
     * while either is null or empty.
     */
    private var openingTime: String? = null
    private var closingTime: String? = null

    private fun showTimePicker(view: View) {
        // The picker gets the current range as one string, and a time that is still null is
        // interpolated as the text null.
        dialogTimePicker = DialogHmStartEndPicker(
            DialogBuilder<String>()
                .setTitle(getString(R.string.retail_dialog_time_picker_title))
                .setData("${openingTime}-${closingTime}")
                .setListener(TimeEditCallback(this))
        )
        dialogTimePicker?.show(supportFragmentManager, "time")
    }

    fun applyTimeRange(timeRange: String?) {
        setTimeRangeText(timeRange)
    }

    private fun setTimeRangeText(timeRange: String?) {
        // A range such as "09:00-21:00" splits at the dash into opening 09:00 and closing 21:00,
        // and only the first two pieces are kept.
        val split = (timeRange as String).split("-")
        openingTime = split[0]
        closingTime = split[1]
        findViewById<TextView>(R.id.tvStartEndTime).text = "${openingTime}-${closingTime}"
    }


    private fun submitTime(view: View) {
        // If either time is missing, a hint is shown and no request is made.
        if (openingTime.isNullOrEmpty() || closingTime.isNullOrEmpty()) {
            showToast(getString(R.string.retail_merchant_edit_time_hint))
            return
        }
        val params = hashMapOf<String, Any?>()
        params["openingTime"] = openingTime
        params["closingTime"] = closingTime
        params.put("option", 10)
        // Only the two times are sent, as strings, and the screen finishes once the update
        // callback runs.
        presenter?.updateShopInfo(
            this,
            mapOf("openingTime" to "${openingTime}", "closingTime" to "${closingTime}")
        ) {
            finish()
        }
    }


    override fun initPresenter() {
        presenter = ShopInfoEditPresenter(HttpModel(this))
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_merchant_edit_time
    }

    /**
     * The times come from the bundle under the keys openingTime and closingTime, and a null bundle
     * leaves both unset.
     */
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            openingTime = bundle.getString("openingTime")
            closingTime = bundle.getString("closingTime")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        //时间数据回显
        findViewById<TextView>(R.id.tvStartEndTime).text = "${openingTime}-${closingTime}"
    }

    override fun initView() {
        super.initView()
        // The toolbar's right text becomes the submit button, but only when that view exists.
        findViewById<TextView>(R.id.tvStartEndTime).setOnClickListener { showTimePicker(it) }
        rightText?.let {
            it.visibility = View.VISIBLE
            it.text = "提交"
            it.setOnClickListener { v -> submitTime(v) }
        }
    }
}
