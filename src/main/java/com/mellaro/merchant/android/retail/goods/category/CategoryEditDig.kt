/*
 * Dialog for adding or editing one goods category: it fills the name field, image and title from
 * the category, lets the user pick and upload one photo, and on confirm writes the name back and
 * asks the presenter to save. The category object is changed in place, so an uploaded image id
 * stays on it even if the dialog is later cancelled. When the presenter reports success through
 * editSuc, the callback runs before the dialog closes.
 */
package com.mellaro.merchant.android.retail.goods.category

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.dialog.BaseMvpDialogFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.callback.SelectResultCallback
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.io.File

/**
 * With no argument a new GoodsCategory is edited, and the title then depends on that object's id.
 */
class CategoryEditDig(
    private var category: GoodsCategory = GoodsCategory(),
    var callBack: () -> Unit = {}
) : BaseMvpDialogFragment<CategoryEditContract.CategoryEditPresenterApi, CategoryEditContract.CategoryEditView>(),
    CategoryEditContract.CategoryEditView {
    override fun getLayoutId(): Int {
        return R.layout.dialog_cate_edit
    }

    override fun initPresenter() {
        presenter = CategoryEditPresenter(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)
        this.view?.findViewById<EditText>(R.id.et_wg_name)?.apply {
            setText(category.classifyName)
        }
        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.apply {
            // imageUuid is passed to the view as the image URI, unchanged.
            setImageURI(category.imageUuid)
        }
        this.view?.findViewById<TextView>(R.id.tv_wg_dialog_title)?.apply {
            // An id of 0 selects the add title, and any other id selects the edit title.
            text =
                if (category.id == 0L) this@CategoryEditDig.context?.getString(R.string.retail_dialog_cate_title_add)
                else this@CategoryEditDig.context?.getString(R.string.retail_dialog_cate_title)
        }

        this.view?.findViewById<SuperButton>(R.id.btnPositive)?.apply {
            setOnClickListener(this@CategoryEditDig::onConfirmClick)
        }
        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.apply {
            setOnClickListener(this@CategoryEditDig::onPickImageClick)
        }
        this.view?.findViewById<SuperButton>(R.id.btnNegative)?.apply {
            setOnClickListener(this@CategoryEditDig::onCancelClick)
        }
    }


    private fun onPickImageClick(view: View) {
        activity?.apply {
            // Limits the picker to one photo, which the result callback relies on when it reads
            // only the first item.
            PhotoPicker.selectPhoto(this, 1, PhotoSelectCallback())
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        val name = this.view?.findViewById<EditText>(R.id.et_wg_name)?.text
        // Null or empty text blocks saving, but whitespace counts as content: a name of two spaces
        // passes this check and is saved unchanged.
        if (name.isNullOrEmpty()) {
            showToastRes(R.string.retail_dialog_cate_name_tip)
            return
        }
        val nameValue = this.view?.findViewById<EditText>(R.id.et_wg_name)?.text?.toString() ?: ""
        category.classifyName = nameValue
        presenter?.saveCategory(category)

    }

    private inner class PhotoSelectCallback : SelectResultCallback {
        override fun selectResult(list: ArrayList<MediaData>) {
            // Upload the picked image, then preview the local file
            presenter?.uploadPic(this@CategoryEditDig, File(list.get(0).path)) {
                dismissLoading()
                category.imageUuid = it

                (this@CategoryEditDig.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code) as SimpleDraweeView)
                    .setImageURI("file://${list.get(0).path}")
            }
        }
    }

    override fun editSuc(result: Any?) {
        callBack()
        dismiss()
    }
}
