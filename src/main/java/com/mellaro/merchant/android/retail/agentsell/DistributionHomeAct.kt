/*
 * Runs the distribution management home: it shows the shop's distribution figures and code, lets
 * the merchant change the code, and links to the distribution sub-screens. The presenter delivers
 * the figures through showDistData, which also keeps the code in password. showCodeDialog seeds
 * InvateCodeDig with that stored code and sends the edited value through setDistribution, and
 * onSetDistributionSuccess stores and shows the code the server returns.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.TextViewPriceYuan
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistData

/**
 * 分销管理: the shop's distribution totals and code (distribution/regulator), the code edited in
 * InvateCodeDig (distribution/setDistribution), and the entries to the distribution screens.
 */
class DistributionHomeAct : BaseMvpActivity<DistributionContract.DistributionPresenter, DistributionContract.DistributionView>(),
    DistributionContract.DistributionView {

    /**
     * Null until showDistData or a successful setDistribution fills it; opening the dialog before
     * then seeds it with null.
     */
    private var password: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_dist_home
    }

    override fun initPresenter() {
        presenter = DistributionPresenterImpl(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        // Tapping the displayed code itself opens the edit dialog.
        findViewById<View>(R.id.tv_password).setOnClickListener { showCodeDialog() }
        findViewById<View>(R.id.tv_dist_goods).setOnClickListener { openActivity(DistributionGoodsListAct::class.java) }
        findViewById<View>(R.id.tv_dist_sales).setOnClickListener { openActivity(SellListAct::class.java) }
        findViewById<View>(R.id.tv_dist_salers).setOnClickListener { openActivity(SalerListAct::class.java) }
        findViewById<View>(R.id.tv_dist_apply).setOnClickListener { openActivity(SalerApplyListAct::class.java) }
        findViewById<View>(R.id.tv_dist_cash).setOnClickListener { openActivity(SalerCashRecordAct::class.java) }
        findViewById<View>(R.id.tv_dist_month).setOnClickListener { openActivity(MonthCenterAct::class.java) }
    }

    private fun showCodeDialog() {
        // Only the code is sent; the other two setDistribution arguments go as null, and
        // onSetDistributionSuccess likewise ignores openAuth and distribuAudit.
        InvateCodeDig(DialogBuilder<String?>()
            .setData(password)
            .setListener { code ->
                presenter?.setDistribution(code, null, null)
            })
            .show(supportFragmentManager, "code")
    }

    override fun showDistData(info: DistData) {
        password = info.password
        findViewById<TextView>(R.id.tv_password)?.text = info.password
        findViewById<TextView>(R.id.tv_invitation_code)?.text = info.invitationCode
        findViewById<TextViewPriceYuan>(R.id.tv_servants_money)?.text = info.servantsMoney
        findViewById<TextViewPriceYuan>(R.id.tv_money)?.text = info.money
        findViewById<TextViewPriceYuan>(R.id.tv_service_charge)?.text = info.serviceCharge
        findViewById<TextView>(R.id.tv_dist_number)?.text = info.distribuNumber.toString()
    }

    override fun onSetDistributionFailed() {
    }

    override fun onSetDistributionSuccess(password: String?, openAuth: Int?, distribuAudit: Int?) {
        // A null password in the reply leaves both the stored and the shown code unchanged.
        if (password != null) {
            this.password = password
            findViewById<TextView>(R.id.tv_password)?.text = password
        }
    }
}
