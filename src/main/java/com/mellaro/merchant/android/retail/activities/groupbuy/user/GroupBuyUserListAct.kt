/*
 * Shows the users who joined one group-buy activity as a paged list with dividers, plus two
 * summary buttons above it. The activity id comes from the launch bundle and is handed to
 * GroupBuyUserPresenter when that presenter is created. The presenter pages the user list into
 * GroupBuyUserListAdp and also fetches the join and browse totals that are written into the
 * buttons.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.user

import android.os.Bundle
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.groupbuy.GroupBuyUser
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GroupBuyUserListAct :
    BaseMvpListActivity<GroupBuyUserListC.Presenter, GroupBuyUserListC.View, PageBean<GroupBuyUser>, GroupBuyUser>(),
    GroupBuyUserListC.View {

    private var activityId: Long? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_group_buy_user
    }

    override fun initPresenter() {

        // activityId is passed in as a value, so assigning the field afterwards does not change
        // the presenter's own activityId.
        presenter = GroupBuyUserPresenter(HttpModel(this), activityId)
    }

    override fun getListAdapter(): GroupBuyUserListAdp {
        return GroupBuyUserListAdp()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            if (containsKey("activityId")) {
                // Without this key the field stays null.
                activityId = getLong("activityId")
            }
        }
    }


    override fun initData() {
        super.initData()
        // The callback runs only after a successful summary load; if presenter is null, the
        // buttons keep their layout text.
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
