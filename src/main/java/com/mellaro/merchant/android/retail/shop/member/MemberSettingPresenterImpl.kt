/*
 * Loads, checks and saves member settings through the shared loader, with each call building its
 * own request and listener. Every call shows a loading indicator first and dismisses it on success
 * or failure, and any failure shows the server message as a toast. onUpdateCheckDone starts
 * loadSettings, so settings are fetched once that callback fires. Saving sends the shop account's
 * marchantId together with the three flags.
 */
package com.mellaro.merchant.android.retail.shop.member

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.member.MemberMgrInfo
import com.mellaro.merchant.android.retail.bean.member.MemberRank
import java.lang.reflect.Type

class MemberSettingPresenterImpl(model: MvpContracts.DataLoader) :
    BasePresenter<MemberSettingContract.MemberSettingView>(
        model
    ),
    MemberSettingContract.MemberSettingPresenter {

    override fun loadSettings() {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("member/member/settingDetail")
            )
        loader.toLoadData(object : HttpDataListener<MemberMgrInfo>() {
            override fun onLoadDataSuccess(info: MemberMgrInfo?) {
                view?.dismissLoading()
                view?.onSettingLoaded(info)
            }

            override fun getClassType(): Type {
                return MemberSettingDetailType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Asks for page 1 with a page size of 1, because only whether the level list is non-empty
     * matters, not its contents.
     */
    override fun checkLevelListExists(listener: (Boolean) -> Unit) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("member/level/list")
                    .param("pageCurr", 1)
                    .param("pageSize", 1)
            )
        loader.toLoadData(object : HttpDataListener<PageBean<MemberRank>>() {
            override fun onLoadDataSuccess(data: PageBean<MemberRank>) {
                view?.dismissLoading()
                // The listener receives true when at least one level came back; on failure it is
                // never called, so a caller waiting on it only sees the toast.
                listener.invoke(!data.isEmpty())
            }

            override fun getClassType(): Type {
                return MemberRankListType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun saveSettings(status: Int, isNeedAudit: Int, moneyConvert: Int) {
        view?.showLoading()
        val request = RequestFactory.getInstance(mContext)
            .build(
                RetailServer()
                    .path("member/member/setting")
                    .param("marchantId", AccountManager.getInstance().shopAccount.marchantId)
                    .param("status", status)
                    .param("isNeedAudit", isNeedAudit)
                    .param("moneyConvert", moneyConvert)
            )
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(info: String?) {
                view?.dismissLoading()
                // The view receives the values that were sent, not anything read from the reply,
                // which is parsed only as a string.
                view?.onSettingSaved(status, isNeedAudit, moneyConvert)
            }

            override fun getClassType(): Type {
                return MemberSettingSaveResultType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    /**
     * Overrides the base hook so that settings are reloaded whenever it runs.
     */
    override fun onUpdateCheckDone() {
        loadSettings()
    }
}
