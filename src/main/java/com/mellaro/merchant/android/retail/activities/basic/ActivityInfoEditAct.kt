/*
 * Collects the base settings of an activity (title, explanation, start and end time, total count,
 * per-person maximum and win rate) into one ActiveData and forwards it to ActivityPrizeAct.
 * initBundle must supply a nonzero templateId, which is stamped into activeData together with the
 * tag and the shop's marchantId before editing. The presenter is given activityId and may call
 * showActive, which replaces activeData and refills the form. Two date-time pickers report their
 * choices through onStartTimeSelected and onEndTimeSelected. saveActivityBase checks every field
 * in turn before handing the object on.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.activity.PictureIntroduceAct
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.util.KeyboardUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DialogYmdHmPicker
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveData
import java.util.Calendar

class ActivityInfoEditAct : BaseMvpActivity<ActiveInfoContract.Presenter, ActiveInfoContract.View2>(),
    ActiveInfoContract.View2 {

    private var templateId = 0
    private var activityId = 0L
    private var templateTag: String? = null

    /**
     * This is the default for a new activity. showActive swaps in the loaded object wholesale, so
     * this classifyTag only survives when nothing is loaded.
     */
    private var activeData: ActiveData = ActiveData().apply {
        activityBase.classifyTag = "DDHK"
    }

    /**
     * These are the picker defaults. Start is ten minutes after the screen is created, and end
     * begins two hours ahead before initData pushes it three hours further.
     */
    private var startCalendar = Calendar.getInstance().apply {
        add(Calendar.MINUTE, 10)
    }
    private var endCalendar = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 2)
    }

    override fun initPresenter() {
        presenter = ActiveInfoPresenter(HttpModel(this), activityId)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_base
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // A missing bundle or a templateId of 0 closes the screen with an error toast before any
        // field is written.
        if (bundle == null) {
            showToast(getString(R.string.retail_param_error))
            finish()
            return
        }
        templateId = bundle.getInt("templateId", 0)
        activityId = bundle.getLong("activityId", 0L)
        templateTag = bundle.getString("templateTag")
        if (templateId == 0) {
            showToast(getString(R.string.retail_param_error))
            finish()
            return
        }

        // Stamps the template and merchant into the base record so that every later save carries
        // them.
        activeData.activityBase.apply {
            this.templateId = this@ActivityInfoEditAct.templateId
            this.templateTag = this@ActivityInfoEditAct.templateTag
            this.marchantId = AccountManager.getInstance().shopAccount.marchantId
        }

    }

    override fun initData() {
        super.initData()
        // For example, if the screen is created at 12:00, start shows 12:10 and end shows 17:00 (2
        // + 3 hours). Only the labels are set here, so activityBase's times stay unset until a
        // picker or saveActivityBase writes them.
        endCalendar.apply {
            add(Calendar.HOUR_OF_DAY, 3)
        }
        findViewById<TextView>(R.id.tv_startTime)?.text = DateUtils.formatDateTimeMinute(startCalendar.time)
        findViewById<TextView>(R.id.tv_endTime)?.text = DateUtils.formatDateTimeMinute(endCalendar.time)
    }

    override fun showActive(data: ActiveData?) {
        if (data == null) return
        this.activeData = data

        data.activityBase?.let {
            findViewById<TextView>(R.id.tv_startTime)?.text = it.startTime
            findViewById<TextView>(R.id.tv_endTime)?.text = it.endTime

            findViewById<EditText>(R.id.edt_title)?.setText(it.title)
            findViewById<EditText>(R.id.edt_activityExplain)?.setText(it.activityExplain)

            // The calendars follow the loaded times so the pickers open on them. A null time
            // leaves the default calendar in place.
            if (it.startTime != null) startCalendar.timeInMillis = it.startTimeMiss
            if (it.endTime != null) endCalendar.timeInMillis = it.endTimeMiss
        }
        data.orderFeedback?.let {
            findViewById<EditText>(R.id.edt_totalNumber)?.setText(FormatUtil.formatNumber(it.totalNumber))
            findViewById<EditText>(R.id.edt_peopleMaxLuckyNum)?.setText(FormatUtil.formatNumber(it.peopleMaxLuckyNum))
            // winRate is stored as a fraction and shown as a percentage, so 0.25 appears as 25.
            // saveActivityBase divides by 100 on the way back.
            findViewById<EditText>(R.id.edt_winRate)?.setText(FormatUtil.formatNumber(it.winRate * 100))
        }
    }

    override fun initView() {
        super.initView()
        // Each listed tag prefills the title with its own string resource, and any other tag
        // leaves the title as it is.
        if (templateTag != null) {
            when (templateTag) {
                "ZJD" -> {
                    findViewById<EditText>(R.id.edt_title).setText(getString(R.string.retail_activity_egg))
                }
                "YGQJ" -> {
                    findViewById<EditText>(R.id.edt_title).setText(getString(R.string.retail_activity_rape))
                }
                "JGGCJ" -> {
                    findViewById<EditText>(R.id.edt_title).setText(getString(R.string.retail_activity_nine_grid))
                }
                "XYDZP" -> {
                    findViewById<EditText>(R.id.edt_title).setText(getString(R.string.retail_activity_lucky_plat))
                }
            }
        }


        KeyboardUtils.showKeyboard(findViewById<EditText>(R.id.edt_title))

        rightText?.let {
            it.visibility = View.VISIBLE
            it.text = getString(R.string.retail_active_preview)
            // The preview image path is built from the lowercased template tag and opened in
            // PictureIntroduceAct.
            it.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("uri",
                    "https://assets.example/static/${
                        templateTag?.toLowerCase()
                    }.png")
                openActivityWithBundle(PictureIntroduceAct::class.java, bundle)
            }
        }

        findViewById<TextView>(R.id.tv_startTime).setOnClickListener {
            // The picker opens on the current calendar and reports the chosen time to the matching
            // handler.
            val builder = DialogBuilder<Calendar>()
                .setTitle(getString(R.string.retail_start_time_title))
                .setData(startCalendar)
                .setListener { onStartTimeSelected(it) }
            DialogYmdHmPicker(builder).show(this.supportFragmentManager, "start")
        }
        findViewById<TextView>(R.id.tv_endTime).setOnClickListener {
            val builder = DialogBuilder<Calendar>()
                .setTitle(getString(R.string.retail_end_time_title))
                .setData(endCalendar)
                .setListener { onEndTimeSelected(it) }
            DialogYmdHmPicker(builder).show(this.supportFragmentManager, "end")
        }
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            saveActivityBase()
        }
    }


    /**
     * A start time is checked only against an end time already written to activityBase, and it is
     * not compared with the current time. The calendar must be non-null. On success the formatted
     * label text is copied back, so the stored string matches the label's format.
     */
    fun onStartTimeSelected(calendar: Calendar?) {
        if (!TextUtils.isEmpty(activeData.activityBase.endTime)) {
            //判断起始时间
            if (calendar!!.timeInMillis > activeData.activityBase.endTimeMiss) {
                showToast(getString(R.string.retail_coupon_start_time_over))
                return
            }
        }
        startCalendar = calendar
        findViewById<TextView>(R.id.tv_startTime)?.text = DateUtils.formatDateTimeMinute(startCalendar.time)
        activeData.activityBase.startTime = findViewById<TextView>(R.id.tv_startTime)?.text.toString()
    }

    /**
     * An end time is rejected if it is already in the past, or if a stored start time is later
     * than it. When no start has been stored, only the first check applies.
     */
    fun onEndTimeSelected(calendar: Calendar?) {

        if (calendar!!.timeInMillis < Calendar.getInstance().timeInMillis) {
            showToast(getString(R.string.retail_coupon_end_time_low))
            return
        }
        //判断起始时间
        if (!TextUtils.isEmpty(activeData.activityBase.startTime) && activeData.activityBase.startTimeMiss > calendar.timeInMillis) {
            showToast(getString(R.string.retail_coupon_start_time_over))
            return
        }

        endCalendar = calendar
        findViewById<TextView>(R.id.tv_endTime)?.text = DateUtils.formatDateTimeMinute(endCalendar.time)
        activeData.activityBase.endTime = findViewById<TextView>(R.id.tv_endTime)?.text.toString()
    }


    /**
     * Checks run in order, and the first failure shows a toast and returns. Fields written before
     * that point, such as title and explanation, stay in activeData.
     */
    private fun saveActivityBase() {
        if (TextUtils.isEmpty(findViewById<EditText>(R.id.edt_title)?.text.toString())) {
            showToast(getString(R.string.retail_activity_base_title_tip))
            return
        }
        activeData.activityBase.title = findViewById<EditText>(R.id.edt_title)?.text.toString()
        activeData.activityBase.activityExplain = findViewById<EditText>(R.id.edt_activityExplain)?.text.toString()

        // The labels already hold the defaults from initData, so these checks only fail if a label
        // was emptied, for example by showActive with a null time.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_startTime)?.text.toString())) {
            showToast(getString(R.string.retail_activity_base_start_time_tip))
            return
        }
        activeData.activityBase.startTime = findViewById<TextView>(R.id.tv_startTime)?.text.toString()

        if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_endTime)?.text.toString())) {
            showToast(getString(R.string.retail_activity_base_end_time_tip))
            return
        }
        activeData.activityBase.endTime = findViewById<TextView>(R.id.tv_endTime)?.text.toString()
        // Equal start and end times pass; only a start strictly later than the end is refused.
        if (activeData.activityBase.startTimeMiss > activeData.activityBase.endTimeMiss) {
            showToast(getString(R.string.retail_activity_base_start_time_over_tip))
            return
        }

        // The input is filled from totalNumber, so it is saved back into totalNumber.
        val totalNumber = FormatUtil.parseInt(findViewById<EditText>(R.id.edt_totalNumber)?.text.toString())
        if (totalNumber <= 0) {
            showToast(getString(R.string.retail_activity_base_num_tip))
            return
        }
        activeData.orderFeedback.totalNumber = totalNumber

        // The per-person maximum must parse to at least 1 before it is stored.
        if (FormatUtil.parseInt(findViewById<EditText>(R.id.edt_peopleMaxLuckyNum)?.text.toString()) <= 0) {
            showToast(getString(R.string.retail_activity_base_people_num_all_tip))
            return
        }
        activeData.orderFeedback.peopleMaxLuckyNum =
            FormatUtil.parseInt(findViewById<EditText>(R.id.edt_peopleMaxLuckyNum)?.text.toString())
        // Accepted win rates are above 0 and at most 99, entered as a percentage, so an input of
        // 25 is saved as 0.25.
        if (FormatUtil.parseDouble(findViewById<EditText>(R.id.edt_winRate)?.text.toString()) <= 0.0) {
            showToast(getString(R.string.retail_activity_base_rate_tip))
            return
        }
        if (FormatUtil.parseDouble(findViewById<EditText>(R.id.edt_winRate)?.text.toString()) > 99.0) {
            showToast(getString(R.string.retail_activity_base_rate_over_tip))
            return
        }
        activeData.orderFeedback.winRate =
            FormatUtil.parseDouble(findViewById<EditText>(R.id.edt_winRate)?.text.toString()) / 100

        // The whole ActiveData travels to the prize step as a Serializable extra under the key
        // activeData.
        val bundle = Bundle()
        bundle.putSerializable("activeData", activeData)
        openActivityWithBundle(ActivityPrizeAct::class.java, bundle)
    }
}
