/*
 * Declares the presenter and view pair for submitting merchant details. The presenter's
 * addMerchant takes the form fields and files, and the view has one result callback,
 * onAddMerchantSuccess.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.elmetec.live.common.fragment.MvpContracts
import java.io.File

/**
 * 填写商家资料
 */
class AddMerchantContract {
    interface AddMerchantPresenter : MvpContracts.Presenter<AddMerchantView> {
        /**
         * merchantTypeId is the only argument that cannot be null; every text field and file may
         * be null.
         */
        fun addMerchant(
            legalPerson: String?,//法定代表人
            legalPersonCardId: String?,//法定代表人身份证号码
            certificate: List<File?>?,
            merchantTypeId: Long,//商家类型id
            nickName: String?,//昵称
            provinceId: String?,//省id
            cityId: String?,//市id
            areaId: String?,//区id
            address: String?,//商家详细地址
            mobile: String?,//联系手机
            licenseImg: File?,//商家营业执照
        )
    }

    interface AddMerchantView : MvpContracts.MvpView {
        fun onAddMerchantSuccess()
    }
}
