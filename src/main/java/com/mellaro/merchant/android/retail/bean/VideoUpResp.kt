/*
 * What a video upload returns: three addresses and location, which stays 0 unless set.
 */
package com.mellaro.merchant.android.retail.bean

//视频上传结果
class VideoUpResp {
    var videoUrl: String? = null
    var videoCover: String? = null
    var fileUrl: String? = null
    var location: Int = 0
}
