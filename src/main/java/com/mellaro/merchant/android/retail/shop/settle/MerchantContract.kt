/*
 * Declares the view and presenter for merchant onboarding. Most presenter requests have a matching
 * view callback: loadSubCategories feeds onCategoriesLoaded, checkAudit feeds onAuditResult,
 * payMerchant feeds onPaymentReady and weChatLogin feeds onAccountLoaded. registerAnalysis has no
 * callback. The paid flag given to checkAudit and weChatLogin reappears in onAuditResult and
 * onAccountLoaded.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.bean.ShopAccount
import com.mellaro.merchant.android.retail.bean.RegWxPayReq
import com.mellaro.merchant.android.retail.bean.shop.Audit
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate

/**
 * 商家入驻
 */
class MerchantContract {

    /**
     * Adds nothing to MvpContracts.DataLoader; it only gives that interface a name inside this
     * contract.
     */
    interface MerchantBaseContract : MvpContracts.DataLoader

    interface MerchantView : MvpContracts.MvpView {
        /**
         * 获取到账号信息
         */
        fun onAccountLoaded(account: ShopAccount, paid: Boolean)

        /**
         * 商家分类信息加载完成
         */
        fun onCategoriesLoaded(cates: PageBean<MerchantCate?>?)

        /**
         * 审核结果回调
         */
        fun onAuditResult(audit: Audit, paid: Boolean)

        /**
         * 获取到支付信息
         */
        fun onPaymentReady(payReq: RegWxPayReq)
    }

    interface MerchantActions : MvpContracts.Presenter<MerchantView> {
        /**
         * 获取次级商家分类信息
         */
        fun loadSubCategories(cateId: Long)

        /**
         * 审核状态检测
         */
        fun checkAudit(paid: Boolean)

        /**
         * 商家入驻渠道统计
         */
        fun registerAnalysis(
            startTime: String?,
            openId: String?,
            headImgUrl: String?,
            nickName: String?,
        )

        /**
         * 商家入驻支付
         */
        fun payMerchant(
            uniqueId: String?,//商家唯一id
            phoneNumber: String?,
            industry: Long,
        )

        /**
         * 微信登录
         */
        fun weChatLogin(
            openIdAlt: String?,
            openId: String?,
            nickname: String?,
            headImgUrl: String?,
            sex: Int,
            paid: Boolean,
        )
    }
}
