/*
 * Shows a list of activities filtered by a state value, with two compound buttons switching
 * between 2 (ongoing) and 3 (completed). The fragment keeps the current state in a field and gives
 * it to ActiveListFetcher when the presenter is created. On each switch it pushes the new value
 * into the presenter and then calls reload.
 */
package com.mellaro.merchant.android.retail.shop.home

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem

internal class ActiveListFrag : BaseMvpListFragment<ActiveListContract.ActiveListLoader, ActiveListContract.ActiveListView, PageBean<ActiveItem>, ActiveItem>(),
    CompoundButton.OnCheckedChangeListener, ActiveListContract.ActiveListView {
    /**
     * Starts at 2, the value the presenter receives at creation, so ongoing is the initial filter.
     */
    private var state = 2

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
        showEmpty = false
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<CompoundButton>(R.id.rb_ongoing).setOnCheckedChangeListener(this)
        view.findViewById<CompoundButton>(R.id.rb_complete).setOnCheckedChangeListener(this)
    }

    override fun initPresenter() {
        // The presenter gets the state at creation; later switches reach it only through
        // setActivityState.
        presenter = ActiveListFetcher(HttpModel(context), state)
    }

    override fun getLayoutId(): Int = R.layout.fragment_merchant_act_list

    override fun getListAdapter(): BaseRecyclerAdapter<ActiveItem> {
        return ActiveListAdp()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Unchecking a button also calls this listener. Returning here means only a button turning
        // on changes the state and reloads, so one switch gives one reload.
        if (!isChecked) {
            return
        }
        val checkedId = buttonView.id

        if (checkedId == R.id.rb_ongoing) {
            state = 2
        } else if (checkedId == R.id.rb_complete) {
            state = 3
        }
        (presenter as ActiveListFetcher).setActivityState(state)
        reload()
    }

    companion object {
        /**
         * Takes no arguments, so each new fragment starts with state 2.
         */
        fun createFragment(): Fragment {
            return ActiveListFrag()
        }
    }
}
