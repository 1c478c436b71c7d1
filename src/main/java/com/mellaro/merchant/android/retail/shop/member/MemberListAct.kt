/*
 * Lists members page by page through MemberListPresenterImpl. Tapping a row's level button
 * remembers the member and opens MemberRankSelDig. The rank that arrives on TAG_SET_MEMBER_LEVEL
 * is sent with that member's id, and onLevelUpdated reloads the whole list.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.Member
import com.mellaro.merchant.android.retail.bean.member.MemberRank
import org.simple.eventbus.Subscriber

/**
 * 我的会员: the shop's members; a row's level can be changed through MemberRankSelDig, and its
 * phone dialled.
 */
class MemberListAct : BaseMvpListActivity<MemberContract.MemberPresenter, MemberContract.MemberView, PageBean<Member>, Member>(),
    MemberContract.MemberView {

    /**
     * The member whose level is being set, until MemberRankSelDig posts the chosen rank.
     */
    private var levelMember: Member? = null

    override fun initPresenter() {
        presenter = MemberListPresenterImpl(HttpModel(this))
    }

    override fun getListAdapter(): MemberListAdp {
        return MemberListAdp()
    }

    override fun initView() {
        super.initView()
        title = getString(R.string.retail_member_list_title)
    }

    override fun onItemChildClick(item: Member?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(item, view, position, viewType)
        when (view.id) {
            R.id.btSetLevel -> {
                levelMember = item
                // The dialog does not receive the member; the pairing lives only in levelMember
                // until the event arrives.
                MemberRankSelDig().show(supportFragmentManager, "level")
            }
            // Nothing happens for a member with no phone.
            R.id.btnCall -> item?.phone?.let { DeviceUtils.dial(this, it) }
        }
    }

    @Subscriber(tag = "TAG_SET_MEMBER_LEVEL")
    private fun onLevelSelected(rank: MemberRank) {
        // With no member remembered, the rank is dropped. levelMember is not cleared afterwards,
        // so a later rank event targets the same member.
        levelMember?.let { presenter?.updateMemberLevel(it.id, rank.id) }
    }

    override fun onLevelUpdated(levelId: Long?) {
        // The returned level id is not used; the reload fetches fresh rows instead.
        reload()
    }

    override fun getSearchKey(): String? {
        return null
    }
}
