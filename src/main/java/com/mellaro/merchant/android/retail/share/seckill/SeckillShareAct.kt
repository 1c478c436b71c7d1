/*
 * Shows a share card for a seckill item: a cover image, the seckill price, the original price and
 * the shop's applet name, taken from the launch bundle and the shop account. initData asks the
 * presenter to create a program code for the seckill detail page, keyed by activityId. The
 * callback stores the result in codeUrl and shows it as the QR image. The share-cover, save-cover
 * and save-QR buttons all need codeUrl to be non-empty and hand the layShareCover view or the code
 * URL to the presenter.
 */
package com.mellaro.merchant.android.retail.share.seckill

import android.os.Bundle
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SeckillShareAct : BaseShareActivity<SeckillShareContract.SeckillSharePresenter, SeckillShareContract.SeckillShareView>()
, SeckillShareContract.SeckillShareView {

    private var price: String? = null // 商品原价
    private var showPrice: String = ""
    /**
     * Stays null until the createWxProgramCode callback in initData sets it, and every button
     * handler checks it first.
     */
    private var codeUrl: String? = null
    private var commodityImage: String? = null
    /**
     * Null only when initBundle gets no bundle, because Bundle.getLong returns 0 for a missing
     * key.
     */
    private var activityId : Long? = null

    override fun initPresenter() {
        presenter = SeckillSharePresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_seckill_share
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            price = getString("price","")
            showPrice = getString("showPrice","")
            commodityImage = getString("commodityImage")
            activityId = getLong("activityId")
        }
    }

    override fun initData() {
        presenter?.apply {
            // Serialized to a JSON string with createGson and sent along with the detail page
            // path.
            val params = mapOf("activityId" to activityId)
            createWxProgramCode(this@SeckillShareAct,
                "pages/seckill/detail/detail" ,
                createGson().toJson(params) ,
                "sj") {
                // Stored before the image is set, because the click guards in initView rely on
                // this value being non-empty.
                codeUrl = it
                findViewById<SimpleDraweeView>(R.id.ivShareQrCode)?.setImageURI(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        findViewById<com.facebook.drawee.view.SimpleDraweeView>(R.id.ivGoodsCover).setImageURI(commodityImage)
        // A range price shows only its part before the first "-", so "9.9-19.9" is shown as
        // "秒杀价：9.9"; a price with no "-" is shown whole.
        findViewById<TextView>(R.id.tvShowPrice).text = "秒杀价：" + if (showPrice.contains("-")) showPrice.split("-")[0] else showPrice
        findViewById<SuperButton>(R.id.btnOriPrice).text = "原价：$price"
        findViewById<TextView>(R.id.tvShopName).apply {
            // Both wxApplet and appletName may be null here, and a null text leaves the TextView
            // empty.
            text = AccountManager.getInstance().shopAccount.wxApplet?.appletName
        }
        // All three handlers repeat the same guard, so nothing can be shared or saved before the
        // code URL arrives.
        shareCoverView.setOnClickListener {
            if (codeUrl.isNullOrEmpty()) {
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }
            // Passes the layShareCover layout to be rendered, with a title string that has the
            // applet name formatted into it.
            presenter?.shareCover(
                findViewById(R.id.layShareCover) ,
                getString(R.string.retail_integral_share_shop_name , AccountManager.getInstance().shopAccount.wxApplet?.appletName) ,
                this)
        }
        saveCoverView.setOnClickListener {
            if (codeUrl.isNullOrEmpty()) {
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }
            presenter?.saveCover(findViewById(R.id.layShareCover) , this)
        }
        saveQrCodeView.setOnClickListener {
            if (codeUrl.isNullOrEmpty()) {
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }
            presenter?.saveQrCode(codeUrl, this)
        }
    }

    fun release() {
    }
}
