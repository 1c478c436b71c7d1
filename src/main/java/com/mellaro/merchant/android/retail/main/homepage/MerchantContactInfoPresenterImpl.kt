/*
 * Builds the home page's top header card and inserts it as the parent's first child, filling the
 * shop logo and name from the current shop account, read once at inflation. Its buttons open a
 * scan screen, the message home and an in-app web page for customer service; the message entry
 * shows only when the account's productId is 2. Each handler needs the Context captured in
 * inflateInto and does nothing if it is null, except the service link, which goes through the
 * router.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.CaptureActivity
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeData
import com.mellaro.merchant.android.retail.infoflow.message.MsgHomeAct
import com.mellaro.merchant.android.retail.shop.home.ShopManagerAct
import com.mellaro.merchant.android.utils.ActivityLauncher
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class MerchantContactInfoPresenterImpl : BaseWidget(), HomeDataConsumer {
    private var context: Context? = null
    private lateinit var rootView: View

    override fun inflateInto(parent: ViewGroup) {
        this.context = parent.context
        this.rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_top_new, null, true)
        rootView.run {
            findViewById<TextView>(R.id.tvScan).setOnClickListener { onScanClick(it) }

            AccountManager.getInstance().shopAccount.run {

                findViewById<TextView>(R.id.tvMsg).setOnClickListener { onMsgClick(it) }
                findViewById<TextView>(R.id.tvMsg).visibility =
                    if (productId == 2) View.VISIBLE else View.GONE

                findViewById<TextView>(R.id.tvSer).setOnClickListener { onServiceClick(it) }
                // The applet logo is used when wxApplet is present and its logo is non-null;
                // otherwise the shop's logoPic is used.
                findViewById<SimpleDraweeView>(R.id.ivShopLogo).setImageURI(
                    wxApplet?.appletLogo ?: logoPic
                )
                // With registeredType 1 the name comes from the applet, falling back to nickName;
                // any other type shows a placeholder string, or null if the context is missing.
                findViewById<TextView>(R.id.tvShopName).text =
                    if (registeredType == 1)
                        wxApplet?.appletName ?: nickName
                    else this@MerchantContactInfoPresenterImpl.context?.resources?.getString(R.string.retail_home_shop_name_placeholder)
                findViewById<SuperButton>(R.id.btnPerfect).setOnClickListener { onShopManageClick(it) }
                findViewById<SuperButton>(R.id.btnPerfect).visibility = View.GONE
            }
        }
        // Index 0 places the header above any widgets already added to the parent, with 10 dp side
        // margins and no vertical margin.
        parent.addView(rootView, 0, LinearLayout.LayoutParams(-1, -2).apply {
            marginStart = DeviceUtils.dpToPxInt(10)
            marginEnd = DeviceUtils.dpToPxInt(10)
        })
    }

    override fun bindData(data: HomeData) {
    }

    private fun onShopManageClick(it: View?) {
        context?.run {
            startActivity(Intent(this, ShopManagerAct::class.java), null)
        }
    }

    private fun onMsgClick(view: View?) {
        context?.run {
            ActivityLauncher.start(this, MsgHomeAct::class.java)
        }
    }

    private fun onScanClick(view: View) {
        context?.run {
            val bundle = Bundle()
            bundle.putInt(
                "scanType", 1
            )
            bundle.putBoolean("jump", true)
            ActivityLauncher.startWithBundle(this, CaptureActivity::class.java, bundle)
        }
    }


    private fun onServiceClick(view: View) {
        // Reads contactsMobile at click time rather than at inflation, appending it as the uid
        // query parameter of the chat page opened through the "/common/web" route.
        RouteUtils.parseRoute("/common/web")
            .withString(
                "url", "https://yzf.qq.com/xv/web/static/chat/index.html?sign=YOUR_SIGN_HERE&uid=" + AccountManager.getInstance().shopAccount.contactsMobile
            ).navigation()
    }

}
