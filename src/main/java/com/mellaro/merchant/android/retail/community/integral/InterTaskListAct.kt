/*
 * Shows a paged list of integral tasks to choose from and sends the checked task ids to the
 * presenter on save. The "next" bundle flag relabels the save button. After the presenter reports
 * success through onTaskChosen, the same flag decides whether the present-add screen opens before
 * this one closes.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.basicactivity.IntegralTask

class InterTaskListAct : BaseMvpListActivity<TaskContract.TaskPresenter, TaskContract.TaskView, PageBean<IntegralTask>,
        IntegralTask>(),
    TaskContract.TaskView {

    /*规定最小选择任务数目*/
    private val minTaskNum = 3
    /**
     * Set from the "next" bundle key; it stays false when no bundle is given.
     */
    var next = false

    override fun initPresenter() {
        presenter = TaskPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): InterTaskListAdp = InterTaskListAdp()

    override fun onItemClick(t: IntegralTask?, v: View?, position: Int, viewType: Int) {
        super.onItemClick(t, v, position, viewType)
        // Tapping a task that is not enabled also shows its disableReason, after the base click
        // handling has run.
        if (t != null && !t.isEnable) {
            showToast(t.disableReason)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_integral_task_list

    override fun onTaskChosen() {
        showToast(getString(R.string.retail_integral_task_set_suc))
        // The follow-up screen is started before finish, so the flow moves on instead of going
        // back to the caller.
        if (next) {
            openActivity(IntegralPresentAddAct::class.java)
        }
        finish()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            next = bundle.getBoolean("next")
        }
    }

    override fun initOptions() {
        super.initOptions()
        loadOnResume = true
        showDivider = true
    }

    override fun initView() {
        super.initView()
        // Depends on initBundle having already set next; otherwise the default label stays.
        if (next) {
            findViewById<Button>(R.id.btSave).text = "下一步"
        }
        findViewById<Button>(R.id.btSave).setOnClickListener {
            onSaveButtonClick(it)
        }
    }

    /**
     * 执行保存操作时被回调
     * @param view    触发事件的按钮
     */
    private fun onSaveButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val adapter = adapter as InterTaskListAdp
        val taskMap = adapter.getCheckedItems()

        // This check also keeps the map non-empty, so the trailing-comma trim below never sets a
        // negative length.
        if (taskMap.size < minTaskNum) {
            showToast("请至少选择" + minTaskNum + "种任务")
            return
        }

        // Checked keys are joined with commas, e.g. keys 4, 7 and 9 become "4,7,9" once the last
        // comma is dropped.
        val taskIds = StringBuffer()
        for ((key, _) in taskMap) {
            taskIds.append(key)
            taskIds.append(",")
        }
        taskIds.setLength(taskIds.length - 1)//去掉最后一个','号

        presenter?.chooseTasks(taskIds.toString())
    }
}
