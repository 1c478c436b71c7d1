/*
 * Declares the withdrawal request list: the view supplies nickname and state filters and is told
 * which row was audited, and the presenter adds auditWithdraw.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.dist.DistCash

/**
 * description: 提现申请接口
 */
class WithdrawContract{

    interface View2 : ListContracts.ListContractView<PageBean<DistCash>>{
        val nickName: String?
        val state: Int
        fun onWithdrawAudited(position: Int)
    }
    interface Presenter: ListContracts.ListPresenter<View2,PageBean<DistCash>>{
        fun auditWithdraw(id:Int,state:Int,position: Int)
    }
}
