/*
 * Lists the points-exchange records for the state value passed to newInstance. That state travels
 * through the fragment arguments into initBundle and from there into the presenter, so initBundle
 * must run before initPresenter. Tapping a record opens the detail activity with the record
 * serialized under "exchange". The TAG_EXCHANGE_REFRESH event that the activity posts after an
 * update makes this list reload.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralExchange
import org.simple.eventbus.Subscriber

class InterExeRecordFrag :
    BaseMvpListFragment<ExchangeListContract.ExchangeListPresenter, ExchangeListContract.ExchangeListView, PageBean<IntegralExchange>, IntegralExchange>(),
    ExchangeListContract.ExchangeListView {

    companion object {
        fun newInstance(state: Int): InterExeRecordFrag {
            val fragment = InterExeRecordFrag()
            val bundle = Bundle()
            bundle.putInt("state", state)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Stays 0 when the arguments lack "state", and the presenter then receives that 0.
     */
    private var state: Int = 0

    override fun onItemClick(integralExchange: IntegralExchange?, view: View, position: Int, viewType: Int) {
        super.onItemClick(integralExchange, view, position, viewType)
        integralExchange?.let {
            val bundle = Bundle()
            bundle.putSerializable("exchange", it)
            openActivity(InterExeRecordDetailAct::class.java, bundle)
        }
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            state = it.getInt("state")
        }
    }

    override fun initPresenter() {
        presenter = ExchangeListPresenterImpl(HttpModel(context), state)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<IntegralExchange>? {
        return InterExeRecordListAdp()
    }

    @Subscriber(tag = "TAG_EXCHANGE_REFRESH")
    fun onUpdateExchangeList(event: Any?) {
        // isAdded skips the reload for instances that are not attached.
        if (isAdded) {
            reload()
        }
    }

}
