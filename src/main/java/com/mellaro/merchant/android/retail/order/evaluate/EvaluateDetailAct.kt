/*
 * Shows one customer evaluation with its goods, images and merchant reply above a list of reply
 * entries, and lets the merchant submit a reply. The Evaluate comes from the bundle, and the
 * screen closes if it is missing. A reply is sent through a dialog to the presenter. When the
 * presenter reports the new content and state, the local Evaluate is changed, the header is
 * redrawn and a refresh event is broadcast.
 */
package com.mellaro.merchant.android.retail.order.evaluate

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.TextViewPrice
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.order.Evaluate
import com.mellaro.merchant.android.retail.bean.order.EvaluateReply
import com.elmetec.live.common.widget.ninegird.NineGridView
import org.simple.eventbus.EventBus

class EvaluateDetailAct : BaseMvpListActivity<EvaluateReplyContract.ReplyPresenter, EvaluateReplyContract.ReplyView, PageBean<EvaluateReply>, EvaluateReply>(), EvaluateReplyContract.ReplyView {

    private var evaluate: Evaluate? = null
    override fun getListAdapter(): BaseRecyclerAdapter<EvaluateReply>? {
        return EvaluateCommentAdp()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_evaluate_detail
    }

    override fun initPresenter() {
        // Passes evaluate?.id, so the presenter gets a null id if the bundle has not been read
        // into evaluate by this point.
        presenter = EvaluateReplyListPresenter(HttpModel(this@EvaluateDetailAct), evaluate?.id)
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            evaluate = bundle.getSerializable("evaluate") as Evaluate?
        }
        // Also covers a bundle with no "evaluate" entry; finish is called but the method still
        // returns normally, which is why later code null-checks evaluate.
        if (evaluate == null) {
            showToastRes(R.string.retail_param_error)
            finish()
        }
    }

    override fun initData() {
        super.initData()
        setEvaluateDetailData()
    }

    /**
     * Rebuilds every header view from the current evaluate, so it can be called again after a
     * reply changes the state or content.
     */
    private fun setEvaluateDetailData() {

        if (evaluate != null) {
            // Newlines are stripped, so multi-line content shows as one run of text.
            findViewById<TextView>(R.id.tvContent).text = evaluate!!.content?.replace("\n", "")
            findViewById<AppCompatRatingBar>(R.id.ratingBar).rating = evaluate!!.grade.toFloat()
            findViewById<SimpleDraweeView>(R.id.ivAtavar).setImageURI(evaluate!!.headImgUrl)
            findViewById<TextView>(R.id.tvNickName).text = evaluate!!.nickName
            findViewById<TextView>(R.id.tvDate).text = DateUtils.formatTimeAgo(evaluate!!.addTime)
            // The reply button shows only while evaluateState is 0, so an evaluation that already
            // has a reply cannot be answered again from here.
            findViewById<TextView>(R.id.btnReply).visibility = if (evaluate!!.evaluateState == 0) View.VISIBLE else View.GONE
            val goods = evaluate!!.commodityInfo
            if (goods != null) {
                findViewById<SimpleDraweeView>(R.id.ivGoods).setImageURI(goods.thumbnail)
                findViewById<TextView>(R.id.tvGoodsName).text = goods.commodityName
                findViewById<TextView>(R.id.tvSpec).text = getString(R.string.retail_mdse_spec_txt, FormatUtil.safeText(goods.itemText))
                findViewById<TextViewPrice>(R.id.tvPrice).text = FormatUtil.safeText(goods.paymentMoney)
            }
            findViewById<TextView>(R.id.tvReplyContent).text = "商家回复：" + FormatUtil.safeText(evaluate!!.marchantContent)
            // Any state above 0 shows the reply line; other states use INVISIBLE rather than GONE,
            // so the line still takes up its space.
            findViewById<TextView>(R.id.tvReplyContent).visibility = if (evaluate!!.evaluateState > 0) View.VISIBLE else View.INVISIBLE
            findViewById<NineGridView>(R.id.nineGrid).setItems(evaluate!!.imgs)
            // A null or empty image list hides the grid completely.
            findViewById<NineGridView>(R.id.nineGrid).setVisibility(if (evaluate!!.imgs.isNullOrEmpty()
            ) View.GONE else View.VISIBLE)
        }
    }

    /**
     * The dialog is created on first use, with the evaluate object current at that time as its
     * data. In the listener, !! throws if the dialog hands back a null Evaluate.
     */
    private val evaluateReplyDig: EvaluateReplyDig by lazy {
        EvaluateReplyDig(DialogBuilder<Evaluate>()
                .setTitle(getString(R.string.retail_community_evaluate_reply_title))
                .setData(evaluate)
                .setPositiveText(getString(R.string.retail_community_evaluate_reply_ok))
                .setListener {
                    // submit the reply entered in the dialog
                    presenter?.submitReply(it!!.id, it.marchantContent, it.evaluateState)
                })
    }

    /**
     * Left empty, so an empty reply list triggers nothing here and the evaluation header stays as
     * shown.
     */
    override fun showEmptyState() {
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.btnReply).setOnClickListener { evaluateReplyDig.show(supportFragmentManager, "evaluate") }
    }

    /**
     * The local Evaluate is changed in place, so the reply button and reply text follow the new
     * state without reloading. The tagged EventBus post, with an empty payload, tells any
     * subscriber to "TAG_REFRESH_EVALUATE" to refresh its evaluation data.
     */
    override fun onReplyUpdated(content: String?, evaluateState: Int) {
        if (evaluate != null) {
            evaluate!!.evaluateState = evaluateState
            evaluate!!.marchantContent = content
            setEvaluateDetailData()
        }
        EventBus.getDefault().post("", "TAG_REFRESH_EVALUATE")
    }
}
