/*
 * Supplies PagingPresenter with the SKU list request and the type used to parse its response, and
 * uploads a chosen picture as a file POST. The upload result is parsed as a string and passed to
 * the view together with the row position the caller supplied.
 */
package com.mellaro.merchant.android.retail.goods.repository

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.seckill.ActiveGoodsSku
import java.io.File
import java.lang.reflect.Type

class ActivityGoodsSkuPresenter(loader: MvpContracts.DataLoader?) :
	PagingPresenter<ActivityGoodsSkuC.View, PageBean<ActiveGoodsSku>>(loader), ActivityGoodsSkuC.Presenter {

	override fun createRequest(): RepoRequest {
		return RequestFactory.getInstance(mContext)
			.build(RetailServer().path("commodity/sku/list"))
	}

	override fun getDataType(): Type {
		return object : TypeToken<HttpResponse<PageBean<ActiveGoodsSku>>?>() {}.type
	}

	override fun uploadPic(file: File?, position: Int) {
		// Loading is dismissed in both callbacks, but only while the view is still attached. After
		// the view detaches, the callbacks return without touching it.
		view.showLoading()
		val request = RequestFactory.getInstance(
			mContext
		).createRequest(
			RetailServer().path("common/sysFile/uploadSign").param("file", file),
			HttpAdapter.HttpMethod.POST,
			RepoRequest.BodyType.FILE
		)
		loader.toLoadData(object : HttpDataListener<String>() {
			override fun onLoadDataSuccess(result: String) {
				if (!isViewAttached) {
					return
				}
				view.dismissLoading()
				view.onUploadPicSuccess(result, position)
			}

			override fun getClassType(): Type {
				// The response wraps a plain string, which the view stores as the row's imageUrl.
				return object : TypeToken<HttpResponse<String?>?>() {}.type
			}

			override fun onLoadDataFail(msg: String, code: Int) {
				if (!isViewAttached) {
					return
				}
				view.dismissLoading()
				view.showToast(msg)
			}

		}, request)
	}

	override fun onUpdateCheckDone() {

	}

}
