/*
 * Shows the paged users of one seckill activity, with its join count and browse count on two
 * buttons above the list. The id read from the launching bundle goes to the presenter, which uses
 * it for the paged list request and for the summary request that initData starts.
 */
package com.mellaro.merchant.android.retail.activities.seckill.user

import android.os.Bundle
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.seckill.SeckillUser
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class SeckillUserListAct : BaseMvpListActivity<SeckillUserListC.Presenter, SeckillUserListC.View, PageBean<SeckillUser>, SeckillUser>(),
    SeckillUserListC.View {

    /**
     * The presenter gets a copy of this value when it is built, so it must be set before
     * initPresenter runs. It stays null when the bundle has no such key.
     */
    private var activityId: Long? = null

    override fun initPresenter() {
        presenter = SeckillUserListPresenter(HttpModel(this), activityId)
    }

    override fun getListAdapter(): SeckillUserListAdp {
        return SeckillUserListAdp()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_seckill_user
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null && bundle.containsKey("activityId")) {
            activityId = bundle.getLong("activityId")
        }
    }

    override fun initData() {
        super.initData()

        presenter?.loadUserData {
            findViewById<SuperButton>(R.id.btnJoinCount).text = "参与人数：${it.joinCount}"
            findViewById<SuperButton>(R.id.btnBrowseCount).text = "浏览次数：${it.browseCount}"
        }
    }

    override fun initOptions() {
        super.initOptions()
        showDivider = true
    }
}
