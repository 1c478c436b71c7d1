/*
 * Loads the activity SKU detail for one fixed commodity and saves edited activity settings for it.
 * PagingPresenter requests each page through createRequest and parses it with the type from
 * getDataType. saveActivitySettings packs the SKU list and time window into one JSON string and
 * posts it. It then tells the view on success or toasts the failure message.
 */
package com.mellaro.merchant.android.retail.activities.member

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.MemberActSkuData
import com.mellaro.merchant.android.retail.bean.member.MemberSku
import java.lang.reflect.Type

/**
 * commodityId is set once per presenter and is used by both the detail query and the save payload.
 */
class ActivitySkuPresenter(model: MvpContracts.DataLoader, val commodityId: Long) :
    PagingPresenter<ActivitySkuContract.View2, MemberActSkuData>(model), ActivitySkuContract.Presenter {
    /**
     * Each page request carries the current pageCurr and pageSize with the fixed commodityId.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("member/commodity/activity/detail")
                    .param("pageCurr", pageCurr)
                    .param("pageSize", pageSize)
                    .param("commodityId", commodityId)
            )
    }

    override fun getDataType(): Type = ActivitySkuDataType().type

    override fun saveActivitySettings(
        skuList: List<MemberSku>,
        activityTimeScope: Int,
        activityStartTime: String,
        activityEndTime: String
    ) {
        // Loading is shown before the request is built; each callback below dismisses it.
        view?.showLoading()
        // The whole payload is serialized with the shared Gson into a single json parameter, so
        // skuList is written from MemberSku's fields. The request is built with createRequest as a
        // POST with a JSON body type, unlike the build call used for paging.
        val request = RequestFactory.getInstance(context).createRequest(
            RetailServer()
                .path("member/commodity/settingActivityPrice")
                .param(
                    "json",
                    GsonProvider.getGson().toJson(
                        mapOf(
                            "commodityId" to commodityId,
                            "activityTimeScope" to activityTimeScope,
                            "activityStartTime" to activityStartTime,
                            "activityEndTime" to activityEndTime,
                            "skuList" to skuList
                        )
                    )
                ),
            HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
        )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(s: String?) {
                view?.dismissLoading()
                view?.onSettingSuccess()
            }

            // Success carries string data that is never read; onSettingSuccess receives no
            // payload.
            override fun getClassType(): Type = ActivitySkuSaveResultType().type

            // The failure message is toasted after loading is dismissed.
            override fun onLoadDataFail(msg: String, i: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

        }, request)
    }
}
