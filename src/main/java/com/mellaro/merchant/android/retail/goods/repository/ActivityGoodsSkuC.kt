/*
 * Extends the shared list contracts with a picture upload. Its row position goes to the presenter
 * and comes back unchanged to the view along with the URL.
 */
package com.mellaro.merchant.android.retail.goods.repository

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import java.io.File

class ActivityGoodsSkuC {

	interface View : ListContracts.ListContractView<PageBean<ActiveGoodsSku>> {
		fun onUploadPicSuccess(url: String?, position: Int)
	}

	interface Presenter : ListContracts.ListPresenter<View, PageBean<ActiveGoodsSku>> {
		fun uploadPic(file: File?, position: Int)
	}

}
