/*
 * Declares the MVP contract for paged instruction notices: the view and the presenter exchange
 * PageBean<CollegeInstruction> pages, and the model is a plain DataLoader with no extra methods.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import com.elmetec.live.common.fragment.ListContracts
import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.home.CollegeInstruction

class InstructionsContract {
    interface InstructionsView : ListContracts.ListContractView<PageBean<CollegeInstruction>>

    interface InstructionsPresenter : ListContracts.ListPresenter<InstructionsView, PageBean<CollegeInstruction>>

    interface InstructionsModel : MvpContracts.DataLoader
}
