/*
 * Reads an AppletInfo from the fragment arguments and fills the logo, QR code, name and version
 * views once, in initView. Each editable row opens MinigramEditDig with the applet's appId and a
 * type number. Only a name edit writes its result back into info and the name label; the category
 * row hands the appId to the audit list screen.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.fragment.BaseFragment
import com.mellaro.merchant.android.bean.AppletInfo
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.shop.merchant.applet.category.AppletCateAuditListAct

/**
 * The shop's bound applet ("info" argument): logo, name, version and code. Name, introduction and
 * logo open MinigramEditDig (type 0, 1, 2); service categories open AppletCateAuditListAct.
 */
class AppletInfoFrag : BaseFragment() {

    private var info: AppletInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_applet_info
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // The value comes from arguments, not from the bundle parameter. A missing or
        // non-AppletInfo value leaves info null, and every view below is then given null.
        info = arguments?.getSerializable("info") as? AppletInfo
    }

    override fun initView(view: View) {
        super.initView(view)
        view.findViewById<SimpleDraweeView>(R.id.ivLogo).setImageURI(info?.appletLogo)
        view.findViewById<SimpleDraweeView>(R.id.ivQrCode).setImageURI(info?.qrCodeUrl)
        view.findViewById<TextView>(R.id.tvName).text = info?.appletName
        view.findViewById<TextView>(R.id.tvVersion).text = info?.currentVersion
        view.findViewById<View>(R.id.llName).setOnClickListener {
            // The current name is passed in so the dialog starts with it. The callback keeps info
            // and the label in step without a reload.
            MinigramEditDig(info?.appletName, 0, info?.appId) {
                info?.appletName = it
                view.findViewById<TextView>(R.id.tvName).text = it
            }.show(childFragmentManager, "edit")
        }
        view.findViewById<View>(R.id.llDesc).setOnClickListener {
            // The introduction is not held in AppletInfo, so the dialog starts with no content and
            // its result is not kept here.
            MinigramEditDig(null, 1, info?.appId) {}.show(childFragmentManager, "edit")
        }
        view.findViewById<View>(R.id.llCategory).setOnClickListener {
            // The app id travels under the key authorizerAppid, the key AppletCateAuditListFrag
            // reads.
            openActivity(AppletCateAuditListAct::class.java, Bundle().apply { putString("authorizerAppid", info?.appId) })
        }
        view.findViewById<View>(R.id.llLogo).setOnClickListener {
            MinigramEditDig(info?.appletLogo, 2, info?.appId) {
                // The dialog has uploaded the picked logo; it shows again on the next load
            }.show(childFragmentManager, "edit")
        }
    }
}
