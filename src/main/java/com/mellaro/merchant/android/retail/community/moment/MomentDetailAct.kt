/*
 * Shows one moment passed in through the launching bundle under the key "moment": its text,
 * counts, author, time, pictures and an optional linked product. initBundle stores the moment.
 * initData binds it to the views and hosts a MomentReplyListFrag that gets the same moment. The
 * reply button forwards to that fragment's reply dialog. The presenter is built over an HttpModel
 * tied to this activity.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.common.util.FormatUtil
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.message.Moment
import kotlinx.android.synthetic.main.activity_moment_detail.*

class MomentDetailAct :
    BaseMvpActivity<MomentCommunityContract.MomentCommunityPresenter, MomentCommunityContract.MomentCommunityView>(),
    MomentCommunityContract.MomentCommunityView {

    private var moment: Moment? = null
    private var replyFrag: MomentReplyListFrag? = null

    override fun initPresenter() {
        presenter = MomentCommunityPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_moment_detail
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        if (bundle != null) {
            // With no bundle or no such entry, moment stays null, so initData binds nothing, no
            // reply fragment is created, and reply taps do nothing.
            moment = bundle.getSerializable("moment") as Moment?
        }
    }

    override fun initData() {
        super.initData()
        moment?.apply {
            nineGrid.setItems(pictureList)
            tvContent.text = content
            tvCommentNum.text = FormatUtil.safeText(reply)
            tvLike.text = FormatUtil.safeText(praise)
            ivHeader.setImageURI(headimgurl)
            tvNickName.text = nickname
            tvAddTime.text = DateUtils.formatFriendlyTime(addTime)
            commodityInfo?.apply {
                ivGoods.setImageURI(thumbnail)
                tvGoodsName.text = commodityName
                tvPrice.text =showPrice
            }
            // Hides the product block when the moment has no commodityInfo; otherwise the fields
            // filled just above are shown.
            layGoods.visibility = if (commodityInfo == null) View.GONE else View.VISIBLE
            replyFrag = MomentReplyListFrag()
            replyFrag?.arguments = Bundle().apply {
                putSerializable("moment", moment)
            }
            // Commits synchronously, so the fragment is attached before initData returns, and
            // tolerates state loss if the state was already saved.
            supportFragmentManager.beginTransaction().replace(R.id.fragReply, replyFrag!!)
                .commitNowAllowingStateLoss()
        }
    }

    override fun initView() {
        super.initView()
        layReply.setOnClickListener(this::onReplyClick)
    }

    private fun onReplyClick(v: View) {
        moment?.apply {
            replyFrag?.apply {
                showReplyDialog(
                    0,
                    nickname ?: "",
                    if (isMarchant == 1) AccountManager.getInstance().shopAccount.marchantId else userId
                )
            }
        }
    }

}
