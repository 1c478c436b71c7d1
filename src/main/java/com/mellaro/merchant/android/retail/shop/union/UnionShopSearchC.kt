/*
 * Contract for the shop search screen: the presenter pages search results, sends SMS codes and
 * binds a shop, and the view is told when a bind succeeds.
 */
package com.mellaro.merchant.android.retail.shop.union

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.UnionShop

class UnionShopSearchC {

    interface Presenter : ListPresenter<View, PageBean<UnionShop>> {
        /**
         * position is not sent to the server; it is carried unchanged to onBindShopSuc.
         */
        fun bindShop(correlationId: String?, source: Int, tel: String?, code: String, position: Int)
        fun sendSms(tel: String?, areaCode: String?, source: Int)
        fun setCorrelationQuery(source: Int, tel: String)
    }

    interface View : ListContractView<PageBean<UnionShop>> {

        fun onBindShopSuc(position: Int)

    }
}
