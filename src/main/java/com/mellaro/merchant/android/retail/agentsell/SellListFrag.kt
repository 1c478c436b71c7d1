/*
 * Shows one distributor's sale records as a paged list, filtered by a date range and by a state
 * picked in a spinner. The user id is read from the hosting activity's intent and passed to
 * SalesPresenter when that presenter is built. The date range and state are written straight onto
 * the presenter's fields. Each change in the dialog or the spinner calls reload(), so the list is
 * fetched again with the new filters.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.DataTime
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogYmdStartEndPicker
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistSale
import com.mellaro.merchant.android.retail.bean.dist.DistSaler
import kotlinx.android.synthetic.main.activity_sell_list.*
import java.util.Calendar

/**
 * 分销员订单明细
 */
class SellListFrag : BaseMvpListFragment<SalesContract.Presenter, SalesContract.View2, PageBean<DistSale>, DistSale>()
        , SalesContract.View2 {
    /**
     * These hold only the default range set by initPresentParam. A range picked in the dialog goes
     * to the presenter and the label, not into these fields.
     */
    private var beginTime: String? = null
    private var endTime: String? = null
    private var state: Int? = null
    private var userId: String? = null

    /**
     * 设置参数
     */
    private fun setPresentParam(beginTime: String?, endTime: String?) {
        (presenter as SalesPresenter).beginTime = beginTime
        (presenter as SalesPresenter).endTime = endTime
    }

    /**
     * 设置参数
     */
    private fun initPresentParam() {
        // The end is today's date. Moving the same calendar back seven days gives the start, so if
        // today is day 10 of a month, the start is day 3.
        val c = Calendar.getInstance()
        c.add(Calendar.DAY_OF_MONTH, 0)
        endTime = DateUtils.formatDateOnly(c.getTime())
        c.add(Calendar.DAY_OF_MONTH, -7)
        beginTime = DateUtils.formatDateOnly(c.getTime())
        tvDate.text = "$beginTime" + "至" + endTime
        setPresentParam(beginTime, endTime)
    }

    @SuppressLint("SetTextI18n")
    private fun showDateDialog() {
        // The picker's result is force-unwrapped, so a null DataTime throws. Otherwise the new
        // range goes to the presenter and the label before the list reloads.
        DialogYmdStartEndPicker(DialogBuilder<DataTime>().setListener { time ->
            setPresentParam(time!!.startTime, time.endTime)
            tvDate.text = "${time.startTime}" + "至" + time.endTime
            reload()
        }).show(
            childFragmentManager, "date"
        )
    }

    override fun initView(root: View) {
        super.initView(root)
        tvDate.setOnClickListener { showDateDialog() }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(view: AdapterView<*>?, v: View, position: Int, id: Long) {
                // Spinner position 0 clears the state filter by sending null. Position 1 sends
                // state 1, and position 2 or any later one sends state 0.
                state = when (position) {
                    0 -> {
                        // 全部
                        null
                    }
                    1 -> {
                        1
                    }
                    2 -> {
                        0
                    }
                    else -> {
                        0
                    }
                }
                (presenter as SalesPresenter).state = state
                reload()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        // 全部
        spinner.setSelection(0, true)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // userId stays null when the activity has no extras or no "user" entry, and the presenter
        // then receives null.
        val bd = activity!!.intent.extras
        if (bd != null) {
            (bd.getSerializable("user") as DistSaler?)?.let { userId = it.userId }
        }
    }

    override fun initPresenter() {
        presenter = SalesPresenter(HttpModel(context), userId)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sell_list
    }

    override fun getListAdapter(): BaseRecyclerAdapter<DistSale>? {
        return SellListAdp()
    }

    override fun initData() {
        initPresentParam()
    }

}
