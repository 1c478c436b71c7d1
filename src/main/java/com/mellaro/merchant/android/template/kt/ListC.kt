/*
 * Binds the list view and presenter contracts to one page type, PageBeanObj of BaseBean, which
 * ListFrag and ListPresenterImpl share.
 */
package com.mellaro.merchant.android.template.kt

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.BaseBean
import com.mellaro.merchant.android.bean.PageBeanObj

class ListC {
    interface View : ListContracts.ListContractView<PageBeanObj<BaseBean>>

    interface Presenter : ListContracts.ListPresenter<View, PageBeanObj<BaseBean>> {

    }

}
