/*
 * Screen where photos are gathered into a nine-place grid and published as a new style entry. The
 * grid's add call runs launchPhotoPicker, whose PhotoSelectListener appends one item per returned
 * MediaData to the grid. Publishing returns early on an empty grid, else turns each string item
 * into a File for the presenter's upload. onMienUploaded toasts, posts TAG_REFRESH_STYLE so
 * StyleListFrag reloads, and closes the screen.
 */
package com.mellaro.merchant.android.retail.shop.style

import android.view.View
import android.widget.Button
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.f_2
import com.rain.photopicker.h.b
import org.simple.eventbus.EventBus
import java.io.File

class StyleEditAct : BaseMvpActivity<MienUploadContract.MienUploadPresenterApi, MienUploadContract.MienUploadView>(), MienUploadContract.MienUploadView {

    var nineGrid: NineGridView? = null

    override fun initPresenter() {
        presenter = MienUploadPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_style_edit
    }

    override fun initView() {
        super.initView()
        nineGrid = findViewById(R.id.nineGrid)
        // The callback's second argument, named width, becomes launchPhotoPicker's count; index is
        // not used there.
        nineGrid?.setNineAddCall { index, width ->
            launchPhotoPicker(index, width)
        }
        val mPubStyleBtn: Button? = findViewById(R.id.btn_style_pub)
        mPubStyleBtn?.setOnClickListener {
            onPublishClick(it)
        }
    }

    private fun onPublishClick(view: View) {
        if (nineGrid?.getItems<String>().isNullOrEmpty()) {
            showToast(getString(R.string.retail_pub_style_empty_tip));
            return;
        }
        // The !! holds because the check above returned when the items were null or empty.
        presenter?.uploadMienFiles(nineGrid?.getItems<String>()!!.map { File(it) })
    }

    private fun launchPhotoPicker(index: Int, count: Int) {
        val photoListener = PhotoSelectListener(this)
        f_2.a(this@StyleEditAct, count, photoListener)
    }

    /**
     * Nested rather than inner, so it keeps the activity explicitly to reach nineGrid.
     */
    class PhotoSelectListener(private val activity: StyleEditAct) : b {
        override fun selectResult(mediaData: ArrayList<MediaData>) {
            activity.nineGrid?.addItems(mediaData.map { it.c() })
        }

    }

    override fun onMienUploaded() {
        showToast(getString(R.string.retail_add_style_successful))
        // Only the tag matters: StyleListFrag's refreshList ignores the payload and just reloads.
        EventBus.getDefault().post("", "TAG_REFRESH_STYLE")
        finish()
    }


}
