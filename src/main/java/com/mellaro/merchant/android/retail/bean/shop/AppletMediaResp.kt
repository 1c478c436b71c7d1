/*
 * Result of a picture upload: the media id paired with the picture's image URL.
 */
package com.mellaro.merchant.android.retail.bean.shop

//上传到小程序的图片
class AppletMediaResp {
    var mediaId: String? = null
    var imgUrl: String? = null
}
