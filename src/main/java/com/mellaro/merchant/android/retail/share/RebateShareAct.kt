/*
 * Asks the presenter for a mini-program code image for a path and a JSON scene of merchant id and
 * activity id, then shows it in the share cover. The user can share or save that cover once the
 * code URL is known. The shop logo and name come from AccountManager, and the separate QR-code
 * save view is hidden.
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
import com.mellaro.merchant.android.constant.UrlConstants
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R

/**
 * Share screen of the rebate activities: the mini-program code of one activity ("sharePath" and
 * "activityId"), or of the shop's activity page when opened without them. Share and save wait for
 * the code.
 */
class RebateShareAct :
  BaseShareActivity<ShareCoverContract.ActiveSharePresenterApi, ShareCoverContract.ActiveShareView>(),
  ShareCoverContract.ActiveShareView {

  /**
   * Stays the shop activity path unless the bundle carries a non-null sharePath.
   */
  private var sharePath: String = UrlConstants.activityShopPath

  /**
   * Bundle.getLong gives 0 when the key is missing, and the elvis gives 0 when there is no bundle;
   * 0 is then sent as it is.
   */
  private var activityId: Long = 0

  /**
   * Null until the code callback runs; share and save refuse to act while it is null or empty.
   */
  private var codeUrl: String? = null

  override fun initPresenter() {
    presenter = ShareCoverPresenter(HttpModel(this))
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_share_active
  }

  override fun initBundle(bundle: Bundle?) {
    super.initBundle(bundle)
    bundle?.getString("sharePath")?.let { sharePath = it }
    activityId = bundle?.getLong("activityId") ?: 0
  }

  override fun initData() {
    super.initData()
    presenter?.run {
      // For merchant 7 and activity 12, the JSON is {"marchant":7,"activityId":12}.
      val json = createGson().toJson(mapOf(
        "marchant" to AccountManager.getInstance().shopAccount.marchantId,
        "activityId" to activityId
      ))
      createWxProgramCode(this@RebateShareAct, sharePath, json, "sj") {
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
    shareCoverView.setOnClickListener {
      if (codeUrl.isNullOrEmpty()) {
        showToast(getString(R.string.retail_share_data_empty_tip))
        return@setOnClickListener
      }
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
