/*
 * Screen that hosts InterPresentListFrag for adding gifts during points setup. The top-right text
 * opens the gift editor. Save moves on to IntegralSettingAct and closes this screen, but only when
 * a fragment exists and, if it is an InterPresentListFrag, it reports at least one gift.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.view.View
import android.widget.Button
import com.elmetec.live.common.activity.BaseFragmentActivity
import com.mellaro.merchant.android.retail.R

class IntegralPresentAddAct : BaseFragmentActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_add_act
    }

    override fun initView() {
        super.initView()
        rightText.let {
            it.visibility = View.VISIBLE
            it.text = "添加礼品"
            it.setOnClickListener {
                openActivity(InterPresentEditAct::class.java)
            }
        }
        findViewById<Button>(R.id.btSave).let {
            it.setOnClickListener {
                this.fragment?.let { f ->
                    if (f is InterPresentListFrag) {
                        if (f.getPresentCount() <= 0) {
                            showToast("暂无礼品")
                            return@setOnClickListener
                        }
                    }
                } ?: run {
                    showToast("数据加载中请售后")
                    return@setOnClickListener
                }
                openActivity(IntegralSettingAct::class.java)
                // finish() takes this screen off the back stack, so going back from settings skips
                // it.
                finish()
            }
        }
    }

    /**
     * Names InterPresentListFrag, the type the save handler checks for.
     */
    override fun getFragmentClass(): Class<InterPresentListFrag> {
        return InterPresentListFrag::class.java
    }
}
