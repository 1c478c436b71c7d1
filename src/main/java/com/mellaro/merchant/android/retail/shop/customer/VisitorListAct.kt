/*
 * Shows a paged list of shop visitors for one date, using VisitorListDataModel over HttpModel as
 * the presenter and VisitorAdp for rows, with dividers turned on. Tapping a row opens
 * VisitorMonthCountAct with that visitor. The right-hand title text opens an explanatory dialog.
 */
package com.mellaro.merchant.android.retail.shop.customer

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.Visitor
import java.util.Date

class VisitorListAct : BaseMvpListActivity<VisitorContract.VisitorPresenter, VisitorContract.VisitorView, PageBean<Visitor>, Visitor>(), VisitorContract.VisitorView {

    /**
     * This holds the date string read from the launch bundle and handed to the presenter.
     */
    private var time: String? = null

    override fun initPresenter() {
        // The presenter receives time's value at this moment, so a later change to the field does
        // not reach it.
        presenter = VisitorListDataModel(HttpModel(this), time)
    }

    override fun getListAdapter(): VisitorAdp {
        return VisitorAdp()
    }

    override fun onItemClick(data: Visitor?, view: View?, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        // The visitor goes in under the key "user" and may be null.
        openActivityWithBundle(VisitorMonthCountAct::class.java, Bundle().apply {
            putSerializable("user", data)
        })
    }

    override fun initView() {
        super.initView()
        rightText.apply {
            setText(R.string.retail_visitor_desc)
            visibility = View.VISIBLE
            setOnClickListener {
                showVisitorDesc(it)
            }
        }
    }

    /*访客统计说明*/
    private fun showVisitorDesc(v: View?) {
        val digKey = "desc"
        IntroduceDig(
            DialogBuilder<String>()
                .setTitle(getString(R.string.retail_visitor_desc))
                .setContent(getString(R.string.retail_visitor_content))
                .setNegativeText(getString(R.string.retail_dialog_close))
                .setTouchOutside(true)
                .setShowCancel(false)
        )
            .show(supportFragmentManager, digKey)
    }

    override fun initOptions() {
        super.initOptions()
        showDivider = true
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // With no bundle, this block is skipped and time stays null. If the bundle has no "time"
        // value or an empty one, today's date from DateUtils.formatDateOnly is used instead.
        bundle?.run {
            time = getString("time")
            if (TextUtils.isEmpty(time)) {
                time = DateUtils.formatDateOnly(Date())
            }
        }
    }
}
