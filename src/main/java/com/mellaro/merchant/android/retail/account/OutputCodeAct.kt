/*
 * Shows the shop's mini-program code and lets the merchant save it. initData asks the share
 * presenter to generate a WeChat program code for the shop home page and loads the returned image
 * address into ivShopCode. The save button hands the whole layShopCode container, not just the
 * image, to saveCover, so everything that layout holds around the code is included.
 */
package com.mellaro.merchant.android.retail.account

import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.main.homepage.HomeShareContract
import com.mellaro.merchant.android.retail.main.homepage.HomeSharePresenter
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * The shop's mini-program code (its home page), to save and print; opened from the "mine" menu once
 * the shop has an applet.
 */
class OutputCodeAct : BaseMvpActivity<HomeShareContract.ShareHost, HomeShareContract.ShareView>(),
    HomeShareContract.ShareView {

    override fun initPresenter() {
        presenter = HomeSharePresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_output_code

    override fun initData() {
        super.initData()
        // presenter?.run skips the request entirely when no presenter has been set.
        presenter?.run {
            // The page parameters are the merchant id, serialised as a one-key JSON object.
            val jsonStr = createGson().toJson(mapOf("merchantId" to AccountManager.getInstance().shopAccount.marchantId))
            createWxProgramCode(this@OutputCodeAct, "pages/shopHome/home/home", jsonStr, "sj", 1) { wxCode ->
                findViewById<SimpleDraweeView>(R.id.ivShopCode).setImageURI(wxCode)
            }
        }
    }

    override fun initView() {
        super.initView()
        titleText?.text = getString(R.string.retail_output_code_title)
        findViewById<SuperButton>(R.id.btnSave).setOnClickListener {
            presenter?.saveCover(findViewById<LinearLayout>(R.id.layShopCode), this)
        }
    }
}
