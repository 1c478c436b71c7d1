/*
 * Captures the generic type of a paged video list response so the JSON parser can build it.
 */
package com.mellaro.merchant.android.retail.community.video

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.VideoDataInfo

class VideoListTypeToken : TypeToken<HttpResponse<PageBean<VideoDataInfo>>>() {
}
