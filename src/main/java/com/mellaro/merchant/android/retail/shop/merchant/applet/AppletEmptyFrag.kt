/*
 * Offers two actions: opening AppletApplyAct to apply, or binding through a popup. The bind path
 * asks AuthUrlPresenter for an auth URL and, when it arrives, shows a DialogBind built with that
 * URL.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.lxj.xpopup.XPopup
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

class AppletEmptyFrag : BaseMvpFragment<AuthContract.AuthPresenter, AuthContract.AuthView>(), AuthContract.AuthView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_applet_empty
    }

    override fun initView(view: View?) {
        super.initView(view)
        requireView().findViewById<SuperTextView>(R.id.stvAdd).setOnSuperTextViewClickListener {
            onAddClick(it)
        }
        requireView().findViewById<SuperTextView>(R.id.stvBind).setOnSuperTextViewClickListener {
            onBindClick(it)
        }
    }

    override fun initPresenter() {
        presenter = AuthUrlPresenter(HttpModel(context))
    }

    private fun onAddClick(v: SuperTextView) {
        openPage(AppletApplyAct::class.java)
    }

    private fun onBindClick(v: SuperTextView) {
        // The URL comes back asynchronously. If the fragment has no context by then, no DialogBind
        // is built and asCustom receives null.
        presenter?.loadAuthUrl { url ->
            XPopup.Builder(context)
                .V(true)
                .asCustom(context?.let { DialogBind(it, url) })
                .I()
        }
    }
}
