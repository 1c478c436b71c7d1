/*
 * Gson type token for HttpResponse<String>, the save-tags reply in MerchantTagPresenter.
 */
package com.mellaro.merchant.android.retail.shop.edit.tags

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.http.HttpResponse

internal class SaveResultTypeToken : TypeToken<HttpResponse<String>>()
