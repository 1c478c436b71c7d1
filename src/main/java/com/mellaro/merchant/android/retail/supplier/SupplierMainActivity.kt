/*
 * The supplier home: each labelled row opens one supplier screen with no extras. The recommender
 * share row first fetches the authorized dealers and opens the poster screen only when there is at
 * least one. The supplier name comes from the account held by AccountManager and is refreshed in
 * onResume.
 */
package com.mellaro.merchant.android.retail.supplier

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.dealer.add.DealerAddListAct
import com.mellaro.merchant.android.retail.supplier.dealer.audit.DealerAuditTabAct
import com.mellaro.merchant.android.retail.supplier.dealer.list.DealerListAct
import com.mellaro.merchant.android.retail.supplier.goods.basic.GoodsManagerAct
import com.mellaro.merchant.android.retail.supplier.order.OrderAct
import com.mellaro.merchant.android.retail.supplier.recommender.RecommenderAuditTabAct
import com.mellaro.merchant.android.retail.supplier.recommender.RecommenderListAct
import com.mellaro.merchant.android.retail.supplier.recommender.RecommenderShareAct
import com.mellaro.merchant.android.retail.supplier.share.ShareCoverAct
import com.mellaro.merchant.android.retail.supplier.statics.StaticsListAct

/**
 * The supplier home: the supplier's name over one row per supplier screen. Reached by route
 * /xsgh/main (SplashActivity) or directly (LoginAct after a good login).
 */
@Route(path = "/xsgh/main")
class SupplierMainActivity : BaseMvpActivity<SupplierContractV2.SupplierPresenterContractV2, SupplierContractV2.SupplierViewV2>(),
    SupplierContractV2.SupplierViewV2 {

    override fun initOptions() {
        super.initOptions()
        // The home shows no back arrow and cannot be swiped away.
        navigationIconEnabled = false
        swipeBackEnabled = false
    }

    override fun getLayoutId(): Int = R.layout.supplier_activity_main

    override fun initPresenter() {
        presenter = SupplierPresenterV2(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.supplier_main_title))
        row(R.id.tvGoods, GoodsManagerAct::class.java)
        row(R.id.tvOrders, OrderAct::class.java)
        row(R.id.tvStatics, StaticsListAct::class.java)
        row(R.id.tvDealers, DealerListAct::class.java)
        row(R.id.tvDealerInvite, DealerAddListAct::class.java)
        row(R.id.tvDealerAudit, DealerAuditTabAct::class.java)
        row(R.id.tvRecommenders, RecommenderListAct::class.java)
        row(R.id.tvRecommenderAudit, RecommenderAuditTabAct::class.java)
        row(R.id.tvShareCover, ShareCoverAct::class.java)
        row(R.id.tvSetting, SettingAct::class.java)
        // This row is wired separately because it needs the dealer list before its screen can
        // open.
        findViewById<View>(R.id.tvRecommenderShare).setOnClickListener { openRecommenderShare() }
    }

    override fun onResume() {
        super.onResume()
        // The name may change in the settings, so it is read again each time the home shows.
        findViewById<TextView>(R.id.tvSupplierName).text = AccountManager.getInstance().supplierAccount.supplierName
    }

    /**
     * Binds a click on the view with that id to opening the given activity with no bundle.
     */
    private fun row(id: Int, screen: Class<out Activity>) {
        findViewById<View>(id).setOnClickListener { openActivity(screen) }
    }

    /**
     * The recommender poster is made for one of the supplier's authorized dealers, so their list
     * is loaded and handed on.
     */
    private fun openRecommenderShare() {
        // Both a null and an empty list give the no-dealer toast and no navigation.
        presenter?.getDealerList(this) { list ->
            if (list.isNullOrEmpty()) {
                showToast(getString(R.string.supplier_main_no_dealer))
            } else {
                openActivityWithBundle(RecommenderShareAct::class.java, Bundle().apply {
                    // The list is copied into an ArrayList, which is Serializable, so
                    // putSerializable accepts it whatever list type the callback delivers.
                    putSerializable("dealerList", ArrayList(list))
                })
            }
        }
    }
}
