/*
 * Sends a merchant's name, phone, SMS code, region and license image to the retail server and
 * reports the result to the WechatGroupContract view. submitGroupInfo shows loading, builds the
 * request and passes it to the base presenter's loader. The loader's listener then dismisses
 * loading and shows a toast: a fixed confirmation on success, or the server's error message on
 * failure.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.experience.ExperienceBean
import com.mellaro.merchant.android.retail.confirm.SmsApi
import java.io.File
import java.lang.reflect.Type

class ContractPresenterImpl(model: MvpContracts.DataLoader): BasePresenter<WechatGroupContract.ContractView>(model), WechatGroupContract.ContractPresenter , SmsApi {
    /**
     * 提交商家认领信息
     */
    override fun submitGroupInfo(
        name: String?,
        phone: String?,
        smsCode: String?,
        licenseImg: String?,
        province: String?,
        city: String?,
        area: String?
    ) {
        // Every view call is null-safe, so if no view is attached, the loading indicator and
        // toasts are skipped instead of crashing.
        view?.showLoading()
        // Each argument goes to param exactly as received, nulls included; no field is validated
        // here.
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer()
                    .path("data/collection/save")
                    .param("name", name)
                    .param("phone", phone)
                    .param("smsCode", smsCode)
                    .param("province", province)
                    .param("city", city)
                    .param("area", area)
                    .param("licenseImg", licenseImg)
            )
        loader.toLoadData(object :
            HttpDataListener<ExperienceBean>() {
            override fun onLoadDataSuccess(bean: ExperienceBean?) {
                view?.dismissLoading()
                view?.showToast("\u60a8\u7684\u8d44\u6599\u5df2\u63d0\u4ea4\u8bf7\u8010\u5fc3\u7b49\u5f85\u5ba2\u670d\u8054\u7cfb")
            }

            override fun getClassType(): Type {
                // The token makes the listener parse the body as an HttpResponse wrapping a
                // nullable ExperienceBean; the bean is never read on success.
                return object : TypeToken<HttpResponse<ExperienceBean?>?>() {}.type
            }

            // Both callbacks dismiss loading before toasting, so the indicator closes however the
            // request ends.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {
        // ignore
    }
    /**
     * A null filePath returns early, so uploadPic is not reached and block is not called.
     */
    override fun uploadPicture(filePath: String?, block: () -> Unit) {
        // The callback of uploadPic runs the caller's block; without a path nothing is uploaded.
        uploadPic(view, File(filePath ?: return), 5) {
            block()
        }
    }

}
