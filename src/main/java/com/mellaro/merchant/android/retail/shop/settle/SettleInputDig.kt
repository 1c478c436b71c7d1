package com.mellaro.merchant.android.retail.shop.settle

import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog

/**
 * Shown once SettleInputAct's application is accepted: the application waits for review.
 */
class SettleInputDig : TipDialog<String>(
    DialogBuilder<String>()
        .setTitle("提示")
        .setContent("入驻申请已提交，请耐心等待审核")
        .setShowCancel(false)
)
