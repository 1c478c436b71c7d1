/*
 * Edits one prize through a form and hands the result back over the event bus. The prize comes
 * from the launching bundle, or is created empty, and initData fills the form from it, using shop
 * account details and default times for blank fields. The two time pickers write their chosen
 * times to both the labels and the prize, and check them against each other. A chosen photo goes
 * straight into the grid and is sent to the presenter, which reports back through
 * showUploadedUrls. On save the fields are checked one by one, and only a fully valid prize is
 * posted before the screen closes.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.util.KeyboardUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DialogYmdHmPicker
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivePrize
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.listener.SelectResultListener
import kotlinx.android.synthetic.main.activity_set_prize.*
import org.simple.eventbus.EventBus
import java.io.File
import java.util.Calendar

/**
 * @description 编辑活动奖品
 */
class ActivityPrizeEditAct : BaseMvpActivity<UploadContract.UploadPresenter, UploadContract.UploadView>(), UploadContract.UploadView {

    /**
     * Default start is ten minutes from now, for example 09:10 when the screen opens at 09:00.
     */
    private var startCalendar = Calendar.getInstance().apply {
        add(Calendar.MINUTE, 10)
    }

    /**
     * Starts two hours from now; initData later adds three days, so a screen opened at 09:00
     * defaults to 11:00 three days later.
     */
    private var endCalendar = Calendar.getInstance().apply {
        add(Calendar.HOUR_OF_DAY, 2)
    }

    private lateinit var activityPrize: ActivePrize


    override fun initPresenter() {
        presenter = FileUploadPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_set_prize
    }

    /**
     * Without the fallback on the last line, a null bundle would leave the lateinit prize unset
     * and initData would throw on first access.
     */
    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            activityPrize = (getSerializable("prize") as? ActivePrize) ?: ActivePrize()
        }
        if (!::activityPrize.isInitialized) activityPrize = ActivePrize()
    }

    /**
     * Only compares against the end when one is already stored, and then copies the displayed text
     * into the prize so the stored string and the label match.
     */
    fun onStartTimeSet(dateTime: Calendar?) {
        // the start may not lie after an already chosen end time
        if (!TextUtils.isEmpty(activityPrize.redeemEndTime) && dateTime!!.timeInMillis > activityPrize.endTimeMiss) {
            showToast(getString(R.string.retail_coupon_start_time_over))
            return
        }
        startCalendar = dateTime
        tv_redeemStartTime?.text = DateUtils.formatDateTimeMinute(startCalendar.time)
        activityPrize.redeemStartTime = tv_redeemStartTime?.text.toString()
    }

    /**
     * Rejects an end before the current moment, then an end before a stored start; an end equal to
     * the start passes.
     */
    fun onEndTimeSet(dateTime: Calendar?) {
        if (dateTime!!.timeInMillis < Calendar.getInstance().timeInMillis) {
            showToast(getString(R.string.retail_coupon_end_time_low))
            return
        }
        if (!TextUtils.isEmpty(activityPrize.redeemStartTime) && activityPrize.startTimeMiss > dateTime.timeInMillis) {
            showToast(getString(R.string.retail_coupon_start_time_over))
            return
        }
        endCalendar = dateTime
        tv_redeemEndTime?.text = DateUtils.formatDateTimeMinute(endCalendar.time)
        activityPrize.redeemEndTime = tv_redeemEndTime?.text.toString()
    }


    override fun initData() {
        super.initData()

        // Runs once per initData call, so the default end moves three days past the two hours set
        // at construction.
        endCalendar.add(Calendar.DAY_OF_MONTH, 3)

        tv_redeemStartTime?.text = DateUtils.formatDateTimeMinute(startCalendar.time)
        tv_redeemEndTime?.text = DateUtils.formatDateTimeMinute(endCalendar.time)

        activityPrize.run {
            edt_level?.setText(getLevelStr())
            edt_prizeName?.setText(prizeName)
            // A prize count of zero or less shows 1, so a new prize starts with one item.
            edt_prizeNum?.setText(if (prizeNumber > 0) FormatUtil.formatNumber(prizeNumber) else "1")
            edt_redeemAddr?.setText(if (TextUtils.isEmpty(redeemAddr))
                AccountManager.getInstance().getShopAccount().address else redeemAddr)

            edt_operateHint?.setText(operateHint)

            // Stored times override the defaults shown just above.
            tv_redeemStartTime?.text = if (TextUtils.isEmpty(redeemStartTime)){
                DateUtils.formatDateTimeMinute(startCalendar.time)
            }else redeemStartTime

            tv_redeemEndTime?.text = if (TextUtils.isEmpty(redeemEndTime)){
                DateUtils.formatDateTimeMinute(endCalendar.time)
            }else redeemEndTime

            edt_serviceTel?.setText(if (TextUtils.isEmpty(serviceTel)) AccountManager.getInstance()
                .getShopAccount().contactsMobile else serviceTel )

            edt_redeemNotice?.setText(redeemNotice)
            // Keeps the picker calendars in step with stored times, so each dialog opens on the
            // saved value rather than the default.
            if (redeemStartTime != null) {
                startCalendar.timeInMillis = startTimeMiss
            }

            if (redeemEndTime != null) {
                endCalendar.timeInMillis = endTimeMiss
            }


            // Shows the image the prize already has, so an edited prize starts with its picture in
            // the grid.
            nineGrid?.addItem(prizeImage);
        }
    }




    /**
     * Only the first returned URL is kept, which matches pickPhotos sending a single file.
     */
    override fun showUploadedUrls(urls: List<String>?) {
        activityPrize.prizeImage = urls?.get(0)
    }

    override fun initView() {
        super.initView()


        // The grid passes its current and maximum item counts; pickPhotos uses only the maximum as
        // the selection limit.
        nineGrid.setNineAddCall { itemCount, maxCount -> pickPhotos(itemCount, maxCount) }

        KeyboardUtils.showKeyboard(edt_level)


        tv_redeemStartTime.setOnClickListener(this::showStartTimePicker)
        tv_redeemEndTime.setOnClickListener(this::showEndTimePicker)
        btn_save.setOnClickListener(this::saveActivityPrize)


    }


    /**
     * Only the first selected photo is shown and uploaded. The grid shows it at once, but
     * prizeImage changes only when the upload reports back, so saving before then fails the image
     * check.
     */
    private fun pickPhotos(i: Int, i1: Int) {
        PhotoPicker.selectPhotos(this, i1, object : SelectResultListener {
            override fun selectResult(selectedPhotos: java.util.ArrayList<MediaData>) {
                if (selectedPhotos.isNotEmpty()) {
                    nineGrid?.addItem(selectedPhotos[0].path)
                    presenter?.uploadFiles(listOf(File(selectedPhotos[0].path)))
                }
            }
        })
    }

    /**
     * The current start calendar is passed as the dialog's initial value, and the chosen time goes
     * through onStartTimeSet's checks.
     */
    private fun showStartTimePicker(v: View) {
        DialogYmdHmPicker(
            DialogBuilder<Calendar>()
                .setTitle(getString(R.string.retail_start_time_title))
                .setData(startCalendar)
                .setListener { dateTime -> onStartTimeSet(dateTime) }
        ).show(supportFragmentManager, "start")
    }

    private fun showEndTimePicker(v: View) {
        DialogYmdHmPicker(
            DialogBuilder<Calendar>()
                .setTitle(getString(R.string.retail_end_time_title))
                .setData(endCalendar)
                .setListener { dateTime -> onEndTimeSet(dateTime) }
        ).show(supportFragmentManager, "end")
    }

    /**
     * Each field is written to the prize as soon as it passes its check, so an early return leaves
     * the fields before it already updated on activityPrize.
     */
    private fun saveActivityPrize(v: View) {

        if (TextUtils.isEmpty(edt_prizeName?.text.toString())) {
            showToast(getString(R.string.retail_prize_name_tip))
            return
        }


        activityPrize.prizeName = edt_prizeName?.text.toString()

        if (TextUtils.isEmpty(edt_prizeNum?.text.toString())) {
            showToast(getString(R.string.retail_prize_num_tip))

            return
        }

        // The text is only checked for being non-empty here, so the number stored is whatever
        // FormatUtil.parseInt returns for it.
        activityPrize.prizeNumber = FormatUtil.parseInt(edt_prizeNum?.text.toString())


        if (TextUtils.isEmpty(edt_redeemAddr?.text.toString())) {
            showToast(getString(R.string.retail_prize_address_tip))
            return
        }

        activityPrize.redeemAddr = edt_redeemAddr?.text.toString()

        if (TextUtils.isEmpty(edt_operateHint?.text.toString())) {
            showToast(getString(R.string.retail_prize_operate_tip))
            return
        }

        activityPrize.operateHint = edt_operateHint?.text.toString()

        if (TextUtils.isEmpty(tv_redeemStartTime?.text.toString())) {
            showToast(getString(R.string.retail_prize_use_start_time_tip))
            return
        }
        activityPrize.redeemStartTime = tv_redeemStartTime?.text.toString()
        if (TextUtils.isEmpty(tv_redeemEndTime?.text.toString())) {
            showToast(getString(R.string.retail_prize_use_end_time_tip))
            return
        }
        activityPrize.redeemEndTime = tv_redeemEndTime?.text.toString()
        // Equal start and end times pass; only a start strictly after the end is rejected.
        if (activityPrize.startTimeMiss > activityPrize.endTimeMiss) {
            showToast(getString(R.string.retail_prize_star_time_over_tip))
            return
        }
        if (TextUtils.isEmpty(edt_redeemNotice?.text.toString())) {
            showToast(getString(R.string.retail_prize_exchange_notice_tip))
            return
        }
        activityPrize.redeemNotice = edt_redeemNotice?.text.toString()
        // The service phone is stored without a check, so it may be empty.
        activityPrize.serviceTel = edt_serviceTel?.text.toString()
        // Requires both an uploaded URL and at least one grid item, so a picked photo whose upload
        // has not reported back still blocks saving.
        if (TextUtils.isEmpty(activityPrize.prizeImage) || (nineGrid?.itemCount ?: 0) == 0) {
            showToast(getString(R.string.retail_prize_image_tip))
            return
        }

        // The prize is posted under this tag for whichever subscriber listens for it, and the
        // screen closes only after a successful post.
        EventBus.getDefault().post(activityPrize, "TAG_ACTIVITY_PRIZE_SET")
        finish()
    }


}
