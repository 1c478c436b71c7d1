/*
 * Declares the contracts for a single AppletCategoryAuditDetail shown as list content, with a
 * presenter that also edits qualifications and uploads images, each reporting back through a
 * callback.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryAuditDetail
import com.mellaro.merchant.android.retail.bean.shop.AppletMediaResp
import java.io.File

/**
 * 详情
 */
class AppletCategoryDetailContract {

    interface DetailView : ListContracts.ListContractView<AppletCategoryAuditDetail>
    /**
     * Both extra calls return nothing, so results reach the caller only through callback, and id
     * defaults to null so callers may leave it out.
     */
    interface DetailPresenter : ListContracts.ListPresenter<DetailView, AppletCategoryAuditDetail> {
        //编辑资质
        fun editAppletCateQulation(
            id: String? = null,
            authorizerAppid: String,
            first: String,
            second: String,
            certicatesJson: String?,
            callback: () -> Unit
        )

        //上传图片
        fun uploadMedia(file: File, authorizerAppid: String, callback: (AppletMediaResp) -> Unit)
    }
}
