/*
 * Shows a paged list of recommender applications for one audit status and lets the user act on
 * each row. The status read from the arguments is passed to both the adapter and the presenter. A
 * confirm dialog or an input dialog then calls the presenter, and the presenter's callback removes
 * the row from the adapter.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import android.os.Bundle
import android.view.View

import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.RecommenderApply
import com.lxj.xpopup.XPopup

class RecommenderAuditListFrag : BaseMvpListFragment<RecommenderApplyContract.RecommenderApplyPresenter, RecommenderApplyContract.RecommenderApplyView, PageBeanObj<RecommenderApply>, RecommenderApply>(),
    RecommenderApplyContract.RecommenderApplyView {

    /**
     * Stays 0 when there are no arguments or no "status" key, which makes this fragment list
     * pending applications.
     */
    private var status: Int = 0

    /**
     * Sends the id to the presenter's rejectApply and drops the row at the clicked position only
     * once the callback runs; nothing happens if presenter is null.
     */
    private fun approve(data: RecommenderApply, position: Int) {
        presenter?.rejectApply(data.id) {
            adapter.removeItemAt(position)
        }
    }

    /**
     * Passes the typed reason with the id to submitApply, and the row is removed only when the
     * callback fires.
     */
    private fun rejectWithReason(data: RecommenderApply, position: Int, reason: String) {
        presenter?.submitApply(data.id, reason) {
            adapter.removeItemAt(position)
        }
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun getListAdapter(): RecommenderAuditListAdp {
        return RecommenderAuditListAdp(status)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            status = bundle.getInt("status", 0)
        }
    }

    override fun initPresenter() {
        presenter = RecommenderApplyPresenter(HttpModel(context), status)
    }

    override fun onItemChildClick(data: RecommenderApply, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)

        when (view.id) {
            R.id.tvPass -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip), "确认通过吗") {
                        approve(data, position)
                    }.show()

            }
            R.id.tvReject -> {
                XPopup.Builder(context)
                    .asInputConfirm(getString(R.string.tip), "", "请输入拒绝理由") {
                        rejectWithReason(data, position, it)
                    }.show()
            }
        }
    }

}
