/*
 * Builds the create-or-edit screen for a rebate activity, where an activityId of 0 means create
 * and any other value means edit. The presenter gets that id, and onRebateLoaded fills the form
 * from a loaded RebateActivity. The time pickers, goods selection and SKU adapter all write into
 * one shared activeData object. The save button checks the fields in a fixed order, copies them
 * into activeData and hands it to presenter.saveRebate, closing the screen only from its callback,
 * while setCanEdit locks fields by the loaded state.
 */
package com.mellaro.merchant.android.retail.activities.rebate.edit

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.util.ScreenMetrics
import com.mellaro.merchant.android.common.DialogYmdHmPicker
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.rebate.goods.select.RebateGoodsSelectAct
import com.mellaro.merchant.android.retail.bean.rebate.RebateActivity
import com.mellaro.merchant.android.retail.bean.rebate.RebateGoods
import com.mellaro.merchant.android.utils.IntentRequest
import com.mellaro.merchant.android.utils.clickWithTrigger
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.util.Calendar

class RebateEditAct : BaseMvpActivity<RebateEditContracts.RebateEditPresenter, RebateEditContracts.RebateEditView>(),
	RebateEditContracts.RebateEditView {

	/**
	 * Set in initBundle and read by initPresenter and initView, so the presenter gets whatever
	 * value it holds when initPresenter runs.
	 */
	private var activityId: Long = 0L
	/**
	 * Preselected in the start picker as now plus 10 minutes, and replaced only when a picked time
	 * passes onStartTimePicked's checks.
	 */
	private var startCalendar = Calendar.getInstance().apply {
		add(Calendar.MINUTE, 10)
	}
	/**
	 * Preselected in the end picker as now plus 2 hours, and replaced only by a time that passes
	 * onEndTimePicked's checks.
	 */
	private var endCalendar = Calendar.getInstance().apply {
		add(Calendar.HOUR_OF_DAY, 2)
	}

	/**
	 * Replaced as a whole by onRebateLoaded; every other path mutates this same instance before it
	 * is saved.
	 */
	private var activeData = RebateActivity()

	/**
	 * Rows whose isDelect is 0 are the ones validated and saved.
	 */
	private val skuListAdp = RebateEditSkuListAdp()

	override fun initPresenter() {
		presenter = RebateEditPresenter(HttpModel(this), activityId)
	}

	override fun getLayoutId(): Int = R.layout.activity_rebate_edit

	override fun initBundle(bundle: Bundle?) {
		super.initBundle(bundle)
		bundle?.apply {
			// Bundle.getLong returns 0 for a missing key, so an absent id falls back to create
			// mode.
			activityId = getLong("activityId")
		}
	}

	@SuppressLint("SetTextI18n")
	override fun initView() {
		super.initView()
		// In edit mode the goods card replaces the select-goods prompt before any data arrives.
		setTitle(if (activityId == 0L) R.string.retail_title_rebate_create else R.string.retail_title_rebate_edit)
		if (activityId != 0L) {
			findViewById<TextView>(R.id.tvGoods).visibility = View.GONE
			findViewById<ConstraintLayout>(R.id.layGoodsInfo).visibility = View.VISIBLE
		}
		(findViewById<LinearLayout>(R.id.rootLay).layoutParams as ViewGroup.MarginLayoutParams).topMargin =
			-ScreenMetrics.getInstance().statusBarHeight
		findViewById<RecyclerView>(R.id.recyclerView)?.apply {
			layoutManager = LinearLayoutManager(this@RebateEditAct)
			adapter = skuListAdp
		}
		findViewById<TextView>(R.id.tvStartTime).setOnClickListener(this::pickStartTime)
		findViewById<TextView>(R.id.tvEndTime).setOnClickListener(this::pickEndTime)
		findViewById<TextView>(R.id.tvGoods).setOnClickListener(this::onGoodsClick)
		findViewById<SuperButton>(R.id.btnReset).setOnClickListener(this::onResetClick)
		// Each check below shows a toast and returns on its first failure, so later checks do not
		// run, and activeData may already hold the fields copied before that failure.
		findViewById<SuperButton>(R.id.btnSave).clickWithTrigger {
			if (findViewById<TextView>(R.id.tvStartTime).text.isNullOrEmpty()) {
				showToast(findViewById<TextView>(R.id.tvStartTime).hint.toString())
				return@clickWithTrigger
			}
			activeData.startTime = findViewById<TextView>(R.id.tvStartTime).text.toString()

			if (findViewById<TextView>(R.id.tvEndTime).text.isNullOrEmpty()) {
				showToast(findViewById<TextView>(R.id.tvEndTime).hint.toString())
				return@clickWithTrigger
			}
			activeData.endTime = findViewById<TextView>(R.id.tvEndTime).text.toString()

			// A value that parses to 0 or less is rejected, for example "0" or "-3".
			if (FormatUtil.parseInt(findViewById<EditText>(R.id.etShipmentsDay).text.toString()) <= 0) {
				showToast(getString(R.string.retail_rebate_create_shipments_hint))
				return@clickWithTrigger
			}
			activeData.activityBody.shipmentsDay = findViewById<EditText>(R.id.etShipmentsDay).text.toString().toInt()

			// Only blankness is checked here; any parsed number, zero included, is accepted.
			if (findViewById<EditText>(R.id.etCompleteNum).text.isNullOrBlank()) {
				showToast(getString(R.string.retail_rebate_create_complete_empty_tip))
				return@clickWithTrigger
			}
			activeData.activityBody.mustRecommendNumber =
				FormatUtil.parseInt(findViewById<EditText>(R.id.etCompleteNum).text.toString())

			// At least one delivery type must be checked.
			if (!findViewById<CheckBox>(R.id.cbExpress).isChecked && !findViewById<CheckBox>(R.id.cbCity).isChecked && !findViewById<CheckBox>(
					R.id.cbSelfPick
				).isChecked
			) {
				showToast(getString(R.string.retail_activity_create_send_type_tip))
				return@clickWithTrigger
			}

			// Each checked box adds its code and a comma, so express plus self-pick gives "1,3,"
			// before FormatUtil.trimTrailingComma; onRebateLoaded reads the codes back with
			// contains.
			val orderTemplate = FormatUtil.trimTrailingComma(
				StringBuffer()
					.append(if (findViewById<CheckBox>(R.id.cbExpress).isChecked) "1," else "")
					.append(if (findViewById<CheckBox>(R.id.cbCity).isChecked) "2," else "")
					.append(if (findViewById<CheckBox>(R.id.cbSelfPick).isChecked) "3," else "")
					.toString()
			)
			activeData.orderTemplate = orderTemplate

			if (findViewById<EditText>(R.id.etMaxJoinNum).text.isNullOrBlank()) {
				// A blank field is saved as -1. onRebateLoaded fills the field only for values
				// above 0, so -1 shows as blank again.
				activeData.activityBody.limitJoinNumber = -1
			} else {
				if (FormatUtil.parseInt(findViewById<EditText>(R.id.etMaxJoinNum).text.toString()) <= 0) {
					showToast(getString(R.string.retail_rebate_create_participation_count_err))
					return@clickWithTrigger
				}
				activeData.activityBody.limitJoinNumber =
					FormatUtil.parseInt(findViewById<EditText>(R.id.etMaxJoinNum).text.toString())
			}

			val skuList = skuListAdp.items.filter {
				it.isDelect == 0
			}
			if (skuList.isEmpty()) {
				showToast(getString(R.string.act_activity_edit_no_sku_tip))
				return@clickWithTrigger
			}
			// The labelled return leaves the whole click handler, so only the first bad SKU is
			// reported.
			skuList.forEach {
				if (it.livePrice <= 0.0) {
					showToast("规格[${it.skuName}]未设置活动价，请重新设置")
					return@clickWithTrigger
				}
				// The activity price must be strictly below the original; price 10.0 with
				// livePrice 10.0 is rejected.
				if (it.livePrice >= it.price) {
					showToast("规格[${it.skuName}]活动价不能大于原价，请重新设置")
					return@clickWithTrigger
				}
				if (it.number <= 0) {
					showToast("规格[${it.skuName}]未设置商品数量，请重新设置")
					return@clickWithTrigger
				}
			}
			// Only the first remaining SKU is copied into the commodity; the other rows are
			// validated but not copied into activeData here.
			activeData.activityBody.activityBodyCommodity.livePrice = skuList[0].livePrice
			activeData.activityBody.activityBodyCommodity.number = skuList[0].number
			activeData.activityBody.activityBodyCommodity.skuId = skuList[0].skuId

			// The screen closes only when the save callback runs.
			presenter?.saveRebate(activeData) {
				finish()
			}
		}
	}

	/**
	 * Keeps the loaded object as activeData, so a later save sends its id and state fields back
	 * along with the form values.
	 */
	override fun onRebateLoaded(activeData: RebateActivity) {
		this.activeData = activeData
		findViewById<TextView>(R.id.tvStartTime).text = activeData.startTime
		findViewById<TextView>(R.id.tvEndTime).text = activeData.endTime

		val goods = activeData.activityBody.activityBodyCommodity

		// Values of 0 or less, such as the -1 stored for a blank limit, leave the field empty.
		if (FormatUtil.parseInt(activeData.activityBody.limitJoinNumber) > 0)
			findViewById<EditText>(R.id.etMaxJoinNum).setText(activeData.activityBody.limitJoinNumber.toString())
		findViewById<TextView>(R.id.tvGoodsName).text = goods.commodityInfo?.commodityName
		findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(goods.commodityInfo?.thumbnail)
		findViewById<EditText>(R.id.etShipmentsDay).setText(activeData.activityBody.shipmentsDay.toString())
		findViewById<EditText>(R.id.etCompleteNum).setText(activeData.activityBody.mustRecommendNumber.toString())

		findViewById<ConstraintLayout>(R.id.layGoodsInfo).visibility = View.VISIBLE
		findViewById<TextView>(R.id.tvGoods).visibility = View.GONE
		// After the rows are set, each one is stamped with the commodity id, because the SKU list
		// alone does not carry it.
		skuListAdp.setItems2(goods.commodityInfo?.skuList)
		skuListAdp.items.forEach {
			it.commodityId = activeData.activityBody.activityBodyCommodity.commodityId
		}

		// Runs after the fields are filled, so a non-editable state shows the loaded values
		// read-only.
		setCanEdit(activeData.state)
		findViewById<CheckBox>(R.id.cbExpress).isChecked = activeData.orderTemplate?.contains("1") == true
		findViewById<CheckBox>(R.id.cbCity).isChecked = activeData.orderTemplate?.contains("2") == true
		findViewById<CheckBox>(R.id.cbSelfPick).isChecked = activeData.orderTemplate?.contains("3") == true
	}

	/**
	 * State 0 is fully editable, state 2 still allows changing the join limit, and any other
	 * value, null included, disables the fields, hides save and reset and switches the title to
	 * the detail title.
	 */
	private fun setCanEdit(state: Int?) {
		val canEdit = state == 0
		if (!canEdit)
			setTitle(getString(R.string.retail_activity_detail_title))
		findViewById<TextView>(R.id.tvStartTime).isEnabled = canEdit
		findViewById<TextView>(R.id.tvEndTime).isEnabled = canEdit
		findViewById<TextView>(R.id.tvGoods).isEnabled = canEdit
		findViewById<EditText>(R.id.etShipmentsDay).isEnabled = canEdit
		findViewById<EditText>(R.id.etMaxJoinNum).isEnabled = state == 2 || canEdit
		findViewById<SuperButton>(R.id.btnSave).visibility = if (canEdit) View.VISIBLE else View.GONE
		findViewById<SuperButton>(R.id.btnReset).visibility = if (canEdit) View.VISIBLE else View.GONE
	}

	/**
	 * Opens the picker at startCalendar, so it reopens at the last accepted start time.
	 */
	private fun pickStartTime(view: View) {
		DialogYmdHmPicker(
			DialogBuilder<Calendar>()
				.setTitle(getString(R.string.retail_start_time_title))
				.setData(startCalendar)
				.setListener { resultCalendar -> onStartTimePicked(this, resultCalendar!!) }
		).show(supportFragmentManager, "start")
	}

	/**
	 * Rejects a time before now, then compares the formatted strings against activeData.endTime.
	 * Only a time that passes both checks updates startCalendar, the label and
	 * activeData.startTime.
	 */
	fun onStartTimePicked(picker: RebateEditAct, calendar: Calendar) {
		if (calendar.timeInMillis < System.currentTimeMillis()) {
			picker.showToast(picker.getString(R.string.retail_active_start_time_lower_current_tip))
			return
		}
		if (!TextUtils.isEmpty(activeData.endTime)) {
			val startTime = DateUtils.formatDateTime(calendar.time)
			//结束时间大于开始时间
			if (startTime > activeData.endTime!!) {
				picker.showToast(picker.getString(R.string.retail_active_start_time_over_end_tip))
				return
			}
		}
		startCalendar = calendar
		findViewById<TextView>(R.id.tvStartTime)?.text = DateUtils.formatDateTime(startCalendar.time)
		activeData.startTime = findViewById<TextView>(R.id.tvStartTime)?.text.toString()
	}

	/**
	 * An end time can be picked only after a start time exists, from an earlier pick or from
	 * loaded data.
	 */
	private fun pickEndTime(view: View) {
		if (activeData.startTime.isNullOrEmpty()) {
			showToast(getString(R.string.retail_active_start_time_no_select_tip))
			return
		}
		DialogYmdHmPicker(
			DialogBuilder<Calendar>()
				.setTitle(getString(R.string.retail_end_time_title))
				.setData(endCalendar)
				.setListener { resultCalendar -> onEndTimePicked(this, resultCalendar!!) }
		).show(supportFragmentManager, "end")
	}

	/**
	 * Mirrors onStartTimePicked. A start equal to the end passes, because only a start string
	 * greater than the end string is rejected.
	 */
	fun onEndTimePicked(picker: RebateEditAct, calendar: Calendar) {
		if (calendar.timeInMillis < System.currentTimeMillis()) {
			picker.showToast(picker.getString(R.string.retail_active_end_time_lower_current_tip))
			return
		}
		if (!TextUtils.isEmpty(activeData.startTime)) {
			val endTime = DateUtils.formatDateTime(calendar.time)
			//开始时间小于结束时间
			if (activeData.startTime!! > endTime) {
				picker.showToast(picker.getString(R.string.retail_active_end_time_lower_start_tip))
				return
			}
		}
		endCalendar = calendar
		findViewById<TextView>(R.id.tvEndTime)?.text = DateUtils.formatDateTime(endCalendar.time)
		activeData.endTime = findViewById<TextView>(R.id.tvEndTime)?.text.toString()
	}

	private fun onGoodsClick(view: View) {
		selectGoods()
	}

	/**
	 * Reset reopens goods selection, and an accepted result replaces the commodity and the SKU
	 * rows.
	 */
	private fun onResetClick(view: View) {
		selectGoods()
	}

	/**
	 * The result is used only when it is RESULT_OK and carries a "goods" extra; anything else
	 * leaves the form unchanged.
	 */
	private fun selectGoods() {
		IntentRequest(this)
			.setTargetClass(RebateGoodsSelectAct::class.java)
			.startActivityForResult { resultCode: Int, intent: Intent? ->
				if (resultCode == RESULT_OK && intent?.hasExtra("goods") == true) {
					val goods = intent.getSerializableExtra("goods") as? RebateGoods
					findViewById<ConstraintLayout>(R.id.layGoodsInfo).visibility = View.VISIBLE
					findViewById<TextView>(R.id.tvGoods).visibility = View.GONE
					activeData.activityBody.activityBodyCommodity.commodityId = goods?.commodityId!!
					findViewById<TextView>(R.id.tvGoodsName).text = goods?.commodityName
					findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(goods?.thumbnail)
					skuListAdp.setItems2(goods?.skuList)
					// Each new row gets the chosen commodity id so that rows match activeData's
					// commodity.
					skuListAdp.items.forEach { sku ->
						sku.commodityId = goods?.commodityId
					}
				}
			}
	}

}
