/*
 * Shows a points share card for the current shop. initData requests a mini-program code for the
 * integral page with the shop's marchantId in its scene, and the callback stores codeUrl and shows
 * the image. Saving and sharing the card layout proceed only once codeUrl is set; before that they
 * show the empty-data toast. The shop logo and formatted shop name come from AccountManager, and
 * the code-export button is hidden.
 */
package com.mellaro.merchant.android.retail.share

import android.view.View
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import kotlinx.android.synthetic.main.activity_share_integral.*

/**积分分享*/
class IntegralShareAct : BaseShareActivity<ShareBaseContract.CoverShareContract, ShareBaseContract.CoverShareView>(),
    ShareBaseContract.CoverShareView {


    /**小程序码图片地址*/
    private var codeUrl: String? = null

    override fun initPresenter() {
        presenter = CoverSharePresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_share_integral




    override fun initData() {

        /**
         * 加载二维码
         */

        presenter?.apply {
            // For marchantId 88, the scene becomes {"id":88}.
            val params = createGson().toJson(
                mapOf(
                    Pair("id", AccountManager.getInstance().shopAccount.marchantId),

                )
            )
            createWxProgramCode(
                this@IntegralShareAct,
                page = "pages/Index/integral/integral",
                scene = params,
                type = "sj",
                onSuccess = { path ->
                    codeUrl = path

                    ivShareQrCode?.setImageURI(path)

                }
            )


        }
    }

    override fun initView() {
        super.initView()

        /**
         * 分享活动封面
         */
        shareCoverView.setOnClickListener {

            // Only codeUrl gates sharing here, because there is no separate data load.
            if (codeUrl.isNullOrEmpty()) {
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }


            (presenter)?.apply {
                // The share title reuses the same formatted shop-name string that initView puts in
                // tvShopName.
                shareCover(
                    layShareCover,
                    getString(

                        R.string.retail_integral_share_shop_name,
                        AccountManager.getInstance().shopAccount.wxApplet?.appletName
                    ),
                    this@IntegralShareAct
                )
            }

        }


        saveCoverView.setOnClickListener {
            if (codeUrl.isNullOrEmpty()) {
                showToast(getString(R.string.retail_share_data_empty_tip))
                return@setOnClickListener
            }
            presenter?.saveCover(layShareCover,this@IntegralShareAct)


        }


        // This card has no code-export action.
        tvSaveQrCode.visibility = View.GONE



        ivShopLogo.setImageURI(AccountManager.getInstance().shopAccount.logoPic)
        tvShopName.text = getString(
            R.string.retail_integral_share_shop_name,
            AccountManager.getInstance().shopAccount.wxApplet?.appletName
        )

    }


    // The getter rebuilds the path on each access, so it follows the current account, for example
    // marchantId 88 gives pages/Index/integral/integral?marchantId=88.
    private val wxProgramUrl: String
        get() {
            return "pages/Index/integral/integral?marchantId=${AccountManager.getInstance().shopAccount.marchantId}"
        }
}
