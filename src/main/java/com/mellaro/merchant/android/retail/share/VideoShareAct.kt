/*
 * Shows a share card for one video passed in the intent extras, and lets the user save or share
 * that card. initBundle reads the video, and initData fills the card and asks the presenter for a
 * mini program code. The code request's callback stores the code URL and loads it into the QR
 * image. initView wires the save and share buttons, and both stay inert until the video and the
 * code URL are present, so neither action runs before the code request has returned.
 */
package com.mellaro.merchant.android.retail.share

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.elmetec.live.common.widget.TextViewPrice
import com.elmetec.live.common.widget.TextViewPriceLine
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.VideoDataInfo

class VideoShareAct :
    BaseShareActivity<PictureShareContracts.PictureShareContract, PictureShareContracts.PictureShareView>(),
    PictureShareContracts.PictureShareView {

    /**
     * Set from the intent extras and set again by showVideoInfo; null when the "video" extra is
     * missing.
     */
    private var video: VideoDataInfo? = null

    /**
     * Filled only by the createWxProgramCode callback; the button guards treat null or empty as
     * not ready.
     */
    private var codeUrl: String? = null

    override fun getLayoutId(): Int = R.layout.activity_video_share

    override fun initPresenter() {
        presenter = PictureSharePresenter(HttpModel(this))
    }

    override fun initBundle(extras: Bundle?) {
        super.initBundle(extras)
        extras?.run {
            // The nullable cast yields null instead of throwing when the extra is absent.
            video = getSerializable("video") as VideoDataInfo?
        }
    }

    override fun initData() {
        super.initData()
        showVideoInfo(video)
        // Mini program code pointing to the video detail page
        presenter?.run {
            // The scene is the JSON form of a map holding the video id and the shop account's
            // marchantId; the request is sent even when video is null.
            createWxProgramCode(
                view = this@VideoShareAct,
                page = "pages/Index/videoDetail/videoDetail",
                scene = createGson().toJson(
                    mapOf(
                        Pair("id", video?.id),
                        Pair(
                            "marchantId",
                            AccountManager.getInstance().shopAccount.marchantId
                        )
                    )
                ),
                type = "sj"
            ) { codeUrl ->
                this@VideoShareAct.codeUrl = codeUrl
                // The safe call skips loading if the QR view is not found.
                findViewById<SimpleDraweeView>(R.id.ivShareQrCode)?.run {
                    setImageURI(codeUrl)
                }
            }
        }


    }

    override fun initView() {
        super.initView()
        saveCoverView.setOnClickListener {
            // Same guard as the share button, so the card is never saved before the QR code URL
            // has arrived.
            if (video == null || codeUrl.isNullOrEmpty()) {
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }
            presenter?.saveCover(findViewById<LinearLayout>(R.id.layShareCover), this)
        }
        shareCoverView.setOnClickListener {
            if (video == null || codeUrl.isNullOrEmpty()) {
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }
            presenter?.shareCover(
                findViewById<LinearLayout>(R.id.layShareCover),
                video?.commodityName.toString(),
                this
            )
        }
        // This screen offers no separate QR-code save button.
        saveQrCodeView.visibility = View.GONE
    }

    private fun buildSharePath() =
        "pages/Index/videoDetail/videoDetail?groupId=${video?.id}&marchantId=${AccountManager.getInstance().shopAccount.marchantId}"

    private fun showVideoInfo(bean: VideoDataInfo?) {
        bean?.let {
            video = bean
            val coverView = findViewById<SimpleDraweeView>(R.id.ivVideoCover)
            coverView.setImageURI(bean.coverUrl)
            findViewById<TextView>(R.id.tvShopName).text =
                AccountManager.getInstance().shopAccount.nickName
            findViewById<TextView>(R.id.tvGoodsName).text = bean.commodityName
            findViewById<TextView>(R.id.tvGoodsDesc).text = bean.description
            // Shows the live price only when it parses above zero, and the regular price
            // otherwise. For example, showLivePrice "0" gives showPrice with tvPriceOri hidden,
            // while "19.9" shows 19.9 and reveals tvPriceOri holding showPrice.
            findViewById<TextViewPrice>(R.id.tvPrice).text =
                if (0.0 >= FormatUtil.parseDouble(bean.showLivePrice))
                    bean.showPrice else bean.showLivePrice
            findViewById<TextViewPriceLine>(R.id.tvPriceOri).visibility =
                if (FormatUtil.parseDouble(bean.showLivePrice) > 0.0) View.VISIBLE else View.GONE
            findViewById<TextViewPriceLine>(R.id.tvPriceOri).text = bean.showPrice
        }
    }
}
