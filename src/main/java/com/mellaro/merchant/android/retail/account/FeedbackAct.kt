/*
 * Collects a feedback title, body text and picked images, and sends the title and body to the
 * FeedbackPresenterImpl built in initPresenter. initView connects the nine-grid's add callback to
 * the photo picker, focuses the title field and binds the submit button. onSubmitClick checks the
 * title, then the body, and stops at the first empty one. The presenter is called only when both
 * are filled, and onSubmitSuccess closes the screen. Images added to the grid are not passed to
 * submitFeedback here.
 */
package com.mellaro.merchant.android.retail.account

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.KeyboardUtils
import com.elmetec.live.common.widget.MaxLengthEditText
import com.elmetec.live.common.widget.MaxLengthEditView
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.rain.photopicker.f_2

/**
 * Description  意见反馈页面
 */
class FeedbackAct : BaseMvpActivity<FeedbackContract.FeedbackPresenter, FeedbackContract.FeedbackView>(), FeedbackContract.FeedbackView,
    MaxLengthEditText.LengthChangeListener {

    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        super.initView()
        val nineGrid = findViewById<NineGridView>(R.id.nineGrid)
        nineGrid.setNineAddCall { parentPos, count ->
            openPhotoPicker(parentPos, count)
        }
        KeyboardUtils.showKeyboard(findViewById<EditText>(R.id.edt_title))
        findViewById<Button>(R.id.btn_feedback).setOnClickListener { v: View ->
            onSubmitClick(v)
        }
    }

    /**
     * The title is checked with TextUtils.isEmpty, so whitespace-only text passes. An empty title
     * shows its tip and returns before the body is read.
     */
    private fun onSubmitClick(v: View) {
        val title = findViewById<EditText>(R.id.edt_title).text.toString()
        if (TextUtils.isEmpty(title)) {
            showToast(getString(R.string.retail_feedback_title_tip))
            return
        }
        val view: MaxLengthEditView? = findViewById(R.id.maxLengthView)
        // The !! throws if the layout has no maxLengthView. editContent supplies the body text
        // checked below.
        val content = view!!.editContent
        if (TextUtils.isEmpty(content)) {
            showToastRes(R.string.retail_feedback_content_tip)
            return
        }
        // presenter is nullable, so nothing is submitted if initPresenter has not set it.
        presenter?.submitFeedback(title, content)
    }

    /**
     * Only the second argument, the count from the grid's add callback, reaches the picker. Each
     * picked item's c() value is collected in order and appended to the grid in one call.
     */
    private fun openPhotoPicker(parentPos: Int, parentPos1: Int) {
        f_2.a(this, parentPos1) { items ->
            val nineGrid = findViewById<NineGridView>(R.id.nineGrid)
            val paths = ArrayList<Any>(items.size)
            for (media in items) {
                paths.add(media.c())
            }
            nineGrid.addItems(paths)
        }
    }

    override fun onLengthChanged(len: Int, max: Int) {
    }

    override fun onSubmitSuccess() {
        showToast(getString(R.string.retail_feedback_success))
        finish()
    }

    override fun initPresenter() {
        presenter = FeedbackPresenterImpl(HttpModel(this))
    }
}
