package com.mellaro.merchant.android.bean

/**
 * The data of an answer that only reports success (the experience application's step two); no
 * caller reads a field of it.
 */
class SimpleRespBean
