/*
 * Lists activity templates and opens the activity edit screen for the one picked, asking for
 * payment first when a template is marked as paid. A free template goes straight to
 * redirectTarget. A paid one goes to the presenter's pay call, which answers through
 * showPayParams: that method remembers the template and sends a WeChat payment request. The result
 * comes back as an event tagged "TAG_PAY_WX_SUCCESS", and only an errCode of 0 goes on to the edit
 * screen with the remembered template.
 */
package com.mellaro.merchant.android.retail.activities.basic

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.framework.util.log.Logger
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.WxPayReq
import com.mellaro.merchant.android.retail.bean.basicactivity.ActivityModel
import com.mellaro.merchant.android.wxapi.WeChatApiManager
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.simple.eventbus.Subscriber

class ActivityModelAct : BaseMvpListActivity<ActivityPayContract.PayPresenter, ActivityPayContract.PayView, PageBean<ActivityModel>, ActivityModel>(),
    ActivityPayContract.PayView {

    private var template: ActivityModel? = null
    override fun initPresenter() {
        // isPay and classifyTag are passed by value here, so initBundle must set them before this
        // runs.
        presenter = TemplateListPresenter(HttpModel(this), isPay, classifyTag)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<ActivityModel>? {
        return ActivityModelAdp()
    }

    override fun onItemClick(template: ActivityModel, view: View, position: Int, viewType: Int) {
        super.onItemClick(template, view, position, viewType)
        // Only isPay == 1 counts as paid; any other value takes the free path.
        if (template.isPay == 1) {
            presenter!!.pay(template)
        } else {
            redirectTarget(template)
        }
    }

    override fun updateView(data: PageBean<ActivityModel>, more: Boolean) {
        super.updateView(data, more)
    }

    private fun redirectTarget(template: ActivityModel?) {
        template?.run {
            val bundle = Bundle()
            // Unlike the edit action in ActivityListAct, no activityId is sent.
            bundle.putInt("templateId", id)
            bundle.putString("classifyTag", classifyTag)
            bundle.putString("templateTag", templateTag)
            openActivityWithBundle(ActivityInfoEditAct::class.java, bundle)
        }
    }

    override fun showPayParams(template: ActivityModel, payInfo: WxPayReq?) {
        // Stored because the payment result event carries no template, and onPayWxSuccess reads it
        // back from here.
        this.template = template
        showToast("正在打开微信支付")
        WeChatApiManager.getInstance().getApi().sendReq(payInfo)
        Logger.tag("repo").json(Gson().toJson(payInfo))
    }

    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.toolbar_tv_right) {
            openActivity(ActivityListAct::class.java)
        }
    }

    @Subscriber(tag = "TAG_PAY_WX_SUCCESS")
    fun onPayWxSuccess(resp: BaseResp) {
        // Any non-zero errCode shows an error toast and keeps the user on this list.
        if (resp.errCode != 0) {
            showToast(getString(R.string.retail_pay_error))
            return
        }
        // If no showPayParams came before this event, template is null and redirectTarget does
        // nothing.
        redirectTarget(template)
    }

    private var isPay = 0
    private var classifyTag: String? = null

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            // When the extra is missing, this defaults to 0 and the free path is used.
            isPay = getInt("isPay", 0)
            classifyTag = getString("classifyTag")
        }
    }

    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        rightText.run {
            visibility = View.VISIBLE
            setText(R.string.retail_activity_list_title)
            // Clicks on the right text reach onClick, which opens ActivityListAct.
            setOnClickListener(this@ActivityModelAct)
        }
    }

    fun onReady() {}
}
