/*
 * Declares the view and presenter types the flash-sale refund list works through.
 * SeckillRefundListFrag implements View, and SeckillRefundPresenter implements Presenter, which
 * adds the refund actions to paging.
 */
package com.mellaro.merchant.android.retail.activities.seckill.refund

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.activities.seckill.RefundOperations
import com.mellaro.merchant.android.retail.bean.seckill.SeckillRefund

/**
 * Contract that pairs the paged flash-sale refund list view with its presenter.
 */
class SeckillRefundListC {

    /**
     * Receives one PageBean of SeckillRefund per loaded page and adds nothing to the shared list
     * view contract.
     */
    interface View : ListContracts.ListContractView<PageBean<SeckillRefund>>

    /**
     * RefundOperations provides rejectRefund, confirmShipments and passRefund, which the fragment
     * calls.
     */
    interface Presenter : ListContracts.ListPresenter<View, PageBean<SeckillRefund>>, RefundOperations
}
