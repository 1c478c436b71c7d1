/*
 * Response type for the video removal call, whose payload is an optional string.
 */
package com.mellaro.merchant.android.retail.community.video

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

class RemoveVideoTypeToken: TypeToken<HttpResponse<String?>>() {
}
