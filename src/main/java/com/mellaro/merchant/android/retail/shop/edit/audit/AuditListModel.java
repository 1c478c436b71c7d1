/*
 * Paging presenter for one audit status. It gives the base class a request builder and the full
 * generic response type, while the page counters pageCurr and pageSize are inherited fields.
 */
package com.mellaro.merchant.android.retail.shop.edit.audit;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.fragment.PagingPresenter;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.request.RequestFactory;
import com.mellaro.merchant.android.bean.PageBean;
import com.mellaro.merchant.android.http.RetailServer;
import com.mellaro.merchant.android.retail.bean.shop.MerchantAudit;

import java.lang.reflect.Type;

public class AuditListModel extends PagingPresenter<AuditListContract.AuditListViewContract, PageBean<MerchantAudit>> implements AuditListContract.AuditListModelContract {
    /**
     * Set at construction, so every request this presenter builds carries the same status.
     */
    private final int status;

    public AuditListModel(MvpContracts.DataLoader dataLoader, int status) {
        super(dataLoader);
        this.status = status;
    }

    @Override
    public Type getDataType() {
        // The anonymous TypeToken subclass keeps the generic arguments, an HttpResponse wrapping a
        // PageBean of MerchantAudit, which a plain class literal would erase.
        return new TypeToken<HttpResponse<PageBean<MerchantAudit>>>() {
        }.getType();
    }

    @Override
    public RepoRequest createRequest() {
        // Each call builds a new POST request to the merchant/auditMarchantList path on the retail
        // server, for this page's status.
        return RequestFactory.getInstance(this.mContext).build(new RetailServer().path("merchant/auditMarchantList")
                .param("status", status).param("pageCurr", pageCurr).param("pageSize", pageSize));
    }
}
