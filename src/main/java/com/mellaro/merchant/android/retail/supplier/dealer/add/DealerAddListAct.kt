/*
 * Shows a paged list of dealer applicants and invites one after the user confirms. The base list
 * activity drives loading through DealerAddListPresenter, built over an HttpModel tied to this
 * activity. The adapter's add button sends clicks back here, a confirm dialog names the applicant
 * by nickName, and confirming calls the presenter's invite request.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.add

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit
import com.lxj.xpopup.XPopup

/**
 * # DealerAddListAct
 * Lists dealer applicants and lets the user invite them.
 */
class DealerAddListAct : BaseMvpListActivity<DealerAddListC.Presenter, DealerAddListC.View, PageBeanObj<DealerAudit>, DealerAudit>(),
    DealerAddListC.View {

    override fun initPresenter() {
        presenter = DealerAddListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): DealerAddListAdp = DealerAddListAdp()

    override fun onItemChildClick(data: DealerAudit, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btnAdd -> XPopup.Builder(this)
                .asConfirm(getString(R.string.tip), "确认要邀请【${data.nickName}】吗") {
                    onInviteConfirmed(data, position)
                }
                .show()
        }
    }

    private fun onInviteConfirmed(data: DealerAudit, position: Int) {
        presenter?.applyDealerInvite(data.id) {
            // position is the row index captured at click time; on success only that row is
            // removed locally, without refetching the page.
            adapter.removeItemAt(position)
        }
    }

    override fun getLayoutId(): Int = R.layout.supplier_activity_dealer_add

    override fun initOptions() {
        super.initOptions()
        // Set after the base options so this value is the one that stands.
        loadOnResume = true
    }
}
