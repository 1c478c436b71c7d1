/*
 * Defines the view and presenter contracts for a paged list of AppletCategoryAudit records, both
 * typed to PageBeanObj<AppletCategoryAudit> pages.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet.category

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.shop.AppletCategoryAudit

/**
 * 类目审核记录
 */
class AppletCategoryAuditContract {

    interface AuditListView : ListContracts.ListContractView<PageBeanObj<AppletCategoryAudit>>
    interface AuditListPresenter : ListContracts.ListPresenter<AuditListView, PageBeanObj<AppletCategoryAudit>>
}
