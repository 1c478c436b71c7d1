/*
 * Builds and submits a group-buy activity from a form: a start and end time, one goods item with
 * its SKUs, the group size, a purchase limit, a time limit, the grouping mode and the delivery
 * types. All input gathers in activeData, which the time handlers fill as the user picks and the
 * save handler fills on submit. When the presenter loads an existing activity, onDetailLoaded
 * replaces activeData and copies it back into the views. setCanEdit then locks the form unless the
 * state is 0. Goods come from GroupBuyGoodsSelectAct through selectGoods, which loads the SKU
 * adapter that the save handler later filters and checks.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.edit

import android.annotation.SuppressLint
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
import com.mellaro.merchant.android.retail.activities.groupbuy.goods.select.GroupBuyGoodsSelectAct
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyActivity
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import com.mellaro.merchant.android.utils.IntentRequest
import com.mellaro.merchant.android.utils.clickWithTrigger
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.util.Calendar

/**
 * 拼团活动编辑页面
 */
class GroupBuyEditAct :
    BaseMvpActivity<GroupBuyEditContract.GroupBuyEditPresenter, GroupBuyEditContract.GroupBuyEditView>(),
    GroupBuyEditContract.GroupBuyEditView {

    /**
     * Stays 0 unless the bundle holds "activityId"; 0 selects the create title, and any other
     * value selects the edit title.
     */
    private var activityId: Long = 0

    /**
     * These are only the first values shown by the two pickers, 10 minutes and 2 hours from now.
     * Each accepted pick replaces its calendar, so reopening a picker starts at the last chosen
     * time.
     */
    private var startCalendar: Calendar = Calendar.getInstance().apply { add(Calendar.MINUTE, 10) }
    private var endCalendar: Calendar = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }
    /**
     * Holds the form being built; onDetailLoaded swaps in the loaded object, and the save handler
     * writes into whichever object is current.
     */
    private var activeData = GroupBuyActivity()

    /**
     * Its items are the SKUs of the chosen goods; the save handler keeps only those with isDelect
     * equal to 0.
     */
    private val skuListAdp = GroupBuyEditSkuListAdp()

    override fun getLayoutId(): Int = R.layout.activity_group_buy_edit

    override fun initPresenter() {
        // Reads activityId, so the presenter gets the bundle value only if initBundle has already
        // run by this point.
        presenter = GroupBuyEditPresenterImpl(HttpModel(this), activityId)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            activityId = bundle.getLong("activityId")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        // A negative top margin the height of the status bar pulls the root layout up under the
        // status bar.
        findViewById<LinearLayout>(R.id.rootLay).apply {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                -ScreenMetrics.getInstance().statusBarHeight
        }

        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@GroupBuyEditAct)
            adapter = skuListAdp
        }

        findViewById<RadioGroup>(R.id.rgLimitBuy).setOnCheckedChangeListener { group, checkedId ->
            onLimitBuyChanged(
                group,
                checkedId
            )
        }

        // activityId is set from the bundle before this, so a nonzero id shows the edit title;
        // setCanEdit may later change it to the detail title.
        setTitle(if (activityId != 0L) R.string.retail_title_group_buy_edit else R.string.retail_title_group_buy_create)

        findViewById<TextView>(R.id.tvStartTime).setOnClickListener { v -> showStartTimePicker(v) }
        findViewById<TextView>(R.id.tvEndTime).setOnClickListener { v -> showEndTimePicker(v) }
        findViewById<TextView>(R.id.tvGoods).setOnClickListener { v -> onGoodsClick(v) }
        findViewById<SuperButton>(R.id.btnReset).setOnClickListener { v -> onResetClick(v) }

        // Each check below shows a toast and stops at the first failure, so nothing is written to
        // activeData past that point and nothing is submitted.
        findViewById<SuperButton>(R.id.btnSave).clickWithTrigger {
            if (activeData.startTime.isNullOrEmpty()) {
                showToast(getString(R.string.retail_coupon_select_start_time))
                return@clickWithTrigger
            }

            if (activeData.endTime.isNullOrEmpty()) {
                showToast(getString(R.string.retail_coupon_select_end_time))
                return@clickWithTrigger
            }

            // Both times are compared as text. Each handler writes them with
            // DateUtils.formatDateTime, so text order is expected to follow time order. An end equal
            // to the start is rejected.
            if (activeData.endTime!! <= activeData.startTime!!) {
                showToast(getString(R.string.retail_member_act_end_time_low_start_time))
                return@clickWithTrigger
            }

            // Together with the next check, this admits only 2 to 20. For example, 1 fails here,
            // and 21 passes here but fails the range check below.
            if (FormatUtil.parseInt(findViewById<EditText>(R.id.etGroupBuyPeople).text.toString()) <= 1) {
                showToast(getString(R.string.retail_group_buy_edit_people_tip))
                return@clickWithTrigger
            }

            val groupBuyPeople =
                FormatUtil.parseInt(findViewById<EditText>(R.id.etGroupBuyPeople).text.toString())
            if (groupBuyPeople <= 0 || groupBuyPeople > 20) {
                showToast("请输入1-20之间的成团人数")
                return@clickWithTrigger
            }
            activeData.activityBody.groupOfNumber = groupBuyPeople

            // With rbLimit checked, the count must be at least 1, and the field's hint doubles as
            // the error text.
            if (findViewById<RadioButton>(R.id.rbLimit).isChecked) {
                if (FormatUtil.parseInt(findViewById<EditText>(R.id.etLimitBuyCount).text.toString()) <= 0) {
                    showToast(findViewById<EditText>(R.id.etLimitBuyCount).hint.toString())
                    return@clickWithTrigger
                }
                activeData.activityBody.limitBuyCount =
                    FormatUtil.parseInt(findViewById<EditText>(R.id.etLimitBuyCount).text.toString())
            } else {
                // -1 is stored when no purchase limit is chosen. onDetailLoaded only selects
                // rbLimit when the count is above 0.
                activeData.activityBody.limitBuyCount = -1
            }

            // Accepts 1 to 24; 0 or 25 shows the field's hint as the error.
            val timeLimit =
                FormatUtil.parseInt(findViewById<EditText>(R.id.etGroupBuyTimeLimit).text.toString())
            if (timeLimit <= 0 || timeLimit > 24) {
                showToast(findViewById<EditText>(R.id.etGroupBuyTimeLimit).hint.toString())
                return@clickWithTrigger
            }
            activeData.activityBody.timeLimit = timeLimit

            // False whenever rbCompleteAuto is unchecked, so a manual choice and no choice both
            // store false.
            activeData.activityBody.autoGroup = findViewById<RadioButton>(R.id.rbCompleteAuto).isChecked

            if (!findViewById<CheckBox>(R.id.cbExpress).isChecked
                && !findViewById<CheckBox>(R.id.cbCity).isChecked
                && !findViewById<CheckBox>(R.id.cbSelfPick).isChecked
            ) {
                showToast(getString(R.string.retail_activity_create_send_type_tip))
                return@clickWithTrigger
            }
            // Codes are appended in the order 1, 2, 3, each with a trailing comma. For example,
            // express plus self pickup gives "1,3," before trimTrailingComma, and onDetailLoaded
            // later restores the boxes by looking for each digit in the text.
            val sb = StringBuffer()
            if (findViewById<CheckBox>(R.id.cbExpress).isChecked) {
                sb.append("1,")
            }
            if (findViewById<CheckBox>(R.id.cbCity).isChecked) {
                sb.append("2,")
            }
            if (findViewById<CheckBox>(R.id.cbSelfPick).isChecked) {
                sb.append("3,")
            }
            activeData.orderTemplate = FormatUtil.trimTrailingComma(sb.toString())

            // Only these SKUs are checked and sent, and the list replaces whatever activeData held
            // before.
            val skuList = skuListAdp.items.filter { sku ->
                sku.isDelect == 0
            }
            if (skuList.isEmpty()) {
                showToast(getString(R.string.act_activity_edit_no_sku_tip))
                return@clickWithTrigger
            }

            // The group price must be above 0 and strictly below the original. With price 10, a
            // livePrice of 10 is rejected and 9.9 passes. The stock number must also be above 0.
            for (sku in skuList) {
                if (sku.livePrice <= 0) {
                    showToast("规格[${sku.skuName}]未设置拼团价，请重新设置")
                    return@clickWithTrigger
                }
                if (sku.livePrice >= sku.price) {
                    showToast("规格[${sku.skuName}]拼团价格不能大于原价，请重新设置")
                    return@clickWithTrigger
                }
                if (sku.number <= 0) {
                    showToast("规格[${sku.skuName}]未设置商品数量，请重新设置")
                    return@clickWithTrigger
                }
            }

            activeData.activityBody.activityBodyCommodityReqList = skuList

            // The activity closes only through this callback, so a submit that never calls it
            // leaves the form open.
            presenter?.submitActivity(activeData) {
                finish()
            }
        }

    }

    /**
     * Takes the loaded object as the new activeData, so a later save edits and resubmits it. The
     * goods panel is shown at once, even when commodityInfo is null.
     */
    override fun onDetailLoaded(activeData: GroupBuyActivity) {
        this.activeData = activeData
        findViewById<TextView>(R.id.tvStartTime).text = activeData.startTime
        findViewById<TextView>(R.id.tvEndTime).text = activeData.endTime

        findViewById<ConstraintLayout>(R.id.layGoodsInfo).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvGoods).visibility = View.GONE

        findViewById<RadioButton>(R.id.rbCompleteAuto).isChecked =
            activeData.activityBody.autoGroup
        findViewById<RadioButton>(R.id.rbCompleteManual).isChecked =
            !activeData.activityBody.autoGroup
        findViewById<EditText>(R.id.etGroupBuyTimeLimit).setText(activeData.activityBody.timeLimit.toString())

        val goodsInfo = activeData.activityBody.activityBodyCommodity.commodityInfo
        findViewById<TextView>(R.id.tvGoodsName).text = goodsInfo?.commodityName
        findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(goodsInfo?.thumbnail)
        findViewById<EditText>(R.id.etGroupBuyPeople).setText(activeData.activityBody.groupOfNumber.toString())
        // The purchase-limit radio is only set here, never cleared, so a count of -1 or 0 leaves
        // the layout's default choice.
        if (activeData.activityBody.limitBuyCount > 0) {
            findViewById<RadioButton>(R.id.rbLimit).isChecked = true
            findViewById<EditText>(R.id.etLimitBuyCount).setText(activeData.activityBody.limitBuyCount.toString())
        }
        // The loaded SKUs get the commodityId of the activity's goods, as selectGoods does for
        // newly chosen goods, so every submitted SKU carries it.
        skuListAdp.setItems2(goodsInfo?.skuList)
        skuListAdp.items.forEach { sku ->
            sku.commodityId = activeData.activityBody.activityBodyCommodity.commodityId
        }

        // Runs after all fields are filled, and disables them again when the state is not 0.
        setCanEdit(activeData.state)

        // Each box is checked if its digit appears anywhere in the text; a null template leaves
        // all three unchecked.
        val orderTemplate = activeData.orderTemplate
        findViewById<CheckBox>(R.id.cbExpress).isChecked =
            orderTemplate?.contains("1") == true
        findViewById<CheckBox>(R.id.cbCity).isChecked =
            orderTemplate?.contains("2") == true
        findViewById<CheckBox>(R.id.cbSelfPick).isChecked =
            orderTemplate?.contains("3") == true
    }

    /**
     * Reset does not clear the form; it reopens goods selection, and a new pick replaces the SKU
     * list.
     */
    private fun onResetClick(view: View) {
        selectGoods()
    }

    /**
     * Only the limit field follows the radio; the count already typed is kept while the field is
     * disabled.
     */
    private fun onLimitBuyChanged(group: RadioGroup, checkedId: Int) {
        findViewById<EditText>(R.id.etLimitBuyCount).isEnabled =
            checkedId == R.id.rbLimit
    }

    private fun showStartTimePicker(view: View) {
        val dateDialog = DialogYmdHmPicker(DialogBuilder<Calendar>()
            .setTitle(getString(R.string.retail_start_time_title))
            .setData(startCalendar)
            .setListener { calendar -> handleStartTimeSelected(calendar!!) }
        )
        dateDialog.show(supportFragmentManager, "start")
    }

    /**
     * A pick earlier than now is refused. A start whose formatted text sorts after the current end
     * is refused too, though an equal time passes here. On refusal, startCalendar and activeData
     * stay unchanged.
     */
    fun handleStartTimeSelected(calendar: Calendar) {
        if (calendar.timeInMillis < System.currentTimeMillis()) {
            showToast(getString(R.string.retail_active_start_time_lower_current_tip))
            return
        }
        if (!TextUtils.isEmpty(activeData.endTime) &&
            DateUtils.formatDateTime(calendar.time) > activeData.endTime!!
        ) {
            showToast(getString(R.string.retail_active_start_time_over_end_tip))
            return
        }
        startCalendar = calendar
        findViewById<TextView>(R.id.tvStartTime)?.text =
            DateUtils.formatDateTime(startCalendar.time)
        // The stored start time is read back from the label, so it is the same
        // DateUtils.formatDateTime text that the save handler compares.
        activeData.startTime = findViewById<TextView>(R.id.tvStartTime)?.text.toString()
    }

    private fun showEndTimePicker(view: View) {
        // The end picker only opens once a start is set, so the start-versus-end check below
        // always has a start to compare against when reached this way.
        if (activeData.startTime.isNullOrEmpty()) {
            showToast(getString(R.string.retail_active_start_time_no_select_tip))
            return
        }
        val dateDialog = DialogYmdHmPicker(DialogBuilder<Calendar>()
            .setTitle(getString(R.string.retail_end_time_title))
            .setData(endCalendar)
            .setListener { calendar -> handleEndTimeSelected(calendar!!) }
        )
        dateDialog.show(supportFragmentManager, "end")
    }

    /**
     * Mirrors handleStartTimeSelected: a past time is refused, and an end whose text sorts before
     * the start is refused. An equal end passes here but is refused on save.
     */
    fun handleEndTimeSelected(calendar: Calendar) {
        if (calendar.timeInMillis < System.currentTimeMillis()) {
            showToast(getString(R.string.retail_active_end_time_lower_current_tip))
            return
        }
        if (!TextUtils.isEmpty(activeData.startTime) &&
            activeData.startTime!! > DateUtils.formatDateTime(calendar.time)
        ) {
            showToast(getString(R.string.retail_active_end_time_lower_start_tip))
            return
        }
        endCalendar = calendar
        findViewById<TextView>(R.id.tvEndTime)?.text = DateUtils.formatDateTime(endCalendar.time)
        activeData.endTime = findViewById<TextView>(R.id.tvEndTime)?.text.toString()
    }

    private fun onGoodsClick(view: View) {
        selectGoods()
    }

    /**
     * Only a RESULT_OK result that carries a "goods" extra changes the form. Then the panel is
     * shown, the adapter's SKUs are replaced, and each SKU is tagged with the goods' commodityId.
     * If the extra is not a GroupBuyGoods, the cast yields null and the adapter receives a null
     * list.
     */
    private fun selectGoods() {
        val req = IntentRequest(this)
        req.setTargetClass(GroupBuyGoodsSelectAct::class.java)
            .startActivityForResult { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("goods")) {
                        val goods = data.getSerializableExtra("goods") as? GroupBuyGoods
                        findViewById<ConstraintLayout>(R.id.layGoodsInfo).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tvGoods).visibility = View.GONE
                        findViewById<TextView>(R.id.tvGoodsName).text = goods?.commodityName
                        findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(goods?.thumbnail)
                        skuListAdp.setItems2(goods?.skuList)
                        skuListAdp.items.forEach { sku ->
                            sku.commodityId = goods?.commodityId
                        }
                    }
                }
            }
    }

    /**
     * Only state 0 is editable; any other value, and null as well, hides save and reset and
     * disables the text fields.
     */
    private fun setCanEdit(state: Int?) {
        val canEdit = state == 0
        if (!canEdit) {
            setTitle(getString(R.string.retail_activity_detail_title))
        }
        findViewById<TextView>(R.id.tvStartTime).isEnabled = canEdit
        findViewById<TextView>(R.id.tvEndTime).isEnabled = canEdit
        findViewById<TextView>(R.id.tvGoods).isEnabled = canEdit
        findViewById<EditText>(R.id.etLimitBuyCount).isEnabled = canEdit
        findViewById<EditText>(R.id.etGroupBuyPeople).isEnabled = canEdit
        findViewById<EditText>(R.id.etGroupBuyTimeLimit).isEnabled = canEdit
        findViewById<SuperButton>(R.id.btnSave).visibility = if (canEdit) View.VISIBLE else View.GONE
        findViewById<SuperButton>(R.id.btnReset).visibility = if (canEdit) View.VISIBLE else View.GONE
    }

}
