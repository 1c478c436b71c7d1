/*
 * Lets the user report a source, identified by a long id from the starting bundle, with a required
 * text reason and optional picked photos. The report button checks the reason, turns the grid's
 * image paths into files and passes the id, reason and files to addReport. When the presenter
 * calls onReportSuccess, a toast is shown and the screen closes.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.MaxLengthEditView
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.listener.SelectCallback
import java.io.File

/**
 * 举报
 */
class ReportAct : BaseMvpActivity<ReportContract.ReportPresenter, ReportContract.ReportView>(),
    ReportContract.ReportView {
    /**
     * Stays 0 when the bundle is null or has no sourceId, because getLong defaults to 0, and the
     * report is still sent with that value.
     */
    private var sourceId: Long = 0

    override fun initPresenter() {
        presenter = DynamicReportPresenter(HttpModel(this))
    }

    override fun onReportSuccess() {
        showToast(getString(R.string.retail_report_success))
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_moment_report
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            sourceId = bundle.getLong("sourceId")
        }
    }

    override fun initView() {
        super.initView()
        findViewById<NineGridView>(R.id.nineGrid).apply {
            setNineAddCall { _, max ->
                PhotoPicker.pick(this@ReportAct, max, object : SelectCallback {
                    override fun selectResult(photos: java.util.ArrayList<MediaData>) {
                        // Inside the callback, this refers to the callback object, so the grid is
                        // found again by id and the selected media paths are appended to it.
                        this@ReportAct.findViewById<NineGridView>(R.id.nineGrid)
                            .addItems(photos.map { it.path })
                    }
                })
            }
        }

        findViewById<Button>(R.id.btn_report).setOnClickListener {
            findViewById<MaxLengthEditView>(R.id.maxLengthView).editContent.let { content ->
                if (TextUtils.isEmpty(content)) {
                    showToastRes(R.string.retail_report_reason_hint)
                    return@let
                }
                findViewById<NineGridView>(R.id.nineGrid).getItems<String>()
                    .map { File(it) }
                    .let {
                        presenter?.addReport(sourceId, content, it)
                    }
            }
        }
    }
}
