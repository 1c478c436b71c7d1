/*
 * Supplies AuditListAdp for the rows and an AuditListModel presenter built from an HttpModel and
 * the status argument. Paging and view wiring stay in BaseMvpListFragment.
 */
package com.mellaro.merchant.android.retail.shop.edit.audit;

import android.view.View;

import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.fragment.BaseMvpListFragment;
import com.mellaro.merchant.android.bean.PageBean;
import com.mellaro.merchant.android.http.HttpModel;
import com.mellaro.merchant.android.retail.bean.shop.MerchantAudit;


/**
 * One page of merchant audit records, of the audit status in the "status" argument.
 */
public class AuditListFrag extends BaseMvpListFragment<AuditListContract.AuditListModelContract, AuditListContract.AuditListViewContract, PageBean<MerchantAudit>, MerchantAudit> implements AuditListContract.AuditListViewContract {
    @Override
    protected BaseRecyclerAdapter<MerchantAudit> getListAdapter() {
        return new AuditListAdp();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initPresenter() {
        // With no arguments the status falls back to 0, and Bundle.getInt also returns 0 when the
        // key is absent, so a page without configuration lists status 0 records.
        this.presenter = new AuditListModel(new HttpModel(getContext()), getArguments() == null ? 0 : getArguments().getInt("status"));
    }
}
