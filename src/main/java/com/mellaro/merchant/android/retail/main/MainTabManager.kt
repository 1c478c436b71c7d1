/*
 * A process-wide singleton sets up the main screen. setupTabs fills a ViewPager2 with five
 * fragments, passes five titles, two icon arrays and the pager through the navigation bar's
 * chained calls, and then stores that bar in a static field. setBadgeCount and subtractBadge
 * update a shared counter and send it with index 1 to the stored bar. They skip the bar while it
 * is null, so setupTabs must run first, and clearNavigationBar drops the reference.
 */
package com.mellaro.merchant.android.retail.main

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.elmetec.live.common.adapter.AdapterViewPager
import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.account.UserCenterFrag
import com.mellaro.merchant.android.retail.data.ShopApi
import com.mellaro.merchant.android.retail.infoflow.message.MsgHomeFrag
import com.mellaro.merchant.android.retail.main.homepage.HomeFrag
import com.mellaro.merchant.android.retail.main.homepage.tool.ToolCenterFrag
import com.mellaro.merchant.android.retail.shop.member.MemberManagerFrag
import com.next.easynavigation.view.EasyNavigationBar

object MainTabManager : ShopApi {

    /**
     * This holds a view in a static object, which lint flags. clearNavigationBar is the only place
     * that sets it back to null.
     */
    @SuppressLint("StaticFieldLeak")
    private var navigationBar: EasyNavigationBar? = null
    /**
     * The count survives while navigationBar is null, but setupTabs does not push it to a new bar.
     * Only the next setBadgeCount or subtractBadge call sends it.
     */
    private var badgeCount = 0

    fun setupTabs(
        mvpView: MvpView?,
        /** 要装填Tab对应Fragment的ViewPager2对象 */
        viewPager2: ViewPager2,
        /** 要装填Tab标题、图片的导航栏对象 */
        easyNavigationBar: EasyNavigationBar,
        /** 用于创建Fragment适配器和读取Tab标题字符串 */
        context: FragmentActivity,
    ) {
        // Swiping is turned off, so pages change only through code.
        viewPager2.isUserInputEnabled = false
                viewPager2.adapter =
                    AdapterViewPager(
                        context,
                        listOf(
                            HomeFrag(),
                            MsgHomeFrag(),
                            ToolCenterFrag(),
                            MemberManagerFrag(),
                            UserCenterFrag()
                        )
                    )
                // This keeps every page alive off-screen. With five fragments the limit is 5, and
                // 5 is also the fallback when the adapter is null.
                viewPager2.offscreenPageLimit = viewPager2.adapter?.itemCount ?: 5
                // The titles, both icon arrays and the fragment list share one order, so index 0
                // is home and index 4 is mine in each. A new tab must go into the same slot in all
                // four.
                easyNavigationBar
                    .S0(
                        arrayOf(
                            context.resources.getString(R.string.retail_home_tab_home),
                            context.resources.getString(R.string.retail_home_tab_msg),
                            context.resources.getString(R.string.retail_home_tab_tool),
                            context.resources.getString(R.string.retail_home_tab_member),
                            context.resources.getString(R.string.retail_home_tab_mine),
                        )
                    )
                    .x0(
                        intArrayOf(
                            R.mipmap.ic_main_tab_home_check,
                            R.mipmap.ic_main_tab_msg_check,
                            R.mipmap.ic_main_tab_tool_check,
                            R.mipmap.ic_main_tab_member_check,
                            R.mipmap.ic_main_tab_mine_check,
                        )
                    )
                    .r0(
                        intArrayOf(
                            R.mipmap.ic_main_tab_home,
                            R.mipmap.ic_main_tab_msg,
                            R.mipmap.ic_main_tab_tool,
                            R.mipmap.ic_main_tab_member,
                            R.mipmap.ic_main_tab_mine,
                        )
                    )
                    .N0(viewPager2)
                    .u()
                // The bar is stored only after the chain finishes, so the badge methods reach no
                // bar until setup completes.
                navigationBar = easyNavigationBar
    }

    fun setBadgeCount(count: Int) {
        badgeCount = count
        // Index 1 is the position of MsgHomeFrag and of the msg title and icons in setupTabs.
        navigationBar?.E0(1, badgeCount)
    }

    fun subtractBadge(count: Int) {
        // The count has no floor at zero. With badgeCount 3, subtractBadge(5) leaves -2 and passes
        // -2 on.
        badgeCount -= count
        navigationBar?.E0(1, badgeCount)
    }

    fun clearNavigationBar() {
        navigationBar = null
    }
}
