/*
 * Builds a menu-management screen with two four-column grids: a catalogue of all menus grouped
 * under synthetic title rows, and the user's own menus, which can be reordered by dragging. A
 * toolbar button switches between browse and edit mode, and its selected state is the one flag
 * that every click handler and the back handler read. In browse mode a tap opens an intro page or
 * routes to the menu's URI. In edit mode a catalogue tap appends the menu to the user grid (at
 * most 15), and a user-grid tap removes it and clears its mark in the catalogue. Leaving edit mode
 * sends the ids of the non-fixed menus to the presenter, and a successful save posts a refresh
 * event.
 */
package com.mellaro.merchant.android.retail.main.homepage.tool

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeMenu
import com.mellaro.merchant.android.retail.chart.PageRouter
import com.mellaro.merchant.android.utils.ActivityLauncher
import com.mellaro.merchant.android.widget.DragCallback
import com.mellaro.merchant.android.widget.DragDelegate
import com.lxj.xpopup.XPopup
import kotlinx.android.synthetic.main.activity_user_menu_mgr.*
import org.simple.eventbus.EventBus

class ToolCenterFrag : BaseMvpListFragment<MenuListContract.MenuListPresenterContract, MenuListContract.MenuListView, PageBean<HomeMenu>, HomeMenu>(),
    MenuListContract.MenuListView {
    /**
     * Filled from the "userMenuList" bundle entry in initBundle; if it is still empty in initData,
     * the presenter is asked to load the user's menus instead.
     */
    private var userMenuList: MutableList<HomeMenu> = ArrayList()
    override fun initOptions() {
        super.initOptions()
        // updateView ignores the more flag and replaces the whole catalogue through setItems2, so
        // load-more stays off.
        enableLoadMore = false
        showToolbar=true
        enableDivider=false
        showStatusBar=true
    }

    override fun initView(view: View?) {
        super.initView(view)

        //用户菜单列表
        recyclerUserMenu.let {
            it.layoutManager = GridLayoutManager(it.context, 4)
            val adp = ToolsUserAdp()
            adp.setOnItemClickListener(userMenuClickListener)
            it.adapter = adp
            //拖动绑定
            val dc = DragCallback(it.adapter as DragDelegate)
            ItemTouchHelper(dc).attachToRecyclerView(it)
        }
        rightText?.let { tv ->
            tv.text = tv.context.getString(R.string.retail_home_menu_mgr_mgr)
            tv.visibility = View.VISIBLE
            tv.setBackgroundResource(R.drawable.bg_home_menu_mgr_save)
            tv.setPadding(20, 10, 20, 10)
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.white))

            tv.setOnClickListener { view ->
                if (tv.isSelected) {
                    //保存返回
                    val menus = (recyclerUserMenu.adapter as? ToolsUserAdp)?.items?.filter { it.isFixed != 1 }?.map { it.appMenuId }

                    // The button is still selected here, so this click is leaving edit mode and
                    // the list is saved before the flag flips; menus with isFixed == 1 are left
                    // out of the ids sent.
                    presenter?.saveMenus(menus)

                }

                // In edit mode the app bar's scroll flags become 0 so it stays put while items are
                // dragged; in browse mode it scrolls and re-enters on any downward scroll.
                tv.isSelected = !tv.isSelected
                tv.text = if (tv.isSelected) tv.context.getString(R.string.retail_home_menu_mgr_save) else getString(
                    R.string.retail_home_menu_mgr_mgr
                )

                //AppBar是否可以滑动
                (appBarContent.layoutParams as AppBarLayout.LayoutParams).scrollFlags =
                    if (!tv.isSelected) AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL else 0

                //设置编辑或普通模式状态
                (adapter as? ToolsCenterAdp)?.isEdit = tv.isSelected
                (adapter as? ToolsCenterAdp)?.notifyDataSetChanged()
                (recyclerUserMenu.adapter as? ToolsUserAdp)?.isEdit = tv.isSelected
                (recyclerUserMenu.adapter as? ToolsUserAdp)?.notifyDataSetChanged()
            }
        }
    }

    override fun onSaveFail() {

    }

    override fun onSaveSuccess() {
        // A successful save is announced on the default EventBus under the tag
        // TAG_RETAIL_HOME_MENU_REFRESH; nothing on this screen changes.
        EventBus.getDefault().post("", "TAG_RETAIL_HOME_MENU_REFRESH")

    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.let {
            if (it.containsKey("userMenuList"))
                it.getSerializable("userMenuList")?.let {
                    // The cast checks only that the value is a list; the types of its elements are
                    // not checked.
                    it as MutableList<HomeMenu>
                    userMenuList = it
                }
        }
    }

    override fun initPresenter() {
        presenter = MenuListPresenter(HttpModel(context))
    }

    override fun getListAdapter(): ToolsCenterAdp {
        return ToolsCenterAdp()
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 4).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Title rows span all 4 columns, so each group header sits alone on its row; a
                    // title followed by 5 items lays out as a header row, a row of 4 and a row of
                    // 1.
                    return if (adapter.getItem(position).menuCode == "app://menu/title") 4 else 1
                }
            }
        }
    }

    override fun onItemClick(data: HomeMenu, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        if (rightText.isSelected) {//编辑模式
            // With isEdit true, fixed menus are refused with a toast; title rows and unopened
            // menus are refused as well.
            if (!checkOperateValable(data, position, true)) return

            //是否已经存在
            if (!data.isCheck) {
                val selectedSize = (recyclerUserMenu.adapter as ToolsUserAdp).itemCount
                // The count includes fixed menus in the user grid, so with 15 items already there
                // the 16th add is refused.
                if (selectedSize >= 15) {
                    showToast(getString(R.string.retail_home_menu_mgr_max_tip))
                    return
                } else {
                    (recyclerUserMenu.adapter as ToolsUserAdp).addItem(
                        data
                    )
                    // isCheck marks catalogue items that are already in the user grid;
                    // userMenuClickListener clears it when the item is removed there.
                    data.isCheck = !data.isCheck
                    adapter.notifyItemChanged(position)
                }
            } else {
                showToast(getString(R.string.retail_home_menu_mgr_isadd_tip))
            }

        } else {
            // In browse mode a menu with an empty menuCode does nothing.
            if (data.menuCode.isEmpty()) return

            if (checkOperateValable(data, position)) context?.let { PageRouter.navigateToUri(data.menuCode, it) }
        }
    }

    /**
     * @return true: 校验通过，false: 校验不通过
     */
    private fun checkOperateValable(menu: HomeMenu, position: Int, isEdit: Boolean = false): Boolean {
        // Title rows are never actionable in either mode.
        if (menu.menuCode == "app://menu/title") return false
        if (isEdit && menu.isFixed == 1) {
            showToast(getString(R.string.retail_home_menu_mgr_isadd_tip))
            return false
        }
        //功能未开通
        if (menu.isOpen == 0) {
            // For an unopened menu (isOpen == 0), the first one available is shown: the intro
            // video, then the remark, then a confirm dialog using param "desc" or a default text.
            // The action is refused in each case.
            if (!menu.videoUrl.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("videoUrl", menu.videoUrl)
                openActivity(IntroduceAct::class.java, bundle)
                return false
            }
            if (!menu.remark.isNullOrEmpty()) {
                val bundle = Bundle()
                bundle.putString("remark", menu.remark)
                openActivity(IntroduceAct::class.java, bundle)
                return false
            }

            XPopup.Builder(context).V(false).K(false).J(true)
                .asConfirm(
                    getString(R.string.tip),
                    menu.param?.get("desc") ?: getString(R.string.retail_menu_manager_no_open),
                    "",
                    getString(R.string.ok),
                    null,
                    null,
                    true
                ).show()

            return false
        }else if(menu.isBase==0){
            //未基础开通
            TipDialog(DialogBuilder<Any?>().setTitle("开通${menu.name}").setContent("您是否开通${menu.name}功能").setListener { presenter?.openingFunction(menu.appMenuId, 1, position) }).show(childFragmentManager,"openingFunction")
            // An open menu with isBase == 0 asks for confirmation first; on confirm,
            // openingFunction gets the menu id, 1 and the position so that onIsBaseUpdated can
            // update that catalogue row.
            return false
        }
        // Reached only when the menu is not a title, isOpen and isBase are both non-zero, and in
        // edit mode the menu is not fixed.
        return true
    }

    override fun showError(code: Int, msg: String) {

    }

    override fun showMenus(userMenus: List<HomeMenu>) {
        val adp = recyclerUserMenu.adapter as ToolsUserAdp
        // Replaces the user grid's contents; used both for the list passed in the bundle and for
        // the presenter's result.
        adp.setItems2(userMenus)
    }

    override fun onResume() {
        super.onResume()
    }

    fun onBackPressed() {
        // Only in edit mode does this show a confirm dialog, where one action finishes the
        // activity without saving; in browse mode the method does nothing.
        if (rightText.isSelected) {
            XPopup.Builder(context).J(true).K(true).V(true)
                .asConfirm(
                    getString(R.string.retail_menu_manager_tip),
                    getString(R.string.retail_menu_manager_no_save_tip),
                    getString(R.string.retail_menu_manager_save_cancel),
                    getString(R.string.retail_menu_manager_save_continue),
                    null,
                    {
                        activity?.finish()
                    },
                    false
                ).show()

        }
    }

    override fun initData() {
        super.initData()
        // A list passed in the bundle is shown directly, and no load is requested.
        if (userMenuList.isEmpty()){
            presenter?.loadMenuList()
        }else
            showMenus(userMenuList)

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_menu_mgr
    }

    override fun updateView(data: PageBean<HomeMenu>, more: Boolean) {
        val menus = mutableListOf<HomeMenu>()
        // Each group with a non-empty appMenuVos becomes a title HomeMenu named after the group,
        // followed by the group's menus; null or empty groups are dropped. For example, groups
        // A(3), B(0) and C(2) give 7 rows.
        data.listData.forEach {
            it.appMenuVos?.takeIf { lst -> lst.isNotEmpty() }?.let { lst ->
                val title = HomeMenu().apply {
                    name = it.name
                    menuCode = "app://menu/title"
                }
                menus.add(title)
                menus.addAll(lst)
            }
        }
        adapter.setItems2(menus)
    }

    override fun onIsBaseUpdated(position: Int) {
        (adapter as? ToolsCenterAdp)?.let {
            // Setting isBase to 1 lets the next tap on this item pass checkOperateValable.
            it.getItem(position).isBase=1
            it.notifyItemChanged(position)
        }
    }

    private val userMenuClickListener =
        BaseRecyclerAdapter.OnItemClickListener<HomeMenu> { menu, view, position, clickId ->
            if (rightText.isSelected) {
                // Fixed menus cannot be removed from the user grid.
                if (menu?.isFixed == 1) {
                    showToast(getString(R.string.retail_menu_manager_fixed_tip))
                } else {
                    //去掉输入页添加的标记
                    (adapter as ToolsCenterAdp).items.forEachIndexed { i, item ->
                        if (item.appMenuId == menu.appMenuId) {
                            // Every catalogue item with the same appMenuId is unmarked, so the
                            // menu can be added again.
                            item.isCheck = false
                            adapter.notifyItemChanged(i)
                        }
                    }
                    (recyclerUserMenu.adapter as? ToolsUserAdp)?.removeItemAt(
                        position
                    )
                }
            } else if(!menu.videoUrl.isNullOrEmpty()) {
                // In browse mode the intro video takes priority over the remark, and routing by
                // menuCode happens only when neither is set; unlike catalogue taps, isOpen and
                // isBase are not checked here.
                val bundle = Bundle()
                bundle.putString("videoUrl", menu.videoUrl)

                ActivityLauncher.startWithBundle(view.context, IntroduceAct::class.java, bundle)
            }else if(!menu.remark.isNullOrEmpty()){
                val bundle = Bundle()
                bundle.putString("remark", menu.remark)
                ActivityLauncher.startWithBundle(view.context, IntroduceAct::class.java, bundle)
            }else {
                if (menu != null && !menu.menuCode.isNullOrEmpty()) {
                    PageRouter.navigateToUri(menu.menuCode, view.context)
                }
            }
        }

}
