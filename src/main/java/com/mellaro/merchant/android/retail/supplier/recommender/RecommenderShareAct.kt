/*
 * Lets a supplier share a mini-program entry for one of its dealers, either as a cover image
 * holding a generated program code or as a WeChat mini-program link. The dealer list comes in the
 * launch bundle and the first dealer is preselected. Picking another dealer in the spinner
 * switches dealerId and reloads the code. dealerId and codeUrl are the shared state: loadCode
 * fills codeUrl asynchronously, and both cover actions refuse to run until it is set.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.DealerInfo
import com.mellaro.umeng.ShareHelper
import com.umeng.socialize.bean.SHARE_MEDIA
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner

class RecommenderShareAct : BaseShareActivity<ShareContract.SharePresenter, ShareContract.ShareView>(),
    ShareContract.ShareView {

    /**
     * Set in initBundle; initView hands it to the spinner, so it must be set by then or the
     * lateinit access throws.
     */
    private lateinit var dealerList: List<DealerInfo>
    /**
     * The dealer whose code and link are built; it stays null when the list is empty.
     */
    private var dealerId: String? = null
    /**
     * URL of the generated program code; it stays null until a loadCode callback delivers one.
     */
    private var codeUrl: String? = null

    override fun initPresenter() {
        presenter = SharePresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.supplier_activity_recommender_share

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            val bean = getSerializable("dealerList")
            // The bundle must carry a List under "dealerList"; if the entry is missing or of
            // another type, the !! throws.
            dealerList = (bean as? List<DealerInfo>)!!
            // With an empty list dealerId stays null, and loadCode still runs with a null
            // dealerId.
            if (dealerList.isNotEmpty()) {
                dealerId = dealerList[0].dealerId
            }
        }
    }

    override fun initData() {
        super.initData()
        loadCode()
    }

    override fun initView() {
        super.initView()
        val spinner: MaterialSpinner = findViewById(R.id.spinner)
        spinner.setItems(dealerList)
        spinner.setOnItemSelectedListener { _, _, _, item ->
            dealerId = (item as DealerInfo).dealerId
            // codeUrl keeps the previous dealer's code until this new request's callback replaces
            // it.
            loadCode()
        }
        shareCoverView.setOnClickListener {
            // Covers both a code that has not loaded yet and an empty URL.
            if (codeUrl.isNullOrEmpty()) {
                showToast(getString(R.string.supplier_applet_code_get_tip))
                return@setOnClickListener
            }
            val sharePresenter = presenter
            if (sharePresenter != null) {
                val cover = findViewById<ConstraintLayout>(R.id.layShareCover)
                sharePresenter.shareCover(
                    cover,
                    AccountManager.getInstance().supplierAccount.supplierName + "邀请你开启小程序店铺",
                    this
                )
            }
        }
        saveCoverView.setOnClickListener {
            if (codeUrl.isNullOrEmpty()) {
                showToast(getString(R.string.supplier_applet_code_get_tip))
                return@setOnClickListener
            }
            presenter?.run {
                val cover = findViewById<ConstraintLayout>(R.id.layShareCover)
                saveCoverToAlbum(cover, this@RecommenderShareAct)
            }
        }
        // This screen offers a link share in place of saving the code on its own.
        saveQrCodeView.visibility = View.GONE
        shareLinkView.visibility = View.VISIBLE
        shareLinkView.setOnClickListener {
            val title =
                AccountManager.getInstance().supplierAccount.supplierName + "邀请你成为TA的品牌推荐官"
            val description =
                AccountManager.getInstance().supplierAccount.supplierName + "邀请你成为TA的品牌推荐官"
            // Uses the bundled default avatar when the logo is null or empty, and otherwise an
            // image built from the logo.
            val thumbImage = AccountManager.getInstance().supplierAccount.supplierLogo.run {
                when {
                    this.isNullOrEmpty() -> ShareHelper.imageFromResource(
                        applicationContext,
                        R.mipmap.ic_default_avatar
                    )
                    else -> ShareHelper.imageWithDefault(
                        applicationContext,
                        AccountManager.getInstance().supplierAccount.supplierLogo
                    )
                }
            }
            // Values are concatenated as they are, without URL encoding, and a null dealerId
            // becomes the text null. For example, dealerId 12 and supplierId 7 give a query
            // starting ?dealerId=12&supplierId=7.
            val path = "pages/home_page/app_enter/app_enter" +
                    "?dealerId=$dealerId" +
                    "&supplierId=${AccountManager.getInstance().supplierAccount.supplierId}" +
                    "&nickName=${AccountManager.getInstance().supplierAccount.supplierName}" +
                    "&headImgUrl=${AccountManager.getInstance().supplierAccount.supplierLogo}"
            // Shares to WeChat as a mini-program card whose page path carries the selected dealer.
            ShareHelper.shareMiniProgramWithOrgId(
                "www.shop-portal.example",
                title,
                description,
                thumbImage,
                path,
                this,
                SHARE_MEDIA.WEIXIN,
                "YOUR_MINI_PROGRAM_ID",
                null
            )
        }
        findViewById<SimpleDraweeView>(R.id.ivHeader).setImageURI(AccountManager.getInstance().supplierAccount.supplierLogo)
        findViewById<TextView>(R.id.tvNickName).text = AccountManager.getInstance().supplierAccount.supplierName
    }

    private fun loadCode() {
        val sharePresenter = presenter
        if (sharePresenter != null) {
            // Holds the same four values as the link path, sent as JSON, so the code request names
            // the same page and parameters as the link share.
            val params = mapOf(
                "dealerId" to dealerId,
                "supplierId" to AccountManager.getInstance().supplierAccount.supplierId,
                "nickName" to AccountManager.getInstance().supplierAccount.supplierName,
                "headImgUrl" to AccountManager.getInstance().supplierAccount.supplierLogo
            )
            val params2 = createGson().toJson(params)
            // A callback may arrive after the user has picked another dealer, and the last
            // callback to arrive sets codeUrl.
            sharePresenter.createDeWxProgramCode(
                this,
                "pages/home_page/app_enter/app_enter",
                params2
            ) {
                codeUrl = it
                // The safe call skips the image update if the view is not found.
                findViewById<SimpleDraweeView>(R.id.ivAppletCode)?.setImageURI(it)
            }
        }
    }
}
