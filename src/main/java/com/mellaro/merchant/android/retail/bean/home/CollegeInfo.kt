package com.mellaro.merchant.android.retail.bean.home

/**
 * Has no fields, so every instance carries no data.
 */
class CollegeInfo {
}
