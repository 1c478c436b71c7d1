/*
 * Binds the paged consignment goods list: view and presenter both work on a PageBean of
 * AgentSellGoods and add no members of their own.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.AgentSellGoods

/**
 * description: 代销商品列表
 */
class AgentSellGoodsContract{

    interface View2 : ListContracts.ListContractView<PageBean<AgentSellGoods>>
    interface Presenter : ListContracts.ListPresenter<View2,PageBean<AgentSellGoods>>
}
