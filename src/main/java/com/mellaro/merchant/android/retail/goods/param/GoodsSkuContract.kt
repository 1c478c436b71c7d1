/*
 * Defines the paged GoodsSku list contract and adds a file upload: uploadFile takes a row
 * position, and the view gets that position back in onFileUploaded together with the resulting
 * url.
 */
package com.mellaro.merchant.android.retail.goods.param

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.goods.GoodsSku
import java.io.File

class GoodsSkuContract {
    interface GoodsSkuView : ListContracts.ListContractView<PageBean<GoodsSku>> {
        fun onFileUploaded(url: String?, position: Int)
    }

    interface GoodsSkuPresenter :
        ListContracts.ListPresenter<GoodsSkuView, PageBean<GoodsSku>> {
        fun uploadFile(file: File?, position: Int)
    }
}
