/*
 * Shows one saler passed in under the "user" extra: the header fields come straight from that
 * object, and the three amounts arrive later through showDistData after initData asks the
 * presenter using the saler's userId. The presenter is built with user?.userId, so it gets
 * whatever user holds when initPresenter runs. Without a saler, nothing is filled in and no
 * request is made. The sell-detail button hands the same object on to SellListAct.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.os.Bundle
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPriceYuan
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistCash
import com.mellaro.merchant.android.retail.bean.dist.DistData
import com.mellaro.merchant.android.retail.bean.dist.DistSaler

class SalerDetailAct : BaseMvpActivity<RegulatorContract.Presenter, RegulatorContract.View2>(),
    RegulatorContract.View2 {

    /**
     * Set only from the bundle, and null when the extra is missing or is not a DistSaler, because
     * the as? cast gives null instead of throwing.
     */
    private var user: DistSaler? = null

    override val state: Int = DistCash.DIST_CASH_STATE_ALL

    override fun initPresenter() {
        presenter = RegulatorPresenter(HttpModel(this), user?.userId)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dist_saler_detail
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            user = bundle.getSerializable("user") as? DistSaler
        }
    }

    override fun initData() {
        super.initData()
        // An absent saler stops here, so the layout keeps its default text and the presenter is
        // never called.
        if (user == null)
            return

        findViewById<TextView>(R.id.tv_name)?.text = user?.nickname
        findViewById<SimpleDraweeView>(R.id.iv_avatar)?.setImageURI(user?.headimgurl)
        findViewById<TextView>(R.id.tv_mobile)?.text = FormatUtil.formatPhone(user?.mobile)

        presenter?.addRegulator(user?.userId)

    }

    override fun initOptions() {
        super.initOptions()
        emptyLayoutEnabled = false
    }

    override fun showDistData(data: DistData) {
        findViewById<TextViewPriceYuan>(R.id.tv_distAmount)?.text = data.servantsMoney
        findViewById<TextViewPriceYuan>(R.id.tv_noWithdrawal)?.text = data.money
        findViewById<TextViewPriceYuan>(R.id.tv_stayAmount)?.text = data.serviceCharge
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_sell_detail).setOnClickListener {
            // SellListFrag lists the sales of the saler under "user"
            openActivityWithBundle(SellListAct::class.java, Bundle().apply { putSerializable("user", user) })
        }
    }

}
