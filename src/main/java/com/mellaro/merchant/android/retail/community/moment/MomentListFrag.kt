/*
 * Shows a paged list of Moment items and sends each row's actions to a MomentCommentPresenter.
 * Tapping a row opens MomentDetailAct with the moment in the bundle. The pop icon shows one shared
 * MomentListMenu, which is given the row position before it appears; its callback then either asks
 * for delete confirmation or opens ReportAct. The presenter reports back through onMomentDeleted,
 * which removes the row, and onStickChanged, which reloads the list. An event-bus post tagged
 * TAG_REFRESH_MOMENT also reloads it.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Moment
import org.simple.eventbus.Subscriber

class MomentListFrag :
    BaseMvpListFragment<MomentStatusContract.MomentStatusPresenter, MomentStatusContract.MomentStatusView, PageBean<Moment>, Moment>(),
    MomentStatusContract.MomentStatusView {

    /**
     * Built once on first use and reused for every row, so the position passed to the listener is
     * whatever setPosition last stored.
     */
    private val momentListMenu: MomentListMenu by lazy {
        MomentListMenu(this.context).apply {
            h1(19)
            setMenuClickListener { tvId: Int, position: Int ->
                val moment = this@MomentListFrag.adapter?.getItem(position)
                if (tvId == R.id.tvDelete) {
                    // Delete runs only after the user confirms in the dialog tagged "del"; the row
                    // position goes with the request so that onMomentDeleted removes that row.
                    TipDialog(DialogBuilder<Any?>().setContent("确定要删除这条动态吗").setListener {
                        if (moment != null) {
                            // The moment's commentId identifies it to the server.
                            this@MomentListFrag.presenter?.deleteMoment(moment.commentId, position)
                        }
                    }).show(childFragmentManager, "del")
                } else if (tvId == R.id.tvReport && moment != null) {
                    val data = Bundle()
                    // ReportAct receives the moment's commentId under the key "sourceId".
                    data.putLong("sourceId", moment.commentId)
                    this@MomentListFrag.openActivity(ReportAct::class.java, data)
                }
            }
        }
    }

    override fun getListAdapter(): MomentListAdp {
        return MomentListAdp()
    }

    override fun onItemClick(moment: Moment?, view: View, position: Int, viewType: Int) {
        super.onItemClick(moment, view, position, viewType)
        val bundle = Bundle().apply {
            // The moment is stored as given, including null, so Moment must be Serializable.
            putSerializable("moment", moment)
        }
        this.openActivity(MomentDetailAct::class.java, bundle)
    }

    override fun initPresenter() {
        // The presenter talks to the server through an HttpModel built from this fragment's
        // context.
        this.presenter = MomentCommentPresenter(HttpModel(context))
    }

    override fun onMomentDeleted(position: Int) {
        this.showToast("删除成功")
        // Uses the position that was captured when the user confirmed the delete.
        this.adapter.removeItemAt(position)
    }

    override fun onItemChildClick(moment: Moment?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(moment, view, position, viewType)
        when (view.id) {
            R.id.ivPop -> {
                // The row's menu: delete, report, blacklist.
                momentListMenu.setPosition(position)
                momentListMenu.showPopupWindow(view)
            }
            R.id.tvStick -> {
                if (moment != null) {
                    // Toggles the pin: stick 0 sends 1, and any other value (1, 2, …) sends 0.
                    this.presenter?.stickMoment(
                        moment.commentId,
                        if (moment.stick == 0) 1 else 0
                    )
                }
            }
        }
    }

    @Subscriber(tag = "TAG_REFRESH_MOMENT")
    fun onCateSelect(moment: String?) {
        // The String payload is ignored, so any post with this tag triggers a full reload.
        this.reload()
    }

    override fun onStickChanged() {
        // Reloads rather than moving the row in place, so pinned order comes from the fresh data.
        this.reload()
    }
}
