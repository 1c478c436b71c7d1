/*
 * An applet start page, cover or banner asset shown in a nine-grid; the grid reads and writes the
 * picture through getUrl and setUrl, which map straight onto fileUrl.
 */
package com.mellaro.merchant.android.retail.bean.wechat

import com.elmetec.live.common.widget.ninegird.NineGridItem

//小程序启动页、封面、横幅
class AppletBgInfo : NineGridItem() {
    var advertisingId: String = ""
    var fileUrl: String? = null
    var location: Int = 0 //1 启动页 2 封面视频 3 横幅

    override fun getUrl(): String? {
        return fileUrl
    }

    override fun setUrl(s: String?) {
        fileUrl = s
    }
}
