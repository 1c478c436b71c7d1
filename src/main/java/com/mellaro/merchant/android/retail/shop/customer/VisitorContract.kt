/*
 * Declares the presenter and view contracts for a paged visitor list, each binding the generic
 * list contracts to PageBean<Visitor> pages.
 */
package com.mellaro.merchant.android.retail.shop.customer

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.Visitor

class VisitorContract {

    interface VisitorPresenter : ListContracts.ListPresenter<VisitorView, PageBean<Visitor>> {


    }

    interface VisitorView : ListContracts.ListContractView<PageBean<Visitor>> {


    }

}
