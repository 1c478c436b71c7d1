/*
 * Shows the shop's member ranks and lets the user add, edit or delete them through dialogs. Child
 * clicks from the adapter's rows come into onItemChildClick, which checks the view id. For edit
 * and add it builds a MemberRankOpt from the target rank plus the other non-fixed ranks and opens
 * MemberRankEditDig, whose listener hands the rank to the presenter. For delete it opens a confirm
 * dialog first. Presenter callbacks then update the list: any add or edit reloads it, and a
 * removal drops only the affected row.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View

import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.activities.member.MemberGoodsAct
import com.mellaro.merchant.android.retail.bean.member.MemberRank
import com.mellaro.merchant.android.retail.bean.member.MemberRankOpt

class MemberRankAct : BaseMvpListActivity<MemberRankEditContract.EditPresenter, MemberRankEditContract.EditView, PageBean<MemberRank>, MemberRank>(), MemberRankEditContract.EditView {

    override fun getLayoutId(): Int {
        return R.layout.activity_member_rank
    }

    override fun initPresenter() {
        // The dialog listeners call presenter with a null-safe call, so a rank request made before
        // this runs is dropped.
        presenter = MemberRankEditPresenter(HttpModel(this))
    }

    override fun getListAdapter(): MemberRankAdp {
        return MemberRankAdp()
    }

    override fun initView() {
        super.initView()
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // Hidden, so the goods-management click below does nothing until something makes this
        // visible.
        rightText.visibility = View.GONE
        rightText.text = getString(R.string.retail_member_manager_goods)
        rightText.setOnClickListener {
            openActivity(MemberGoodsAct::class.java)
        }
    }


    override fun onItemChildClick(item: MemberRank?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(item, view, position, viewType)
        when (view.id) {
            R.id.tvEdit -> {
                item?.let {
                    val list = ArrayList<MemberRank>()
                    // Fixed ranks and the rank being edited are left out. For example, with ids 1
                    // (fixed), 2 and 3, editing 3 passes [2].
                    adapter.items.forEach { rank ->
                        if (rank.fixed == 0 && rank.id != item.id)
                            list.add(rank)
                    }

                    val data = MemberRankOpt(item, list)


                    MemberRankEditDig(
                            DialogBuilder<MemberRankOpt>()
                                    .setTitle("修改等级")
                                    .setData(data)
                                    .setListener { opt -> addRankAlt(this, opt) }
                    ).show(supportFragmentManager, "edit")
                }
            }
            R.id.tvDelete -> {
                item?.let {
                    TipDialog(
                            DialogBuilder<String>()
                                    .setContent("确定要删除这个会员等级吗")
                                    .setListener { text -> removeRank(item, this, position, text) }
                    ).show(supportFragmentManager, "tip")
                }
            }

            R.id.tvAdd -> {
                // size() counts ranks only, not the trailing add row, so five ranks block a sixth.
                val size = adapter.size();
                if (size >= 5) {
                    showToast("最多只能设置5个会员等级")
                } else {
                    val list = ArrayList<MemberRank>()
                    adapter.items.forEach { rank ->
                        if (rank.fixed == 0)
                            list.add(rank)
                    }
                    // A blank MemberRank with the flag set marks an add. Nothing is being edited,
                    // so every non-fixed rank is passed.
                    val data = MemberRankOpt(MemberRank(), list, true)
                    MemberRankEditDig(
                            DialogBuilder<MemberRankOpt>()
                                    .setData(data)
                                    .setTitle("添加等级")
                                    .setListener { opt -> addRank(this, opt) }
                    ).show(supportFragmentManager, "add")
                }
            }
        }
    }


    override fun onRankAdded(memberRank: MemberRank) {
        // Refetches the whole list rather than inserting the returned rank.
        reload()
    }

    override fun onRankRemoved(position: Int) {
        // Only that row is removed, with no refetch, so the position must still match the rank
        // that was deleted.
        adapter.removeItemAt(position)
    }

    fun removeRank(item: MemberRank, activity: MemberRankAct, position: Int, text: String?) {
        // A rank with a null id sends no request.
        item.id?.let { activity.presenter?.removeRank(it.toLong(), position) }
    }





    fun addRank(activity: MemberRankAct, opt: MemberRankOpt?) {
        activity.presenter?.addRank((opt as MemberRankOpt).curRank)
    }

    fun addRankAlt(activity: MemberRankAct, opt: MemberRankOpt?) {
        activity.presenter?.addRank((opt as MemberRankOpt).curRank)
    }



}
