/*
 * Loads skins for a merchant type, saves or updates the shop profile, and hands onUpdateCheckDone
 * to loadPerfInfo. Both network methods follow one pattern. They show loading on the view and pass
 * a request to loader.toLoadData with an HttpDataListener, then dismiss loading. On success they
 * run the caller's lambda, and on failure they toast the message.
 */
package com.mellaro.merchant.android.retail.shop.merchant.qualification

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.PerfShopInfo
import com.mellaro.merchant.android.retail.bean.shop.SkinData
import java.lang.reflect.Type

/**
 * 商家进驻店铺信息与皮肤选择
 */
class ShopSkinPresenterImpl constructor(model: MvpContracts.DataLoader) :
    BasePresenter<ShopSkinContract.ShopSkinView>(model), ShopSkinContract.ShopSkinPresenter {

    override fun loadSkinList(marchantTypeId: Long?, callback: ((PageBean<SkinData>) -> Unit)?) {
        view?.showLoading()
        // Unlike saveShopInfo, this request is sent as a POST with a JSON body; marchantTypeId may
        // be null and is passed to param as is.
        val request: RepoRequest =
            RequestFactory.getInstance(context).createRequest(
                RetailServer().param("marchantTypeId", marchantTypeId).path("merchant/skin/list"),
                HttpAdapter.HttpMethod.POST,
                RepoRequest.BodyType.JSON
            )

        loader.toLoadData(object : HttpDataListener<PageBean<SkinData>>() {
            override fun onLoadDataSuccess(data: PageBean<SkinData>) {
                view?.run {
                    dismissLoading()
                }
                // The callback runs even when view is null, because only dismissLoading depends on
                // the view; a null callback leaves success doing nothing beyond dismissing.
                callback?.invoke(data)
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<PageBean<SkinData>>>() {}.type
            }

            // The callback is not invoked on failure; the user sees msg as a toast and code is
            // ignored.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.run {
                    dismissLoading()
                    showToast(msg)
                }
            }

        }, request)
    }

    override fun onUpdateCheckDone() {
        // view may be null here and is passed unchecked in both positions.
        loadPerfInfo(view, 1, view)
    }

    override fun saveShopInfo(shopInfo: PerfShopInfo, block: () -> Unit) {
        view?.showLoading()
        // The endpoint depends on businessCode: null or empty goes to save/shopInfo, and any other
        // value, such as "B1", goes to update/shopInfo; businessCode is sent as a param either
        // way.
        val request: RepoRequest = RequestFactory.getInstance(context).build(
            RetailServer().param("nickName", shopInfo.nickName)
                .param("brief", shopInfo.brief)
                .param("closingTime", shopInfo.closingTime)
                .param("openingTime", shopInfo.openingTime)
                .param("marchantTypeId", shopInfo.marchantTypeId)
                .param("marchantTypeName", shopInfo.marchantTypeName)
                .param("mainBusinessModel", shopInfo.mainBusinessModel)
                .param("skinId", shopInfo.skinId)
                .param("businessCode", shopInfo.businessCode)
                .param("skinName", shopInfo.skinName)
                .path(
                    if (shopInfo.businessCode.isNullOrEmpty()) "marchant/register/save/shopInfo" else "marchant/register/update/shopInfo"
                )
        )

        // The String response is discarded, so success reaches the caller only through block.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String) {
                view?.run {
                    dismissLoading()
                }
                block.invoke()
            }

            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.run {
                    dismissLoading()
                    showToast(msg)
                }
            }

        }, request)
    }


}
