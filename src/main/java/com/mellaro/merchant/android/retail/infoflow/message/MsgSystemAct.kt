/*
 * Lists system messages of a single kind, chosen by the "notifyType" string in the launch bundle.
 * That string is handed to SysMsgPresenter, picks the row layout and sets the screen title.
 * Tapping a row opens its snapshotText in WebActivity when that text is non-empty. If the row is
 * unread, the tap asks the presenter to mark it read, and onNotifyRead then flips the cached item
 * and redraws that row.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.message.XsSysMsg

class MsgSystemAct : BaseMvpListActivity<SysMsgContract.Presenter, SysMsgContract.View2, PageBean<XsSysMsg>, XsSysMsg>(), SysMsgContract.View2 {
    private var notifyType: String? = null

    override fun initPresenter() {
        // notifyType is passed as it stands at this moment, so initBundle must already have set
        // it, or the presenter receives null.
        presenter = SysMsgPresenter(HttpModel(this@MsgSystemAct), notifyType)
    }

    override fun onNotifyRead(position: Int) {
        // The item is changed in place rather than reloaded. If getItem returns null, only the
        // redraw happens.
        adapter.getItem(position)?.isRead = 1
        adapter.notifyItemChanged(position)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<XsSysMsg>? {
        // Only the exact value "instructions" selects the guide layout, and every other value uses
        // MsgSystemAdp.
        return if (FormatUtil.safeText(notifyType) == "instructions") MsgSystemAdpGuide() else MsgSystemAdp()
    }

    override fun onItemClick(message: XsSysMsg, view: View, position: Int, viewType: Int) {
        super.onItemClick(message, view, position, viewType)
        if (message.xsNotify != null) {
            if (!TextUtils.isEmpty(message.xsNotify?.snapshotText)) {
                val bundle = Bundle()
                bundle.putString("url", message.xsNotify?.snapshotText)
                bundle.putString("title", message.xsNotify?.title)
                openActivityWithBundle(
                    WebActivity::class.java,
                    bundle
                )
            }
        }
        // This runs whether or not a page was opened. Passing position lets onNotifyRead later
        // update the same row.
        if (message.isRead == 0) {
            presenter?.readNotify(message.id, position)
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // With no bundle, notifyType stays null and every type-specific choice falls to its
        // default.
        if (bundle != null) {
            notifyType = bundle.getString("notifyType")
        }
    }

    override fun initData() {
        super.initData()
        // This when has no else branch, so an unrecognised type leaves the title as it was.
        when (FormatUtil.safeText(notifyType)) {
            "sys_notify" -> setTitle("系统消息")
            "shipments" -> setTitle("发货消息")
            "order" -> setTitle("订单消息")
            "evaluate" -> setTitle("评价消息")
            "settle" -> setTitle("结算消息")
            "withdraw" -> setTitle("提现消息")
            "audit" -> setTitle("审核消息")
            "instructions" -> setTitle("操作指南")
            "concern" -> setTitle("关注消息")
        }
    }
}
