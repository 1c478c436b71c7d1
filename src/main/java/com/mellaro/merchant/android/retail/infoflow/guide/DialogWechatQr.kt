/*
 * A centered popup that shows the WeChat QR layout. Its save button asks for storage read and
 * write permissions through RxPermissions. Once they are granted, it captures the ivWechat view as
 * a bitmap, saves it, calls r() on the popup, and then opens WeChat's scanner. If the user denies,
 * nothing happens.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import com.elmetec.live.common.util.BitmapUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.lxj.xpopup.core.CenterPopupView
import com.tbruyelle.rxpermissions2.RxPermissions

class DialogWechatQr(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_guide_wechat
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<Button>(R.id.btnSave).setOnClickListener {
            // The cast means this popup must be created with a FragmentActivity context, or the
            // click throws ClassCastException.
            RxPermissions(context as FragmentActivity)
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribe {
                    // With several permissions requested together, the emitted boolean is true
                    // only when all of them are granted.
                    if (it) {
                        // The image is saved before WeChat is opened, so it can be picked from
                        // storage while scanning.
                        BitmapUtils.saveBitmap(BitmapUtils.captureView(this@DialogWechatQr.findViewById<View>(
                            R.id.ivWechat)))
                        this@DialogWechatQr.r()
                        WeChatApiManager.openWeChatScan(this@DialogWechatQr.context)
                    }
                }
        }
    }
}
