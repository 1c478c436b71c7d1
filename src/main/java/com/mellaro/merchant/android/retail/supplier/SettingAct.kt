/*
 * Runs the supplier settings screen. initView fills the account header from the account cached in
 * AccountManager and wires each row and button to its handler, while initData asks the presenter
 * for account info to show the refund address. Navigation rows open other activities through
 * openActivity, the version row asks the presenter to check for an app update, and logout is
 * confirmed in a popup before AccountManager logs out. Refund-address editing and logo changes
 * both need a non-empty supplierId on the cached account. A new logo is picked, uploaded through
 * saveAccountInfo and then shown through the same Glide loader used at startup.
 */
package com.mellaro.merchant.android.retail.supplier

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.SupplierAccount
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.supplier.account.CertificateAct
import com.mellaro.merchant.android.retail.supplier.account2.FileUploader
import com.mellaro.merchant.android.retail.supplier.account2.SupplierAccountService
import com.mellaro.merchant.android.retail.supplier.merchant.MerchantManagerAct
import com.mellaro.merchant.android.retail.supplier.refund.RefundAddrEditAct
import com.mellaro.merchant.android.routes.RoutePaths
import com.lxj.xpopup.XPopup
import com.rain.photopicker.PhotoPicker
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

import java.io.File

class SettingAct : BaseMvpActivity<SupplierContract.SupplierPresenterContract, SupplierContract.SupplierView>(),
    SupplierContract.SupplierView, FileUploader, SupplierAccountService {

    override fun initPresenter() {
        // The presenter gets an HttpModel built with this activity. initData and onVersionClick
        // reach it through the nullable presenter field, so they do nothing if it is null.
        presenter = SupplierPresenterLegacy(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_setting
    }

    override fun initOptions() {
        super.initOptions()
    }

    override fun initData() {
        super.initData()

        // show the first address with the "refund" scope
        presenter?.selectAccountInfo { account ->
            var refundAddr: SupplierAccount.SupplierAddress? = null
            // Scans in list order and stops at the first address whose scope is "refund". If none
            // matches, refundAddr stays null and the row keeps whatever right text the layout gave
            // it.
            for (addr in account.supplierAddressList) {
                if ("refund" == addr.scope) {
                    refundAddr = addr;
                    break
                }
            }

            refundAddr?.also {
                // The four parts are joined with no separator, so province P, city C, area A and
                // address X show as PCAX.
                val addr = "${it.province}${it.city}${it.area}${it.address}"
                findViewById<NormalLeftRightView>(R.id.nrlRefundAddr).setRightText(addr)
            }
        }
    }


    override fun initView() {
        super.initView()
        findViewById<NormalLeftRightView>(R.id.nrlShopInfo).setOnClickListener(this::onShopInfoClick)
        findViewById<NormalLeftRightView>(R.id.nrlCertificate).setOnClickListener(this::onCertificateClick);
        findViewById<NormalLeftRightView>(R.id.nrlVersion).setRightText(DeviceUtils.getAppVersion(applicationContext));
        findViewById<NormalLeftRightView>(R.id.nrlVersion).setOnClickListener(this::onVersionClick);
        findViewById<NormalLeftRightView>(R.id.nrlRefundAddr).setOnClickListener(this::onRefundAddrClick);
        findViewById<SuperButton>(R.id.btnLogout).setOnClickListener(this::onLogoutClick)

        // Header values come from the account already held by AccountManager, not from the
        // selectAccountInfo result used in initData.
        val account = AccountManager.getInstance().supplierAccount
        findViewById<SuperTextView>(R.id.stvAccount).u0(account.supplierName)
        findViewById<SuperTextView>(R.id.stvAccount).o0(account.contactNumber)
        setLogo(account.supplierLogo)
        findViewById<SuperTextView>(R.id.stvAccount).rightIconIV.setOnClickListener(this::onAvatarClick)
    }

    private fun setLogo(logo: String?): ViewTarget<ImageView, Drawable> {
        // Crops to a circle and caches on disk. With a null logo Glide has nothing to load, so the
        // default avatar placeholder stays.
        return Glide.with(this)
            .load(logo)
            .apply(RequestOptions().centerCrop().transform(CircleCrop()).placeholder(R.mipmap.ic_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
            )
            .into(findViewById<SuperTextView>(R.id.stvAccount).rightIconIV)
    }

    private fun onShopInfoClick(view: View?) {
        openActivity(MerchantManagerAct::class.java)
    }

    private fun onCertificateClick(view: View?) {
        openActivity(CertificateAct::class.java)
    }

    private fun onVersionClick(view: View?) {
        presenter?.apply {
            val url = RetailServer().path("share/queryAppVersion").param("appType", 1)
            checkAppVersion(this@SettingAct, true, url)
        }
    }

    private fun onRefundAddrClick(view: View?) {
        val refundId = AccountManager.getInstance().supplierAccount.supplierId
        // isNullOrEmpty rejects both a null and an empty supplierId with a toast. onAvatarClick
        // applies the same check before picking a photo.
        if (refundId.isNullOrEmpty()) {
            showToast(getString(R.string.supplier_no_merchant_tip))
            return
        }
        openActivity(RefundAddrEditAct::class.java)
    }

    private fun onLogoutClick(view: View?) {
        // doLogout runs only from the confirm action, and cancelling the popup leaves the session
        // as it was.
        XPopup.Builder(this).asConfirm(getString(R.string.tip), getString(R.string.supplier_logout_tip)
        ) { doLogout() }.show()
    }

    private fun doLogout() {
        val url = RoutePaths.switchLoginPath
        AccountManager.getInstance().logoutAndOpenUrl(this, url)
    }

    private fun onAvatarClick(view: View?) {
        val refundId = AccountManager.getInstance().supplierAccount.supplierId
        if (refundId.isNullOrEmpty()) {
            showToast(getString(R.string.supplier_no_merchant_tip))
            return
        }
        // pick one image, upload it as the logo and show it once saved
        PhotoPicker.selectPhoto(this@SettingAct, 1) {
            // Only the first selected result is used, sent under the key "logoFile" from its
            // clipped image path.
            val file = mapOf("logoFile" to File(it[0].clipImagePath))
            saveAccountInfo(this@SettingAct, file) {
                setLogo(it[0].clipImagePath)
            }
        }
    }

}
