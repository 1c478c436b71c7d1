/*
 * Shows a searchable, paged list of DistCash withdrawal records using WithdrawPresenter and
 * SalerCashRecordAdp. newInstance stores a state in the arguments, and initBundle copies it into
 * the state property exposed through WithdrawContract.View2. A search stores the entered text in
 * nickName and reloads the list. Cancelling the search or calling L1 clears nickName. Tapping a
 * row's agree button asks the presenter to audit that record, and onWithdrawAudited then removes
 * the row at that position.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistCash
import com.scwang.smartrefresh.layout.b.j_2

class SalerCashRecordFrag : BaseMvpListFragment<WithdrawContract.Presenter, WithdrawContract.View2, PageBean<DistCash>, DistCash>(),
    WithdrawContract.View2 {
    /**
     * This stays 1 until initBundle replaces it with the "state" argument.
     */
    override var state: Int = 1
    override var nickName: String? = null

    /**
     * nickName is cleared before super.L1 runs, so the base logic that follows sees no search
     * filter.
     */
    override fun L1(refreshLayout: j_2) {
        nickName = null
        super.L1(refreshLayout)
    }

    companion object{
        fun newInstance(state: Int) : SalerCashRecordFrag {
            val frag = SalerCashRecordFrag()
            val bundle = Bundle()
            bundle.putInt("state", state)
            frag.arguments = bundle
            return frag
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        this.view?.findViewById<SearchView>(R.id.searchView)?.setSearchViewCall(object : SearchView.SearchCallback{
            override fun onSearch(content: String) {
                nickName = content
                // The box is emptied once the query is stored, so the active filter lives in
                // nickName rather than in the box's text.
                this@SalerCashRecordFrag.view?.findViewById<SearchView>(R.id.searchView)?.setText("")
                reload()
            }

            override fun onCancel(content: String) {
                nickName = null
                reload()

            }
        })
    }


    /**
     * Only btn_agree_cash is handled; clicks on any other child view do nothing beyond the base
     * handling.
     */
    override fun onItemChildClick(
        distCash: DistCash?,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(distCash, view, position, viewType)
        when(view.id) {
            R.id.btn_agree_cash -> {
                distCash?.let {
                    // The record id, the value 2 and the row position are passed on; a null record
                    // sends nothing.
                    presenter?.auditWithdraw(it.id, 2, position)
                }
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            // getInt returns 0 when "state" is absent, so a bundle without that key changes state
            // from 1 to 0.
            state = getInt("state")
        }
    }

    override fun initPresenter() {

        presenter = WithdrawPresenter(HttpModel(context))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_list
    }

    override fun getListAdapter(): BaseRecyclerAdapter<DistCash>? {
        return SalerCashRecordAdp()
    }

    /**
     * This receives the position that was passed to auditWithdraw, so the row for the audited
     * record is removed.
     */
    override fun onWithdrawAudited(position: Int) {
        adapter.removeItemAt(position)
    }
}
