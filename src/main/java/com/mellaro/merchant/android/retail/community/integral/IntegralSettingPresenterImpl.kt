/*
 * Presenter for the integral setting screen that loads the current setting and saves an edited
 * one. onUpdateCheckDone fetches the setting, caches it as JSON under the same key
 * IntegralSettingLoader uses, and shows it. saveSetting posts resetCycle and cycleValue, keeping
 * loading shown until either callback runs.
 */
package com.mellaro.merchant.android.retail.community.integral

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralSetting
import java.lang.reflect.Type

class IntegralSettingPresenterImpl(model: MvpContracts.DataLoader) :
        BasePresenter<IntegralSettingContract.IntegralSettingView>(model),
        IntegralSettingContract.IntegralSettingPresenter {

    /**
     * Loads without a loading indicator, and the empty failure handler leaves the view unchanged
     * when the fetch fails.
     */
    override fun onUpdateCheckDone() {
        val request = RequestFactory.getInstance(BaseApplication.context)
                .build(RetailServer().path("marchant/integralSetting"))
        loader.toLoadData(object :HttpDataListener<IntegralSetting>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<IntegralSetting?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {

            }

            override fun onLoadDataSuccess(data: IntegralSetting?) {
                CacheManager.getInstance().putString("integralSetting", GsonProvider.getGson().toJson(data))
                // The ?. calls skip the view update when no view is set, while the cache is still
                // written.
                view?.showSetting(data)
            }
        }, request)
    }

    override fun saveSetting(resetCycle: Int?, cycleValue: Int?, status: Int?) {
        view?.showLoading()
        // status is always sent as enabled
        val request = RequestFactory.getInstance(mContext)
                .build(RetailServer().path("marchant/integralSetting/editSave")
                        .param("resetCycle", resetCycle)
                        .param("cycleValue", cycleValue)
                        .param("status", 1))
        // Both callbacks dismiss the loading shown above, so the indicator closes whether the save
        // succeeds or fails; on failure the server message is toasted.
        loader.toLoadData(object :HttpDataListener<String>() {
            override fun getClassType(): Type {
                return object : TypeToken<HttpResponse<String?>>() {}.type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }

            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                view?.onSettingSaved()
            }
        }, request)
    }
}
