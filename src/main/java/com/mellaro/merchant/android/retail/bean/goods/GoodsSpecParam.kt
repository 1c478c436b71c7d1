package com.mellaro.merchant.android.retail.bean.goods

import java.io.Serializable

/**
 * 规格参数（GoodsSpec.commoditySpecParameters 的元素）；no caller reads a field of it.
 */
class GoodsSpecParam : Serializable
