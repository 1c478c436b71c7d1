package com.mellaro.merchant.android.retail.bean.shop

/**
 * 小程序审核信息
 */
class MerchantAudit
