/*
 * Shows the details behind a scanned verification code and lets the user confirm it. The code and
 * a jump flag come from the launch bundle. initView hides the button and the info text. initData
 * asks the presenter for the info text and shows both views once it arrives. A tap submits the
 * code; on success the screen toasts, may open an order list chosen from the result, then
 * finishes.
 */
package com.mellaro.merchant.android.retail.order.verify

import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.groupbuy.order.pick.GroupBuyPickOrderAct
import com.mellaro.merchant.android.retail.activities.rebate.order.pick.RebatePickOrderAct
import com.mellaro.merchant.android.retail.activities.seckill.order.pick.SeckillPickOrderAct
import com.mellaro.merchant.android.retail.order.selfpickorder.SelfPickOrderAct
import kotlinx.android.synthetic.main.activity_verify.*

/**
 * 零售核销
 *
 */
@Route(path = "/xsls/verify")
class VerifyCheckAct : BaseMvpActivity<VerifyCheckC.Presenter, VerifyCheckC.View>(),
    VerifyCheckC.View {

    // Read from the "code" extra; if it is absent it stays null, and initData then only asks the
    // user to scan again.
    private var code: String? = null

    // Defaults to false. When true, a successful verification also opens a follow-up list before
    // this screen closes.
    private var jump = false

    private fun onVerifyClicked(view: View) {
        presenter?.submitVerify(code) {
            showToast("核销成功")
            if (jump) {
                // Only types 1 to 3 open a screen, and a null or other type just finishes. For
                // example, type 3 with tag "TTPT" lowercases to "ttpt" and opens
                // GroupBuyPickOrderAct.
                when (it.verifyCodeInfo?.verifyType) {
                    1 -> openActivity(SelfPickOrderAct::class.java)
                    2 -> openActivity(VerifyRecordTabAct::class.java)
                    3 -> {
                        when (it.extend?.templateTag?.toLowerCase()) {
                            "jsms" -> openActivity(SeckillPickOrderAct::class.java)
                            "ttpt" -> openActivity(GroupBuyPickOrderAct::class.java)
                            else -> openActivity(RebatePickOrderAct::class.java)
                        }
                    }
                }
            }
            // Runs only on success. A failed submit is toasted by the presenter and leaves this
            // screen open.
            finish()
        }
    }

    override fun initPresenter() {
        presenter = VerifyCheckPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_verify

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            code = getString("code")
            jump = getBoolean("jump", false)
        }
    }

    override fun initData() {
        // Without a code, no request is sent, so the button stays hidden and verification can't be
        // submitted.
        if (null == code) {
            showToast("暂未获取到核销码，请重新扫码")
        } else {
            presenter?.loadVerifyInfo(code) { info ->
                tvVerifyInfo?.text = info
                btVerify?.visibility = View.VISIBLE
                tvVerifyInfo?.visibility = View.VISIBLE
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        emptyLayoutEnabled = false
    }

    override fun initView() {
        super.initView()
        btVerify?.visibility = View.GONE
        tvVerifyInfo?.visibility = View.GONE
        btVerify?.setOnClickListener {
            onVerifyClicked(it)
        }
    }
}
