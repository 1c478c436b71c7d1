/*
 * Home-page card that shows big-data figures and the shop's remaining service days. It acts as the
 * view for HomeDataPresenter. inflateInto builds the layout, attaches it to the parent and calls
 * refreshData. refreshData asks the presenter to load, and the result comes back through
 * onDataMore into the adapter. The context saved during inflation is shared by the click handlers.
 */
package com.mellaro.merchant.android.retail.main.homepage

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.util.AppConfig
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.HomeDataMore
import com.mellaro.merchant.android.retail.data.bigdata.BigDataAct
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.mellaro.umeng.ShareHelper
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class HomeDataWidget: BaseWidget(), HomeDataContract.View2 {
    private val presenter: HomeDataPresenter = HomeDataPresenter(this)
    private val adapter = HomeWidgetDataAdp()
    /**
     * Stays null until inflateInto runs, so clicks before inflation are ignored.
     */
    private var context: Context? = null

    init {
        // Any item opens the same big-data screen; the clicked item and its position are not used.
        adapter.setOnItemClickListener { data, view, position, childPosition ->
            context?.apply {
                startActivity(Intent(context, BigDataAct::class.java))
            }
        }
    }

    override fun onDataMore(dataMore: HomeDataMore) {
        // Only bigDataList goes to the adapter; the rest of the summary is ignored here.
        adapter.setItems2(dataMore.bigDataList)
    }

    override fun inflateInto(parent: ViewGroup) {
        val context = parent.context
        this.context = context

        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_home_widget_data, null, true)
        val rlvData: RecyclerView = rootView.findViewById(R.id.recyclerViewData)
        rlvData.adapter = adapter
        val tvSurplus: SuperButton = rootView.findViewById(R.id.tvExpirationDay);
        // Admins and other users get different string templates, but both are filled with the same
        // expirationDay value.
        val content = if (AccountManager.getInstance().shopAccount.admin) {
            rootView.context.resources.getString(R.string.retail_home_widget_data_date_surplus_admin,
                AccountManager.getInstance().shopAccount.expirationDay)
        } else {
            rootView.context.resources.getString(R.string.retail_home_widget_data_date_surplus,
                AccountManager.getInstance().shopAccount.expirationDay)
        }
        tvSurplus.text = content
        rootView.findViewById<SuperButton>(R.id.tvExpirationDay).setOnClickListener {
            // Only admins are sent to the mini program; for other users the tap does nothing.
            if (AccountManager.getInstance().shopAccount.admin) {
                // The mini program id comes from app configuration at click time, not from the
                // account.
                val orgId = AppConfig.getValue(it.context, "wx_register_min_orgid")
                ShareHelper.launchMiniProgram(WeChatApiManager.getInstance().api,
                    it.context, orgId, "pages/platform/serve-content/serve-content?type=2")
            }
        }
        val layout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The negative top margin pulls the card 5dp up so that it overlaps the view above it.
        layout.topMargin = DeviceUtils.dpToPxInt(-5)
        layout.marginStart = DeviceUtils.dpToPxInt(10)
        layout.marginEnd = DeviceUtils.dpToPxInt(10)
        parent.addView(rootView, layout)
        rootView.findViewById<RecyclerView>(R.id.recyclerViewData)?.apply {
            setOnClickListener {
                this@HomeDataWidget.context?.apply {
                    startActivity(Intent(this@HomeDataWidget.context, BigDataAct::class.java))
                }
            }

        }
        // Loading starts only after the view is attached, so onDataMore always has an adapter
        // bound to a live list.
        refreshData()
    }

    override fun refreshData() {
        // The base class's refresh runs first, then the network load.
        super.refreshData()
        presenter.loadData()
    }
}
