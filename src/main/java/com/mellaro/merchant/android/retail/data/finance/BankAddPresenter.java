/*
 * Posts a new bank account to the server and reports the result to the attached bank view.
 * submitBank shows loading, builds a merchant/addBank request carrying the five fields as
 * parameters, and passes it to the loader with a listener. That listener's callbacks dismiss
 * loading and then either signal success or show the failure message.
 */
package com.mellaro.merchant.android.retail.data.finance;

import com.google.gson.reflect.TypeToken;
import com.elmetec.live.common.fragment.BasePresenter;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.request.RequestFactory;
import com.mellaro.merchant.android.http.RetailServer;

import java.lang.reflect.Type;

public class BankAddPresenter extends BasePresenter<BankContract.BankViewContract> implements BankContract.BankPresenterContract {

    public BankAddPresenter(MvpContracts.DataLoader loader) {
        super(loader);
    }

    @Override
    public void submitBank(String bankName, String bankCode, String bankNo, String cardholder, String bankAddr) {
        view.showLoading();
        RepoRequest request = RequestFactory.getInstance(mContext).build(
                new RetailServer().path("merchant/addBank")
                        .param("bankName", bankName)
                        .param("bankCode", bankCode)
                        .param("bankNo", bankNo)
                        .param("cardholder", cardholder)
                        .param("bankAddr", bankAddr));
        loader.toLoadData(new HttpDataListener<String>() {
            @Override
            public void onLoadDataSuccess(String data) {
                // The reply can arrive after the view is detached, so each callback checks first
                // and returns without touching the view.
                if (!isViewAttached()) {
                    return;
                }
                view.dismissLoading();
                view.onBindSuccess();
            }

            @Override
            public void onLoadDataFail(String data, int type) {
                if (!isViewAttached()) {
                    return;
                }
                view.dismissLoading();
                // The failure text is shown as-is, and the type code is ignored.
                view.showToast(data);
            }

            @Override
            public Type getClassType() {
                return new TypeToken<HttpResponse<String>>() {
                }.getType();
            }
        }, request);
    }


    @Override
    public void onUpdateCheckDone() {

    }

}
