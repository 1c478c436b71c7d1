/*
 * Lists member goods categories and tells other screens which category to show goods for. A tap on
 * a category and each completed load both post the category id on the default EventBus under
 * "TAG_REFRESH_MEMBER_GOODS". After a load, the post waits 500 ms and then uses whatever position
 * the single-check adapter holds as selected at that moment.
 */
package com.mellaro.merchant.android.retail.shop.member

import android.view.View
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.adapter.BaseSingleCheckAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.member.MemberGoodsCate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.simple.eventbus.EventBus

open class MemberCateListFrag :
        BaseMvpListFragment<MemberGoodsCateContract.MemberGoodsCatePresenter, MemberGoodsCateContract.MemberGoodsCateView, PageBean<MemberGoodsCate>, MemberGoodsCate>(),
        MemberGoodsCateContract.MemberGoodsCateView {


    override fun initView(view: View?) {
        super.initView(view)
        recyclerView.setBackgroundResource(R.color.white)
    }

    /**
     * Only the id is posted. A null category posts nothing because the run block is skipped.
     */
    private fun refreshGoodsList(cate: MemberGoodsCate?) {
        cate?.run {
            EventBus.getDefault().post(id, "TAG_REFRESH_MEMBER_GOODS")
        }
    }

    /**
     * The tapped category is posted right after the base click handling, without the delay used
     * after a load.
     */
    override fun onItemClick(cate: MemberGoodsCate?, view: View, position: Int, viewType: Int) {
        super.onItemClick(cate, view, position, viewType)
        refreshGoodsList(cate)
    }

    override fun initPresenter() {
        presenter = MemberGoodsCatePresenterImpl(HttpModel(context))
    }

    override fun updateView(data: PageBean<MemberGoodsCate>?, more: Boolean) {
        super.updateView(data, more)
        // after a short delay, refresh the goods of the currently selected category
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)
            val selectedPosition = (adapter as BaseSingleCheckAdapter<MemberGoodsCate?>).getSelectedPosition()
            // When getOrNull gives no category for the selected position, refreshGoodsList sends
            // no event.
            refreshGoodsList(data?.getOrNull(selectedPosition))
        }
    }

    override fun initOptions() {
        super.initOptions()
    }

    override fun getListAdapter(): BaseRecyclerAdapter<MemberGoodsCate>? {
        return MemberCateListFragAdp()
    }
}
