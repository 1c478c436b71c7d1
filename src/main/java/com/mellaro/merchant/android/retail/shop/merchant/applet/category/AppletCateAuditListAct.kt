/*
 * Supplies only the fragment class; the base activity hosts it and passes its extras on.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseFragmentActivity

/**
 * 服务类目: hosts AppletCateAuditListFrag, which reads "authorizerAppid" from this screen's extras.
 */
class AppletCateAuditListAct : BaseFragmentActivity() {

    override fun getFragmentClass(): Class<out Fragment> {
        return AppletCateAuditListFrag::class.java
    }
}
