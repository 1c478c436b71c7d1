/*
 * Declares both sides of the group-buy goods edit screen: the presenter loads or saves a record
 * and hands loaded data back to the view for display.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.edit

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyGoods
import com.mellaro.merchant.android.retail.confirm.FileApi

class GroupBuyGoodsEditContract {
	interface GroupBuyGoodsEditView : MvpContracts.MvpView {
		fun showGoodsDetail(data: GroupBuyGoods)
	}

	interface GroupBuyGoodsEditPresenter : MvpContracts.Presenter<GroupBuyGoodsEditView>, FileApi {
		fun loadGoods(goodsId: Long?)
		fun saveGoods(goods: GroupBuyGoods, callback: () -> Unit)
	}
}
