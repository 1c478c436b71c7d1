/*
 * Lists platform tools in a four-column grid, grouped under full-width category title rows that
 * updateView builds from the paged response. initData first asks the presenter for the platform
 * task. A non-zero merchant id marks the feature open, copies the flag to the adapter and adds the
 * task child fragment, and only then does the base class load the list. Tapping a tool goes
 * through checkOperateValable, which either navigates, opens IntroduceAct or shows the opening
 * dialog. Confirming that dialog runs loadOpeningTask, sets the same open state and reloads.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeMenu
import com.mellaro.merchant.android.retail.chart.PageRouter
import com.lxj.xpopup.XPopup

class PlatformMenuFrag :
    BaseMvpListFragment<ToolsContract.Presenter, ToolsContract.View2, PageBean<HomeMenu>, HomeMenu>(),
    ToolsContract.View2 {

    /**
     * 开通功能
     */
    var isOpen = false

    override fun initOptions() {
        super.initOptions()
        showStatusBar = true
        enableLoadMore = false
        showToolbar = true
        enableRefresh = true
        showBack = false
    }


    override fun initView(view: View?) {
        super.initView(view)

        titleText?.text = getString(R.string.retail_platform_menu_title)
        rightText?.let { m ->
            m.visibility = View.VISIBLE
            m.text = "说明"
            m.setOnClickListener {
                // The rules popup always uses the monthly dialog layout, whatever categories are
                // listed.
                XPopup.Builder(m.context).V(true).asCustom(TipPopup(m.context, R.layout.dialog_platform_menu_month)).I()
            }
        }

        val d1 = DeviceUtils.dpToPxInt(16)
        recyclerView?.setPadding(d1, 0, d1, 0)

        recyclerView?.setBackgroundResource(R.color.white)


    }

    override fun initPresenter() {
        presenter = HomeMenuPresenter(HttpModel(context))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        val layoutManager = GridLayoutManager(context, 4)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Title rows take all four spans and tools take one each. A title followed by five
                // tools fills one row with the title, one row with four tools and one row with the
                // last tool.
                return if ((adapter.getItem(position) as HomeMenu).menuCode == "app://menu/title") 4
                else 1
            }
        }
        return layoutManager
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_platform_menu
    }

    override fun onItemClick(position: Int) {
        // This overload marks the tapped item with isBase = 1 and redraws only that row. It does
        // nothing if the adapter is not a PlatformToolAdp.
        val adp = adapter as? PlatformToolAdp
        adp?.let {
            it.getItem(position).isBase = 1
            it.notifyItemChanged(position)
        }
    }

    override fun onItemChildClick(data: HomeMenu, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        // Only the open button of a row starts the opening dialog; other child views get just the
        // base handling.
        if (view.id == R.id.btnOpen) {
            showTipDialog(data)
        }
    }

    override fun onItemClick(data: HomeMenu, view: View?, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        // Items with an empty code neither navigate nor show an introduction or a dialog.
        if (data.menuCode.isEmpty()) return
        if (checkOperateValable(data, position)) {
            PageRouter.navigateToUri(data.menuCode, context!!)
        }

    }


    /**
     * Returns true only for the special code, so only that code is navigated by onItemClick. Title
     * rows return false with no action. When both a video URL and a remark are set, the video URL
     * wins and only it is passed to IntroduceAct. Anything else shows the opening dialog.
     */
    private fun checkOperateValable(menu: HomeMenu, position: Int, isEdit: Boolean = false): Boolean {
        if (menu.menuCode == "app://menu/title") return false
        //特殊处理
        if (menu.menuCode == "app://xssj/retail/tsfy") return true
        if (!menu.videoUrl.isNullOrEmpty()) {
            //视频
            val bundle = Bundle()
            bundle.putString("videoUrl", menu.videoUrl)
            openActivity(IntroduceAct::class.java, bundle)
            return false
        }
        if (!menu.remark.isNullOrEmpty()) {
            //图文
            val bundle = Bundle()
            bundle.putString("remark", menu.remark)
            openActivity(IntroduceAct::class.java, bundle)
            return false
        }
        showTipDialog(menu)
        return false

    }

    private fun showTipDialog(menu: HomeMenu) {
        context?.let { ctx ->
            val build = XPopup.Builder(context).V(true)
            // Categories 11, 12 and 13 pick the month, quarter and year layouts, and any other id
            // falls back to the month layout.
            val layout = when (menu.menuCategoryId) {
                11 -> {
                    R.layout.dialog_platform_menu_month
                }
                12 -> {
                    R.layout.dialog_platform_menu_quator
                }
                13 -> {
                    R.layout.dialog_platform_menu_year
                }
                else -> {
                    R.layout.dialog_platform_menu_month
                }
            }
            build.asCustom(TipPopup(ctx, layout) {
                // With a null presenter, confirming the dialog does nothing.
                presenter?.loadOpeningTask {
                    isOpen = true
                    val adp = adapter as? PlatformToolAdp
                    adp?.isOpen = isOpen
                    // Reloads through super, skipping fetchPlatformTask, because isOpen is already true
                    // here.
                    super.initData()
                    loadTaskFrag()
                }
            }).I()

        }
    }

    /**
     * 添加任务
     */
    private fun loadTaskFrag() {
        // Both initData and the open confirmation call this, so the tag check keeps the task
        // fragment from being added twice.
        if (childFragmentManager.findFragmentByTag("taskFrag") == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.taskFrag, PlatformToolTaskFrag(), "taskFrag").commitNowAllowingStateLoss()
        }

    }

    override fun onResume() {
        super.onResume()

    }

    override fun updateView(data: PageBean<HomeMenu>, more: Boolean) {
        val list = ArrayList<HomeMenu>()
        // Each category becomes a synthetic title row that carries its name and category id,
        // followed by its tools. The grid and the click code recognise this row by its title code.
        data.listData.forEachIndexed { mainIndex, it ->
            val menu = HomeMenu()
            menu.name = it.name
            menu.menuCategoryId = it.menuCategoryId
            menu.menuCode = "app://menu/title"
            list.add(menu)
            if (!it.appMenuVos.isNullOrEmpty()) {
                list.addAll(it.appMenuVos!!)
            }
            if (isOpen && mainIndex == 0) {
                adapter.setItems2(list)
                // forEachIndexed is inline, so this return leaves updateView itself. When open,
                // only the first category and its tools are shown, and the final setItems2 is
                // skipped. The more flag is not read, so each call replaces the whole list.
                return
            }
        }
        adapter.setItems2(list)
    }

    override fun getListAdapter(): PlatformToolAdp {
        return PlatformToolAdp()
    }

    /**
     * super.initData runs inside the task callback, so isOpen is already set when updateView
     * reads it.
     */
    override fun initData() {
        presenter?.fetchPlatformTask {
            // A zero merchant id leaves isOpen unchanged rather than resetting it.
            if (it.marchantId != 0) {
                isOpen = true
                val adp = adapter as? PlatformToolAdp
                adp?.isOpen = isOpen
                loadTaskFrag()
            }
            // Runs in both branches, so the list loads even when the feature is not open.
            super.initData()
        }

    }
}
