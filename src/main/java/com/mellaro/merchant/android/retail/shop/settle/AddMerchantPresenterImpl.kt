/*
 * Submits the merchant details form to the retail server and reports the outcome to the attached
 * view. addMerchant shows a loading indicator, builds a POST with a FILE body type that carries
 * the text fields and the certificate and license files, and passes it to the loader. The listener
 * then dismisses loading and either calls onAddMerchantSuccess or shows the failure message as a
 * toast.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.RetailServer
import java.io.File
import java.lang.reflect.Type

/**
 * 填写商家资料
 */
class AddMerchantPresenterImpl(loader: MvpContracts.DataLoader?) : BasePresenter<AddMerchantContract.AddMerchantView>(loader), AddMerchantContract.AddMerchantPresenter {
    override fun onUpdateCheckDone() {
    }

    override fun addMerchant(
        legalPerson: String?,
        legalPersonCardId: String?,
        certificate: List<File?>?,
        merchantTypeId: Long,
        nickName: String?,
        provinceId: String?,
        cityId: String?,
        areaId: String?,
        address: String?,
        mobile: String?,
        licenseImg: File?
    ) {
        view!!.showLoading()
        // Several wire keys differ from the parameter names: merchantTypeId goes out as
        // marchantTypeId, mobile as contactsMobile, and the region ids under lowercase keys.
        // uniqueId is read from the current shop account at call time.
        val request = RequestFactory.getInstance(context)
            .createRequest(
                RetailServer().path("merchant/addMarchant")
                    .param("legalPerson", legalPerson)//法定代表人
                    .param("legalPersonCardId", legalPersonCardId)//法定代表人身份证号码
                    .param("certificate", certificate)
                    .param("marchantTypeId", merchantTypeId)//商家类型id
                    .param("nickName", nickName)//昵称
                    .param("provinceid", provinceId)//省id
                    .param("cityid", cityId)//市id
                    .param("areaid", areaId)//区id
                    .param("address", address)//商家详细地址
                    .param("contactsMobile", mobile)//联系手机
                    .param("uniqueId", AccountManager.getInstance().shopAccount.uniqueId)//唯一id
                    .param("licenseImg", licenseImg)//商家营业执照
                , HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE
            )
        // Each callback checks isViewAttached first because results can arrive after the view has
        // gone; in that case nothing on the view is touched.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.onAddMerchantSuccess()
            }

            // The TypeToken supplies the full generic type HttpResponse<String?>, which a plain
            // Class cannot carry because of erasure.
            override fun getClassType(): Type {
                return AddMerchantResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }
}
