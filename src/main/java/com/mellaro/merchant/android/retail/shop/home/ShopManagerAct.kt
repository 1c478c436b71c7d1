/*
 * Shows a shop's business profile and lets the merchant edit it. initData asks the presenter for
 * the shop's ShopInfo, keeps it in shopInfo and writes its fields into the screen's rows. initView
 * wires each row: some open an edit screen with the current values in a Bundle, others open an
 * XPopup dialog and send one changed field through presenter.updateShopInfo. After each update,
 * initData runs again so the rows show the values just saved. Every handler that reads shopInfo is
 * wrapped in shopInfo?.let, so those rows react only after the first load has returned.
 */
package com.mellaro.merchant.android.retail.shop.home

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.NormalLeftRightView
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.ShopInfo
import com.mellaro.merchant.android.retail.shop.edit.AddressEditAct
import com.mellaro.merchant.android.retail.shop.edit.RefundAddrEditAct
import com.mellaro.merchant.android.retail.shop.edit.TimeEditAct
import com.mellaro.merchant.android.retail.shop.edit.category.IndustryCateEditAct
import com.mellaro.merchant.android.retail.shop.edit.tags.ShopTagsAct
import com.mellaro.merchant.android.retail.shop.style.PhotoListAct
import com.lxj.xpopup.XPopup
import org.json.JSONObject

/**
 * @describe  经营管理
 */
@Route(path = "/xsls/managerInfo")
class ShopManagerAct : BaseMvpActivity<ShopContract.ShopPresenter, ShopContract.ShopView>(), ShopContract.ShopView {

    /**
     * Null until selectShopInfo first calls back. Every later load replaces it, so edit screens
     * always get the most recently loaded values.
     */
    private var shopInfo: ShopInfo? = null

    override fun initPresenter() {
        presenter = ShopPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop_manager
    }

    override fun initData() {
        super.initData()
        // If presenter is null nothing loads, shopInfo stays null and every row guarded by
        // shopInfo ignores taps.
        presenter?.let { presenter ->
            presenter.selectShopInfo { shopInfo: ShopInfo ->
                this.shopInfo = shopInfo
                findViewById<TextView>(R.id.tvAddTime)?.let {
                    it.text = "入驻时间：${shopInfo.addTime}"
                }
                findViewById<TextView>(R.id.tvEndTime)?.let {
                    it.text = "到期时间：${shopInfo.expirationTime}"
                }
                findViewById<NormalLeftRightView>(R.id.nlrName)?.let {
                    it.setRightText(shopInfo.nickName)
                }
                findViewById<NormalLeftRightView>(R.id.nlrAddr)?.let {
                    it.setRightText(shopInfo.address)

                }
                findViewById<NormalLeftRightView>(R.id.nlrCategory)?.let {
                    it.setRightText(shopInfo.businessName)

                }
                findViewById<NormalLeftRightView>(R.id.nlrMobile)?.let {
                    it.setRightText(shopInfo.telephone)
                }

                findViewById<NormalLeftRightView>(R.id.nlrStatus)?.let {
                    it.setRightText(shopInfo.stateStr)
                }
                // The hours row is written only when both times are non-empty, e.g. "09:00" and
                // "21:00" give "09:00-21:00". If either is missing, the row keeps whatever text it
                // already had.
                if (!shopInfo.openingTime.isNullOrEmpty() && !shopInfo.closingTime.isNullOrEmpty()) {

                    findViewById<NormalLeftRightView>(R.id.nlrTime)?.let {
                        it.setRightText("${shopInfo.openingTime}-${shopInfo.closingTime}")
                    }

                }

                findViewById<TextView>(R.id.tvShopName)?.let {
                    it.setText(shopInfo.nickName)
                }
                findViewById<SimpleDraweeView>(R.id.ivLogoPic)?.let {
                    it.setImageURI(shopInfo.logoPic)
                }
                findViewById<NormalLeftRightView>(R.id.nlrDesc)?.let {
                    it.setRightText(shopInfo.brief)
                }
                findViewById<NormalLeftRightView>(R.id.nlrTags)?.let {
                    it.setRightText(shopInfo.labels)
                }
                // shippingAddressStr holds a JSON object; a null value becomes "{}", and optString
                // then yields an empty string for the missing contactAddress. Malformed JSON
                // throws, the exception is swallowed, and the row keeps its previous text.
                try {
                    findViewById<NormalLeftRightView>(R.id.nlrRefundAddr)?.run {
                        setRightText(JSONObject(shopInfo.shippingAddressStr ?: "{}").optString("contactAddress"))
                    }
                } catch (ignored: Exception) {
                }
                // Copies the loaded logo into the shared shop account, so other code reading
                // AccountManager sees the same picture as this screen.
                AccountManager.getInstance().shopAccount.logoPic = shopInfo.logoPic
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        // Sets the base class's loadOnResume flag during option setup, before the screen loads any
        // data.
        loadOnResume = true
    }

    override fun initView() {
        super.initView()
        // The title bar's right text becomes a button that opens a read-only introduction dialog
        // with only a close button, dismissable by touching outside.
        rightText.let {
            it.text = getString(R.string.retail_merchant_mgr_desc_title)
            it.visibility = View.VISIBLE
            it.setOnClickListener { view ->
                IntroduceDig(
                    DialogBuilder<String>()
                        .setContent(getString(R.string.retail_merchant_mgr_introduce_content))
                        .setTitle(getString(R.string.retail_merchant_mgr_desc_title))
                        .setNegativeText(getString(R.string.retail_dialog_close))
                        .setTouchOutside(true)
                        .setShowCancel(false)
                ).show(supportFragmentManager, "desc")
            }
        }
        findViewById<NormalLeftRightView>(R.id.nlrTags).run {
            setOnClickListener {
                shopInfo?.let { info ->
                    // ShopTagsAct pre-checks the saved labels and saves the new ones; this screen
                    // reloads on return
                    openActivityWithBundle(ShopTagsAct::class.java, Bundle().apply { putString("labels", info.labels) })
                }
            }
        }
        findViewById<NormalLeftRightView>(R.id.nlrCategory).setOnClickListener {
            shopInfo?.let {
                // Passes the current category name and business model, plus the merchant type id
                // from the shared account under the key "marchantTypeId", spelled as the receiving
                // screen reads it.
                openActivityWithBundle(IndustryCateEditAct::class.java, Bundle().apply {
                    putString("info", it.businessName)
                    putString("businessModel", it.businessModel)
                    putLong("marchantTypeId", AccountManager.getInstance().shopAccount.merchantTypeId)
                })
            }
        }
        findViewById<NormalLeftRightView>(R.id.nlrDesc).run {
            setOnClickListener {
                shopInfo?.let {
                    // Brief is capped at 32 characters in the input dialog; the entered text is
                    // sent as the single field "brief".
                    showInputDialog("修改店铺简介", it.brief, "请输入店铺简介", 32, InputType.TYPE_CLASS_TEXT) { text ->
                        presenter?.let { presenter ->
                            presenter.updateShopInfo(this@ShopManagerAct, mapOf("brief" to text)) {
                                // Reloads the whole profile after a successful save instead of
                                // patching shopInfo locally, so the row shows what the server
                                // returns.
                                initData()
                            }
                        }
                    }
                }
            }
        }
        findViewById<NormalLeftRightView>(R.id.nlrName).run {
            setOnClickListener {
                shopInfo?.let {
                    // Name is capped at 16 characters and saved as "nickName"; the reload also
                    // refreshes tvShopName, which shows the same field.
                    showInputDialog("修改店铺名称", it.nickName, "请输入店铺名称", 16, InputType.TYPE_CLASS_TEXT) { name ->
                        presenter?.let { presenter ->
                            presenter.updateShopInfo(this@ShopManagerAct, mapOf("nickName" to name)) {
                                initData()
                            }
                        }
                    }
                }
            }
        }
        findViewById<NormalLeftRightView>(R.id.nlrMobile).run {
            setOnClickListener {
                shopInfo?.let {

                    // Phone input uses the phone keyboard and an 11-character cap; the text is
                    // sent as "telephone" without further checks here.
                    showInputDialog("修改手机号码", it.telephone, "请输入手机号码", 11, InputType.TYPE_CLASS_PHONE) { text ->
                        presenter?.let { presenter ->
                            presenter.updateShopInfo(this@ShopManagerAct, mapOf("telephone" to text)) {
                                initData()
                            }
                        }
                    }
                }
            }
        }
        findViewById<NormalLeftRightView>(R.id.nlrAddr).run {
            setOnClickListener {
                shopInfo?.let {
                    openActivityWithBundle(AddressEditAct::class.java, Bundle().apply {
                        putString("address", it.address)
                        // Joins province, city and area with no separator, each passed through
                        // FormatUtil.safeText first.
                        putString("proCityAreaStreet", "${FormatUtil.safeText(it.province)}${FormatUtil.safeText(it.city)}${FormatUtil.safeText(it.area)}")
                    })
                }
            }
        }
        findViewById<NormalLeftRightView>(R.id.nlrTime).run {
            setOnClickListener {
                shopInfo?.let {
                    // TimeEditAct picks the range and saves it; this screen reloads on return
                    openActivityWithBundle(TimeEditAct::class.java, Bundle().apply {
                        // Both times are passed even when empty or null, so the edit screen
                        // receives the same values the hours row was built from.
                        putString("openingTime", it.openingTime)
                        putString("closingTime", it.closingTime)
                    })
                }
            }
        }
        findViewById<NormalLeftRightView>(R.id.nlrStatus).run {
            setOnClickListener {
                shopInfo?.let {
                    // Lists the entries of the shopStatus string array, titled for changing
                    // business status.
                    XPopup.Builder(this@ShopManagerAct)
                        .asCenterList("修改营业状态", this@ShopManagerAct.resources.getStringArray(R.array.shopStatus), { position, text ->
                            presenter?.let { presenter ->
                                presenter.updateShopInfo(this@ShopManagerAct, mapOf("state" to (position + 1).toString())) {
                                    initData()
                                }
                            }
                        })
                        .show()
                }
            }
        }
        // The photo row needs no loaded data, so it opens PhotoListAct even before shopInfo
        // arrives.
        findViewById<NormalLeftRightView>(R.id.nrlPic).run {
            setOnClickListener {
                openActivity(PhotoListAct::class.java)
            }
        }
        findViewById<NormalLeftRightView>(R.id.nlrRefundAddr).run {
            setOnClickListener {
                shopInfo?.let {
                    openActivityWithBundle(RefundAddrEditAct::class.java, Bundle().apply {
                        // Hands over the raw JSON string, not the contactAddress parsed for
                        // display, so the edit screen gets every stored field.
                        putString("shippingAddressStr", it.shippingAddressStr)
                    })
                }

            }
        }
    }

    /**
     * Shared by the name, brief and phone rows. It shows InputDigPop prefilled with content,
     * limited to maxLen characters with the given input type, and passes the entered text to
     * callback.
     */
    private fun showInputDialog(title: String, content: String?, hint: String, maxLen: Int, inputType: Int, callback: (String) -> Unit) {
        XPopup.Builder(this)
            .asCustom(InputDigPop(this, title, content, hint, maxLen, inputType, callback))
            .show()
    }

}
