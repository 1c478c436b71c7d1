/*
 * Hosts the pending audit list, building its presenter over an HttpModel, filling rows through
 * DealerAuditListAdp and reacting to the pass and reject buttons in each row. Either button first
 * asks for confirmation in an XPopup dialog, and only after the user confirms does it call the
 * presenter with the row's item id. The two outcomes update the screen differently: approval drops
 * the single row, while rejection reloads the whole list.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.audit

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit
import com.lxj.xpopup.XPopup

class DealerAuditListFrag : BaseMvpListFragment<DealerAuditListC.Presenter, DealerAuditListC.View, PageBeanObj<DealerAudit>, DealerAudit>(),
    DealerAuditListC.View {

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun getListAdapter(): DealerAuditListAdp {
        return DealerAuditListAdp()
    }

    override fun initPresenter() {
        presenter = DealerAuditPresenter(
            HttpModel(context)
        )
    }

    override fun onItemChildClick(
        data: DealerAudit,
        view: View,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(data, view, position, viewType)
        when(view.id) {
            R.id.tvPass -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip), "确认通过吗") {
                        // approved entries leave the pending list
                        presenter?.approveItem(data.id) {
                            // Removes only the row at the clicked position instead of fetching
                            // again; for example, approving position 2 of 5 rows leaves 4 rows.
                            adapter.removeItemAt(position)
                        }
                    }
                    .show()
            }
            R.id.tvReject -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.tip), "确认要拒绝吗") {
                        presenter?.rejectItem(data.id) {
                            reload()
                        }
                    }
                    .show()
            }
        }
    }
}
