/*
 * Pages the distribution goods list. AgentSellGoodsPresenter loads the pages over HttpModel, and
 * DistributionGoodsListAdp renders each AgentSellGoods row, with this activity serving as the
 * contract's View2.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.AgentSellGoods

/**
 * 分销商品: pages the goods on distribution with their commission.
 */
class DistributionGoodsListAct :
    BaseMvpListActivity<AgentSellGoodsContract.Presenter, AgentSellGoodsContract.View2, PageBean<AgentSellGoods>, AgentSellGoods>(),
    AgentSellGoodsContract.View2 {

    override fun initPresenter() {
        presenter = AgentSellGoodsPresenter(HttpModel(this))
    }

    override fun getListAdapter(): DistributionGoodsListAdp {
        return DistributionGoodsListAdp()
    }
}
