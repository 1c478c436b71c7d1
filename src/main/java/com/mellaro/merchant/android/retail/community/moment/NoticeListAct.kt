/*
 * Lists notices page by page and lets the user add, edit, publish or delete them, with each action
 * going through the presenter. Row child clicks are dispatched by view id. The presenter receives
 * the row position and returns it in the matching success callback, which then updates that one
 * adapter item in place. Adding a notice calls reload instead of inserting into the adapter.
 * Adding and editing both use NoticeAddDig and differ only in title, button text, preset content
 * and which presenter call the listener makes.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Notice

/**
 * 公告列表
 * [com.mellaro.merchant.android.retail.bean.message.Notice]
 */
class NoticeListAct : BaseMvpListActivity<
        NoticeContract.NoticePresenter,
        NoticeContract.NoticeView,
        PageBean<Notice>,
        Notice
        >(), NoticeContract.NoticeView {

    override fun initPresenter() {
        presenter = NoticePresenter(HttpModel(this))
    }

    override fun getListAdapter(): NoticeListAdp {
        return NoticeListAdp()
    }

    override fun onItemChildClick(notice: Notice?, view: View?, position: Int, viewType: Int) {
        super.onItemChildClick(notice, view, position, viewType)
        when (view?.id) {
            R.id.tvDelete -> presenter.removeNotice(notice?.id, position)
            R.id.tvPublish -> presenter.publishNotice(notice?.id, position)
            R.id.layMain -> {
                if (notice != null) {
                    // Only state 0 notices open the edit dialog. A tap on the body of a published
                    // notice (state 1, labelled 已发布 by the adapter) does nothing.
                    if (notice.state == 0) {
                        val builder = DialogBuilder<String>()
                            .setData(notice.content)
                            .setTitle("修改公告")
                            .setPositiveText("确认修改")
                            .setListener { content ->
                                presenter.saveNotice(notice.id, content, position)
                            }
                        NoticeAddDig(builder)
                            .show(supportFragmentManager, "add")
                    }
                }
            }
        }
    }

    override fun onItemClick(notice: Notice?, view: View?, position: Int, viewType: Int) {
        super.onItemClick(notice, view, position, viewType)
    }

    override fun initView() {
        super.initView()
        // Adds SwipeItemLayout's touch listener to the list so swipe gestures on rows are handled.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        rightText.text = "添加公告"
        rightText.visibility = View.VISIBLE
        rightText.setOnClickListener {
            run {
                val builder = DialogBuilder<String>()
                    .setTitle("添加公告")
                    .setPositiveText("确认添加")
                    .setListener {
                        presenter.addNotice(it)
                    }
                NoticeAddDig(builder)
                    .show(supportFragmentManager, "add")
            }
        }
    }

    override fun onPublishNoticeSuc(position: Int) {
        // Example: when publishing row 2 succeeds, item 2's state becomes 1 and the rebind shows
        // 已发布 and hides tvPublish.
        adapter.getItem(position).state = 1
        adapter.notifyItemChanged(position)
    }

    override fun onRemoveNoticeSuc(position: Int) {
        adapter.removeItemAt(position)
    }

    override fun onSaveNoticeSuc(s: String?, position: Int) {
        // Only content is replaced; addTime and state keep their loaded values.
        adapter.getItem(position).content = s
        adapter.notifyItemChanged(position)
    }

    override fun onAddNoticeSuc() {
        reload()
    }
}
