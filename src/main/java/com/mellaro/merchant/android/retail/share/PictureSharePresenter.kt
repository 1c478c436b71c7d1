/*
 * Picture share presenter wired to PictureShareView, inheriting the save and share defaults from
 * CoverShareActions through PictureShareContract, with onUpdateCheckDone left empty.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.mellaro.merchant.android.retail.share.PictureShareContracts.PictureShareContract
import com.mellaro.merchant.android.retail.share.PictureShareContracts.PictureShareView

class PictureSharePresenter constructor(dataLoader: DataLoader?) : BasePresenter<PictureShareView>(dataLoader), PictureShareContract {
    override fun onUpdateCheckDone() {
    }
}
