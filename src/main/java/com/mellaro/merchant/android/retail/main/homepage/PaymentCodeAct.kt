/*
 * Shows a merchant payment code image and lets the user save it. initPresenter builds a
 * HomeSharePresenter over HttpModel. initData asks it for a program code whose JSON scene carries
 * the current shop account's marchantId, and the callback loads the returned wxCode into
 * ivPaymentCode. initView wires btnDown to presenter.saveCover on layPaymentCode, and turns the
 * toolbar's rightText into a link that opens an explanatory dialog.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.view.View
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class PaymentCodeAct : BaseMvpActivity<HomeShareContract.ShareHost, HomeShareContract.ShareView>(),
    HomeShareContract.ShareView {

    /**
     * initData and initView reach presenter through ?., so their calls are skipped while it is
     * still null.
     */
    override fun initPresenter() {
        presenter = HomeSharePresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_payment_down
    }

    override fun initData() {
        super.initData()
        presenter?.run {
            // The scene is serialised with the shared Gson as a JSON object with a single
            // merchantId key, taken from the logged-in shop account.
            val jsonStr = createGson().toJson(mapOf("merchantId" to AccountManager.getInstance().shopAccount.marchantId))
            // the optional sixth argument keeps its default value
            createWxProgramCode(this@PaymentCodeAct, "pages/shopHome/payMoney/payMoney", jsonStr, "sj", 1) { wxCode ->
                findViewById<SimpleDraweeView>(R.id.ivPaymentCode).setImageURI(wxCode)
            }
        }
    }
    override fun initView() {
        super.initView()
        findViewById<SuperButton>(R.id.btnDown).run {
            setOnClickListener {
                // The whole layPaymentCode container is passed, not just the image view, so
                // whatever else that layout holds is saved together with the code.
                presenter?.saveCover(this@PaymentCodeAct.findViewById<LinearLayout>(R.id.layPaymentCode), this@PaymentCodeAct)
            }
        }
        // If rightText is null, no introduce link is shown and the dialog cannot be opened.
        rightText?.run {
            visibility = View.VISIBLE
            text = getString(R.string.retail_payment_download_introduce_title)
            setOnClickListener{
                IntroduceDig(DialogBuilder<Any?>()
                    .setTitle(getString(R.string.retail_payment_download_introduce_title))
                    .setContent(getString(R.string.retail_payment_download_introduce_content))
                    .setNegativeText(getString(R.string.dialog_close))
                    .setTouchOutside(true)
                    .setShowCancel(false)).show(supportFragmentManager,"desc")
            }
        }
    }
}
