/*
 * Shows a paged list of DealerInfo rows through DealerListAdp, with DealerListPresenter created in
 * initPresenter. A child tap on a row whose recruitAuthStatus is 0 becomes an authorization
 * request, and its success callback updates that row in place.
 */
package com.mellaro.merchant.android.retail.supplier.dealer.list

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.bean.DealerInfo

class DealerListAct: BaseMvpListActivity<DealerListC.Presenter, DealerListC.View, PageBeanObj<DealerInfo>, DealerInfo>(), DealerListC.View {
    override fun initPresenter() {
        // The presenter gets an HttpModel bound to this activity as its data loader.
        presenter = DealerListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): DealerListAdp {
        return DealerListAdp()
    }

    override fun onItemChildClick(data: DealerInfo, view: View?, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        // Only a dealer that has not applied yet can request authorization; on success it is shown as under review
        if (data.recruitAuthStatus == 0) {
            presenter?.applyAuthorization(data.dealerId) {
                // The same DealerInfo object held by the adapter is changed. Notifying only this
                // position rebinds the row, so setData takes branch 1 and the button shows the
                // under-review state.
                data.recruitAuthStatus = 1
                adapter.notifyItemChanged(position)
            }
        }
    }


    fun onDataReady(){}
}
