/*
 * Wraps one category's qualification list as a single page, so the shared list adapter can show it
 * without paging.
 */
package com.mellaro.merchant.android.retail.bean.shop

import com.elmetec.live.common.adapter.PageData

//小程序类目审核详情
//One page for AppletCategoryQulaAct's list: its rows are the qualifications (certicates)
class AppletCategoryAuditDetail : PageData<AppletCategoryQula> {
    var firstClass: String? = null
    var secondClass: String? = null
    var certicates: List<AppletCategoryQula>? = null

    /**
     * A fixed total of one page means the list never asks for a second page.
     */
    override fun getTotalPage(): Int = 1

    override fun getPageIndex(): Int = 1

    override fun getListData(): List<AppletCategoryQula> = certicates ?: emptyList()

    /**
     * A null list counts as empty, matching the empty-list fallback in getListData.
     */
    override fun isEmpty(): Boolean = certicates.isNullOrEmpty()

    override fun getTotalSize(): Int = certicates?.size ?: 0
}
