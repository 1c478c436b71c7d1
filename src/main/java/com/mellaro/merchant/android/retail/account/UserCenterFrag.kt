/*
 * Builds the merchant's account page from four parts: a titled toolbar, the shop account's name,
 * phone and logo, a row that launches the shop applet, and a menu list from MenuConfig.MineMenu
 * whose taps are matched by uri string. Account fields are read from AccountManager in initData
 * and again on every onResume, so edits made on other screens appear when the user returns.
 * initPresenter creates a LogoPresenterImpl, which also serves the version check. onUploadSuccess
 * is the LogoView callback, and it stores an uploaded file as the account background.
 */
package com.mellaro.merchant.android.retail.account

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.lxj.xpopup.XPopup
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.activity.PictureIntroduceAct
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.fragment.BaseMvpFragment
import com.elmetec.live.common.util.CacheManager
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.util.RecyclerUtils
import com.elmetec.live.framework.router.RouteUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.ListMenu
import com.mellaro.merchant.android.common.MenuAdapter
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.agentsell.DistributionHomeAct
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import com.mellaro.merchant.android.retail.community.moment.MomentListAct
import com.mellaro.merchant.android.retail.confirm.MenuConfig
import com.mellaro.merchant.android.retail.infoflow.message.ChatConversationAct
import com.mellaro.merchant.android.retail.shop.edit.certification.CertInfoActivity
import com.mellaro.merchant.android.retail.shop.home.ShopManagerAct
import com.mellaro.merchant.android.retail.shop.merchant.applet.AppletManagerAct
import com.mellaro.merchant.android.retail.shop.merchant.qualification.MerchantStepMgrAct
import com.mellaro.merchant.android.retail.shop.subuser.SubUserManagerAct
import com.mellaro.merchant.android.routes.RoutePaths
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.umeng.ShareHelper
import java.io.File

class UserCenterFrag : BaseMvpFragment<LogoUploadContract.LogoPresenter, LogoUploadContract.LogoView>(), LogoUploadContract.LogoView {

    companion object {
        fun create() = UserCenterFrag()
    }

    override fun initOptions() {
        super.initOptions()
        showToolbar = true
        showStatusBar = true
    }

    override fun initView(view: View) {
        super.initView(view)
        toolbar?.setNavigationIcon(null)
        titleText?.text = "我的"
        requireView().findViewById<TextView>(R.id.tvAppletShop).setOnClickListener {
            // The tap does nothing once the fragment is detached. The callback reads the context
            // again because it may run later.
            if (context != null) {
                // The application context is passed here, not the fragment's context.
                AppPermsRepository.fetchAppletInfo(BaseApplication.context) {
                    // Nothing is launched when the applet info or its originalId is null.
                    if (it != null) {
                        it.originalId?.let { originId ->
                            this@UserCenterFrag.context?.let { ctx -> ShareHelper.launchMiniProgram(WeChatApiManager.getInstance().api, ctx, originId, "") }
                        }
                    }
                }
            }
        }

    }

    override fun initPresenter() {
        presenter = LogoPresenterImpl(HttpModel(context))
    }

    private fun updateAccountInfo() {
        // Returns without touching any view when no shop account is stored.
        val account = AccountManager.getInstance().shopAccount ?: return
        // The applet's name is preferred over the account nickname, and at the logo line the
        // applet logo is preferred over logoPic in the same way.
        val name = account.wxApplet?.appletName ?: account.nickName
        view?.findViewById<TextView>(R.id.tvShopName)?.text = name
        val phone = FormatUtil.formatPhone(account.contactsMobile)
        // The formatted number is inserted into the retail_account_phone string template.
        view?.findViewById<TextView>(R.id.tvPhoneNum)?.text = getString(R.string.retail_account_phone, phone)
        view?.findViewById<SimpleDraweeView>(R.id.ivShop)?.setImageURI(account.wxApplet?.appletLogo ?: account.logoPic)
    }

    override fun getLayoutId(): Int = R.layout.fragment_user_center

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up account changes made on screens opened from this
        // page.
        updateAccountInfo()
    }

    override fun initData() {
        super.initData()
        initListMenu()
        // initData also fills the header once, at the same time the menu is built.
        updateAccountInfo()
    }

    private fun initListMenu() {
        // The layout manager is set before the adapter is attached to the same RecyclerView.
        RecyclerUtils.setLayoutManager(view?.findViewById<RecyclerView>(R.id.recyclerView), LinearLayoutManager(context))
        val list = mutableListOf<ListMenu>()
        // Entries follow the enum's declaration order, and each entry's sort value is copied
        // along.
        MenuConfig.MineMenu.values().forEach {
            list.add(ListMenu(it.icon, it.sort, it.uri, it.title))
        }
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            adapter = MenuAdapter().also { adapter ->
                adapter.setItems2(list)
                // Every tap is forwarded with the item's ListMenu to onMenuItemClick below.
                adapter.setOnItemClickListener(BaseRecyclerAdapter.OnItemClickListener<ListMenu> { data, view, position, itemViewType ->
                    onMenuItemClick(data, view, position, itemViewType)
                })
            }
        }
    }

    override fun onUploadSuccess(file: File?) {
        val account = AccountManager.getInstance().shopAccount
        file?.let { account.backgroundPicture = "file://${it.absolutePath}" }
        AccountManager.getInstance().saveShopAccount(account)
        showToast(getString(R.string.retail_mine_change_backgound_success))
    }

    private fun onMenuItemClick(
        data: ListMenu,
        view: View?,
        position: Int,
        itemViewType: Int
    ) {
        // A uri with no matching branch is ignored.
        when (data.uri) {
            "1_5_1_1" -> {
                openPage(ResetPwdAct::class.java)
            }

            "fxgl" -> {
                openPage(DistributionHomeAct::class.java)
            }

            "1_2" -> {
                openPage(ChatConversationAct::class.java)
            }

            "1_5_12" -> {
                openPage(AppletManagerAct::class.java)
            }

            "1_5_13" -> {
                openPage(MerchantStepMgrAct::class.java)
            }

            "1_5_1_2" -> {
                RouteUtils.parseRoute("/common/web")
                    .withString("url", "https://assets.example/static/protocol/user_registration.html")
                    .navigation()
            }

            "1_5_1_3" -> {
                RouteUtils.parseRoute("/common/web")
                    .withString("url", "https://assets.example/static/protocol/personal_privacy.html")
                    .navigation()
            }

            "1_5_2" -> {
                openPage(MomentListAct::class.java)
            }

            "1_5_4" -> {
                openPage(ShopManagerAct::class.java)
            }

            "1_5_5" -> {
                openPage(CertInfoActivity::class.java)
            }

            "1_5_7" -> {
                openPage(SubUserManagerAct::class.java)
            }

            "1_5_10" -> {
                openPage(FeedbackAct::class.java)
            }

            "1_5_1_5" -> {
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.retail_logout_title), getString(R.string.retail_logout_tip), {
                        // Logout is handed the context and the path in
                        // RoutePaths.currentSwitchLoginPath, and runs only when the dialog is
                        // confirmed.
                        AccountManager.getInstance().logoutAndOpenUrl(context, RoutePaths.currentSwitchLoginPath)
                    })
                    .I()
            }

            "1_5_1_18" -> { // 清除缓存
                XPopup.Builder(context)
                    .asConfirm(getString(R.string.retail_user_center_clear_cash_title), getString(R.string.retail_user_center_clear_cash_tip), {
                        // Fresco's image pipeline caches are cleared first, then the app's own
                        // CacheManager.
                        Fresco.getImagePipeline().clearCaches()

                        CacheManager.getInstance().clear()
                    })
                    .I()

            }

            "1_5_1_6" -> {
                presenter?.apply {
                    // The request is built here: a RetailServer path with an appType parameter.
                    // This fragment is passed in as the view, along with true.
                    checkAppVersion(
                        this@UserCenterFrag,
                        true,
                        RetailServer().path("share/queryAppVersion").param("appType", 1),
                    )
                }
            }

            "1_5_1_16" -> {
                // OutputCodeAct opens only when ensureApplet reports true. A false result leaves
                // the page unchanged.
                AppPermsRepository.ensureApplet(BaseApplication.context) {
                    if (it) {
                        openPage(OutputCodeAct::class.java)
                    }
                }
            }

            "1_5_1_19" -> {
                RouteUtils.parseRoute("/common/web")
                    .withString("url", "https://assets.example/static/protocol/leasing_agreement.html")
                    .navigation()
            }

            "1_5_1_4" -> {
                // PictureIntroduceAct receives a title and an image uri under the keys "title" and
                // "uri".
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.retail_title_about))
                bundle.putString("uri", "https://assets.example/static/about_team_introduce.jpg")
                openActivity(PictureIntroduceAct::class.java, bundle)
            }

            "1_5_11" -> {
                // Both listener arguments are null, so this dialog only shows its fixed message
                // and neither button runs any action.
                XPopup.Builder(context)
                    .V(true)
                    .asConfirm(getString(R.string.tip), "您的活跃度未达到，请提高活跃度", getString(R.string.cancel), getString(R.string.ok), null, null, true)
                    .I()
            }
        }
    }
}
