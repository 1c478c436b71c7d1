/*
 * Shows a paged list of fans: FansModel, built on an HttpModel tied to this screen, serves as the
 * presenter, and FansListAdp draws each row. A click on a row's child view checks the fan's number
 * and dials it. The title bar's right-hand text opens a dialog that explains the fan statistics.
 */
package com.mellaro.merchant.android.retail.shop.customer

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.Fans

/**
 * 粉丝列表
 */
class FansListAct : BaseMvpListActivity<FansContract.FansPresenter, FansContract.FansView, PageBean<Fans>, Fans>(), FansContract.FansView {

    override fun initPresenter() {
        presenter = FansModel(HttpModel(this))
    }

    override fun getListAdapter(): FansListAdp {
        return FansListAdp()
    }

    /**
     * The number is checked with FormatUtil.isMobile before anything is dialed. If the check
     * fails, only a toast appears and the method returns early, so DeviceUtils.dial never sees a
     * malformed number.
     */
    override fun onItemChildClick(data: Fans, view: View?, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        if (!FormatUtil.isMobile(data.phoneNumber.toString())) {
            showToast("手机号码不正确")
            return
        }
        DeviceUtils.dial(this, data.phoneNumber.toString())
    }

    override fun initView() {
        super.initView()
        rightText.apply {
            setText(R.string.retail_fans_desc)
            visibility = View.VISIBLE
            setOnClickListener {
                showFansDesc(it)
            }
        }
    }

    /*粉丝统计说明*/
    private fun showFansDesc(v: View?) {
        // The dialog has a close button and no cancel button, and a touch outside also dismisses
        // it. VisitorListAct shows its own dialog under the same "desc" tag.
        val digKey = "desc"
        IntroduceDig(
            DialogBuilder<String>()
                .setContent(getString(R.string.retail_fans_content))
                .setTitle(getString(R.string.retail_fans_desc))
                .setNegativeText(getString(R.string.retail_dialog_close))
                .setTouchOutside(true)
                .setShowCancel(false)
        )
            .show(supportFragmentManager, digKey)
    }
}
