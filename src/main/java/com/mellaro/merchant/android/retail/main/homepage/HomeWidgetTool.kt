/*
 * Shows the home page's menu shortcuts as a swipeable pager of at most two pages, each a grid of
 * entries, with a radio-group page indicator. inflateInto builds the view, attaches a
 * MenuPagerAdapter and requests data through refreshData. The contract's view methods, showMenus
 * and showMenuError, hand paged lists to that adapter. A bus subscription reloads the menus when
 * the refresh tag is posted, and onDestroy drops it. rootView and context are set only by
 * inflateInto, so the other methods depend on it running first.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeData
import com.mellaro.merchant.android.retail.bean.home.HomeMenu
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class HomeWidgetTool : BaseWidget(), HomeDataConsumer, HomeMenuContract.View2 {

    private var context: Context? = null
    lateinit var rootView: View

    private val pagerAdapter: MenuPagerAdapter

    init {
        pagerAdapter = MenuPagerAdapter()
    }

    /**
     * Ignores the clicked view and posts the value 2 under the change-indicator tag, for any
     * subscriber of that tag.
     */
    private fun postChangeIndicator(view: View) {
        EventBus.getDefault().post(2, "TAG_CHANGE_INDICATOR")
    }

    /**
     * Built with this widget as its view; refreshData's loadData call is the only place menus are
     * requested here.
     */
    var presenter: HomeMenuPresenter = HomeMenuPresenter(this)

    override fun inflateInto(parent: ViewGroup) {
        // Kept so createAllMenu can read a string resource. Until inflateInto runs, the "all menus"
        // title is null.
        context = parent.context
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_home_widget_menu, null, true)
        parent.addView(
            rootView, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DeviceUtils.dpToPxInt(10)
                marginStart = DeviceUtils.dpToPxInt(10)
                marginEnd = DeviceUtils.dpToPxInt(10)
            }
        )
        // The adapter is attached before refreshData runs, so pages from showMenus always have a
        // pager to land in.
        rootView.findViewById<ViewPager2>(R.id.viewPager2).adapter = pagerAdapter
        rootView.findViewById<ViewPager2>(R.id.viewPager2).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                rootView.findViewById<RadioGroup>(R.id.rgIndicator).clearCheck()
                // The indicator has one radio button per page, two pages at most
                (rootView.findViewById<RadioGroup>(R.id.rgIndicator).getChildAt(position % 2) as RadioButton).isChecked =
                    true
            }
        })
        // Data is requested before the bus registration, so a refresh tag posted in between is not
        // received.
        refreshData()
        EventBus.getDefault().register(this)
        rootView.findViewById<TextView>(R.id.tvMoreMenu).setOnClickListener {
            postChangeIndicator(it)
        }
    }

    /**
     * Pairs with the registration in inflateInto so the bus stops delivering refresh tags to a
     * destroyed widget.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun refreshData() {
        super.refreshData()
        presenter.loadData()
    }

    @Subscriber(tag = "TAG_RETAIL_HOME_MENU_REFRESH")
    fun onMenuSetChange(event: String) {
        refreshData()
    }


    override fun bindData(data: HomeData) {

    }


    private fun createAllMenu(): HomeMenu {
        return HomeMenu().apply {
            menuName = context?.getString(R.string.retail_title_menu_mgr)
            icon = "https://assets.example/static/ic_home_menu_all.png"
            menuCode = "app://retail/menu/mgr"
        }
    }

    override fun showMenus(userMenuLists: List<HomeMenu>) {
        // At most 15 user menus plus the "all menus" entry, split into pages of 8
        val menuList: MutableList<HomeMenu> = arrayListOf()
        if (userMenuLists.size > 15) {
            menuList.addAll(userMenuLists.subList(0, 15))
        } else {
            menuList.addAll(userMenuLists)
        }
        menuList.add(createAllMenu())
        val menusList: MutableList<List<HomeMenu>> = arrayListOf()

        // Example: 20 user menus keep 15, and the all-menus entry makes 16, split 8 and 8; 5 menus
        // give 6 entries on one page, so the indicator is hidden.
        if (menuList.size > 8) {
            menusList.add(menuList.subList(0, 8))
            menusList.add(menuList.subList(8, menuList.size))
        } else menusList.add(menuList)

        rootView.findViewById<RadioGroup>(R.id.rgIndicator).visibility =
            if (menusList.size > 1) View.VISIBLE else View.GONE
        (rootView.findViewById<ViewPager2>(R.id.viewPager2).getChildAt(0) as ViewGroup).removeAllViews()
        pagerAdapter.setItems2(menusList)
        // The adapter keeps the full untrimmed list, even past 15 entries, to pass on when the
        // all-menus entry is opened.
        pagerAdapter.userMenuList = userMenuLists
    }

    override fun showMenuError() {
        // On failure a single page holds only the all-menus entry; the indicator's visibility is
        // left as the last showMenus set it.
        pagerAdapter.setItems2(
            listOf(listOf(createAllMenu()))
        )
    }

    fun startActivity(clz: Class<out Activity?>?) {
        // Does nothing until inflateInto has set the context.
        context?.startActivity(Intent(context, clz), null)
    }
}
