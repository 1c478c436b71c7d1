/*
 * Captures List<Region> as a runtime type token for Gson parsing.
 */
package com.mellaro.merchant.android.common

import com.google.gson.reflect.TypeToken
import com.mellaro.merchant.android.bean.Region

class RegionListType : TypeToken<List<Region>>() {

}
