/*
 * Builds a shareable card for a merchant's auction list. Shop name, logo and description come from
 * the shop account, and initData asks the presenter for a mini-program code image. The returned
 * address is kept in codeUrl. Both the save path and the picture-share path treat codeUrl as a
 * readiness check before they capture the layShare view into a bitmap. Saving needs storage
 * permissions and writes the captured bitmap. Sharing opens a DialogSharePanel whose listener
 * passes the selection to toShare, which picks a mini-program or image share by mediaType.
 */
package com.mellaro.merchant.android.auction.share

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.bean.Share
import com.mellaro.merchant.android.common.DialogSharePanel
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.umeng.ShareHelper
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.socialize.bean.SHARE_MEDIA

class AuctionListShareAct : BaseShareActivity<AuctionListShareC.Presenter, AuctionListShareC.View>(),
    AuctionListShareC.View {

    override fun initPresenter() {
        // The presenter wraps an HttpModel bound to this activity. initData reaches it through the
        // nullable presenter property, so no code is requested while it is null.
        presenter = AuctionListSharePresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_auction_share_list

    private var codeUrl: String? = null

    override fun initData() {
        super.initData()
        setUpInfo()
        presenter?.apply {
            // Requests a code for the list page path, passing a JSON object that carries the
            // shop's marchantId under "id", plus "sj" as the last argument. The callback receives
            // a string that is used as an image URI.
            createWxProgramCode(
                this@AuctionListShareAct, "pages/activity/pmhd/list/list",
                createGson().toJson(mapOf("id" to AccountManager.getInstance().getShopAccount().marchantId)), "sj"
            ) {
                // Storing the address is what unlocks saving and picture sharing, because both
                // return early while codeUrl is null or empty.
                codeUrl = it
                findViewById<SimpleDraweeView>(R.id.ivCode).setImageURI(it)
            }
        }
    }

    override fun initView() {
        super.initView()
        saveCoverView.setOnClickListener {
            // Capturing before the code has loaded would produce a card without its code, so the
            // click is refused with a loading toast.
            if (codeUrl.isNullOrEmpty()) {
                showToast("信息加载中，请稍候")
                return@setOnClickListener
            }
            // Both storage permissions are requested together. The subscriber receives a single
            // boolean that is true only when every permission is granted, and nothing is saved
            // when it is false.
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
        // This screen offers only saving and sharing of the whole cover; the separate QR code save
        // button is hidden.
        saveQrCodeView.visibility = View.GONE
        shareCoverView.setOnClickListener {
            // The dialog is seeded with a picture-type Share. Its listener casts the selection to
            // Share?, so a null selection reaches toShare as null and triggers the loading toast
            // there.
            DialogSharePanel(
                DialogBuilder<Share>()
                    .setTitle("喊价分享")
                    .setData(Share(Share.MEDIA_PIC))
                    .setListener { toShare(it as Share?) }
            ).show(supportFragmentManager, "pic")
        }
    }

    /**
     * Mini-program path for the list page, with the merchant id as a query parameter. It is read
     * fresh from the account on each access.
     */
    private val xcsShareUrl: String
        get() = "pages/activity/pmhd/list/list?merchantId=${AccountManager.getInstance().getShopAccount().marchantId}"

    private fun setUpInfo() {
        findViewById<TextView>(R.id.tvShopName).text =
            AccountManager.getInstance().getShopAccount().nickName
        findViewById<SimpleDraweeView>(R.id.ivShopLogo).setImageURI(
            AccountManager.getInstance().getShopAccount().logoPic
        )
        findViewById<TextView>(R.id.tvShopDesc).text =
            AccountManager.getInstance().getShopAccount().brief
    }

    /**
     * 操作调用前判空
     */
    fun toShare(share: Share?) {
        if (share == null) {
            showToast("信息加载中，请稍候")
            return
        }
        // Any media type other than MEDIA_MINA or MEDIA_PIC matches neither branch, and nothing is
        // shared.
        share.mediaType.let {
            if (it == Share.MEDIA_MINA) {
                //分享小程序
                ShareHelper.shareMiniProgram(
                    xcsShareUrl,
                    "${AccountManager.getInstance().getShopAccount().nickName}开启喊价啦，快来参与",
                    "${AccountManager.getInstance().getShopAccount().nickName}开启喊价啦，快来参与",
                    ShareHelper.imageFromDrawable(
                        this,
                        R.mipmap.ic_auction_share_list
                    ),
                    xcsShareUrl,
                    this,
                    SHARE_MEDIA.WEIXIN,
                    null
                )
            } else if (it == Share.MEDIA_PIC) {
                // Only the picture branch waits for the code, because the mini-program share does
                // not capture the card.
                if (codeUrl.isNullOrEmpty()) {
                    showToast("信息加载中，请稍候")
                    return
                }
                //分享图片
                val shareImage = ShareHelper.imageFromBitmap(
                    this,
                    BitmapUtils.captureView(findViewById<ConstraintLayout>(R.id.layShare))
                )
                // The captured card image also serves as its own thumbnail.
                shareImage.setThumb(shareImage)
                ShareHelper.shareText(
                    "${AccountManager.getInstance().getShopAccount().nickName}开启喊价啦，快来参与",
                    shareImage, this, share.mediaChannel, null
                )
            }
        }
    }
}
