/*
 * Edits a list of goods parameters (name and value pairs) and returns it to the caller. A list
 * arrives in the "preferences" bundle entry and is loaded into the adapter; the user edits rows in
 * place, adds rows, and saves. Saving reads the adapter's items back, checks every row in order,
 * and returns the list under the same key with RESULT_OK. Going back asks for confirmation before
 * finishing.
 */
package com.mellaro.merchant.android.retail.goods.param

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.ResultListener
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsParam
import java.io.Serializable

class GoodsParameterAct : BaseMvpListActivity<GoodsParamContract.GoodsParamPresenter,
        GoodsParamContract.GoodsParamView,
        PageBean<GoodsParam>,
        GoodsParam>(),
    GoodsParamContract.GoodsParamView {

    /**
     * Working copy of the parameters; starts empty and is replaced by the incoming bundle list and
     * again by the adapter's items on save.
     */
    private var preferences: MutableList<GoodsParam> = ArrayList()

    override fun getListAdapter(): GoodsParameterAdp = GoodsParameterAdp()

    override fun getLayoutId(): Int = R.layout.activity_goods_parameter

    /**
     * The base back handling is not called, so back only shows the dialog, and finishing is left
     * to the dialog callback.
     */
    override fun onBackPressed() {
        TipDialog(
            DialogBuilder<Any?>()
                .setTitle(getString(R.string.retail_tip_title))
                .setPositiveText("继续编辑")
                .setNegativeText("确定退出")
                .setContent(getString(R.string.retail_param_no_fill_tip_exit))
                .setListener(object : ResultListener<Any?> {
                    override fun onSuccess(data: Any?) {

                    }

                    // The failure callback is the only path here that closes the screen; onSuccess
                    // leaves the user editing.
                    override fun onFailure(msg: Any?) {
                        finish()
                    }

                })
        ).show(supportFragmentManager, "tip")
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // Without this key the screen starts with an empty list.
        if (bundle != null && bundle.containsKey("preferences")) {
            preferences = (bundle.getSerializable("preferences") as? MutableList<GoodsParam>)!!
        }
    }

    override fun initPresenter() {
    }

    override fun initData() {
        adapter.setItems2(preferences)
    }

    override fun initOptions() {
        super.initOptions()
        emptyLayoutEnabled = false
    }

    override fun initView() {
        super.initView()
        rightText.visibility = View.VISIBLE
        rightText.setText(R.string.retail_mdse_param_desc)
        rightText.setOnClickListener {
            showSampleDialog(it)
        }

        findViewById<Button>(R.id.btSave).setOnClickListener {
            saveParams(it)
        }

        findViewById<Button>(R.id.btAdd).setOnClickListener {
            addParamRow(it)
        }

    }

    private fun showSampleDialog(view: View) {
        GoodsParameterInfroduceDig(
            DialogBuilder<String>().setTitle("参数样例").setPositiveText("关闭").setTouchOutside(false)
        ).show(supportFragmentManager, "desc")
    }

    private fun saveParams(view: View) {
        // Edits are made on the adapter's items, so they are read back here instead of using the
        // list loaded at startup.
        preferences = adapter.items as MutableList<GoodsParam>
        for ((index, param) in preferences.withIndex()) {
            // Stops at the first invalid row, so only that row is reported and scrolled to.
            if (!checkParamByIndex(index, param)) {
                return
            }
        }
        // The result goes back under the same key it was received with, so the caller reads it the
        // same way it sent it.
        setResult(Activity.RESULT_OK, intent.putExtra("preferences", preferences as Serializable))
        finish()
    }

    private fun addParamRow(view: View) {
        // A row is appended only when the current last row is complete, so at most one unfinished
        // row exists at a time. When getItem gives null, no check is made.
        val lastParam = adapter.getItem(adapter.size() - 1)
        if (lastParam != null) {
            if(!checkParamByIndex(adapter.size() - 1, lastParam)) {
                return
            }
        }
        adapter.addItem(GoodsParam())
        recyclerView.scrollToPosition(adapter.size())
    }

    /**
     * The name is checked before the value. Null and empty both fail. The message uses a 1-based
     * number, so index 0 is reported as row 1.
     */
    private fun checkParamByIndex(index: Int, param: GoodsParam): Boolean {
        if (param.paramText.isNullOrEmpty()) {
            showToast("序号为${index + 1}的属性未设置属性名称，请重新设置")
            recyclerView.scrollToPosition(index)
            return false
        }
        if (param.paramValue.isNullOrEmpty()) {
            showToast("序号为${index + 1}的属性未设置属性内容，请重新设置")
            recyclerView.scrollToPosition(index)
            return false
        }
        return true
    }

}
