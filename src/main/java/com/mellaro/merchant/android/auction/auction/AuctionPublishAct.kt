/*
 * Builds an auction from a goods item and sends it through the presenter. On start it may fetch
 * the chosen item's detail, an existing auction's detail, or both, and the loaded data fills the
 * form. The shared auctionReq is updated by the time-unit radio group, replaced by onAuctionLoaded
 * and filled field by field in submitAuction. That method ends by showing a confirm dialog. The
 * save path is callSaveAuction to saveAuction to presenter.saveAuction, and onSaveSuccess closes
 * the screen.
 */
package com.mellaro.merchant.android.auction.auction

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.DecimalTextWatcher
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionGoods
import com.mellaro.merchant.android.auction.bean.AuctionPicture
import com.mellaro.merchant.android.auction.bean.AuctionReq
import com.mellaro.merchant.android.auction.goods.AuctionGoodsListAct
import com.mellaro.merchant.android.common.DialogYmdHmPicker
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import java.util.Calendar

/**
 * 拍卖活动编辑页
 */
class AuctionPublishAct :
    BaseMvpActivity<AuctionEditContract.Presenter, AuctionEditContract.View>(),
    AuctionEditContract.View {
    /**
     * Id of the goods item the auction is for. It comes from the launch extras, a selection result
     * or a loaded auction, and submitAuction refuses to continue while it is null or empty.
     */
    private var selectedItemId: String? = null
    /**
     * Id of an existing auction. It is read only in initData, to request that auction's detail.
     */
    private var selectedAuctionId: String? = null
    /**
     * Request object shared by the whole form. onTimeUnitChanged writes timeUnit into it,
     * onAuctionLoaded swaps in a new instance, submitAuction fills the remaining fields and
     * saveAuction sends it.
     */
    var auctionReq = AuctionReq()
    /**
     * onUploadSuccess and onDeleteSuccess compare group names against groupNameDrop only. That
     * name routes to the carousel grid, and any other name goes to the detail grid.
     */
    private val groupNameDrop = "drop"
    private val groupNameDetail = "detail"

    /**
     * The default start is ten minutes after the activity is created. It is the picker's initial
     * value until a pick is accepted.
     */
    private var startCalendar = Calendar.getInstance().apply { add(Calendar.MINUTE, 10) }

    override fun getLayoutId(): Int = R.layout.activity_auction_publish

    override fun initPresenter() {
        presenter =
            AuctionEditPresenter(
                HttpModel(
                    this
                )
            )
    }

    /**
     * Either id may be missing from the extras, and initData then skips that fetch.
     */
    override fun initBundle(extras: Bundle?) {
        super.initBundle(extras)
        if (extras != null) {
            selectedItemId = extras.getString("auctionItemId")
            selectedAuctionId = extras.getString("auctionId")
        }
    }

    /**
     * Both fetches run when both ids are present. Their results come back through onItemLoaded and
     * onAuctionLoaded, in whatever order they finish.
     */
    override fun initData() {
        super.initData()
        selectedItemId?.let {
            presenter.fetchItemDetail(it)
        }
        selectedAuctionId?.let {
            presenter.fetchAuctionDetail(it)
        }
    }

    /**
     * openAuctionGoodsList and openGoodsSelector both use request code 100, so a result from
     * either screen lands here. The returned id replaces selectedItemId. If the extra is absent,
     * the id becomes null and nothing is fetched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            selectedItemId = data.getStringExtra("auctionItemId")
            selectedItemId?.let {
                presenter.fetchItemDetail(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.etBond).addTextChangedListener(
            DecimalTextWatcher(
                findViewById(R.id.etBond), 6, 2, null
            )
        )
        findViewById<EditText>(R.id.etPrice).addTextChangedListener(
            DecimalTextWatcher(
                findViewById(R.id.etPrice), 8, 2, null
            )
        )
        findViewById<EditText>(R.id.etStartingPrice).addTextChangedListener(
            DecimalTextWatcher(
                findViewById(R.id.etStartingPrice), 8, 2, null
            )
        )

        findViewById<TextView>(R.id.tvSelectAuctionItem).setOnClickListener {
            openGoodsSelector(it)
        }

        // The checked unit sets auctionReq.timeUnit, which picks the duration and delay ranges
        // checked in submitAuction.
        findViewById<RadioGroup>(R.id.rgTimeUnit).setOnCheckedChangeListener { group, checkedId ->
            onTimeUnitChanged(group, checkedId)
        }

        findViewById<TextView>(R.id.tvStartTime).setOnClickListener { v -> showStartTimePicker(v) }
        findViewById<Button>(R.id.btSelectAuctionItem).setOnClickListener {
            openAuctionGoodsList(it)
        }
        findViewById<Button>(R.id.btAddAuction).setOnClickListener {
            submitAuction(it)
        }

    }

    /**
     * Opens the goods list in selection mode ("select" true) and expects an answer in
     * onActivityResult.
     */
    private fun openAuctionGoodsList(view: View) {
        val bd = Bundle().apply {
            putBoolean("select", true)
        }
        openActivityForResultWithBundle(
            AuctionGoodsListAct::class.java,
            100, bd
        )
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. Each check
     * that passes writes its value into auctionReq at once, so a rejected submit can still leave
     * earlier fields updated. Nothing is sent from this method; it ends by showing the confirm
     * dialog.
     */
    private fun submitAuction(view: View) {
        if (findViewById<TextView>(R.id.tvStartTime).text.isNullOrEmpty()) {
            showToast(getString(R.string.auction_publish_starttime_empty_tip))
            return
        }
        auctionReq.startTime = findViewById<TextView>(R.id.tvStartTime).text.toString()
        //持续时间
        val durat = FormatUtil.parseInt(findViewById<EditText>(R.id.etDuration).text)
        if (durat <= 0) {
            showToast(getString(R.string.auction_publish_duraction_tip))
            return
        }
        auctionReq.duration = durat


        // The allowed duration depends on the unit: 5..10 for unit 1, 1..24 for unit 2 and 1..30
        // for unit 3. For example, unit 2 with 30 is rejected and 12 passes. A timeUnit outside
        // 1..3 skips all three checks.
        if (auctionReq.timeUnit == 1 && durat !in 5..10) {
            showToast(getString(R.string.auction_publish_time_1_duraction_tip))
            return
        }
        if (auctionReq.timeUnit == 2 && durat !in 1..24) {
            showToast(getString(R.string.auction_publish_time_2_duraction_tip))
            return
        }
        if (auctionReq.timeUnit == 3 && durat !in 1..30) {
            showToast(getString(R.string.auction_publish_time_3_duraction_tip))
            return
        }

        //竞拍资质
        val sbQualifications = StringBuffer("")
        if (findViewById<CheckBox>(R.id.cbQualifications1).isChecked) {
            sbQualifications.append("1,")
        }
        if (findViewById<CheckBox>(R.id.cbQualifications2).isChecked) {
            sbQualifications.append("2,")
        }
        if (findViewById<CheckBox>(R.id.cbQualifications3).isChecked) {
            sbQualifications.append("3,")
        }
        if (sbQualifications.isNotEmpty()) {
            sbQualifications.setLength(sbQualifications.length - 1)
        }
        if (sbQualifications.isEmpty()) {
            showToast(getString(R.string.auction_publish_qualifications_tip))
            return
        }
        auctionReq.qualifications = sbQualifications.toString()

        //保证金
        if (findViewById<MaterialRadioButton>(R.id.rbisDeposit0).isChecked) {
            auctionReq.isDeposit = 0
        }
        if (findViewById<MaterialRadioButton>(R.id.rbisDeposit1).isChecked) {
            auctionReq.isDeposit = 1
            val bond = FormatUtil.parseDouble(findViewById<EditText>(R.id.etBond).text)
            // The bond must lie within 5.00..15.00, both ends allowed. So 4.99 is rejected and 15
            // passes.
            if (bond < 5.00) {
                showToast("保证金金额不能低于5元")
                return
            }
            if (bond > 15.00) {
                showToast("保证金金额不能大于15元")
                return
            }
            auctionReq.bond = bond
        }

        //时间周期
        if (findViewById<CheckBox>(R.id.cbTimeCycle).isChecked) {
            val timeCycle = FormatUtil.parseInt(findViewById<EditText>(R.id.etTimeCycle).text)
            if (auctionReq.timeUnit == 1 && (timeCycle < 15 || timeCycle > 30)) {
                showToast(getString(R.string.auction_publish_time_unit_1_tip))
                return
            }
            if (auctionReq.timeUnit != 1 && (timeCycle < 1 || timeCycle > 5)) {
                showToast(getString(R.string.auction_publish_time_unit_else_tip))
                return
            }
            auctionReq.timeCycle = timeCycle
        }

        //选择商品
        if (selectedItemId.isNullOrEmpty()) {
            showToast(getString(R.string.auction_publish_goods_empty_tip))
            return
        }

        //延时加价
        val tvTimeCycle = findViewById<EditText>(R.id.etTimeCycle)
        // Rejects a ticked delay option whose input field is blank.
        if (findViewById<CheckBox>(R.id.cbTimeCycle).isChecked && tvTimeCycle?.text.isNullOrEmpty()) {
            showToast(getString(R.string.auction_publish_input_delayed))
            return
        }

        auctionReq.auctionItemId = selectedItemId
        // Saving happens after this dialog; the listener is given this activity.
        val dialog = TipDialog(DialogBuilder<String>()
                .setContent(getString(R.string.auction_publish_confirm_tip))
                .setListener(AuctionPublishTitleListener(this)))
        dialog?.show(supportFragmentManager, "tip")
    }

    /**
     * auctionId is cleared before every save, including after onAuctionLoaded has swapped in a
     * loaded request. So the request never carries the loaded auction's id. The merchant id is
     * read from the current shop account at save time.
     */
    private fun saveAuction(title: String?) {
        auctionReq.auctionId = null
        auctionReq.merchantId = AccountManager.getInstance().shopAccount.marchantId
        presenter?.saveAuction(auctionReq)
    }

    /**
     * A successful save closes the screen.
     */
    override fun onSaveSuccess() {
        finish()
    }

    /**
     * Uses request code 100, the same as openAuctionGoodsList, so onActivityResult handles both.
     */
    private fun openGoodsSelector(view: View) {
        RouteUtils.parseRoute("/xsls/goodsSelect").navigation(this, 100)
    }

    /**
     * Maps the three unit buttons to timeUnit 1, 2 and 3 and updates the unit labels and input
     * hints to match the ranges checked in submitAuction. Any other id changes nothing.
     */
    private fun onTimeUnitChanged(group: RadioGroup?, id: Int) {
        if (id == R.id.rbTimeUnit1) {
            auctionReq.timeUnit = 1
            findViewById<TextView>(R.id.tvDurationUnit).text = "分钟"
            findViewById<TextView>(R.id.tvTimeCycleUnit).text = "秒/次"
            findViewById<EditText>(R.id.etDuration).hint = "请输入5-10"
            findViewById<EditText>(R.id.etTimeCycle).hint = "请输入15-30"
            findViewById<TextView>(R.id.tvTimeCycleTip).hint =
                getString(R.string.auction_publish_timecycle_1_desc)
        } else if (id == R.id.rbTimeUnit2) {
            auctionReq.timeUnit = 2
            findViewById<TextView>(R.id.tvDurationUnit).text = "小时"
            findViewById<TextView>(R.id.tvTimeCycleUnit).text = "分钟/次"
            findViewById<EditText>(R.id.etDuration).hint = "请输入1-24"
            findViewById<EditText>(R.id.etTimeCycle).hint = "请输入1-5"
            findViewById<TextView>(R.id.tvTimeCycleTip).hint =
                getString(R.string.auction_publish_timecycle_2_desc)
        } else if (id == R.id.rbTimeUnit3) {
            auctionReq.timeUnit = 3
            findViewById<TextView>(R.id.tvDurationUnit).text = "天"
            findViewById<TextView>(R.id.tvTimeCycleUnit).text = "分钟/次"
            findViewById<EditText>(R.id.etDuration).hint = "请输入1-30"
            findViewById<EditText>(R.id.etTimeCycle).hint = "请输入1-5"
            findViewById<TextView>(R.id.tvTimeCycleTip).hint =
                getString(R.string.auction_publish_timecycle_3_desc)
        }
    }

    /**
     * The picker opens at startCalendar, which holds either the default or the last accepted pick.
     */
    private fun showStartTimePicker(view: View) {
        val dialog = DialogYmdHmPicker(
            DialogBuilder<Calendar>().setTitle(getString(R.string.auction_publish_starttime_dig_title))
                .setData(startCalendar).setListener(
                    AuctionPublishTimeListener(this)
                )
        )
        dialog?.show(supportFragmentManager, "dialogStartTime")
    }

    /**
     * A time earlier than now is rejected and the previous value stays. An accepted time becomes
     * the picker's next initial value. submitAuction copies the TextView text into
     * auctionReq.startTime, so the format from DateUtils.formatDateTime is what gets sent.
     */
    private fun onStartTimePicked(cal: Calendar) {
        if (System.currentTimeMillis() > cal.timeInMillis) {
            showToast(getString(R.string.auction_publish_starttime_low_tip))
            return
        }
        startCalendar = cal
        findViewById<TextView>(R.id.tvStartTime).text = DateUtils.formatDateTime(cal.time)
    }


    /**
     * Uploaded files are appended to the grid that matches the group.
     */
    override fun onUploadSuccess(files: List<AuctionPicture>, groupName: String) {
        if (groupNameDrop == groupName) {
            findViewById<NineGridView>(R.id.ngvCarouselFile).addItems(files)
        } else {
            findViewById<NineGridView>(R.id.ngvDetailFile).addItems(files)
        }
    }

    /**
     * Removes by position from the grid that matches the group. The url argument is not used for
     * the lookup.
     */
    override fun onDeleteSuccess(url: String?, groupName: String, position: Int) {
        if (groupNameDrop == groupName) {
            findViewById<NineGridView>(R.id.ngvCarouselFile).removeItem(position)
        } else {
            findViewById<NineGridView>(R.id.ngvDetailFile).removeItem(position)
        }
    }

    /**
     * Shows the goods section and fills it. Each grid is cleared before it is filled, so loading
     * an item again replaces its pictures instead of appending to them.
     */
    override fun onItemLoaded(auctionGoods: AuctionGoods) {
        findViewById<LinearLayout>(R.id.layGoods).visibility = View.VISIBLE
        findViewById<EditText>(R.id.etAuctionItemName).setText(auctionGoods.auctionItemName)
        findViewById<EditText>(R.id.etDescription).setText(auctionGoods.description)

        findViewById<NineGridView>(R.id.ngvCarouselFile).clearItems()
        findViewById<NineGridView>(R.id.ngvCarouselFile).setItems(auctionGoods.carouselImageUrls)
        findViewById<NineGridView>(R.id.ngvDetailFile).clearItems()
        findViewById<NineGridView>(R.id.ngvDetailFile).setItems(auctionGoods.detailImageUrls)

        findViewById<EditText>(R.id.etPrice).setText(FormatUtil.formatNumber(auctionGoods.price))
        findViewById<EditText>(R.id.etStartingPrice).setText(FormatUtil.formatNumber(auctionGoods.startingPrice))

        // Splits priceRange on commas and writes the first three pieces into children 1..3 of
        // layPriceRange, skipping child 0. For example, "10,20,30,40" fills the three views with
        // 10, 20 and 30 and ignores 40.
        auctionGoods.priceRange?.let {
            it.split(",").forEachIndexed { index, s ->
                if (index < 3) {
                    findViewById<LinearLayout>(R.id.layPriceRange).getChildAt(index + 1)
                        .let { view ->
                            (view as TextView).text = s
                        }
                }
            }
        }

    }

    /**
     * The loaded request replaces auctionReq before the radios are set. Checking a unit button
     * fires onTimeUnitChanged, which writes timeUnit into the new object and refreshes labels and
     * hints.
     */
    override fun onAuctionLoaded(auctionReq: AuctionReq) {
        this.auctionReq = auctionReq
        this.selectedItemId = auctionReq.auctionItemId
        if (auctionReq.timeUnit == 1) {
            findViewById<RadioButton>(
                R.id.rbTimeUnit1
            ).isChecked = true
        }
        if (auctionReq.timeUnit == 2) {
            findViewById<RadioButton>(
                R.id.rbTimeUnit2
            ).isChecked = true
        }
        if (auctionReq.timeUnit == 3) {
            findViewById<RadioButton>(
                R.id.rbTimeUnit3
            ).isChecked = true
        }

        findViewById<EditText>(R.id.etDuration).setText(
            FormatUtil.formatNumber(
                auctionReq.duration
            )
        )

        // Boxes are ticked by a substring test on the qualifications string. For example, "1,3"
        // ticks boxes 1 and 3.
        findViewById<CheckBox>(R.id.cbQualifications1).isChecked =
            auctionReq.qualifications?.contains("1") ?: false
        findViewById<CheckBox>(R.id.cbQualifications2).isChecked =
            auctionReq.qualifications?.contains("2") ?: false
        findViewById<CheckBox>(R.id.cbQualifications3).isChecked =
            auctionReq.qualifications?.contains("3") ?: false

        findViewById<MaterialRadioButton>(R.id.rbisDeposit0).isChecked =
            auctionReq.isDeposit == 0
        findViewById<MaterialRadioButton>(R.id.rbisDeposit1).isChecked =
            auctionReq.isDeposit == 1
        if (auctionReq.isDeposit == 1) {
            findViewById<EditText>(R.id.etBond).setText(
                FormatUtil.formatNumber(
                    auctionReq.bond
                )
            )
        }
        // A timeCycle above zero ticks the delay box and fills its field. Zero or less leaves the
        // box unticked.
        findViewById<CheckBox>(R.id.cbTimeCycle).isChecked = auctionReq.timeCycle > 0
        if (auctionReq.timeCycle > 0) {
            findViewById<EditText>(R.id.etTimeCycle).setText(
                FormatUtil.formatNumber(
                    auctionReq.timeCycle
                )
            )
        }

        // If the auction carries its item, the goods section is filled in the same way as an item
        // fetch.
        auctionReq.auctionItemVO?.let {
            onItemLoaded(it)
        }
    }

    /**
     * Public entry point that forwards to the private saveAuction.
     */
    fun callSaveAuction(title: String?) {
        saveAuction(title)
    }

    /**
     * Public entry point that forwards to the private onStartTimePicked, where the pick is
     * validated.
     */
    fun callStartTimePicked(cal: Calendar) {
        onStartTimePicked(cal)
    }
}
