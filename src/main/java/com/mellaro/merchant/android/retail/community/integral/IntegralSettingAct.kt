/*
 * Screen for viewing and editing a points-reset setting, held in the shared `setting` object.
 * showSetting copies a loaded setting into the radio group, cycle field, switch and save button.
 * The listeners set in initView write the user's choices back into `setting`. The save button
 * checks the input and passes the three fields to the presenter's saveSetting. onSettingSaved sets
 * status to 1 in the cached JSON copy and closes the screen.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.kyleduo.switchbutton.SwitchButton
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.toIntOrZero
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.constant.UrlConstants
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralSetting
import com.mellaro.merchant.android.retail.chart.PageRouter

class IntegralSettingAct : BaseMvpActivity<IntegralSettingContract.IntegralSettingPresenter, IntegralSettingContract.IntegralSettingView>(), IntegralSettingContract.IntegralSettingView {
    /**
     * Starts as an empty object so the listeners have something to write to before showSetting
     * replaces it.
     */
    private var setting: IntegralSetting? = IntegralSetting()
    override fun initPresenter() {
        presenter = IntegralSettingPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_setting
    }

    override fun showSetting(detail: IntegralSetting?) {
        // A null detail leaves the form as it is.
        detail ?: return
        // Clearing fires the checked-change listener with -1, which takes the else branch and
        // writes resetCycle 0. Doing this before the new object is assigned keeps that write off
        // the incoming detail.
        findViewById<RadioGroup>(R.id.rgResetCycle).clearCheck()
        setting = detail
        // resetCycle is used as a child index, so 2 checks the third button. Checking it fires the
        // listener, which stores the same value again and shows or hides the cycle field. If the
        // index is out of range, getChildAt returns null and nothing is checked.
        findViewById<RadioGroup>(R.id.rgResetCycle).getChildAt(setting?.resetCycle
            ?: 0)?.let {
            (it as RadioButton).isChecked = true
        }
        findViewById<EditText>(R.id.etCycleValue).setText("${setting?.cycleValue}")
        // Status 1 turns the switch on and locks the switch, the field and the button. Only status
        // 0 leaves them editable.
        findViewById<SwitchButton>(R.id.switchStatus).isChecked = setting?.status == 1
        findViewById<SwitchButton>(R.id.switchStatus).isEnabled = setting?.status == 0
        findViewById<Button>(R.id.btSave).isEnabled = setting?.status == 0
        findViewById<Button>(R.id.btSave).text = if (setting?.status == 0) "设置" else "已设置"
        findViewById<EditText>(R.id.etCycleValue).isEnabled = setting?.status == 0

        // The date range appears only when both times are present. Each time is parsed with the
        // minute pattern and then shown as a date only.
        if (!detail.addTime.isNullOrEmpty() && !detail.endTime.isNullOrEmpty()) {
            var fromTime = DateUtils.formatDateOnly(
                DateUtils.parseDate(
                    "yyyy-MM-dd HH:mm",
                    detail.addTime
                )
            )
            var toTime = DateUtils.formatDateOnly(
                DateUtils.parseDate(
                    "yyyy-MM-dd HH:mm",
                    detail.endTime
                )
            )
            findViewById<TextView>(R.id.tvDataTime).text =
                getString(R.string.retail_integral_cycle, fromTime, toTime)
        }
    }

    override fun onSettingSaved() {
        // Mark the cached setting as enabled before leaving
        var oldSetting = GsonProvider.getGson()
            .fromJson<IntegralSetting>(
                CacheManager.getInstance().getString("integralSetting"), IntegralSetting::class.java
            )
        // If the cache entry is missing or does not parse, nothing is written, but the screen
        // still finishes.
        if (oldSetting != null) {
            oldSetting.status = 1
            CacheManager.getInstance().putString("integralSetting", GsonProvider.getGson().toJson(oldSetting))
        }
        finish()
    }

    override fun initView() {
        super.initView()
        setRightText2(getString(R.string.retail_title_integral_setting_explain))
        rightText?.setOnClickListener {
            RouteUtils.parseRoute("/common/web")
                .withString("url", UrlConstants.INTEGRAL_EXPLAIN_URL)
                .withString("title", getString(R.string.retail_title_integral_setting_explain))
                .navigation()
        }
        // Maps the checked button to a cycle of 0 to 3. Only cycle 0 and unknown ids hide the
        // cycle-value row.
        findViewById<RadioGroup>(R.id.rgResetCycle).setOnCheckedChangeListener { radioGroup, i ->
            setting?.resetCycle = when (i) {
                R.id.rbResetCycle0 -> {
                    findViewById<LinearLayout>(R.id.layCycleValue).visibility = View.GONE
                    0
                }

                R.id.rbResetCycle1 -> {
                    findViewById<LinearLayout>(R.id.layCycleValue).visibility = View.VISIBLE
                    1
                }

                R.id.rbResetCycle2 -> {
                    findViewById<LinearLayout>(R.id.layCycleValue).visibility = View.VISIBLE
                    2
                }

                R.id.rbResetCycle3 -> {
                    findViewById<LinearLayout>(R.id.layCycleValue).visibility = View.VISIBLE
                    3
                }

                else -> {
                    findViewById<LinearLayout>(R.id.layCycleValue).visibility = View.GONE
                    0
                }
            }
        }

        // Changes status only in memory; it is sent when Save is pressed.
        findViewById<SwitchButton>(R.id.switchStatus).setOnCheckedChangeListener { buttonView, isChecked ->
            setting?.status = if (isChecked) 1 else 0
        }

        findViewById<Button>(R.id.btSave).setOnClickListener {
            // A value is required only for a non-zero cycle. For example, cycle 1 with an empty
            // field or "0" gives 0, so the toast shows and nothing is saved.
            if (setting?.resetCycle != 0 && findViewById<EditText>(R.id.etCycleValue).text?.toIntOrZero() == 0) {
                showToast("请输入积分清零周期")
                return@setOnClickListener
            }
            // For cycle 0 the field is not checked, and whatever number it holds is sent (0 when
            // empty).
            setting?.cycleValue = findViewById<EditText>(R.id.etCycleValue).text?.toIntOrZero() ?: 0
            presenter?.saveSetting(setting?.resetCycle, setting?.cycleValue, setting?.status)
        }

        PageRouter.bindPermClick(findViewById(R.id.tvIntegralGift),"jfly:fblp", this)
    }
}
