/*
 * Shows one commodity's per-SKU member activity prices, lets the user set the activity as
 * permanent or limited to a start and end time, checks every price, and saves through the
 * presenter. The presenter fills the list and this screen through updateView. Later, the radio
 * group, the two time pickers and the save button change the shared fields activityTimeScope,
 * activityStartTime and activityEndTime. Save reads those fields and the adapter items. When
 * saving succeeds, the screen posts a refresh event and closes.
 */
package com.mellaro.merchant.android.retail.activities.member

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.radiobutton.MaterialRadioButton
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.MutiRadioGroup
import com.mellaro.merchant.android.common.DialogYmdHmPicker
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberActSkuData
import com.mellaro.merchant.android.retail.bean.member.MemberSku

import org.simple.eventbus.EventBus

import java.util.Calendar

class MemberActSkuListAct :
    BaseMvpListActivity<ActivitySkuContract.Presenter, ActivitySkuContract.View2, MemberActSkuData, MemberSku>(),
    ActivitySkuContract.View2 {

    var commodityId: Long = 0
    var activityTimeScope: Int = 0;//活动时长范围: 0：永久有效，1按指定时段
    var activityStartTime = "" //活动开始时间
    var activityEndTime = ""   //活动结束时间

    /**
     * The start picker first opens at now plus 10 minutes. Once a start time is accepted, this
     * holds the chosen value.
     */
    private var startCalendar =
        Calendar.getInstance().apply { add(Calendar.MINUTE, 10) }
    /**
     * The end picker first opens at now plus 2 hours. Once an end time is accepted, this holds the
     * chosen value.
     */
    private var endCalendar =
        Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2) }


    override fun initPresenter() {
        // commodityId is passed in here, so the presenter gets whatever value initBundle has
        // stored by the time this runs.
        presenter = ActivitySkuPresenter(HttpModel(this), commodityId)
    }

    override fun getListAdapter(): MemberActSkuListAdp {
        return MemberActSkuListAdp()
    }

    override fun onSettingSuccess() {
        // Posts 0 under this tag so subscribers to the tag can refresh, then closes the screen.
        EventBus.getDefault().post(0, "TAG_REFRESH_MEMBER_GOODS_NOID")
        finish()
    }

    override fun getLayoutId(): Int = R.layout.activity_member_act_sku_list
    override fun updateView(data: MemberActSkuData?, append: Boolean) {
        super.updateView(data, append)
        if (data != null) {
            findViewById<TextView>(R.id.tvGoodsName).text =
                "商品名称：" + FormatUtil.safeText(data.commodityName)

            // Only the time-window button is set from the data. activityTimeScope itself changes
            // only in the radio group listener in initView.
            findViewById<MaterialRadioButton>(R.id.rbActivityTimeScope1).isChecked =
                data.activityTimeScope == 1


            // Null times from the server become "". An empty start then still blocks the end
            // picker and fails the save checks.
            activityStartTime = data.activityStartTime ?: ""
            activityEndTime = data.activityEndTime ?: ""
            findViewById<TextView>(R.id.tvStartTime).text = data.activityStartTime
            findViewById<TextView>(R.id.tvEndTime).text =
                data.activityEndTime

        }

    }

    override fun initBundle(args: Bundle?) {
        super.initBundle(args)
        if (args != null) {
            commodityId = args.getLong("commodityId")
        }
    }

    override fun initOptions() {
        super.initOptions()
        // The whole SKU list comes in one load, so paging is turned off.
        loadMoreEnabled = false
    }

    override fun initView() {
        super.initView()

        // Selecting a button sets activityTimeScope and shows the start and end rows only for the
        // time-window option (1).
        findViewById<MutiRadioGroup>(R.id.rgActivityTimeScope).setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbActivityTimeScope0) {
                activityTimeScope = 0
                findViewById<LinearLayout>(R.id.layStartTime).visibility = View.GONE
                findViewById<LinearLayout>(R.id.layEndTime).visibility = View.GONE
            } else if (checkedId == R.id.rbActivityTimeScope1) {
                activityTimeScope = 1
                findViewById<LinearLayout>(R.id.layStartTime).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layEndTime).visibility = View.VISIBLE
            }
        }

        findViewById<TextView>(R.id.tvStartTime).setOnClickListener {
            DialogYmdHmPicker(
                DialogBuilder<Calendar>()
                    .setTitle(getString(R.string.retail_start_time_title))
                    .setData(startCalendar)
                    .setListener { onStartTimeSelected(it) }
            )
                .show(supportFragmentManager, "start")
        }

        findViewById<TextView>(R.id.tvEndTime).setOnClickListener {
            // Both the end-time check and the save checks compare against the start time, so a
            // start time must exist first. A start loaded from the server also counts.
            if (activityStartTime.isEmpty()) {
                showToast("请先选择开始时间")
                return@setOnClickListener;
            }
            DialogYmdHmPicker(
                DialogBuilder<Calendar>()
                    .setTitle(getString(R.string.retail_end_time_title))
                    .setData(endCalendar)
                    .setListener { onEndTimeSelected(it) }
            )
                .show(supportFragmentManager, "end")
        }

        findViewById<Button>(R.id.btSave).setOnClickListener {

            if (adapter.items == null || adapter.items.isEmpty()) {
                showToast(getString(R.string.retail_member_act_sku_price_empty_tip))
                return@setOnClickListener;
            }

            // Times are checked only for the time-window scope. A permanent activity saves
            // whatever time strings are held. The order check compares formatted strings, not
            // Calendar values.
            if (activityTimeScope == 1) {
                if (activityStartTime.isBlank()) {
                    showToast(getString(R.string.retail_member_act_sku_start_time_tip))
                    return@setOnClickListener
                }

                if (activityEndTime.isBlank()) {
                    showToast(getString(R.string.retail_member_act_sku_end_time_tip))
                    return@setOnClickListener
                }

                if (activityEndTime <= activityStartTime) {
                    showToast(getString(R.string.retail_member_act_sku_start_time_over_end_time))
                    return@setOnClickListener
                }
            }

            // Stops at the first bad level with a toast naming the 1-based SKU number and the
            // level name. The return leaves the click lambda because forEachIndexed is inline.
            // Each activityPrice!! throws if that price is null.
            adapter.items.forEachIndexed { index, sku ->
                sku?.commoditySkuLevelList?.forEachIndexed { lIndex, percent ->

                    if (percent.xsMemberPriceInfo.activityPrice!! <= 0) {
                        showToast(
                            "${(index + 1)}号规格[${percent.levelName}]价格不能小于0"
                        )
                        return@setOnClickListener
                    }

                    if (percent.xsMemberPriceInfo.activityPrice!! > sku.originalPrice) {
                        showToast(
                            "${(index + 1)}号规格[${percent.levelName}]活动价比原价高，请重新设置"
                        )
                        return@setOnClickListener
                    }

                    if (percent.xsMemberPriceInfo.activityPrice!! > percent.price) {
                        showToast(
                            "${(index + 1)}号规格[${percent.levelName}]活动价比折扣价高，请重新设置"
                        )
                        return@setOnClickListener
                    }

                    // Activity prices must not rise from one level to the next. For example, 90,
                    // 80, 85 fails at the second level, because 80 < 85.
                    if (lIndex < (sku.commoditySkuLevelList!!.size - 1)) {
                        val nextPercent = sku.commoditySkuLevelList!![lIndex + 1]
                        if (percent.xsMemberPriceInfo.activityPrice!! < nextPercent.xsMemberPriceInfo.activityPrice!!) {
                            showToast(
                                "${(index + 1)}号规格[${percent.levelName}]价格比[${nextPercent.levelName}]价格低，请重新设置"
                            )
                            return@setOnClickListener
                        }
                    }
                }
            }


            // Runs only after every check has passed.
            presenter?.apply {
                saveActivitySettings(
                    adapter.items,
                    activityTimeScope,
                    activityStartTime,
                    activityEndTime,
                )
            }
        }


    }

    fun onStartTimeSelected(date: Calendar?) {
        // Rejects any time that is not later than the current moment. The picker value, the field
        // and the label stay unchanged.
        if (System.currentTimeMillis() >= date!!.timeInMillis) {
            showToast(getString(R.string.retail_member_act_start_time_low_sys_time))
            return
        }
        startCalendar = date
        activityStartTime =
            DateUtils.formatDateTime(date.time)
        findViewById<TextView>(R.id.tvStartTime).text = activityStartTime
    }

    fun onEndTimeSelected(date: Calendar?) {
        // Formats the picked time and compares it as a string with the held start, so an end equal
        // to or before the start is rejected. date!! is reached here only when a start is set.
        if (activityStartTime.isNotEmpty() && DateUtils.formatDateTime(date!!.time) <= activityStartTime) {
            showToast(getString(R.string.retail_member_act_end_time_low_start_time))
            return
        }
        // Keeping the picked Calendar makes the next end picker open at it.
        endCalendar = date
        activityEndTime =
            DateUtils.formatDateTime(date!!.time)
        findViewById<TextView>(R.id.tvEndTime).text = activityEndTime
    }
}
