/*
 * Lists member goods for the category chosen through the event bus and lets the user add or remove
 * them. TAG_REFRESH_MEMBER_GOODS stores the category in curCateId and passes it to the presenter.
 * TAG_REFRESH_MEMBER_GOODS_NOID reuses the stored id, so it depends on an earlier category event.
 * Row button clicks become presenter calls, after a confirmation dialog where one is shown. The
 * success callbacks reload the list and post TAG_REFRESH_PROMO_GOODS_NOID.
 */
package com.mellaro.merchant.android.retail.activities.member

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberGoods
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

open class MemberGoodsListFrag : BaseMvpListFragment<MemberGoodsContract.Presenter, MemberGoodsContract.View, PageBean<MemberGoods>, MemberGoods>(),
        MemberGoodsContract.View {

    /**
     * Last category received. It stays null until the first TAG_REFRESH_MEMBER_GOODS event and is
     * then reused by the no-id refresh.
     */
    var curCateId: Long? = null

    override fun getListAdapter(): MemberGoodsListAdp {
        return MemberGoodsListAdp()
    }

    override fun initView(view: View?) {
        super.initView(view)
        // Lets the SwipeItemLayout inside each row receive swipe gestures from the RecyclerView.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(context))
    }

    override fun initData() {
    }


    override fun onRemoveSuccess(position: Int) {
        // The position is not used, and the whole list is reloaded instead.
        reload()
        EventBus.getDefault().post(0, "TAG_REFRESH_PROMO_GOODS_NOID")
    }

    override fun onAddSuccess(position: Int) {
        reload()
        EventBus.getDefault().post(0, "TAG_REFRESH_PROMO_GOODS_NOID")
    }


    override fun initPresenter() {
        presenter = MemberGoodsPresenter(HttpModel(context))
    }

    override fun onItemChildClick(data: MemberGoods, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        when (view.id) {
            R.id.btRemoveMemberGoods -> {
                // The user must confirm first. The position goes to the presenter and comes back
                // in onRemoveSuccess.
                TipDialog(DialogBuilder<String>().setContent("确定要移出会员商品吗").setListener { _ -> presenter?.removeCommodity(data.commodityId, position) }).show(childFragmentManager, "remove")
            }
            R.id.btSetMemberGoods -> {
                // Type 1 goods open the SKU screen with isSetMember 1 so that per-SKU member
                // prices can be set. Other types are added after a confirmation.
                if (data.activityType == 1) {
                    openActivity(MemberSkuListAct::class.java, Bundle().apply {
                        putLong("commodityId", data.commodityId)
                        putInt("isSetMember", 1)
                    })
                } else {
                    TipDialog(DialogBuilder<String>().setContent("确定要加入会员商品吗").setListener { _ -> presenter?.addCommodity(data.commodityId, position) }).show(childFragmentManager, "add")
                }
            }
        }
    }


    @Subscriber(tag = "TAG_REFRESH_MEMBER_GOODS")
    fun loadGoodsListById(cateId: Long?) {
        curCateId=cateId
        presenter?.setCommodityClassifyId(cateId)
    }

    @Subscriber(tag = "TAG_REMOVE_PROMOTION")
    fun removePromotionRefreshData(result: Int?) {
        // The Int payload is ignored, and any promotion removal triggers a full reload.
        reload()
    }

    @Subscriber(tag = "TAG_REFRESH_MEMBER_GOODS_NOID")
    fun loadGoodsListById(id: Int) {
        presenter?.setCommodityClassifyId(curCateId)
    }

}
