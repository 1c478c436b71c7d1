/*
 * Platform task progress as day counts for entering, sharing and trading.
 */
package com.mellaro.merchant.android.retail.bean.role

//平台任务进度
class PlatformMenuTaskData {
    var marchantId: Int = 0
    var enterDay: Int = 0
    var shareDay: Int = 0
    var transactionDay: Int = 0
}
