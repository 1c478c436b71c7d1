/*
 * Dialog that edits one applet value chosen by type. For 0 and 1 it shows a text field pre-filled
 * with label. For 2 it shows label as an image that can be replaced by picking one photo. Save
 * validates the input, then hands the value and appId to an AppletUploadImpl created with the same
 * type. editSuc then passes the new value to callBack and closes the dialog.
 */
package com.mellaro.merchant.android.retail.shop.merchant.applet

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.dialog.BaseMvpDialogFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.f_2
import com.rain.photopicker.h.b

class MinigramEditDig(
    var label: String? = null,
    var type: Int = 0,
    var appId: String?,
    var callBack: (String?) -> Unit
) :
    BaseMvpDialogFragment<AppletUploadContract.AppletUploadPresenter, AppletUploadContract.AppletUploadView>(), AppletUploadContract.AppletUploadView {
    /**
     * Value from the photo picker. It stays null until an image is picked, and it is set only by
     * ImageSelectCallback.
     */
    var file: String? = null
    override fun initPresenter() {
        presenter = AppletUploadImpl(HttpModel(context), type)
    }

    override fun initView(view: View) {
        super.initView(view)
        requireView().findViewById<EditText>(R.id.etLabel).setText(label)
        requireView().findViewById<TextView>(R.id.tvTitle).apply {
            // Any type other than 0 or 1 gets the logo title, even values other than 2.
            text = when (type) {
                0 -> {
                    getString(R.string.retail_applet_edit_name_title)
                }

                1 -> {
                    getString(R.string.retail_applet_edit_desc_title)
                }
                else -> {
                    getString(R.string.retail_applet_edit_logo_title)
                }
            }
        }
        // Types other than 0 and 1 get an empty hint.
        requireView().findViewById<EditText>(R.id.etLabel).hint =
            when (type) {
                0 -> {
                    getString(R.string.retail_applet_edit_name_empty_tip)
                }

                1 -> {
                    getString(R.string.retail_applet_edit_desc_empty_tip)
                }
                else -> {
                    ""
                }
            }
        // Only type 2 swaps the text field for the image. Other unknown types still show the text
        // field.
        if (type == 2) {
            requireView().findViewById<SimpleDraweeView>(R.id.ivMinigramLogo).setImageURI(label)
            requireView().findViewById<EditText>(R.id.etLabel).visibility = View.GONE
            requireView().findViewById<SimpleDraweeView>(R.id.ivMinigramLogo).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<SimpleDraweeView>(R.id.ivMinigramLogo).visibility =
                View.GONE
            requireView().findViewById<EditText>(R.id.etLabel).visibility = View.VISIBLE
        }
        // The listener is attached for every type, but the image is visible only for type 2.
        requireView().findViewById<SimpleDraweeView>(R.id.ivMinigramLogo).setOnClickListener {
            onSelectImage(it)
        }
        this.view?.findViewById<TextView>(R.id.btnSave)?.setOnClickListener {
            onSaveClick(it)
        }
        this.view?.findViewById<TextView>(R.id.btnCancel)?.setOnClickListener {
            onCancelClick(it)
        }
    }

    override fun getLayoutId() = R.layout.dialog_mini_gram_edit

    /**
     * Reports the text field's contents, or for type 2 the picked logo URI, to the caller, then closes.
     */
    override fun editSuc(result: Any?) {
        // For type 2, onSaveClick only asks for an update once file is set, so the prefix is
        // applied to a picked value.
        callBack(if (type == 2) "file://$file" else requireView().findViewById<EditText>(R.id.etLabel).text.toString())
        dismiss()
    }


    private class ImageSelectCallback(private val dig: MinigramEditDig) : b {
        override fun selectResult(datas: ArrayList<MediaData>) {
            dig.requireView().findViewById<SimpleDraweeView>(R.id.ivMinigramLogo)
                .setImageURI("file://" + datas[0].b())
            dig.file = datas[0].b()
        }
    }

    private fun onSelectImage(view: View) {
        // Nothing opens when the dialog is not attached to an activity.
        activity?.let {
            f_2.b(it, 1, ImageSelectCallback(this))
        }
    }

    private fun onSaveClick(view: View) {
        //内容为空，不能保存
        if (type != 2 && requireView().findViewById<EditText>(R.id.etLabel).text.isNullOrEmpty()) {
            showToast(
                when (type) {
                    // An unknown non-logo type with empty text gets an empty toast and is still
                    // refused.
                    0 -> {
                        getString(R.string.retail_applet_edit_name_empty_tip)
                    }
                    1 -> {
                        getString(R.string.retail_applet_edit_desc_empty_tip)
                    }
                    else -> {
                        ""
                    }
                }
            )
            return
        }

        // For type 2 only a newly picked image counts. The existing logo passed in as label does
        // not satisfy this check.
        if ( type == 2 &&file == null) {
            showToast(getString(R.string.retail_applet_edit_avatar_empty_tip))
            return
        }
        // file wins when set, so type 2 sends the picked value. Types 0 and 1 never set file, so
        // they send the text. For example, type 0 with "Shop" entered calls
        // updateAppletInfo("Shop", appId).
        presenter?.updateAppletInfo(file ?: requireView().findViewById<EditText>(R.id.etLabel).text.toString(), appId)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

}
