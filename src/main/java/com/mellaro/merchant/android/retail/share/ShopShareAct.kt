/*
 * Screen for sharing the shop's applet card. initData loads the applet logo and QR code from
 * shopAccount.wxApplet. initView wires the help dialog, QR saving, cover sharing and saving,
 * inline editing of the slogan and title, and cover picking. Edits are written straight into the
 * on-screen TextViews and the cover image, so no separate state is kept. Each later share reads
 * the slogan text current at click time. Unlike MinShopShareAct, the share and save actions call
 * the presenter without waiting for any generated code.
 */
package com.mellaro.merchant.android.retail.share

import android.view.View

import com.elmetec.live.common.activity.BaseShareActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.utils.showView
import com.lxj.xpopup.XPopup
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.callback.PhotoSelectCallback
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.android.synthetic.main.activity_share_shop.*

/**
 * 小程序二维码
 */
class ShopShareAct :
    BaseShareActivity<RetailShareContracts.RetailShareContract, RetailShareContracts.RetailShareView>(),
    RetailShareContracts.RetailShareView {

    override fun initPresenter() {
        presenter = RetailSharePresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share_shop
    }

    override fun initData() {
        super.initData()

        // Both values come through the nullable wxApplet, so a missing applet passes null to the
        // image views.
        ivShopCover?.setImageURI(AccountManager.getInstance().shopAccount.wxApplet?.appletLogo)
        ivShareQrCode?.setImageURI(AccountManager.getInstance().shopAccount.wxApplet?.qrCodeUrl)
    }

    override fun initView() {
        super.initView()

        // rightText is supplied by the base activity. Here it becomes a header link that opens the
        // introduction dialog.
        rightText?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.retail_shop_share_introduce_title)
            setOnClickListener { showIntroduce(it) }
        }

        // MinShopShareAct hides this button, but this screen shows it because its QR URL is
        // already known at load.
        tvSaveQrCode.showView()
        tvSaveQrCode.setOnClickListener { saveQrCode(it) }

        shareCoverView.setOnClickListener { shareCoverImage(it) }
        shareCoverTipView.text = getString(R.string.retail_shop_cover_share_tip)
        saveCoverView.setOnClickListener { saveCover(it) }

        tvShopSlogan.setOnClickListener { editSlogan(it) }
        tvShopTitle.setOnClickListener { editTitle(it) }

        tvShopName.text = AccountManager.getInstance().shopAccount.wxApplet?.appletName

        ivShopCover.setOnClickListener { pickCover(it) }
    }

    private fun showIntroduce(view: View) {
        IntroduceDig(
            DialogBuilder<String>()
                .setTitle(getString(R.string.retail_shop_share_introduce_title))
                .setContent(getString(R.string.retail_shop_share_introduce))
                .setNegativeText(getString(R.string.dialog_close))
                .setTouchOutside(true)
                .setShowCancel(false)
        ).show(supportFragmentManager, "desc")
    }

    private fun saveQrCode(view: View) {
        presenter?.saveQrCode(AccountManager.getInstance().shopAccount.wxApplet?.qrCodeUrl.toString(), this)
    }

    private fun shareCoverImage(view: View) {
        presenter?.shareCover(
            layShareCover,
            tvShopSlogan?.text.toString(),
            this,
            object : SimpleShareListener() {
                // recordShare runs in onStart, so a share is counted when it begins, not on any
                // result callback.
                override fun onStart(share_media: SHARE_MEDIA?) {
                    presenter?.recordShare()
                }
            })
    }

    private fun saveCover(view: View) {

        presenter?.saveCover(layShareCover, this)
    }

    private fun editSlogan(view: View) {
        val pop =
            ContentInputPop(this, tvShopSlogan.text.toString()) {
                tvShopSlogan.text = it
            }
        XPopup.Builder(this)
            .R(false)
            .V(false)
            .G(true)
            .asCustom(pop)
            .show()
    }

    private fun editTitle(view: View) {
        val pop =
            ContentInputPop(this, tvShopTitle.text.toString()) {
                tvShopTitle.text = it
            }
        XPopup.Builder(this)
            .R(false)
            .V(false)
            .G(true)
            .asCustom(pop)
            .show()
    }

    private fun pickCover(view: View) {
        val pop = SelectPicTypePop(this) {
            // The values come from SelectPicTypePop: 0 is the shop-logo option, and anything else
            // takes the gallery path.
            if (it == 0) {
                ivShopCover.setImageURI(AccountManager.getInstance().shopAccount.logoPic)
            } else {
                PhotoPicker.selectPics(this, 1,
                    object : PhotoSelectCallback {
                        override fun selectResult(pics: ArrayList<MediaData>) {
                            if (pics.isNotEmpty()) {
                                ivShopCover.setImageURI("file://${pics[0].path}")
                            }
                        }
                    })
            }
        }
        XPopup.Builder(this)
            .V(false)
            .asCustom(pop)
            .show()
    }


}
