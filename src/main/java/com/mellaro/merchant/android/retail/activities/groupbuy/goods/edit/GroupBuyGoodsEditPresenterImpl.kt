/*
 * Implements the edit presenter by building HTTP requests and running them through the shared
 * loader, then pushing results back to the attached view. Loading fetches one record by id and
 * displays it. Saving serializes the whole record to JSON, posts it, and then runs the caller's
 * callback. Both paths show a loading indicator first and dismiss it on success or failure. A
 * failure's message is shown as a toast.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.edit

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.goods.GoodsInfo
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods
import java.lang.reflect.Type

class GroupBuyGoodsEditPresenterImpl(loader: MvpContracts.DataLoader?) :
	BasePresenter<GroupBuyGoodsEditContract.GroupBuyGoodsEditView>(loader),
	GroupBuyGoodsEditContract.GroupBuyGoodsEditPresenter {
	override fun loadGoods(goodsId: Long?) {
		view?.showLoading()
		val httpRequest = RequestFactory.getInstance(context)
			.build(
				RetailServer()
					.path("activity/groupBooking/commodity/details")
					.param("commodityId", goodsId)
			)

		loader.toLoadData(
			object : HttpDataListener<GroupBuyGoods>() {
				override fun onLoadDataSuccess(goods: GroupBuyGoods) {
					view?.dismissLoading()
					view?.showGoodsDetail(goods)
				}

				// The returned type tells the listener how to parse the response envelope, so it
				// must match the listener's generic argument.
				override fun getClassType(): Type {
					return GoodsDetailTypeToken().type
				}

				override fun onLoadDataFail(msg: String, errCode: Int) {
					view?.dismissLoading()
					view?.showToast(msg)
				}
			}, httpRequest
		)
	}

	override fun saveGoods(goods: GroupBuyGoods, callback: () -> Unit) {
		view?.showLoading()
		// A null or 0 id means the record has not been stored yet, so it goes to the add endpoint;
		// any other id, such as 42, goes to the edit endpoint.
		val httpRequest = RequestFactory.getInstance(context)
			.createRequest(
				RetailServer().path(
					if (goods.commodityId != null && goods.commodityId != 0L)
						"activity/groupBooking/commodity/edit"
					else "activity/groupBooking/commodity/add"
				).param("json", GsonProvider.getGson().toJson(goods)), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
			)

		loader.toLoadData(
			object : HttpDataListener<GoodsInfo?>() {
				override fun onLoadDataSuccess(data: GoodsInfo?) {
					view?.dismissLoading()
					callback.invoke()
				}

				override fun getClassType(): Type {
					return GoodsInfoTypeToken().type
				}

				override fun onLoadDataFail(msg: String, errCode: Int) {
					view?.dismissLoading()
					view?.showToast(msg)
				}
			}, httpRequest
		)
	}

	override fun onUpdateCheckDone() {

	}

}
