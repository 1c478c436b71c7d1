/*
 * Builds a share card for one auction. The presenter is created with the auctionId read from the
 * launch bundle and delivers an AuctionShareInfo to showShareInfo. Separately, initData requests a
 * mini-program code for the auction details page. The results land in two fields, auction and
 * codeUrl. Saving and sharing are refused with a loading toast until both fields are set, because
 * otherwise the captured layShare view would lack the goods data or the code. toShare then sends
 * either a WeChat mini-program card or the captured card image to the chosen channel.
 */
package com.mellaro.merchant.android.auction.share

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionShareInfo
import com.mellaro.merchant.android.bean.Share
import com.mellaro.merchant.android.common.DialogSharePanel
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.umeng.ShareHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.bean.SHARE_MEDIA

class AuctionShareAct : BaseShareActivity<AuctionShareContract.Presenter, AuctionShareContract.View2>(),
    AuctionShareContract.View2 {

    private var auctionId: String? = null

    override fun initPresenter() {
        // auctionId is passed by value, so the presenter holds whatever auctionId is at the moment
        // initPresenter runs.
        presenter = AuctionSharePresenter(HttpModel(this), auctionId)
    }

    private var auction: AuctionShareInfo? = null
    /**
     * Fills the card and records the auction. Setting auction satisfies half of the readiness
     * check used by the save and share actions.
     */
    override fun showShareInfo(auctionInfo: AuctionShareInfo) {
        auction = auctionInfo
        findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(auctionInfo.httpAddress)
        findViewById<TextView>(R.id.tvShopName).text =
            AccountManager.getInstance().getShopAccount().nickName
        findViewById<SimpleDraweeView>(R.id.ivShopLogo)
            .setImageURI(AccountManager.getInstance().getShopAccount().logoPic)
        findViewById<TextView>(R.id.tvGoodsName).text = auctionInfo.auctionItemName
        findViewById<TextView>(R.id.tvPrice).text = auctionInfo.price
        findViewById<TextView>(R.id.tvStartingPrice).text = auctionInfo.startingPrice
        // A null or empty maxPrice hides the whole max-price row instead of showing a blank value.
        if (auctionInfo.maxPrice.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.layMaxPrice).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.layMaxPrice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMaxPrice).text = auctionInfo.maxPrice
        }
        // A positive count is shown as a number; for example, subscribe 12 gives "预约人数：12". Zero
        // or a negative value shows the fixed placeholder text instead.
        findViewById<TextView>(R.id.tvSubscribe).text =
            if (auctionInfo.subscribe > 0) "预约人数：${auctionInfo.subscribe}" else "预约火热进行中"
        findViewById<TextView>(R.id.tvCountCompete).text = "参拍人数：${auctionInfo.countCompete}"
        // The bidder count is visible only when status is 2. For status 1, for example, the text
        // is still set but the view stays gone.
        findViewById<TextView>(R.id.tvCountCompete).visibility = if (auctionInfo.status != 2) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_auction_share_detail

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            // If the bundle or key is missing, auctionId stays null, and xcsShareUrl then ends in
            // "auctionId=null".
            auctionId = getString("auctionId")
        }
    }

    private var codeUrl: String? = null

    override fun initData() {
        super.initData()
        presenter?.apply {
            // The code points to the details page, with the auction id serialized as JSON under
            // "id". The callback stores the returned address and shows it in ivCode.
            createWxProgramCode(
                this@AuctionShareAct, "pages/activity/pmhd/details/details",
                createGson().toJson(mapOf("id" to auctionId)), "sj"
            ) {
                codeUrl = it
                findViewById<SimpleDraweeView>(R.id.ivCode).setImageURI(it)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initView() {
        super.initView()
        saveCoverView.setOnClickListener {
            // Both the goods data and the code must be present before the card is captured,
            // because either one missing leaves part of the card empty.
            if (auction == null || codeUrl.isNullOrEmpty()) {
                showToast("信息加载中，请稍候")
                return@setOnClickListener
            }
            // Both storage permissions are requested together. The single boolean is true only
            // when every permission is granted, and the bitmap is saved only in that case.
            RxPermissions(this)
                .request(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe {
                    if (it) {
                        BitmapUtils.saveBitmap(BitmapUtils.captureView(findViewById<ConstraintLayout>(R.id.layShare)))
                    }
                }
        }
        // Only saving and sharing of the whole cover are offered; the separate QR code save button
        // is hidden.
        saveQrCodeView.visibility = View.GONE
        shareCoverView.setOnClickListener {
            DialogSharePanel(
                DialogBuilder<Share>()
                    .setTitle("喊价分享")
                    .setData(Share(Share.MEDIA_PIC))
                    .setListener { toShare(it as Share) }
            ).show(supportFragmentManager, "pic")
        }
    }

    /**
     * Mini-program path for the details page, with the auction id as a query parameter.
     */
    private val xcsShareUrl: String
        get() = "pages/activity/pmhd/details/details?auctionId=$auctionId"

    /**
     * 操作调用前判空
     */
    fun toShare(share: Share) {

        // Both fields must be set. The branches below dereference auction with !! on the strength
        // of this check.
        if (auction == null || codeUrl.isNullOrEmpty()) {
            showToast("信息加载中，请稍候")
            return
        }
        share.mediaType.let {
            if (it == Share.MEDIA_MINA) {
                //分享小程序
                ShareHelper.shareMiniProgram(
                    xcsShareUrl, "${AccountManager.getInstance().getShopAccount().nickName}正在喊价${auction?.auctionItemName}，快来参与吧",
                    auction!!.auctionItemName,
                    auction!!.httpAddress?.let { url ->
                        ShareHelper.imageFromUrl(this, url)
                    },
                    xcsShareUrl,
                    this,
                    SHARE_MEDIA.WEIXIN,
                    null
                )
            } else if (it == Share.MEDIA_PIC) {
                //分享图片
                val shareImage = ShareHelper.imageFromBitmap(
                    this,
                    BitmapUtils.captureView(findViewById<ConstraintLayout>(R.id.layShare))
                )
                // The captured card image also serves as its own thumbnail.
                shareImage.setThumb(shareImage)
                // The image share uses the item name as its text and goes to whichever channel the
                // selected Share carries.
                ShareHelper.shareText(
                    auction!!.auctionItemName,
                    shareImage, this, share.mediaChannel, null
                )
            }
        }
    }
}
