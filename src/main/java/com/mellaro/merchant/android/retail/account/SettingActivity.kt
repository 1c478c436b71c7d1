/*
 * Shows a settings list built from MenuConfig.SettingMenu and sends each tapped item, matched by
 * its uri string, to a screen, a web route, a logout confirmation or a version check.
 * initPresenter installs an AppVersionPresenter, initView gives the RecyclerView a
 * LinearLayoutManager, and initData fills a MenuAdapter and attaches the click listener. The
 * version item depends on that presenter already being set. Logout clears the account and restarts
 * the app at LoginAct in a new task.
 */
package com.mellaro.merchant.android.retail.account

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.util.RecyclerUtils
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.ListMenu
import com.mellaro.merchant.android.common.MenuAdapter
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.appupdate.AppVersionPresenter
import com.mellaro.merchant.android.common.appupdate.VersionContract
import com.mellaro.merchant.android.common.appupdate.VersionHttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.confirm.MenuConfig

class SettingActivity : BaseMvpActivity<VersionContract.VersionCheckPresenter, MvpContracts.MvpView>() {

    /**
     * Assigned in initMenuData, so it is null until initData has run.
     */
    var menuAdapter: MenuAdapter? = null

    fun logout() {
        val intent = Intent(this, LoginAct::class.java)
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, so Back
        // cannot return to screens that need the old session.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // The account is logged out before the login screen starts.
        AccountManager.getInstance().logout()
        startActivity(intent)
        finish()
    }

    private fun onMenuItemClick(
        data: ListMenu,
        view: View?,
        position: Int,
        itemViewType: Int
    ) {
        // A uri that matches no branch does nothing.
        when (data.uri) {
            "1_5_1_1" -> openActivity(ResetPwdAct::class.java)

            "1_5_1_4" -> openActivity(AboutActivity::class.java)

            "1_5_1_2" -> {
                // The two protocol items open the same "/common/web" route and differ only in the
                // "url" extra.
                RouteUtils.parseRoute("/common/web")
                    .withString(
                        "url",
                        "https://assets.example/static/protocol/user_registration.html"
                    )
                    .navigation()
            }

            "1_5_1_3" -> {
                RouteUtils.parseRoute("/common/web")
                    .withString(
                        "url",
                        "https://assets.example/static/protocol/personal_privacy.html"
                    )
                    .navigation()
            }

            "1_5_1_5" -> {
                // logout runs only from the dialog's listener, so closing the dialog any other way
                // keeps the session.
                TipDialog(
                    DialogBuilder<Any?>()
                        .setTitle(getString(R.string.retail_logout_title))
                        .setContent(getString(R.string.retail_logout_tip))
                        .setListener {
                            logout()
                        }
                ).show(supportFragmentManager, "logout")
            }

            "1_5_1_6" -> {
                presenter!!.checkVersion(true)
            }
        }
    }

    override fun initPresenter() {
        // The presenter's VersionHttpModel is bound to this activity.
        presenter = AppVersionPresenter(VersionHttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_setting

    override fun initData() {
        super.initData()
        initMenuData()
    }

    override fun initView() {
        super.initView()
        RecyclerUtils.setLayoutManager(
            findViewById(R.id.recyclerView),
            LinearLayoutManager(this)
        )
    }

    private fun initMenuData() {
        val list = mutableListOf<ListMenu>()
        // Items are added in the enum's declaration order, and each entry's sort value is copied
        // into its ListMenu.
        MenuConfig.SettingMenu.values().forEach {
            list.add(ListMenu(it.icon, it.sort, it.uri, it.title))
        }
        menuAdapter = MenuAdapter()
        findViewById<RecyclerView>(R.id.recyclerView)?.adapter = menuAdapter
        menuAdapter?.setItems2(list)
        menuAdapter?.setOnItemClickListener(menuClick)
    }

    /**
     * This property is set when the activity object is constructed, so it is non-null when
     * initMenuData hands it to the adapter.
     */
    private val menuClick = BaseRecyclerAdapter.OnItemClickListener<ListMenu> { data, view, position, itemViewType ->
        onMenuItemClick(data, view, position, itemViewType)
    }
}
