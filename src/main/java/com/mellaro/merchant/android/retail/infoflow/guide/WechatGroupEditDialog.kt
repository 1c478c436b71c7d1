/*
 * Adds or edits a WechatGroupBean's name, description and QR code in a dialog, saving through a
 * presenter built over HttpModel. When a bean is given, initView fills the fields from it and uses
 * the edit title; otherwise it uses the add title. Tapping the QR image uploads the first selected
 * item and stores the returned value in the bean. The positive button validates the fields, copies
 * the text into the bean and calls saveWechatGroup, and editSuc hands the bean to callBack and
 * closes the dialog.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import android.app.Activity
import androidx.activity.ComponentActivity
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.dialog.BaseMvpDialogFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.wechat.WechatGroupBean
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.f_2
import com.rain.photopicker.h.b
import java.io.File

/**
 * A bean passed in is changed in place by upload and save, even if the dialog is later cancelled.
 */
class WechatGroupEditDialog(
    var activity: Activity,
    private var wgBean: WechatGroupBean? = null,
    var callBack: (bean: WechatGroupBean?) -> Unit
) : BaseMvpDialogFragment<WechatGroupEditContract.Presenter,
        WechatGroupEditContract.View>(), WechatGroupEditContract.View {


    override fun initPresenter() {
        presenter = WechatGroupEditPresenterImpl(
            HttpModel(
                context
            )
        )
    }

    override fun initView(view: View) {
        super.initView(view)
        this.view?.findViewById<TextView>(R.id.tv_wg_dialog_title)?.apply {
            // The title comes from each branch's last expression; in the edit branch the field
            // setters run first as side effects.
            text = if (wgBean != null) {
                this@WechatGroupEditDialog.view?.findViewById<EditText>(R.id.et_wg_name)?.setText(wgBean?.wechatGroupName)
                this@WechatGroupEditDialog.view?.findViewById<EditText>(R.id.et_wg_desc)?.setText(wgBean?.describes)
                this@WechatGroupEditDialog.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)
                    ?.setImageURI(wgBean?.wechatGroupQrcode)
                this@WechatGroupEditDialog.context?.getString(R.string.retail_wg_edit_)
            } else {
                this@WechatGroupEditDialog.context?.getString(R.string.retail_wg_add)
            }
        }
        // The attention string is parsed as HTML so its markup renders as styled text.
        this.view?.findViewById<TextView>(R.id.tv_wg_attention_1)!!
            .text = Html.fromHtml(context?.getString(R.string.retail_wg_attention_1))

        this.view?.findViewById<TextView>(R.id.btnPositive)?.setOnClickListener {
            // The bean may already exist because an earlier QR upload created it.
            if (wgBean == null) {
                wgBean = WechatGroupBean()
            }
            // Name, description and QR code are all required before submitting
            val name = this.view?.findViewById<EditText>(R.id.et_wg_name)
                ?.text
            // Checks run in the order name, description, QR code, and only the first failure is
            // shown.
            if (name.isNullOrEmpty()) {
                showToastRes(R.string.retail_wg_input_name)
                return@setOnClickListener
            }
            val desc = this.view?.findViewById<EditText>(R.id.et_wg_desc)
                ?.text
            if (desc.isNullOrEmpty()) {
                showToastRes(R.string.retail_wg_input_desc)
                return@setOnClickListener
            }

            // The QR code is checked on the bean, not on a view, because only a completed upload
            // sets it.
            if (wgBean?.wechatGroupQrcode.isNullOrEmpty()) {
                showToastRes(R.string.retail_wg_please_add_pr_code)
                return@setOnClickListener
            }

            // The text is read from the views again and turned into String, since the values
            // checked above are Editable.
            wgBean?.apply {
                wechatGroupName = this@WechatGroupEditDialog.view?.findViewById<EditText>(R.id.et_wg_name)
                    ?.text?.toString()
                describes = this@WechatGroupEditDialog.view?.findViewById<EditText>(R.id.et_wg_desc)
                    ?.text?.toString()
            }

            // The dialog stays open here; it closes only through editSuc or the negative button.
            presenter?.saveWechatGroup(wgBean)

        }
        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.setOnClickListener {
            f_2.b(
                activity as ComponentActivity,
                1,
                object : b {
                    override fun selectResult(files: ArrayList<MediaData>) {
                        presenter?.uploadPic(
                            this@WechatGroupEditDialog,
                            File(files[0].b())
                        ) {
                            dismissLoading()
                            // The bean is also created here, because an upload can happen before
                            // the first save.
                            if (wgBean == null) wgBean = WechatGroupBean()
                            wgBean?.wechatGroupQrcode = it
                            // The preview shows the local file, not the value stored in the bean.
                            this@WechatGroupEditDialog.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)!!
                                .setImageURI("file://" + files[0].b())
                        }
                    }
                })
        }

        this.view?.findViewById<TextView>(R.id.btnNegative)?.setOnClickListener {
            dismiss()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_wechat_group

    /**
     * The result is ignored; callBack gets the dialog's own bean, which holds the values copied on
     * save.
     */
    override fun editSuc(result: Any?) {
        callBack(wgBean)
        dismiss()
    }
}
