/*
 * Shows a paged list of CollegeInstruction items on the base MVP list screen. An
 * InstructionsListPresenter built over an HttpModel for this activity supplies the data, and
 * BusinessGuideListAdp draws the rows. Tapping a row opens WebActivity with the item's
 * snapshotText passed as its url.
 */
package com.mellaro.merchant.android.retail.infoflow.message

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.WebActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.bean.home.CollegeInstruction

/**
 * 业务引导消息列表
 *
 */
class BusinessGuideListAct : BaseMvpListActivity<InstructionsContract.InstructionsPresenter, InstructionsContract.InstructionsView, PageBean<CollegeInstruction>, CollegeInstruction>(),
        InstructionsContract.InstructionsView {

    override fun initPresenter() {
        presenter = InstructionsListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<CollegeInstruction> {
        return BusinessGuideListAdp()
    }

    override fun onItemClick(message: CollegeInstruction, view: View, position: Int, viewType: Int) {
        super.onItemClick(message, view, position, viewType)
        // A null or empty snapshotText gets only the base click handling, so no web page opens for
        // that row.
        if (!TextUtils.isEmpty(message.snapshotText)) {
            val bundle = Bundle()
            bundle.putString("url", message.snapshotText)
            openActivityWithBundle(WebActivity::class.java, bundle)
        }
    }
}
