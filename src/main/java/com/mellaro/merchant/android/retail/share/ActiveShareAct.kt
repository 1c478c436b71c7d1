/*
 * Shows a share cover for a marketing activity. initBundle reads title, tag and activityId, and
 * initView fills in the shop logo, the shop name and a cover image picked by tag. initData asks
 * the presenter for a mini-program code, and its URL goes into codeUrl and the QR view. The share
 * and save buttons only show a toast until that callback has set codeUrl, and the QR-save button
 * is hidden.
 */
package com.mellaro.merchant.android.retail.share

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R

class ActiveShareAct :
  BaseShareActivity<ShareCoverContract.ActiveSharePresenterApi, ShareCoverContract.ActiveShareView>(),
  ShareCoverContract.ActiveShareView {

  private var title: String? = null

  private var tag: String? = null

  private var activityId: Long? = null

  private var codeUrl: String? = null

  private val wxProgramUrl =
    "pages/activity/yxcj/activeDetails/activeDetails?marchant=${AccountManager.getInstance().shopAccount.marchantId}&tag=${tag}&activityId=${activityId}"

  override fun initPresenter() {
    presenter = ShareCoverPresenter(HttpModel(this))
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_share_active
  }

  override fun initBundle(bundle: Bundle?) {
    super.initBundle(bundle)
    title = bundle?.getString("title")
    tag = bundle?.getString("tag")
    // Bundle.getLong yields 0 when the key is missing, so activityId is null only when the bundle
    // itself is null.
    activityId = bundle?.getLong("activityId")
  }

  override fun initData() {
    super.initData()
    presenter?.run {
      // The mini-program page gets its parameters as a JSON string of merchant id, activityId and
      // tag, passed apart from the page path.
      val json = createGson().toJson(mapOf(
        "marchant" to AccountManager.getInstance().shopAccount.marchantId,
        "activityId" to activityId,
        "tag" to tag
      ))
      createWxProgramCode(this@ActiveShareAct, "pages/activity/yxcj/activeDetails/activeDetails", json, "sj") {
        // Storing the URL here is what lets the share and save click handlers below proceed.
        codeUrl = it
        findViewById<SimpleDraweeView>(R.id.ivShareQrCode)?.setImageURI(it)
      }
    }
  }

  override fun initView() {
    super.initView()
    findViewById<SimpleDraweeView>(R.id.ivShopLogo)
      .setImageURI(AccountManager.getInstance().shopAccount.logoPic)
    findViewById<TextView>(R.id.tvShopName).text =
      getString(R.string.retail_activity_share_title_sub,
        AccountManager.getInstance().shopAccount.nickName)
    findViewById<SimpleDraweeView>(R.id.ivActiveCover).apply {
      // The cover art follows the tag: "zjd" gives the egg image, "xydzp" gives the plate image,
      // and null or any other tag gives the nine-grid image.
      setImageURI(when (this@ActiveShareAct.tag) {
        "zjd" -> {
          "https://cdn.example/static/ic_share_egg.png"
        }

        "xydzp" -> {
          "https://cdn.example/static/ic_share_plate.png"
        }

        else -> {
          "https://cdn.example/static/ic_share_nine_grid.png"
        }
      })
    }
    shareCoverView.setOnClickListener {
      // Blocks sharing until the code request in initData has called back with a non-empty
      // codeUrl.
      if (codeUrl.isNullOrEmpty()) {
        showToast(getString(R.string.retail_share_data_empty_tip))
        return@setOnClickListener
      }
      // The text currently shown in tvShopName is passed along with the cover layout.
      presenter?.shareCover(findViewById<ConstraintLayout>(R.id.layShareCover),
        findViewById<TextView>(R.id.tvShopName)?.text.toString(), this)
    }
    saveCoverView.setOnClickListener {
      if (codeUrl.isNullOrEmpty()) {
        showToast(getString(R.string.retail_share_data_empty_tip))
        return@setOnClickListener
      }
      presenter?.saveCover(findViewById<ConstraintLayout>(R.id.layShareCover), this)
    }
    saveQrCodeView.visibility = View.GONE
  }
}
