/*
 * Lets the merchant replace the shop's auction cover. Tapping the image starts
 * PhotoPicker.pickAndCrop with a CoverSelectCallback, which sends the chosen file to the presenter
 * for upload. The returned URL is shown and also written into the cached shop info. Saving sends
 * that cached info back, and the screen closes on success.
 */
package com.mellaro.merchant.android.auction.shop

import android.view.View
import android.widget.Button
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.RateDraweeView
import com.mellaro.merchant.android.auction.R
import com.mellaro.merchant.android.auction.bean.AuctionPicture
import com.mellaro.merchant.android.auction.bean.AuctionShopInfo
import com.mellaro.merchant.android.http.HttpModel
import com.rain.photopicker.PhotoPicker

class AuctionShopCoverAct :
    BaseMvpActivity<AuctionShopCoverContract.Presenter, AuctionShopCoverContract.View2>(),
    AuctionShopCoverContract.View2 {
    /**
     * Stays null until onLoadShopInfoSuc runs; until then an upload only changes the image, and
     * saving is refused with a toast.
     */
    private var shopInfo: AuctionShopInfo? = null
    override fun initPresenter() {
        presenter = AuctionShopPresenter(HttpModel(this))
    }

    override fun onLoadShopInfoSuc(shopInfo: AuctionShopInfo) {
        this.shopInfo = shopInfo
        // A null or empty logo leaves the view's current image in place.
        if (!shopInfo.merchantAuctionLogo.isNullOrEmpty()) {
            findViewById<RateDraweeView>(R.id.ivCover).setImageURI(shopInfo.merchantAuctionLogo)
        }
    }

    override fun onUploadPicSuc(pictures: List<AuctionPicture>) {
        // Only the first uploaded picture is used, both for the cached info and for the displayed
        // image.
        shopInfo?.merchantAuctionLogo = pictures[0].httpAddress
        findViewById<RateDraweeView>(R.id.ivCover).setImageURI(pictures[0].httpAddress)
    }

    /**
     * 打开图片选择
     */
    private fun pickCover(view: View) {
        PhotoPicker.pickAndCrop(this, 1, 375, 200, CoverSelectCallback(this))
    }

    /**
     * 保存
     */
    private fun saveShopInfo(view: View) {
        if (shopInfo == null) {
            showToast("暂未获取到信息")
            return
        }
        presenter.saveShopInfo(shopInfo!!)
    }

    override fun onSaveInfoSuc() {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.auction_shop_cover
    }

    override fun initView() {
        super.initView()
        findViewById<RateDraweeView>(R.id.ivCover).setOnClickListener { pickCover(it) }
        findViewById<Button>(R.id.btSave).setOnClickListener { saveShopInfo(it) }
    }

    companion object {
        /**
         * 供图片选择回调取得当前 presenter
         */
        fun presenterOf(activity: AuctionShopCoverAct): AuctionShopCoverContract.Presenter? =
            activity.presenter
    }

}
