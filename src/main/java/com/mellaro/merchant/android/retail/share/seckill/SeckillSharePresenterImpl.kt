/*
 * Binds the seckill share presenter to BasePresenter with the data loader the activity supplies.
 * The share, save and QR calls the activity makes resolve through the inherited types.
 */
package com.mellaro.merchant.android.retail.share.seckill

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts

class SeckillSharePresenterImpl(model: MvpContracts.DataLoader?)
    :BasePresenter<SeckillShareContract.SeckillShareView>(model) ,
SeckillShareContract.SeckillSharePresenter
{
    override fun onUpdateCheckDone() {

    }
}
