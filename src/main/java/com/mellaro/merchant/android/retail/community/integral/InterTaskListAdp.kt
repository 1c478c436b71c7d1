/*
 * Binds each integral task row (name, icon, check box, score, daily limit and a status line) for
 * the multi-select adapter that InterTaskListAct reads when saving. Each bind also passes the task
 * to addCheckedItem under its check key.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.adapter.BaseMutiCheckAdapter
import com.elmetec.live.common.adapter.BaseViewHolder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralTask

class InterTaskListAdp : BaseMutiCheckAdapter<IntegralTask>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_integral_task
    }

    override fun createViewHolder(v: View, viewType: Int): BaseViewHolder<IntegralTask> {
        return Holder(v)

    }

    inner class Holder(view: View?) : BaseViewHolder<IntegralTask>(view) {

        override fun initView(view: View) {

        }

        override fun setData(task: IntegralTask, position: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = task.name
            itemView.findViewById<SimpleDraweeView>(R.id.ivIcon).setImageURI(task.icon)
            itemView.findViewById<CheckBox>(R.id.cbSelect).isChecked = task.isChecked
            itemView.findViewById<TextView>(R.id.tvScore).text = "积分+" + task.score
            // A positive limit shows a per-day count, e.g. limit 3 gives "每日3次"; zero or below
            // shows the unlimited text.
            itemView.findViewById<TextView>(R.id.tvLimit).text = if (task.limit > 0) {
                "每日" + task.limit + "次"
            } else {
                "不限次数"
            }
            // Disabled tasks show their reason in the _ec1919 colour; the others show a prompt in
            // the secondary text colour.
            itemView.findViewById<TextView>(R.id.tvDisableReason).text = if (task.disabled) {
                task.disableReason
            } else {
                "快来开启任务吧"
            }
            itemView.findViewById<TextView>(R.id.tvDisableReason)
                .setTextColor(itemView.resources.getColor(if (task.disabled) R.color._ec1919 else R.color.color_text_secondary))

            // Runs on every bind of the row, passing the task's check key together with the task.
            addCheckedItem(task.getCheckKey(), task)
        }
    }
}
