/*
 * Shows a share card for one commodity. initBundle reads the commodity and sharer ids. initData
 * then asks the presenter for a mini-program code whose scene carries both ids, and separately
 * loads the goods; their callbacks fill codeUrl and goods. The name, description and cover can be
 * edited on screen before saving or sharing. The save, share and code-export buttons act only once
 * both goods and codeUrl are set, and otherwise show the same empty-data toast.
 */
package com.mellaro.merchant.android.retail.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsShare
import com.mellaro.merchant.android.utils.showView
import com.lxj.xpopup.XPopup
import com.rain.photopicker.PhotoPicker
import kotlinx.android.synthetic.main.activity_share_goods.*

class GoodsShareAct : BaseShareActivity<GoodsShareContract.Presenter, GoodsShareContract.View2>(),
    GoodsShareContract.View2 {

    // Set by showGoodsShare. It is null until the goods load returns, and every button treats null
    // as not ready.
    private var goods: GoodsShare? = null

    private var commodityId: Long? = null


    // Sharer id from the bundle. It is sent as pid in the code scene and may be null.
    private var personnel: String? = null


    /**小程序码图片地址*/
    private var codeUrl: String? = null

    override fun initPresenter() {
        presenter= GoodsSharePresenter(HttpModel(this))
    }

    // A null result is ignored, so the fields keep their earlier values and goods stays unset.
    override fun showGoodsShare(goods: GoodsShare?) {
        goods?.apply {
            this@GoodsShareAct.goods=this
            ivGoodsCover.setImageURI(thumbnail)

            tvGoodsName.text = this.commodityName
            tvGoodsDesc.text= this.description

        }
    }


    override fun getLayoutId(): Int = R.layout.activity_share_goods

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            personnel = getString("personnel")
            // Bundle.getLong returns 0 for a missing key, so commodityId is null only when no
            // bundle was given; otherwise a missing id is sent as 0.
            commodityId = getLong("commodityId")
        }

    }

    override fun initData() {
        super.initData()

        /**加载商品分享mini图码*/
        presenter?.apply {

            // The scene is the JSON of both ids in map order, for example commodity 42 and sharer
            // p7 give {"id":42,"pid":"p7"}.
            val params= createGson().toJson(mapOf(
                Pair("id",commodityId),
                Pair("pid",personnel)
            ))




            // The code request and loadGoodsShare are issued one after the other and report
            // through separate callbacks, so either may finish first; the buttons therefore check
            // both goods and codeUrl.
            createWxProgramCode(
                this@GoodsShareAct,
                page = "pages/Index/GoodsDetails/GoodsDetails",
                scene = params,
                type = "sj",
                onSuccess = { path ->
                    codeUrl = path

                    ivShareQrCode?.setImageURI(path)

                }
            )


        }
        presenter?.loadGoodsShare(commodityId)
    }

    override fun initView(){
        super.initView()

        shareCoverTipView.text=getString(R.string.retail_goods_cover_share_tip)



        // When rightText is null, no introduce entry is shown.
        rightText?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.retail_goods_share_introduce_title)
            setOnClickListener {
                IntroduceDig(
                    DialogBuilder<String>()
                        .setTitle(getString(R.string.retail_goods_share_introduce_title))
                        .setContent(getString(R.string.retail_goods_share_introduce))
                        .setNegativeText(getString(R.string.dialog_close))
                        .setTouchOutside(true)
                        .setShowCancel(false)

                ).show(supportFragmentManager, "desc")
            }
        }



        findViewById<TextView>(R.id.tvShopName).text =
            AccountManager.getInstance().shopAccount.wxApplet?.appletName

        // Only the first picked image is used, shown as a file URI. goods.thumbnail is left
        // unchanged, so the new cover exists only in the view.
        ivGoodsCover.setOnClickListener {
            PhotoPicker.pick(this, 1) { data ->
                if (!data.isNullOrEmpty()) {
                    ivGoodsCover.setImageURI("file://${data[0].path}")
                }
            }


        }

        /**
         * 保存活动封面
         */
        saveCoverView.setOnClickListener {
            // The layout view layShareCover is passed rather than the goods data, so the on-screen
            // edits are part of what is handed to saveCover.
            goods?.apply {

                if (!codeUrl.isNullOrEmpty()) {
                    presenter?.saveCover(layShareCover,this@GoodsShareAct)
                    return@setOnClickListener
                }
            }
            showToast(getString(R.string.retail_share_data_empty_tip))

        }

        shareCoverView.setOnClickListener {

            goods?.apply {
                if (!codeUrl.isNullOrEmpty()) {
                    // The share title is the current text of tvGoodsName, including any edit made
                    // through the popup.
                    presenter?.shareCover(
                        layShareCover,
                        tvGoodsName?.text.toString(),
                        this@GoodsShareAct,
                        null
                    )
                    return@setOnClickListener
                }
            }
            showToast(getString(R.string.retail_share_data_empty_tip))
        }



        tvSaveQrCode.showView()
        tvSaveQrCode.setOnClickListener {
            goods?.apply {
                // After this non-empty check, codeUrl!! below cannot throw.
                if (!codeUrl.isNullOrEmpty()) {
                    // the goods code card: code, goods name and shop logo
                    GoodsCodeExportDig(DialogBuilder<Map<String, String>>()
                        .setData(mapOf("codeUrl" to codeUrl!!, "goodsName" to tvGoodsName.text.toString())))
                        .show(supportFragmentManager, "code")
                    return@setOnClickListener
                }
            }

            showToast(getString(R.string.retail_share_data_empty_tip))
        }



        // The popup is given the current name and 16, and its result replaces the name that is
        // also used as the share title.
        tvGoodsName.setOnClickListener {
            XPopup.Builder(this)
                .R(false)
                .V(false)
                .G(true).asCustom(ContentInputPop(this,tvGoodsName.text.toString(), 16) {
                    tvGoodsName.text = it
                }).I()
        }
        // Same editing flow as the name, with 36 passed for the description.
        tvGoodsDesc.setOnClickListener {
            XPopup.Builder(this)
                .R(false)
                .V(false)
                .G(true).asCustom(ContentInputPop(this,tvGoodsDesc.text.toString(),36) {
                    tvGoodsDesc.text = it

                }).I()
        }


    }




    /**若有分享人，则把分享人id加入进来*/
    private fun getXcsShareUrl(): String =
        "pages/Index/GoodsDetails/GoodsDetails?id=${
            if (personnel.isNullOrEmpty())  FormatUtil.formatNumber(goods!!.id) else "${goods!!.id}&pid=$personnel" 
        }"

}
