/*
 * Declares a paged, searchable list of DistSaler personnel and a command to add a person, built on
 * the shared list contracts.
 */
package com.mellaro.merchant.android.retail.agentsell

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.dist.DistSaler

class SalerContract {

    interface SalerPresenter : ListContracts.ListPresenter<SalerView, PageBean<DistSaler>> {
        fun addPersonnel(userId: String?, phoneNumber: String?, invitationCode: String?)
    }

    interface SalerView : ListContracts.ListContractView<PageBean<DistSaler>> {
        /**
         * Read by the presenter each time a page request is built, so changing it affects the next
         * load.
         */
        val searchStr: String?
        fun onAddPersonnelSuccess(info: String?)
    }

    /**
     * Adds nothing to DataLoader; it only gives the loader a type of its own in this contract.
     */
    interface SalerParams : MvpContracts.DataLoader {

    }
}
