/*
 * Shows a paged list of evaluations for one order and opens a detail screen for a tapped entry.
 * The order id comes from the launch bundle and is handed to EvaluateListModel together with an
 * HttpModel, and EvaluateListAdp renders the loaded Evaluate pages. An event-bus message tagged
 * TAG_REFRESH_EVALUATE reloads the list. A right-hand title text opens an introduction dialog.
 */
package com.mellaro.merchant.android.retail.order.evaluate

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.Evaluate
import com.mellaro.merchant.android.retail.chart.AppPermsRepository
import org.simple.eventbus.Subscriber

/**
 * @desc ：评价列表
 */
class EvaluateListAct : BaseMvpListActivity<EvaluateListContract.ListPresenter, EvaluateListContract.ListView, PageBean<Evaluate>, Evaluate>(),
    EvaluateListContract.ListView {

    /**
     * Stays 0 when the bundle is null or has no "orderId" entry, because Bundle.getLong returns 0
     * for a missing key.
     */
    private var orderId: Long = 0

    override fun getListAdapter(): EvaluateListAdp {
        return EvaluateListAdp()

    }

    override fun onItemChildClick(moment: Evaluate, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(moment, view, position, viewType)
    }

    override fun onItemClick(evaluate: Evaluate, view: View, position: Int, viewType: Int) {
        super.onItemClick(evaluate, view, position, viewType)
        // The detail screen opens only when this permission check passes; without it the tap does
        // nothing beyond the base handling.
        if (AppPermsRepository.hasPermission("pjgl:qpj", view.context)){
            val bundle = Bundle()
            // The whole Evaluate is passed as a Serializable under the key "evaluate" for
            // EvaluateDetailAct to read.
            bundle.putSerializable("evaluate", evaluate)
            openActivityWithBundle(EvaluateDetailAct::class.java, bundle)
        }
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.apply {
            orderId = getLong("orderId")
        }
    }

    /**
     * orderId is fixed when the model is built, so initBundle must have run first or the model
     * gets 0.
     */
    override fun initPresenter() {
        presenter = EvaluateListModel(HttpModel(this), orderId)
    }

    /**
     * The message text is ignored; any post with this tag reloads the list from the start.
     */
    @Subscriber(tag = "TAG_REFRESH_EVALUATE")
    fun toRefresh(msg: String?) {
        // 页面刷新
       reload()
    }

    private fun showIntroduce(view: View) {
        IntroduceDig(
            DialogBuilder<String>()
                .setTitle(getString(R.string.introduce))
                .setContent(getString(R.string.retail_evaluate_introduce_content))
                .setNegativeText(getString(R.string.dialog_close))
                .setTouchOutside(true)
                .setShowCancel(false)
        ).show(supportFragmentManager, "desc")
    }


    /**
     * The base view must be set up first so that rightText exists; here it becomes an "introduce"
     * button that opens the introduction dialog.
     */
    override fun initView() {
        super.initView()
        rightText?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.introduce)
            setOnClickListener { showIntroduce(it) }
        }
    }
}
