/*
 * Dialog that lists member ranks so the user can pick one, loaded through MemberRankListPresenter
 * over HttpModel into a MemberRankSelAdp. On confirm it closes and posts the adapter's selected
 * item on the EventBus under the tag TAG_SET_MEMBER_LEVEL, so subscribers to that tag receive the
 * choice. Cancel just closes.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View
import android.widget.Button
import com.elmetec.live.common.dialog.BaseMvpListDialogFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberRank
import org.simple.eventbus.EventBus

class MemberRankSelDig : BaseMvpListDialogFragment<MemberRankListContract.ListPresenter, MemberRankListContract.ListView, PageBean<MemberRank>, MemberRank>(), MemberRankListContract.ListView{

    override fun getLayoutId(): Int {
        return R.layout.dialog_member_rank_sel
    }

    override fun initOptions() {
        super.initOptions()

        dividerEnabled = true
    }

    override fun initPresenter() {
        presenter = MemberRankListPresenter(HttpModel(context))
    }

    override fun initView(view: View?) {
        super.initView(view)
        // 点击“确定”
        requireView().findViewById<Button>(R.id.btn_positive).setOnClickListener {
            dismiss()
            // The cast relies on getListAdapter returning a MemberRankSelAdp; the value posted
            // comes from the adapter's selection, not from the memberRank field.
            EventBus.getDefault().post((adapter as MemberRankSelAdp).getSelectedItem(), "TAG_SET_MEMBER_LEVEL")
        }
        // 点击“取消”
        requireView().findViewById<Button>(R.id.btn_negative).setOnClickListener {
            dismiss()
        }
    }


    override fun getListAdapter(): MemberRankSelAdp {
        return MemberRankSelAdp()
    }


    var memberRank: MemberRank? = null

    /**
     * The base class handles the click first, then the tapped item is kept in memberRank.
     */
    override fun onItemClick(data: MemberRank?, view: View?, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        memberRank = data
    }
}
