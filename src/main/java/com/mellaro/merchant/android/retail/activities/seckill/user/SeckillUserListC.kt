/*
 * Pairs the paged-list view and presenter contracts over PageBean<SeckillUser>. The presenter adds
 * loadUserData, which passes the activity's summary data to a callback.
 */
package com.mellaro.merchant.android.retail.activities.seckill.user

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.seckill.SeckillUser
import com.mellaro.merchant.android.retail.bean.seckill.SeckillUserData

class SeckillUserListC {
    interface Presenter : ListContracts.ListPresenter<View, PageBean<SeckillUser>> {
        fun loadUserData(callback: (SeckillUserData) -> Unit)
    }

    interface View : ListContracts.ListContractView<PageBean<SeckillUser>>

}
