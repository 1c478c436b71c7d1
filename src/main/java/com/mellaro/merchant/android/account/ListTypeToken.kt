/*
 * Captures the List<String> generic type so Gson can deserialize a JSON array of strings.
 */
package com.mellaro.merchant.android.account

import com.google.gson.reflect.TypeToken

class ListTypeToken : TypeToken<List<String>>()
