/*
 * Fetches the integral setting without the BasePresenter machinery, using its own HttpModel on the
 * application context. loadSetting builds the request, and on success the listener caches the
 * setting as JSON and then passes it to the stored view.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralSetting
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import java.lang.reflect.Type

class IntegralSettingLoader(view: IntegralSettingContract2.SettingView) : IntegralSettingContract2.SettingPresenter {

    var model: MvpContracts.DataLoader = HttpModel(BaseApplication.context)

    /**
     * Held directly with no attachment check, so the success callback always calls it.
     */
    var view = view

    override fun loadSetting() {
        val request = RequestFactory.getInstance(BaseApplication.context)
                .build(RetailServer().path("marchant/integralSetting"))
        model.toLoadData(object :HttpDataListener<IntegralSetting>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<IntegralSetting?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {

            }

            override fun onLoadDataSuccess(data: IntegralSetting?) {
                // The cache write comes first, so the cached JSON is updated even if the view
                // ignores the result; Gson writes a null setting as the string null.
                CacheManager.getInstance().putString("integralSetting", GsonProvider.getGson().toJson(data))
                view.onSettingLoaded(data)
            }
        }, request)
    }
}
