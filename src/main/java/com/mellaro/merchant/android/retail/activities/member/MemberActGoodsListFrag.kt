/*
 * Lists member goods through ActivityGoodsPresenter and shows them with MemberActGoodsListAdp.
 * Event-bus messages choose or repeat the category that the presenter loads. The set-price button
 * opens MemberActSkuListAct for one commodityId. The remove button asks for confirmation, the
 * presenter ends the activity, and onCloseSuccess reloads the whole list.
 */
package com.mellaro.merchant.android.retail.activities.member

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberGoods
import org.simple.eventbus.Subscriber

/**
 * 会员商品列表
 */
open class MemberActGoodsListFrag : BaseMvpListFragment<ActivityGoodsContract.Presenter, ActivityGoodsContract.View, PageBean<MemberGoods>, MemberGoods>(), ActivityGoodsContract.View {

    override fun onItemChildClick(data: MemberGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btSetPrice -> {
                val bundle = Bundle()
                // The id goes as a Long under the key commodityId, and MemberActSkuListAct works
                // on that single commodity.
                bundle.putLong("commodityId", data.commodityId)
                openActivity(MemberActSkuListAct::class.java, bundle)
            }
            R.id.btRemoveMember -> {
                // closeActivity runs only after the dialog is confirmed; the position travels back
                // through onCloseSuccess.
                TipDialog(DialogBuilder<String>().setContent("确定要结束会员活动商品嘛").setListener { presenter?.closeActivity(data.commodityId, position) }).show(childFragmentManager, "remove")
            }
        }
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Without this listener, the SwipeItemLayout rows that the adapter makes swipeable would
        // not respond to drags.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context));
    }

    override fun onCloseSuccess(position: Int) {
        // The position is ignored. The list reloads completely rather than dropping one row.
        reload()
    }

    /**
     * The fragment starts no load here. Presenter requests come from the two subscribers below.
     */
    override fun initData() {
    }

    override fun initPresenter() {
        presenter = ActivityGoodsPresenter(HttpModel(context))
    }


    override fun getListAdapter(): BaseRecyclerAdapter<MemberGoods>? {
        return MemberActGoodsListAdp()
    }

    /**
     * This field is null until the first category event arrives. A NOID event before then passes
     * null to the presenter.
     */
    var curCateId: Long? = null

    /**
     * 加载商品数据
     */
    @Subscriber(tag = "TAG_REFRESH_MEMBER_GOODS")
    fun loadGoodsListById(cateId: Long?) {
        // The category is stored before loading so the NOID event can later repeat it.
        curCateId = cateId
        presenter?.setCommodityClassifyId(cateId)
    }

    @Subscriber(tag = "TAG_REFRESH_MEMBER_GOODS_NOID")
    fun loadGoodsListById(msg: Int) {
        // The Int payload is not used. Only the tag matters, and it reloads the last category.
        presenter?.setCommodityClassifyId(curCateId)
    }
}
