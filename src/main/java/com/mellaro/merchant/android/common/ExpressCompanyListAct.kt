/*
 * Lists express companies parsed from the logilist.json asset and hands the tapped one back to the
 * caller. initData feeds the parsed list to the adapter, initView attaches the adapter to the
 * RecyclerView, and a row click finishes with RESULT_OK and the company's com value as logiName.
 */
package com.mellaro.merchant.android.common

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.R
import com.elmetec.live.common.activity.BaseActivity
import com.elmetec.live.common.util.AssetJsonCache
import com.mellaro.merchant.android.bean.ExpressCompany
import kotlinx.android.synthetic.main.activity_express_company.*

class ExpressCompanyListAct : BaseActivity() {

    private val adapter = ExpressCompanyListAdp()

    override fun getLayoutId(): Int {
        return R.layout.activity_express_company
    }

    override fun initData() {
        super.initData()
        AssetJsonCache.getInstance().loadFromAssets<List<ExpressCompany>>(
            object : TypeToken<List<ExpressCompany>>() {}.type,
            "logilist.json",
            "logilist"
        ) {
            // The callback value is cast to the list type that the TypeToken describes.
            val logilist = it as List<ExpressCompany>
            adapter.setItems2(logilist)
        }
    }

    override fun initView() {
        super.initView()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { company, _, _, _ ->
            val intent = intent
            intent.putExtra("logiName", company.com)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

}
