/*
 * Declares the MVP contract for the paged group list. The view receives PageBean pages and a
 * delete callback, and the presenter adds deleting a group by id.
 */
package com.mellaro.merchant.android.retail.shop.wxgroup

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.wechat.WechatGroupBean

class WGListC {

    interface View : ListContracts.ListContractView<PageBean<WechatGroupBean>> {

        /**
         * delPosition is the row index handed in with the delete request and passed back
         * unchanged.
         */
        fun deleteSuc(any: Any? = null, delPosition: Int?)

    }

    interface Presenter : ListContracts.ListPresenter<View, PageBean<WechatGroupBean>> {
        fun deleteWechatGroup(wxId: String? , delPosition:Int?)
    }
}
