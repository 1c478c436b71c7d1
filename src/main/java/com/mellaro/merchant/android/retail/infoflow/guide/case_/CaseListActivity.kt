/*
 * Shows a paged list of case items. The base list activity drives loading and paging, with
 * CaseListPresenterImpl supplying the requests and CaseListAdp binding the rows. The guide
 * shortcut icons are placed over the content frame. A tap on a row's experience button launches a
 * WeChat mini program.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.case_

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.AppConfig
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import com.mellaro.merchant.android.retail.infoflow.guide.GuideOverlay
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.umeng.ShareHelper

class CaseListActivity :
    BaseMvpListActivity<CaseListContract.CaseListPresenter, CaseListContract.CaseListView, PageBean<GuideItem>, GuideItem>(),
    CaseListContract.CaseListView {
    override fun getLayoutId(): Int {
        return R.layout.activity_case_list
    }

    override fun initPresenter() {
        // The presenter keeps its default isHandpick of 0, so this screen requests the unfiltered
        // value.
        presenter = CaseListPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<GuideItem> = CaseListAdp()

    override fun initView() {
        // Attached after super.initView(), so the overlay is added on top of the frame's existing
        // children. If frame_content is not a FrameLayout, no icons appear.
        super.initView()
        GuideOverlay.attachGuide(findViewById(R.id.frame_content))
    }

    /** A row's experience button opens the case's mini program page, as on the guide home's case widget. */
    override fun onItemChildClick(data: GuideItem, view: View, position: Int, viewType: Int) {
        // Passes the mini program id read from the app config key wx_min_orgid, and the tapped
        // item's linkUrl as the target page.
        ShareHelper.launchMiniProgram(
            WeChatApiManager.getInstance().api, this, AppConfig.getValue(this, "wx_min_orgid"), data.linkUrl
        )
    }
}
