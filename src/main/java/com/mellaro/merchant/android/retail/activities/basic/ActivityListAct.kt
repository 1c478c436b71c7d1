/*
 * Shows a paged list of activities and lets the merchant act on each one through an operation
 * dialog. Tapping a row opens ActivityOperateDig, whose listener passes the chosen ActiveItem to
 * handleItemAction. That method either opens another screen or asks the presenter to change the
 * item's state or delete it, sometimes after a confirmation dialog. The presenter answers through
 * onUpdateStateSuccess or onDeleteSuccess with the row position stored on the item, and those
 * callbacks update only that row and close the operation dialog.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.ActiveItem
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.mellaro.merchant.android.retail.share.ActiveShareAct

class ActivityListAct : BaseMvpListActivity<ActivityListC.Presenter, ActivityListC.View, PageBean<ActiveItem>, ActiveItem>(), ActivityListC.View {

    override fun initPresenter() {
        // The presenter gets the state filters as they are when this runs, so initBundle must have
        // filled them first; later changes to the fields do not reach it.
        presenter = ActivityListPresenter(HttpModel(this), state, states)
    }

    override fun getListAdapter(): ActivityListAdp {
        return ActivityListAdp()
    }

    override fun onItemClick(activityItem: ActiveItem, view: View, position: Int, viewType: Int) {
        super.onItemClick(activityItem, view, position, viewType)
        // The state and delete callbacks only get a position back, so the item carries its
        // position to tell them which row to update or remove.
        activityItem.position = position
        val builder: DialogBuilder<ActiveItem> = DialogBuilder<ActiveItem>()
            .setData(activityItem)
            .setListener { handleItemAction(it) }
        // Kept in a field so the success callbacks can dismiss the dialog when the server call
        // finishes; each tap replaces the previous reference.
        actOperateDig = ActivityOperateDig(builder)
        actOperateDig?.show(supportFragmentManager, "opreate")
    }

    override fun onUpdateStateSuccess(position: Int, state: Int) {
        val activeItem: ActiveItem = adapter.getItem(position) as ActiveItem
        // A not-started item whose start time has already passed is shown as running
        val status = if (DateUtils.parseWithFormat(activeItem.startTime, DateUtils.dateTimeMinuteFormat.get()).time <= System.currentTimeMillis() && state == 1) 2 else state
        activeItem.state = (status)
        adapter.notifyItemChanged(position)
        actOperateDig?.dismiss()
    }

    private var actOperateDig: ActivityOperateDig? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Fetches the list again when a new intent arrives, so rows changed on other screens are
        // shown as they are now.
        reload()
    }

    override fun onDeleteSuccess(position: Int) {
        // Removes the row locally instead of reloading; the positions of later rows are set again
        // on their next tap.
        adapter.removeItemAt(position)
        actOperateDig?.dismiss()
    }

    private var state: String? = null
    private var states: String? = null

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            state = getString("state")
            states = getString("states")
        }
    }

    override fun initOptions() {
        super.initOptions()
        showDivider = true
    }

    override fun initView() {
        super.initView()
        rightText?.run {
            // Shown only when no "state" extra was given, so the list opened from this button,
            // with state "3", does not show it again.
            val finished = TextUtils.isEmpty(state) && "3" != state
            text = getString(if (finished) R.string.retail_finish_act_title else R.string.retail_finish_act_title)
            visibility = if (finished) View.VISIBLE else View.GONE
            setOnClickListener {
                openFinishedList(it)
            }
        }

        leftText?.run {
            visibility = View.VISIBLE
            setText(R.string.retail_desc)
            setOnClickListener { showDescription(it) }
        }
    }

    private fun openFinishedList(view: View) {
        val bundle = Bundle()
        // Opens this same screen with state "3", the value handleItemAction sends to close an
        // activity.
        bundle.putString("state", "3")
        openActivityWithBundle(ActivityListAct::class.java, bundle)
    }

    private fun showDescription(view: View) {
        val digBuilder = DialogBuilder<Any?>()
            .tip(getString(R.string.retail_content))
            .setTitle(getString(R.string.retail_desc))
            .setNegativeText(getString(R.string.retail_dialog_close))
            .setTouchOutside(true)
            .setShowCancel(false)
        IntroduceDig(digBuilder).show(supportFragmentManager, "desc")
    }

    fun onReady() {}

    /**
     * A null item, or an optType that matches no branch, does nothing.
     */
    fun handleItemAction(item: ActiveItem?) {
        if (item == null) {
            return
        }
        val optType: Int = item.optType
        when (optType) {
            // Publishing needs a confirmation first; confirmStart then asks the presenter for
            // state 1.
            ActiveItem.optTypePub -> {
                val builder = DialogBuilder<Any?>()
                    .tip(getString(R.string.retail_pub_tip))
                    .setListener { confirmStart(item, it) }
                TipDialog(builder).show(supportFragmentManager, "confirm")
            }
            ActiveItem.optTypeEdit -> {
                val bundle: Bundle = Bundle()
                bundle.putLong("activityId", item.activityId)
                bundle.putInt("templateId", item.templateId)
                bundle.putString("classifyTag", item.classifyTag)
                bundle.putString("templateTag", item.templateTag)
                openActivityWithBundle(ActivityInfoEditAct::class.java, bundle)
            }
            ActiveItem.optTypePreview -> {
                RouteUtils.parseRoute("/common/web")
                    .withString("url", item.preViewUrl)
                    .navigation()
            }
            // Closing sends state 3 at once, without a confirmation dialog.
            ActiveItem.optTypeClose -> {
                presenter!!.updateActivityState(item.activityId, 3, item.position)
            }
            ActiveItem.optTypeRank -> {
                val bundle2: Bundle = Bundle()
                bundle2.putLong("activityId", item.activityId)
                openActivityWithBundle(ActivityAwardedAct::class.java, bundle2)
            }
            ActiveItem.optTypeDel -> {
                TipDialog(
                    DialogBuilder<Any?>()
                        .tip(getString(R.string.retail_delete_tip))
                        .setListener { confirmDelete(item, it) }
                ).show(supportFragmentManager, "delete")
            }
            ActiveItem.optTypeUpdate -> {
                presenter!!.updateActivityState(item.activityId, 0, item.position)
            }
            ActiveItem.optTypeShare -> {
                // The share screen opens only when the callback reports true; on false nothing
                // happens here.
                AppPermsRepository.ensureApplet(this) {
                    if (it) {
                        val bundle: Bundle = Bundle()
                        bundle.putString("title", item.title)
                        bundle.putString("tag", item.templateTag.toString().toLowerCase())
                        bundle.putLong("activityId", item.activityId)
                        bundle.putString("title", item.title)
                        openActivityWithBundle(ActiveShareAct::class.java, bundle)
                    }
                }
            }
        }
    }

    /**
     * The dialog's value in o is not used; the result of the state change arrives in
     * onUpdateStateSuccess.
     */
    fun confirmStart(item: ActiveItem, o: Any?) {
        presenter?.updateActivityState(item.activityId, 1, item.position)
    }

    /**
     * The row is removed only later, in onDeleteSuccess.
     */
    fun confirmDelete(item: ActiveItem, o: Any?) {
        presenter!!.deleteActivity(item.activityId, item.position)
    }

}
