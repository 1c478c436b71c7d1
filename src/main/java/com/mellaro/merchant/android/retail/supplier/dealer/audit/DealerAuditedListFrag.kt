/*
 * Lists audited dealers for one status, which comes from the optional "status" argument and is
 * handed to DealerStatusListPresenter. Rows are drawn by DealerAuditedListAdp.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.audit

import android.os.Bundle
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.bean.DealerAudit

class DealerAuditedListFrag : BaseMvpListFragment<DealerAuditContract.Presenter, DealerAuditContract.View2, PageBeanObj<DealerAudit>, DealerAudit>(),
    DealerAuditContract.View2 {

    // audit status to list, can be overridden by the "status" argument
    private var status = 2

    override fun getListAdapter(): DealerAuditedListAdp {
        return DealerAuditedListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        reloadOnResume = true
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            // A missing bundle and a missing key both leave status at 2, while the rejected tab
            // passes 3.
            status = it.getInt("status", 2)
        }
    }

    override fun initPresenter() {
        // status is passed by value when the presenter is built, so a later change to the field
        // does not reach the presenter.
        presenter = DealerStatusListPresenter(HttpModel(context), status)
    }
}
