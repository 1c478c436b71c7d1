/*
 * Edits the automatic audit configuration: a switch turns it on or off, and a list of conditions,
 * each with a required count, is shown only while it is on. After the condition list loads,
 * loadConfig fetches the saved config, which replaces configDetail and marks its conditions as
 * selected with their counts. Saving rebuilds confMap from the selected rows, serialises it into
 * conf and passes configDetail to saveConfig, which closes the screen on success. configDetail is
 * the one object shared by the switch listener, the load callback and the save button.
 */
package com.mellaro.merchant.android.retail.supplier.recommender

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.json.gson.GsonProvider
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Config
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import com.xuexiang.xui.widget.textview.supertextview.SuperTextView

class AuditSettingAct : BaseMvpListActivity<ConfigContract.ConfigPresenter, ConfigContract.ConfigView, PageBean<Config.ConfigCondition>, Config.ConfigCondition>(), ConfigContract.ConfigView {

    var configDetail: Config = Config()

    override fun initPresenter() {
        presenter = AutoAuditConfigPresenter(HttpModel(this))
    }

    override fun getListAdapter(): AuditSettingAdp {
        return AuditSettingAdp()
    }

    override fun updateView(data: PageBean<Config.ConfigCondition>?, more: Boolean) {
        super.updateView(data, more)
        // Rows stay hidden until the saved config has been applied to them.
        recyclerView?.visibility = View.INVISIBLE
        presenter?.loadConfig {
            configDetail = it
            findViewById<SuperTextView>(R.id.stvConfig).j1(it.enable)
            val confMap = it.confMap
            if (it.enable && confMap != null) {
                adapter?.getItems()?.forEach {
                    if (confMap.containsKey(it.dictValue)) {
                        // For example, a saved map of {A: 3} gives the row whose dictValue is A a
                        // count of 3 and marks it selected.
                        it.dictValueNum = confMap[it.dictValue] ?: 0
                        it.isSelect = true
                    }
                }
                adapter?.notifyDataSetChanged()
            }
            recyclerView?.visibility = if (it.enable) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.supplier_activity_audit_setting
    }

    override fun initView() {
        super.initView()
        findViewById<SuperTextView>(R.id.stvConfig).i1 { _, isChecked ->
            configDetail.enable = isChecked
            recyclerView?.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        }
        findViewById<SuperButton>(R.id.btnSave).setOnClickListener {
            if (configDetail.enable) {
                // A fresh map on each save, so conditions deselected since loading are dropped.
                configDetail.confMap = LinkedHashMap()
                adapter.getItems()?.forEach { item ->
                    if (item.isSelect) {
                        // The count is the one the row's input wrote into the item.
                        val num = item.dictValueNum
                        // The first selected row without a positive count stops the whole save and
                        // nothing is sent.
                        if (num <= 0) {
                            showToast("条件【${item.dictLabel}】未设置数量，请设置数量")
                            return@setOnClickListener
                        }
                        configDetail.confMap!![item.dictValue] = num
                    }
                }
                configDetail.conf = GsonProvider.getGson().toJson(configDetail.confMap)
            } else {
                // When disabled, conf is cleared, and confMap keeps whatever it last held.
                configDetail.conf = null
            }
            presenter?.saveConfig(configDetail) {
                showToast("保存配置成功")
                finish()
            }
        }
    }
}
