/*
 * Paging presenter for the template list, supplying the two hooks that PagingPresenter declares.
 * createRequest builds a RetailServer request for merchant/queryChatDetails from the inherited
 * pageCurr and pageSize. getDataType gives the generic type HttpResponse<PageBean<BaseBean>> used
 * to parse the reply.
 */
package com.mellaro.merchant.android.template.list;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.fragment.PagingPresenter;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.request.RequestFactory;
import com.mellaro.merchant.android.bean.BaseBean;
import com.mellaro.merchant.android.bean.PageBean;
import com.mellaro.merchant.android.http.RetailServer;

import java.lang.reflect.Type;

public class TempListPresenter extends PagingPresenter<TempListContract.ListView, PageBean<BaseBean>>
        implements TempListContract.ListPresenter {

    public TempListPresenter(MvpContracts.DataLoader loader) {
        super(loader);
    }

    @Override
    public RepoRequest createRequest() {
        // pageCurr and pageSize are read at the moment of the call, so the request carries
        // whatever page the base class holds at that time.
        return RequestFactory.getInstance(mContext)
                .build(
                        new RetailServer()
                                .path("merchant/queryChatDetails")
                                .param("pageCurr", pageCurr)
                                .param("pageSize", pageSize)
                );
    }

    @Override
    public Type getDataType() {
        // The anonymous TypeToken keeps the nested generic PageBean<BaseBean> that plain class
        // literals would lose.
        return new TypeToken<HttpResponse<PageBean<BaseBean>>>() {
        }.getType();
    }
}
