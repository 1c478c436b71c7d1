/*
 * Runs the merchant onboarding requests against the retail and retail-user servers and routes each
 * result to one MerchantView callback. Every method builds a request with RequestFactory, hands it
 * to the loader with an HttpDataListener and returns at once. Each listener's getClassType selects
 * the matching TypeToken, and each listener returns early once the view has detached. checkAudit,
 * payMerchant and weChatLogin bracket their request with showLoading and dismissLoading, while
 * loadSubCategories and registerAnalysis show no indicator.
 */
package com.mellaro.merchant.android.retail.shop.settle

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.bean.ShopAccount
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.http.RetailUserServer
import com.mellaro.merchant.android.retail.bean.RegWxPayReq
import com.mellaro.merchant.android.retail.bean.shop.Audit
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate
import java.lang.reflect.Type
import java.util.Date

/**
 * 商家入驻
 */
class MerchantPresenterImpl(loader: MvpContracts.DataLoader?) : BasePresenter<MerchantContract.MerchantView>(loader), MerchantContract.MerchantActions {
    override fun onUpdateCheckDone() {
    }

    /**
     * 获取次级商家分类信息
     */
    override fun loadSubCategories(cateId: Long) {
        // parentId is the cateId argument. The list comes back wrapped in a PageBean and is passed
        // to the view whole, without unpacking.
        val request = RequestFactory.getInstance(context)
            .build(RetailServer().path("merchant/queryMarchantLittleTypeList").param("parentId", cateId))

        loader.toLoadData(object : HttpDataListener<PageBean<MerchantCate?>>() {
            override fun onLoadDataSuccess(cateList: PageBean<MerchantCate?>) {
                if (!isViewAttached) {
                    return
                }
                view!!.onCategoriesLoaded(cateList)
            }

            override fun getClassType(): Type {
                return MerchantCatesResponseType().type
            }

            // No loading indicator was shown for this request, so a failure only shows msg as a
            // toast.
            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }
                view!!.showToast(msg)
            }
        }, request)
    }

    /**
     * 审核状态检测
     */
    override fun checkAudit(paid: Boolean) {
        // view!! throws when no view is attached. The loading shown here is dismissed in either
        // callback, unless the view detaches first.
        view!!.showLoading()
        val request = RequestFactory.getInstance(context)
            .build(RetailUserServer().path("marchant/isAudit"))

        loader.toLoadData(object : HttpDataListener<Audit>() {
            override fun onLoadDataSuccess(audit: Audit) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                // paid is not sent to the server; the value captured from checkAudit's argument is
                // passed back unchanged alongside the audit.
                view!!.onAuditResult(audit, paid)
            }

            override fun getClassType(): Type {
                return AuditResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    /**
     * 商家入驻渠道统计
     */
    override fun registerAnalysis(
        startTime: String?,
        openId: String?,
        headImgUrl: String?,
        nickName: String?,
    ) {
        // endTime is the current moment, formatted by DateUtils.formatDateTime when the call is
        // made, so the caller's startTime and the present form the pair. type is always sent as 2.
        val request = RequestFactory.getInstance(context)
            .build(
                RetailServer().path("merchant/registerAnalysis")
                    .param("startTime", startTime)
                    .param("endTime", DateUtils.formatDateTime(Date()))
                    .param("openId", openId)//id
                    .param("headImgUrl", headImgUrl)//头像
                    .param("nickName", nickName)//昵称
                    .param("type", 2))

        // Both callbacks only check isViewAttached and then return, so the view is never told how
        // this call ended and errors are not shown.
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(cateList: String) {
                if (!isViewAttached) {
                    return
                }
            }

            override fun getClassType(): Type {
                return RegisterAnalysisResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }
            }
        }, request)
    }

    /**
     * 商家入驻支付
     */
    override fun payMerchant(
        uniqueId: String?,//商家唯一id
        phoneNumber: String?,
        industry: Long,
    ) {
        view!!.showLoading()
        // openid is always the literal "APP", not a user id, and industry is sent as the numeric
        // value given.
        val request = RequestFactory.getInstance(context)
            .build(RetailUserServer().path("order/paymentMarchant")
                .param("uniqueId", uniqueId)
                .param("phoneNumber", phoneNumber)
                .param("industry", industry)
                .param("openid", "APP"))

        loader.toLoadData(object : HttpDataListener<RegWxPayReq>() {
            override fun onLoadDataSuccess(payReq: RegWxPayReq) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.onPaymentReady(payReq)
            }

            // PaymentResponseType lets the loader parse the body as HttpResponse<RegWxPayReq?>.
            override fun getClassType(): Type {
                return PaymentResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }

    /**
     * 微信登录
     */
    override fun weChatLogin(
        openIdAlt: String?,
        openId: String?,
        nickname: String?,
        headImgUrl: String?,
        sex: Int,
        paid: Boolean,
    ) {
        view!!.showLoading()
        // openIdAlt is sent under the key openId1 and headImgUrl under headimgUrl; sex is sent as
        // the Int given.
        val request = RequestFactory.getInstance(context)
            .build(RetailUserServer().path("userRegister/weChatLogin")
                .param("openId", openId)
                .param("openId1", openIdAlt)
                .param("nickname", nickname)
                .param("headimgUrl", headImgUrl)
                .param("sex", sex))

        loader.toLoadData(object : HttpDataListener<ShopAccount>() {
            override fun onLoadDataSuccess(account: ShopAccount) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                // As in checkAudit, paid only travels back to the view with the ShopAccount and
                // never reaches the server.
                view!!.onAccountLoaded(account, paid)
            }

            override fun getClassType(): Type {
                return ShopAccountResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                if (!isViewAttached) {
                    return
                }
                view!!.dismissLoading()
                view!!.showToast(msg)
            }
        }, request)
    }
}
