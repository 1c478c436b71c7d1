/*
 * Runs a cover-sharing screen. On data init it asks the presenter for two things: a program-code
 * image URL, which it stores in codeUrl and shows in ivAppletCode, and a list of cover
 * backgrounds, which fill a horizontal thumbnail strip and the large ivCover. Thumbnail taps and
 * the next and previous buttons change the large cover. Share and save both stop with a toast
 * until codeUrl is set, and otherwise pass the layShareCover layout to the presenter.
 */
package com.mellaro.merchant.android.retail.supplier.share

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseShareActivity
import com.elmetec.live.common.json.gson.GsonProvider.createGson
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import kotlinx.android.synthetic.main.supplier_activity_share_cover.*

/**
 封面分享页面
 */
class ShareCoverAct : BaseShareActivity<ShareCoverC.Presenter, ShareCoverC.View>(), ShareCoverC.View {

    // Stays null until the code callback in initData runs, so share and save refuse while it is
    // null or empty.
    private var codeUrl: String? = null
    // Lazy, so the adapter is built on first use, from initView or the cover callback. A tap only
    // swaps the large image to that item's posterUrl.
    private val coverThumbAdp by lazy {
        CoverThumbAdp().apply {
            setOnItemClickListener { data, _, _, _ ->
                this@ShareCoverAct.findViewById<SimpleDraweeView>(R.id.ivCover)
                    .setImageURI(data.posterUrl)
            }
        }
    }

    override fun initPresenter() {
        presenter = ShareCoverPresenterImpl(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.supplier_activity_share_cover

    override fun initData() {
        super.initData()
        // The JSON payload pairs the supplier account's merchantId with a fixed promotionRole,
        // e.g. {"promoterId":…,"promotionRole":"DEALER"}. The callback receives the code URL.
        presenter?.createWxProgramCode(this, "pages/open-shop/open-shop", createGson()
            .toJson(mapOf("promoterId" to AccountManager.getInstance().supplierAccount.merchantId
                ,"promotionRole" to "DEALER")), "sj") {
            codeUrl = it
            this.ivAppletCode?.setImageURI(it)
        }
        presenter?.loadCoverBackground {
            // Fills the strip and shows the first cover. On an empty list, firstOrNull leaves
            // ivCover unchanged.
            coverThumbAdp.setItems2(it.listData)
            it.listData.firstOrNull()?.let { cover -> this.ivCover.setImageURI(cover.posterUrl) }
        }
    }

    override fun initView() {
        super.initView()
        shareCoverView.setOnClickListener(::onShareClick)
        saveCoverView.setOnClickListener(::onDownloadClick)
        // 隐藏小程序码相关
        saveQrCodeView.visibility = View.GONE

        findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = coverThumbAdp
        }
        this.ivNext.setOnClickListener(::onNextClick)
        this.ivPreview.setOnClickListener(::onPreviousClick)
    }

    private fun onShareClick(v: View?) {
        if (codeUrl.isNullOrEmpty()) {
            showToast(getString(R.string.supplier_applet_code_get_tip))
            return
        }
        // The share title is the supplier's name followed by a fixed invitation phrase.
        presenter?.shareCover(layShareCover, "${AccountManager.getInstance().supplierAccount.supplierName}邀请你开启小程序店铺", this)
    }


    private fun onDownloadClick(v: View?) {
        if (codeUrl.isNullOrEmpty()) {
            showToast(getString(R.string.supplier_applet_code_get_tip))
            return
        }
        presenter?.saveCoverToAlbum(layShareCover, this)
    }

    private fun onNextClick(v: View?) {
        // Advances only if a later item exists. With itemCount 3 and position 1, item 2 is
        // selected, shown and scrolled to; at position 2 nothing happens.
        if (coverThumbAdp.itemCount > 0 && coverThumbAdp.selectedPosition < coverThumbAdp.itemCount - 1) {
            coverThumbAdp.selectItem(coverThumbAdp.selectedPosition + 1)
            this.ivCover.setImageURI(coverThumbAdp.getSelectedItem().posterUrl)
            recyclerView.scrollToPosition(coverThumbAdp.selectedPosition)
        }
    }

    private fun onPreviousClick(v: View?) {
        // Mirror of onNextClick, stopping at position 0.
        if (coverThumbAdp.itemCount > 0 && coverThumbAdp.selectedPosition > 0) {
            coverThumbAdp.selectItem(coverThumbAdp.selectedPosition - 1)
            this.ivCover.setImageURI(coverThumbAdp.getSelectedItem().posterUrl)
            recyclerView.scrollToPosition(coverThumbAdp.selectedPosition)
        }

    }
}
