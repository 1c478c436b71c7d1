/*
 * Shows a group-buy share screen. The launch extras give the prices, the goods image, the activity
 * id and the group size, and these fill the cover views. The presenter is asked for a mini-program
 * code, passing the activity id as a JSON scene. The returned URL is stored and shown as the QR
 * image. The share-cover, save-cover and save-QR buttons each show a toast until that URL exists.
 * After that, they hand the cover layout or the URL to the presenter.
 */
package com.mellaro.merchant.android.retail.share.groupbuy

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupbuyShareAct : BaseShareActivity<GroupbuyShareContract.Presenter, GroupbuyShareContract.View2>(), GroupbuyShareContract.View2 {

    override fun initPresenter() {
        presenter = GroupbuySharePresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_group_buy_share

    private var price: String? = null

    /**
     * Kept non-null so that initView can test it for "-" without a null check.
     */
    private var showPrice: String = ""

    private var commodityImage: String? = null

    private var activityId: Long? = null

    private var groupOfNumber: Int = 1

    override fun initBundle(extras: Bundle?) {
        super.initBundle(extras)
        extras?.let {
            // Falls back to "" only when the key is absent or holds null.
            price = it.getString("price", "")
            showPrice = it.getString("showPrice", "")
            commodityImage = it.getString("commodityImage")
            // getLong returns 0 when the key is missing, so this is null only when there were no
            // extras at all.
            activityId = it.getLong("activityId")
            groupOfNumber = it.getInt("groupOfNumber", 1)
        }
    }

    private var codeUrl: String? = null

    override fun initData() {
        // The scene is JSON such as {"activityId":42}, built from the id that initBundle set.
        presenter?.let { presenter ->
            val scene = createGson().toJson(mapOf(
                "activityId" to activityId,
            ))
            presenter.createWxProgramCode(
                this,
                "pages/group_booking/detail/detail",
                scene,
                "sj"
            ){
                // Setting this is what unlocks the three buttons below; until the callback runs,
                // they only toast.
                codeUrl = it
                findViewById<SimpleDraweeView>(R.id.ivShareQrCode)?.setImageURI(it)
            }
        }
    }
    override fun initView() {
        super.initView()

        shareCoverView.setOnClickListener {
            // Guards against sharing a cover whose QR code has not loaded yet.
            if (codeUrl.isNullOrEmpty()){
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }
            presenter?.let { opt ->
                val layShareCover = findViewById<LinearLayout>(R.id.layShareCover)
                // The shop name is null when the account has no applet.
                val shopName = AccountManager.getInstance().shopAccount.wxApplet?.appletName
                val name = getString(R.string.retail_integral_share_shop_name, shopName)
                opt.shareCover(layShareCover, name, this)
            }

        }

        saveCoverView.setOnClickListener {
            if (codeUrl.isNullOrEmpty()){
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }
            presenter?.let { opt ->
                val layShareCover = findViewById<LinearLayout>(R.id.layShareCover)
                opt.saveCover(layShareCover, this)
            }
        }

        saveQrCodeView.setOnClickListener {
            if (codeUrl.isNullOrEmpty()){
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }
            presenter?.let { opt ->
                opt.saveQrCode(codeUrl, this)
            }
        }

        findViewById<SimpleDraweeView>(R.id.ivGoodsCover).setImageURI(commodityImage)
        // For a range such as "12.00-15.00", only the part before the first "-" is shown, giving
        // "拼团价：12.00".
        findViewById<TextView>(R.id.tvShowPrice).text = "拼团价：" + if (showPrice.contains("-")) {
            showPrice.split("-")[0]
        } else showPrice
        findViewById<SuperButton>(R.id.btnOriPrice).text = "原价：$price"
        findViewById<TextView>(R.id.tvGroupPeople).text = "${groupOfNumber}人团"

        findViewById<TextView>(R.id.tvShopName).text = AccountManager.getInstance().shopAccount.wxApplet?.appletName
    }


    fun release() {

    }

}
