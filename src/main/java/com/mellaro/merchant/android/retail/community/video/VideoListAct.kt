/*
 * Lists paged VideoDataInfo items through VideoListPresenter backed by HttpModel, with drag
 * reordering, confirmed deletion, sharing and an introduction page. After a drag, every item is
 * renumbered and the full list is sent to the presenter. Deletion waits for dialog confirmation,
 * and the presenter later calls onVideoRemoved with the clicked position. Sharing opens only when
 * the applet check passes.
 */
package com.mellaro.merchant.android.retail.community.video

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.activity.VideoIntroduceAct
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.VideoDataInfo
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.mellaro.merchant.android.retail.chart.PageRouter
import com.mellaro.merchant.android.retail.share.VideoShareAct
import com.mellaro.merchant.android.widget.DragCallback
import com.mellaro.merchant.android.widget.DragDelegate

class VideoListAct :
    BaseMvpListActivity<VideoListContract.VideoListContractPresenter, VideoListContract.VideoListContractView, PageBean<VideoDataInfo>, VideoDataInfo>(),
    VideoListContract.VideoListContractView {
    override fun initPresenter() {
        presenter = VideoListPresenter(HttpModel(this))
    }

    override fun getListAdapter(): VideoListAdp {
        val adapter = VideoListAdp()
        // 拖动排序后按新顺序重写序号并提交
        adapter.setOnSortChangedListener {
            // Numbering restarts at 0 in current adapter order, so after three items are dragged
            // into the order C, A, B they get sort 0, 1, 2, and the whole list goes to sortVideos.
            var index = 0
            for (item in adapter.getItems()) {
                item.sort = index++
            }
            presenter?.sortVideos(adapter.getItems())
        }

        return adapter
    }

    override fun onItemChildClick(
        data: VideoDataInfo?,
        view: View?,
        position: Int,
        viewType: Int
    ) {
        super.onItemChildClick(data, view, position, viewType)
        // A child click with no bound item does nothing beyond the base handling.
        if (null == data) {
            return
        }
        when (view?.getId()) {
            // Removal runs only after the dialog is confirmed. position is captured at click time
            // and comes back through onVideoRemoved to drop that row.
            R.id.ivDel -> TipDialog(
                DialogBuilder<Any?>().setContent("确认删除这个热销商品吗")
                    .setListener { _ -> presenter?.removeVideo(data.id, position) }
            ).show(supportFragmentManager, "tip")

            R.id.tvShare -> {
                // The check result comes back in the callback, and nothing opens when yes is
                // false. The item is passed as a Serializable under the key video.
                AppPermsRepository.ensureApplet(BaseApplication.context) { yes: Boolean ->
                    if (yes) {
                        openActivityWithBundle(
                            VideoShareAct::class.java, Bundle().apply {
                                putSerializable("video", data)
                            })
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Opens VideoIntroduceAct with a fixed video URL, empty introduce text and a fixed title,
     * started from act.
     */
    private fun openIntroduce(act: VideoListAct, view: View) {
        val bundle = Bundle()
        bundle.putString("videoUrl", "https://media.example/video/rxsp_batch.mp4")
        bundle.putString("introduce", "")
        bundle.putString("title", "热销商品说明")
        act.openActivityWithBundle(VideoIntroduceAct::class.java, bundle)
    }

    override fun onVideoRemoved(position: Int) {
        // Removes the row locally at the position handed back by the presenter, without reloading
        // the page.
        adapter.removeItemAt(position)
    }

    override fun initOptions() {
        super.initOptions()
        // Set after super.initOptions(), so the base defaults cannot overwrite it.
        loadOnResume = true
    }

    override fun initView() {
        super.initView()
        // The cast throws ClassCastException unless the adapter from getListAdapter implements
        // DragDelegate; DragCallback forwards drag events to it.
        val dragCallback = DragCallback(
            adapter as DragDelegate
        )
        val mItemTouchHelper: ItemTouchHelper = ItemTouchHelper(dragCallback)
        mItemTouchHelper.attachToRecyclerView(recyclerView)

        rightText.setVisibility(View.VISIBLE)
        rightText.setText("添加热销商品")
        // The click is bound through PageRouter with a permission key rather than a plain
        // listener.
        PageRouter.bindPermClick(rightText, "spgl:tjrxsp", rightText.getContext())

        leftText.setVisibility(View.VISIBLE)
        leftText.setText("热销商品说明")
        leftText.setOnClickListener { view: View -> openIntroduce(this, view) }
    }
}
