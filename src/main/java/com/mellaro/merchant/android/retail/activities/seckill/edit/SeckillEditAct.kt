/*
 * Drives a form for creating or editing a seckill activity, with a single SeckillActivity
 * (activeData) as the model that every input writes into. The date pickers store start and end
 * times as formatted strings, and the goods picker or showActivity loads the SKU adapter. The Save
 * handler then writes the purchase limit, delivery template and filtered SKU list before passing
 * activeData to the presenter. initPresenter hands activityId to the presenter, so the id it sees
 * is whatever initBundle has stored by then. showActivity replaces the model with a loaded
 * activity and locks the form unless its state is 0.
 */
package com.mellaro.merchant.android.retail.activities.seckill.edit

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.util.ScreenMetrics
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogYmdHmPicker
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.seckill.goods.select.SeckillGoodsSelectAct
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import com.mellaro.merchant.android.retail.bean.seckill.SeckillActivity
import com.mellaro.merchant.android.retail.bean.seckill.SeckillGoods
import com.mellaro.merchant.android.utils.IntentRequest
import com.mellaro.merchant.android.utils.clickWithTrigger
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

import java.util.Calendar

class SeckillEditAct : BaseMvpActivity<SeckillEditContract.SeckillEditPresenter, SeckillEditContract.SeckillEditView>(), SeckillEditContract.SeckillEditView {

    /**
     * Zero means no id was passed; initView then shows the create title instead of the edit title.
     */
    var activityId: Long = 0

    /**
     * showActivity replaces this object entirely, so earlier picker values are lost if it runs
     * after the user has picked times.
     */
    var activeData: SeckillActivity = SeckillActivity()
    private val skuListAdp = SeckillEditSkuListAdp()

    /**
     * These are only the dialogs' initial positions; each one is replaced only after a picked time
     * passes validation.
     */
    private var startCalendar = Calendar.getInstance().apply { add(Calendar.MINUTE, 10) }
    private var endCalendar = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }

    private fun onResetClick(view: View?) {
        selectGoods()
    }

    private fun onLimitBuyChanged(group: RadioGroup?, checkedId: Int) {
        // When the limit is unchecked the field is disabled, and Save ignores its text and stores
        // -1.
        findViewById<EditText>(R.id.etLimitBuyCount).isEnabled = checkedId == R.id.rbLimit
    }

    private fun onStartTimeClick(view: View?) {
        DialogYmdHmPicker(
            DialogBuilder<Calendar>().setTitle(getString(R.string.retail_start_time_title)).setData(startCalendar).setListener { calendar -> onStartTimePicked(calendar) }
        ).show(supportFragmentManager, "start")
    }

    /**
     * Rejects null input with an exception and rejects times in the past. A start later than the
     * stored end is also rejected, though a start equal to the end passes here and is caught by
     * Save. The comparison is between formatted strings.
     */
    fun onStartTimePicked(calendar: Calendar?) {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis > calendar!!.timeInMillis) {
            showToastRes(R.string.retail_active_start_time_lower_current_tip)
            return
        }
        // Skipped when no end time has been chosen yet.
        if (!TextUtils.isEmpty(activeData.endTime)) {
            // 判断开始时间不能晚于结束时间
            if (DateUtils.formatDateTime(calendar.time).compareTo(activeData.endTime!!) > 0) {
                showToast(getString(R.string.retail_active_start_time_over_end_tip))
                return
            }
        }

        startCalendar = calendar
        activeData.startTime = DateUtils.formatDateTime(calendar.time)
        findViewById<TextView>(R.id.tvStartTime).text = activeData.startTime
    }

    private fun onEndTimeClick(view: View?) {
        // The end picker stays closed until a start exists, so the start-before-end check in
        // onEndTimePicked always has a value once the dialog can open.
        if (activeData.startTime.isNullOrEmpty()) {
            showToast(getString(R.string.retail_active_start_time_no_select_tip))
            return
        }
        DialogYmdHmPicker(
            DialogBuilder<Calendar>().setTitle(getString(R.string.retail_end_time_title)).setData(endCalendar).setListener { calendar -> onEndTimePicked(calendar) }
        ).show(supportFragmentManager, "end")
    }

    fun onEndTimePicked(calendar: Calendar?) {
        if (calendar!!.timeInMillis < System.currentTimeMillis()) {
            showToast(getString(R.string.retail_active_end_time_lower_current_tip))
            return
        }

        if (!activeData.startTime.isNullOrEmpty()) {
            // 判断开始时间不能晚于结束时间
            if (DateUtils.formatDateTime(calendar.time).compareTo(activeData.startTime!!) <= 0) {
                showToast(getString(R.string.retail_active_end_time_lower_start_tip))
                return
            }
        }
        endCalendar = calendar
        activeData.endTime = DateUtils.formatDateTime(calendar.time)
        findViewById<TextView>(R.id.tvEndTime).text = activeData.endTime
    }

    private fun onGoodsClick(view: View?) {
        selectGoods()
    }

    /**
     * The activity result is ignored unless it returns RESULT_OK with a "goods" extra. If that
     * extra is not a SeckillGoods, the goods card is still shown, but with null name, image and
     * SKU list.
     */
    private fun selectGoods() {
        IntentRequest(this).setTargetClass(SeckillGoodsSelectAct::class.java).startActivityForResult { resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("goods")) {
                val serializableExtra = data.getSerializableExtra("goods")
                val goods = serializableExtra as? SeckillGoods
                findViewById<ConstraintLayout>(R.id.layGoodsInfo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvGoods).visibility = View.GONE
                findViewById<TextView>(R.id.tvGoodsName).text = goods?.commodityName
                findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(goods?.thumbnail)
                skuListAdp.setItems2(goods?.skuList)
                // This runs after setItems2, so every new SKU row carries the chosen goods'
                // commodityId, which the save request later relies on.
                skuListAdp.items.forEach {
                    it.commodityId = goods?.commodityId
                }
            }
        }
    }

    /**
     * Only state 0 is editable. Any other state switches the title to the detail title, disables
     * the time and limit inputs and goods selection, and hides Save and Reset.
     */
    private fun setCanEdit(state: Int) {
        val canEdit = state == 0
        if (!canEdit) {
            title = getString(R.string.retail_activity_detail_title)
        }
        findViewById<TextView>(R.id.tvStartTime).isEnabled = canEdit
        findViewById<TextView>(R.id.tvEndTime).isEnabled = canEdit
        findViewById<EditText>(R.id.etLimitBuyCount).isEnabled = canEdit
        findViewById<TextView>(R.id.tvGoods).isEnabled = canEdit
        findViewById<SuperButton>(R.id.btnSave).visibility = if (canEdit) View.VISIBLE else View.GONE
        findViewById<SuperButton>(R.id.btnReset).visibility = if (canEdit) View.VISIBLE else View.GONE
    }

    override fun initPresenter() {
        presenter = SeckillEditPresenterImpl(HttpModel(this), activityId)
    }

    /**
     * Reached as the view callback with a loaded activity. It fills the same widgets that
     * selectGoods fills, then applies the edit lock from the activity's state.
     */
    override fun showActivity(activeData: SeckillActivity) {
        this.activeData = activeData
        findViewById<TextView>(R.id.tvStartTime).text = activeData.startTime
        findViewById<TextView>(R.id.tvEndTime).text = activeData.endTime
        findViewById<ConstraintLayout>(R.id.layGoodsInfo).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvGoods).visibility = View.GONE
        // A limit of 0 or -1 leaves the radio group as the layout set it, matching Save's -1 for
        // "no limit".
        if (activeData.activityBody.limitBuyCount > 0) {
            findViewById<RadioButton>(R.id.rbLimit).isChecked = true
            findViewById<EditText>(R.id.etLimitBuyCount).setText(activeData.activityBody.limitBuyCount.toString())
        }
        val commodityInfo = activeData.activityBody.activityBodyCommodity.commodityInfo
        findViewById<TextView>(R.id.tvGoodsName).text = commodityInfo?.commodityName
        findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(commodityInfo?.thumbnail)
        skuListAdp.setItems2(commodityInfo?.skuList)
        skuListAdp.items.forEach {
            it.commodityId = activeData.activityBody.activityBodyCommodity.commodityId
        }
        setCanEdit(activeData.state)

        // orderTemplate is the comma-joined code list written by Save (1 express, 2 city, 3
        // self-pick), and each box is matched by a substring check.
        findViewById<CheckBox>(R.id.cbExpress).isChecked = activeData.orderTemplate?.contains("1") == true
        findViewById<CheckBox>(R.id.cbCity).isChecked = activeData.orderTemplate?.contains("2") == true
        findViewById<CheckBox>(R.id.cbSelfPick).isChecked = activeData.orderTemplate?.contains("3") == true
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            activityId = it.getLong("activityId")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_seckill_edit
    }

    override fun initView() {
        super.initView()
        findViewById<LinearLayout>(R.id.rootLay).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = -ScreenMetrics.getInstance().statusBarHeight
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.also { lv ->
            lv.layoutManager = LinearLayoutManager(this)
            lv.adapter = skuListAdp
        }

        setTitle(
            if (activityId != 0L) R.string.retail_retail_title_sec_kill_edit else R.string.retail_retail_title_sec_kill_create
        )

        findViewById<RadioGroup>(R.id.rgLimitBuy).setOnCheckedChangeListener { group, checkedId -> onLimitBuyChanged(group, checkedId) }
        findViewById<TextView>(R.id.tvStartTime).setOnClickListener { view -> onStartTimeClick(view) }
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener { view -> onEndTimeClick(view) }
        // Validation stops at the first failure with a toast, and nothing in activeData is written
        // until the time checks pass.
        findViewById<SuperButton>(R.id.btnSave).clickWithTrigger {
            if (activeData.startTime.isNullOrEmpty()) {
                showToast(getString(R.string.retail_coupon_select_start_time));
                return@clickWithTrigger
            }
            if (activeData.endTime.isNullOrEmpty()) {
                showToast(getString(R.string.retail_coupon_select_end_time));
                return@clickWithTrigger
            }

            // This compares the stored formatted strings, the same way the pickers do.
            if (activeData.endTime!!.compareTo(activeData.startTime!!) <= 0) {
                showToast(getString(R.string.retail_member_act_end_time_low_start_time));
                return@clickWithTrigger
            }
            if (this@SeckillEditAct.findViewById<RadioButton>(R.id.rbLimit).isChecked) {
                // The hint text doubles as the error message when the count is empty or not
                // positive.
                if (FormatUtil.parseInt(this@SeckillEditAct.findViewById<EditText>(R.id.etLimitBuyCount).text.toString()) <= 0) {
                    showToast(this@SeckillEditAct.findViewById<EditText>(R.id.etLimitBuyCount).hint.toString());
                    return@clickWithTrigger
                }
                activeData.activityBody.limitBuyCount =
                    FormatUtil.parseInt(this@SeckillEditAct.findViewById<EditText>(R.id.etLimitBuyCount).text.toString())
            } else {
                // -1 marks "unlimited"; showActivity treats any value of 0 or less as unlimited.
                activeData.activityBody.limitBuyCount = -1
            }

            // At least one delivery type is required.
            if (!this@SeckillEditAct.findViewById<CheckBox>(R.id.cbExpress).isChecked
                && !this@SeckillEditAct.findViewById<CheckBox>(R.id.cbCity).isChecked
                && !this@SeckillEditAct.findViewById<CheckBox>(R.id.cbSelfPick).isChecked
            ) {
                showToast(getString(R.string.retail_activity_create_send_type_tip));
                return@clickWithTrigger
            }
            // For example, Express plus Self-pick builds "1,3," before trimTrailingComma is
            // applied.
            activeData.orderTemplate = FormatUtil.trimTrailingComma(
                java.lang.StringBuffer()
                    .append(if (this@SeckillEditAct.findViewById<CheckBox>(R.id.cbExpress).isChecked) "1," else "")
                    .append(if (this@SeckillEditAct.findViewById<CheckBox>(R.id.cbCity).isChecked) "2," else "")
                    .append(if (this@SeckillEditAct.findViewById<CheckBox>(R.id.cbSelfPick).isChecked) "3," else "")
                    .toString()
            )
            val srcSkuList: MutableList<ActiveGoodsSku> = ArrayList()
            // Only rows whose isDelect is 0 are submitted; the rest stay in the adapter but are
            // left out.
            for (activeGoodsSku in skuListAdp.items.filter { (it.isDelect == 0) }) {
                srcSkuList.add(activeGoodsSku)
            }

            if (srcSkuList.isEmpty()) {
                showToast(getString(R.string.act_activity_edit_no_sku_tip))
                return@clickWithTrigger
            }

            // return@clickWithTrigger leaves the whole Save handler at the first bad SKU. For
            // example, price 100 with livePrice 100 is rejected because the check is >=, so the
            // seckill price must be strictly lower.
            srcSkuList.forEachIndexed { idx, sku ->
                if (sku.livePrice <= 0) {
                    showToast("规格[${sku.skuName}]未设置秒杀价，请重新设置")
                    return@clickWithTrigger
                }

                if (sku.livePrice >= sku.price) {
                    showToast("规格[${sku.skuName}]秒杀价格不能大于原价，请重新设置")
                    return@clickWithTrigger
                }

                if (sku.number <= 0) {
                    showToast("规格[${sku.skuName}]未设置商品数量，请重新设置")
                    return@clickWithTrigger
                }
            }

            // This overwrites whatever commodity list the loaded activity had with the filtered
            // rows.
            activeData.activityBody.activityBodyCommodityList = srcSkuList

            // The screen closes only through this callback, so a failed submit keeps the form
            // open.
            presenter.submitActivity(activeData) {
                finish()
            }
        }
        // Both the goods label and Reset open the same goods selection flow, which replaces the
        // current goods and SKU rows.
        findViewById<TextView>(R.id.tvGoods).setOnClickListener { view -> onGoodsClick(view) }
        findViewById<SuperButton>(R.id.btnReset).setOnClickListener { view -> onResetClick(view) }
    }

}
