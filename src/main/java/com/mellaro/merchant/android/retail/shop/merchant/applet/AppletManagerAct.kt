/*
 * Shows the applet status screen. The presenter, built around an HttpModel, delivers an AppletInfo
 * to showAppletInfo, which picks one of three displays. Status 1 reveals the status text. Status 0
 * with a non-empty app id puts AppletInfoFrag, carrying the info, into the content container.
 * Anything else, null info included, puts AppletEmptyFrag there instead.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.bean.AppletInfo
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R

class AppletManagerAct : BaseMvpActivity<AppletInfoContract.AppletInfoPresenter, AppletInfoContract.AppletInfoView>(),
    AppletInfoContract.AppletInfoView {

    override fun initPresenter() {
        presenter = AppletInfoLoader(HttpModel(this))
    }

    override fun showAppletInfo(info: AppletInfo?) {
        // A null info fails both status checks and falls through to the empty fragment.
        if (info?.status == 1) {
            findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
        } else if (info?.status == 0 && !info.appId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
            // Replacing in the same container keeps only one fragment shown. The commit runs at
            // once, and it does not throw if state was already saved.
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, AppletInfoFrag().apply {
                    this.arguments = Bundle().apply {
                        // Passed under the key "info", so AppletInfo must be Serializable for this
                        // to compile.
                        this.putSerializable("info", info)
                    }
                }, "fragInfo").commitNowAllowingStateLoss()
        } else {
            findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, AppletEmptyFrag(), "fragEmpty")
                .commitNowAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_min_gram
}
