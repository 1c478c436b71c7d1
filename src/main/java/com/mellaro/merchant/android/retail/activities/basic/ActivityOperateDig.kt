/*
 * Each operation row is wired once in bindViews, and loadData then shows only the rows allowed for
 * the item's state. A row's listener therefore exists even while the row is hidden. The listener
 * reads the dialog's data at tap time, so it acts on whatever item the dialog holds at that
 * moment.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.view.View
import android.widget.TextView
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogCom
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem

/**
 * The operations offered for one activity of ActivityListAct. A tap writes the operation into the
 * item's optType and hands the item to the builder's listener. Operations that go through the
 * server (publish, close, delete, reopen) leave the dialog open; the screen dismisses it when the
 * request succeeds. The others close it at once.
 */
class ActivityOperateDig(builder: DialogBuilder<ActiveItem>) : DialogCom<ActiveItem>(builder) {

    override fun getContentViewId(): Int {
        return R.layout.dialog_activity_operate
    }

    override fun bindViews(rootView: View) {
        super.bindViews(rootView)
        bindOperation(rootView, R.id.tvOptPub, ActiveItem.optTypePub, false)
        bindOperation(rootView, R.id.tvOptEdit, ActiveItem.optTypeEdit, true)
        bindOperation(rootView, R.id.tvOptPreview, ActiveItem.optTypePreview, true)
        bindOperation(rootView, R.id.tvOptClose, ActiveItem.optTypeClose, false)
        bindOperation(rootView, R.id.tvOptRank, ActiveItem.optTypeRank, true)
        bindOperation(rootView, R.id.tvOptDel, ActiveItem.optTypeDel, false)
        bindOperation(rootView, R.id.tvOptUpdate, ActiveItem.optTypeUpdate, false)
        bindOperation(rootView, R.id.tvOptShare, ActiveItem.optTypeShare, true)
        // Only the operation rows are used for input, so the base dialog's confirm button is
        // hidden.
        positiveButton.visibility = View.GONE
    }

    override fun loadData() {
        super.loadData()
        // A missing item counts as state 0, so null data shows the unpublished set: publish, edit,
        // preview and delete.
        val state = data?.state ?: 0
        // 0 unpublished, 1 not started, 2 running, 3 ended
        show(R.id.tvOptPub, state == 0)
        // Example: state 2 shows only preview, close, ranking and share.
        show(R.id.tvOptEdit, state == 0 || state == 1)
        show(R.id.tvOptPreview, true)
        show(R.id.tvOptClose, state == 1 || state == 2)
        show(R.id.tvOptRank, state == 2 || state == 3)
        show(R.id.tvOptDel, state == 0 || state == 3)
        show(R.id.tvOptUpdate, state == 3)
        show(R.id.tvOptShare, state == 1 || state == 2)
        positiveButton.visibility = View.GONE
    }

    private fun show(id: Int, visible: Boolean) {
        // Looks the row up from the dialog's view. If that view is null the call is skipped.
        view?.findViewById<TextView>(id)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun bindOperation(rootView: View, id: Int, optType: Int, closeNow: Boolean) {
        rootView.findViewById<TextView>(id)?.setOnClickListener {
            // A tap with no item does nothing and leaves the dialog open.
            val item = data ?: return@setOnClickListener
            item.optType = optType
            // optType is written onto the item before the callback, so the listener learns which
            // row was tapped from the item itself.
            callback?.onSuccess(item)
            if (closeNow) {
                dismiss()
            }
        }
    }
}
