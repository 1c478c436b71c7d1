/*
 * Builds a mini-program share card for the shop. initBundle reads shareType from the launch
 * bundle, and the default is "sj". initData then picks the page path, caption, logo resource, user
 * name and screen title for that type, fills the shop views, and asks the presenter for a program
 * code whose scene is a JSON map of the merchant id. The code URL comes back through a callback
 * into codeUrl and the QR view. The share and save buttons show a tip toast until codeUrl is set.
 * initBundle must run before initData, or a non-default type is ignored.
 */
package com.mellaro.merchant.android.retail.share

import android.os.Bundle
import android.view.View

import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.util.AppConfig
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import kotlinx.android.synthetic.main.activity_share_fx.*

/**
 * 小程序二维码
 */
class MinShopShareAct :
    BaseShareActivity<RetailShareContracts.RetailShareContract, RetailShareContracts.RetailShareView>(),
    RetailShareContracts.RetailShareView {

    private var sharePage: String? = null
    private var shareTitle: String? = null
    private var logoId: Int = 0
    private var userName: String? = null

    // This stays null until the presenter callback delivers the code URL. shareCover and saveCover
    // use it as their readiness check.
    private var codeUrl: String? = null

    // Any value other than "sj" selects the second branch in initData.
    private var shareType = "sj"

    override fun initPresenter() {
        presenter = RetailSharePresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_fx
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            // This keeps the current default when the key is absent. A null bundle leaves it
            // unchanged.
            shareType = getString("shareType", shareType)
        }
    }

    override fun initData() {
        super.initData()

        val shop = AccountManager.getInstance().shopAccount
        if ("sj" == shareType) {
            sharePage = "pages/PersonalCenter/PersonalCenter"
            shareTitle = shop.nickName + getString(R.string.retail_sj_xcx_share_content)
            logoId = R.mipmap.ic_xcx_xinshu_top
            // The account's originalId is used first. The "wx_min_orgid" config value is used only
            // when originalId is null.
            userName =
                AccountManager.getInstance().shopAccount.originalId
                    ?: AppConfig.getValue(BaseApplication.context, "wx_min_orgid")
            title = "青禾小程序"
        } else {
            sharePage = "pages/tabBar/home/home"
            shareTitle = shop.nickName + getString(R.string.retail_fx_xcx_share_content)
            logoId = R.mipmap.ic_xcx_fx_top
            userName = AppConfig.getValue(this, "wx_min_orgid_distribution")
            title = "青禾专属小店"
        }

        tvShopName.text = shop.nickName
        tvShopBrief.text = shareTitle
        ivShareCover.setImageURI(shop.logoPic)

        presenter?.apply {
            createWxProgramCode(
                this@MinShopShareAct,
                sharePage.toString(),
                GsonProvider.getGson().toJson(mapOf("marchant" to shop.marchantId)),
                shareType
            ) {
                codeUrl = it
                ivShareQrCode?.setImageURI(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        shareCoverView.setOnClickListener { shareCover(it) }
        saveCoverView.setOnClickListener { saveCover(it) }

        tvSaveQrCode.visibility = View.GONE
    }

    private fun shareCover(view: View) {
        // This guard stops sharing before the program code has arrived.
        if (codeUrl.isNullOrEmpty()) {
            showToast(getString(R.string.retail_share_data_empty_tip))
        } else {
            presenter?.shareCover(layShareCover, shareTitle.toString(), this)
        }
    }

    private fun saveCover(view: View) {
        if (codeUrl.isNullOrEmpty()) {
            showToast(getString(R.string.retail_share_data_empty_tip))
        } else {
            presenter?.saveCover(layShareCover, this)
        }
    }

}
