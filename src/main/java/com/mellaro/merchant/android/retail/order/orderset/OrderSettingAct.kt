/*
 * Shows which order modes the shop has switched on and links to the three setup screens. The
 * presenter supplies the mode string, and onBusinessModelLoaded turns it into the right-hand
 * labels.
 */
package com.mellaro.merchant.android.retail.order.orderset

import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R

/**
 * 订单设置：显示店铺已开通的订单方式（businessModel 中的 1 快递、2 同城配送、3 到店自提），
 * 并进入快递运费模板、同城配送费与自提点的设置。
 */
class OrderSettingAct : BaseMvpActivity<ShopAccountContract.Presenter, ShopAccountContract.View>(),
    ShopAccountContract.View {

    override fun initPresenter() {
        presenter = ShopAccountPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_order_setting

    /**
     * Each row opens its setting list whatever the mode state.
     */
    override fun initView() {
        super.initView()
        findViewById<NormalLeftRightView>(R.id.nrlExpressFreight).setOnClickListener {
            openActivity(ExpressFreightListAct::class.java)
        }
        findViewById<NormalLeftRightView>(R.id.nrlCityFreight).setOnClickListener {
            openActivity(CityFreightListAct::class.java)
        }
        findViewById<NormalLeftRightView>(R.id.nrlPickAddress).setOnClickListener {
            openActivity(PickAddressListAct::class.java)
        }
    }

    override fun onBusinessModelLoaded(businessModel: String) {
        // Items are compared whole and untrimmed: "1,3" marks express and pick-up as on and city
        // delivery as off, "13" marks none, and "1, 3" misses 3.
        val models = businessModel.split(",")
        findViewById<NormalLeftRightView>(R.id.nrlExpressFreight).setRightText(if (models.contains("1")) "已开通" else "未开通")
        findViewById<NormalLeftRightView>(R.id.nrlCityFreight).setRightText(if (models.contains("2")) "已开通" else "未开通")
        findViewById<NormalLeftRightView>(R.id.nrlPickAddress).setRightText(if (models.contains("3")) "已开通" else "未开通")
    }
}
