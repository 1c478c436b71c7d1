/*
 * Shows a pick list of express companies read from a bundled JSON asset and returns the chosen
 * name. initData fills the adapter once the asset is loaded, and initView wires up the list. A tap
 * reports the company both as an activity result and as an event bus post.
 */
package com.mellaro.merchant.android.retail.order.express

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.util.AssetJsonCache
import com.mellaro.merchant.android.bean.ExpressCompany
import com.mellaro.merchant.android.retail.R
import kotlinx.android.synthetic.main.activity_express_company_list.*
import org.simple.eventbus.EventBus

/**
 * 物流公司选择
 */
@Route(path = "/xsls/logiCompanySelect")
class ExpressCompanyListAct : BaseActivity() {

    private val adapter: ExpressCompanyListAdp = ExpressCompanyListAdp()

    override fun getLayoutId(): Int = R.layout.activity_express_company_list

    override fun initData() {
        super.initData()
        AssetJsonCache.getInstance()
            .loadFromAssets<List<ExpressCompany>>(object : TypeToken<List<ExpressCompany>>() {}.type, "logilist.json",
                "logilist") { adapter.setItems2(it) }
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // The picked name goes out two ways: under the extra "logiName" in the activity's own
        // start intent, and as an event tagged TAG_SELECT_LOGI_NAME. Callers that use either route
        // receive it.
        adapter.setOnItemClickListener { data, view, position, viewType ->
                val intent = intent
                intent.putExtra("logiName", data.com)
                EventBus.getDefault().post(data.com, "TAG_SELECT_LOGI_NAME")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
    }

}
