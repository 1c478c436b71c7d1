/*
 * Backs the automatic-audit settings screen. The paged list of audit conditions comes through
 * PagingPresenter, which uses createRequest and getDataType, while loadConfig and saveConfig read
 * and write a single Config. Each of those two shows loading, sends a JSON POST through the shared
 * loader and dismisses loading on either outcome. Only a success calls the caller's callback; a
 * failure just toasts the server message.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.SupplierServer
import com.mellaro.merchant.android.retail.supplier.bean.Config
import java.lang.reflect.Type

class AutoAuditConfigPresenter(
    model: MvpContracts.DataLoader,
) : PagingPresenter<ConfigContract.ConfigView, PageBean<Config.ConfigCondition>>(model),
    ConfigContract.ConfigPresenter {

    /**
     * The TypeToken subclass keeps the full generic response type, which erasure would otherwise
     * lose, so the paged condition list can be deserialized.
     */
    override fun getDataType(): Type = ConditionListResponseType().type

    /**
     * Builds the list request, a JSON POST to the dictionary endpoint that asks for the auto-audit
     * condition entries.
     */
    override fun createRequest(): RepoRequest {
        val req = RequestFactory.getInstance(mContext).createRequest(
            SupplierServer().path("platform/dictDataList")
                .param("json", "dealer_auto_audit_condition"),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )
        return req
    }

    override fun loadConfig(callback: (Config) -> Unit) {
        view?.showLoading()
        val req = RequestFactory.getInstance(mContext).createRequest(
            SupplierServer().path("supplier/conf/detail")
                .param("json", "\"user_apply_auto_audit\""),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<Config>() {
            override fun getClassType(): Type = ConfigResponseType().type

            override fun onLoadDataSuccess(data: Config) {
                view?.dismissLoading()
                // The callback runs only on success; on failure the caller hears nothing beyond
                // the toast.
                callback(data)
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, req)
    }

    override fun saveConfig(config: Config, callback: () -> Unit) {
        view?.showLoading()
        // The type is written into the caller's own Config before serializing, so the object
        // passed in stays changed even if the save fails.
        config.type = "user_apply_auto_audit"
        val req = RequestFactory.getInstance(mContext).createRequest(
            SupplierServer().path("supplier/conf/add")
                .param("json", createGson().toJson(config)),
            HttpAdapter.HttpMethod.POST,
            RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun getClassType(): Type = ConfigAddResultType().type

            // The returned String is ignored; success alone triggers the callback.
            override fun onLoadDataSuccess(baseBean: String) {
                view?.dismissLoading()
                callback()
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, req)
    }
}
