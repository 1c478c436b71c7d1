/*
 * Popup that draws the url as a QR code. When storage permissions are granted after a save tap, it
 * captures that image and stores it, then opens the WeChat scanner. The context passed in must be
 * a FragmentActivity, because the permission request casts it.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.king.zxing.util.CodeUtils
import com.elmetec.live.common.util.BitmapUtils
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.lxj.xpopup.core.CenterPopupView
import com.tbruyelle.rxpermissions2.RxPermissions

class DialogBind(context: Context, var url: String) : CenterPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        // The QR bitmap is generated once per creation at a size derived from 160 dp, so changing
        // url afterwards does not redraw it.
        val bitmap = CodeUtils.createQRCode(url, DeviceUtils.dpToPxInt(160))
        findViewById<ImageView>(R.id.ivWechat).setImageBitmap(bitmap)
        findViewById<Button>(R.id.btnSave).setOnClickListener {
            // The cast throws if the popup was built with a context that is not a
            // FragmentActivity.
            RxPermissions(context as FragmentActivity).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe {
                onPermissionResult(it)
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_mini_gram_wxbind

    private fun onPermissionResult(granted: Boolean) {
        // RxPermissions emits true only when every requested permission is granted. On denial the
        // tap does nothing.
        if (granted) {
            // The image view as currently displayed is captured, not a fresh encoding of url.
            val bmp = BitmapUtils.captureView(findViewById(R.id.ivWechat))
            BitmapUtils.saveBitmap(bmp)
            r()
            WeChatApiManager.openWeChatScan(context)
        }
    }
}
