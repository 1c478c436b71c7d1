/*
 * Lists the shop's skins for single selection and saves the chosen one. The presenter loads the
 * skin list. updateView then preselects the entry whose skinId matches the cached shop account.
 * The header's right text sends the selected skinId through the presenter. Only on success does it
 * write that id into the cached account, show a toast and close the screen.
 */
package com.mellaro.merchant.android.retail.shop.skin

import android.view.View
import android.widget.TextView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.SkinData

/**
 * des:皮肤管理
 */
class SkinMgrAct :
    BaseMvpListActivity<SkinMgrC.Presenter, SkinMgrC.View, PageBean<SkinData>, SkinData>(), SkinMgrC.View {
    override fun initPresenter() {
        presenter = SkinPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): SkinMgrAdp {
        return SkinMgrAdp()
    }

    override fun updateView(data: PageBean<SkinData>, more: Boolean) {
        super.updateView(data, more)
        // The default selection is set only for a first load (more is false), so a later page
        // never moves the user's choice.
        if (!more) {
            data.listData.forEachIndexed { index, skinData ->
                if (AccountManager.getInstance().shopAccount.skinId == skinData.skinId) {
                    (adapter as SkinMgrAdp).selectItem(index)
                    // Because forEachIndexed is inline, this return leaves updateView itself. At
                    // most the first matching skin is selected, and none is selected when no
                    // skinId matches.
                    return
                }
            }
        }
    }

    override fun initOptions() {
        super.initOptions()
        // Paging and pull-to-refresh are both switched off for this screen.
        loadMoreEnabled = false
        refreshEnabled = false
        showDivider = true
        dividerColor = resources.getColor(R.color._f2f2f2)
    }

    override fun initView() {
        super.initView()
        recyclerView.setBackgroundResource(R.color.white)
        rightText?.let {
            it.visibility = View.VISIBLE
            it.text = it.context.getString(R.string.retail_skin_save_edit)
            /**
             * 提交皮肤信息
             */
            it.setOnClickListener { _ ->
                val skinId = (adapter as SkinMgrAdp).getSelectedItem().skinId
                // If presenter is null, the tap does nothing.
                presenter?.run {
                    // The cached skinId changes only inside this success callback, so a failed
                    // save leaves the local account untouched.
                    updateSkin(skinId) {
                        /**
                         * 更新本地缓存
                         */
                        AccountManager.getInstance().shopAccount.skinId = skinId
                        // The callback takes no parameter, so it here is still the right-hand
                        // TextView.
                        showToast(it.context.getString(R.string.retail_skin_save_suc))
                        finish()
                    }
                }
            }
        }
    }
}
