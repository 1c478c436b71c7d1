/*
 * Declares the presenter and view contracts for a paged fan list, each binding the generic list
 * contracts to PageBean<Fans> pages.
 */
package com.mellaro.merchant.android.retail.shop.customer

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.member.Fans

class FansContract {

    interface FansPresenter : ListContracts.ListPresenter<FansView, PageBean<Fans>> {


    }

    interface FansView : ListContracts.ListContractView<PageBean<Fans>> {


    }

}
