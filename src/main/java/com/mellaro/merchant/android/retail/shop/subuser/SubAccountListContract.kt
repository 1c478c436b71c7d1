/*
 * Declares the paged sub-account list contract, adding deletion by position so the view can drop
 * the removed row once the server confirms it.
 */
package com.mellaro.merchant.android.retail.shop.subuser

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.SubAccount

class SubAccountListContract {
    interface SubAccountListView :ListContracts.ListContractView<PageBean<SubAccount>>{
        fun onDeleteSuccess(position:Int)
    }

    interface SubAccountListPresenter:ListContracts.ListPresenter<SubAccountListView,PageBean<SubAccount>>{
        fun deleteSubAccount(postId:Int?,position: Int)
    }
}
