/*
 * Shows a dialog that creates or edits one category. The name field is filled from the passed
 * category. A tap on the image opens a picker, and the first picked picture is uploaded through
 * the presenter. Save writes the typed name into that same category object and sends it to
 * addCategory. The category object is the shared state, so an image uploaded before save travels
 * with the name. When the presenter reports success through onAddSuccess, callBack runs and the
 * dialog closes.
 */
package com.mellaro.merchant.android.retail.supplier.goods.category

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.dialog.BaseMvpDialogFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.Category
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.listener.OnSelectResultListener
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.io.File

class CategoryEditDig(private var category: Category = Category(), var callBack: () -> Unit = {}) :
    BaseMvpDialogFragment<CategoryManageContract.CategoryManageActions, CategoryManageContract.CategoryManageView>(),
    CategoryManageContract.CategoryManageView {

    override fun getLayoutId(): Int = R.layout.supplier_dialog_category_edit

    override fun initPresenter() {
        // Every click handler reaches the presenter through presenter?., so nothing is sent if
        // this has not run.
        presenter = CategoryManagePresenterImpl(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)
        val etName = this.view?.findViewById<EditText>(R.id.et_wg_name)
        etName?.setText(category.categoryName)
        val tvTitle = this.view?.findViewById<TextView>(R.id.tv_wg_dialog_title)
        // Only an id of exactly 0 means a new category; a missing id keeps the edit title
        val tStr = if (category.categoryId == 0L) {
            context?.getString(R.string.supplier_dialog_cate_title_add)
        } else {
            context?.getString(R.string.supplier_dialog_cate_title)
        }
        tvTitle?.text = tStr
        this.view?.findViewById<SuperButton>(R.id.btnPositive)?.setOnClickListener { cfmView ->
            onSaveClick(cfmView)
        }
        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.setOnClickListener { photoView ->
            onPhotoClick(photoView)
        }
        this.view?.findViewById<SuperButton>(R.id.btnNegative)?.setOnClickListener { cfmView ->
            onCancelClick(cfmView)
        }
    }

    private fun onPhotoClick(view: View) {
        activity?.let {
            PhotoPicker.selectPicture(it,
                1,
                object : OnSelectResultListener {
                    // Only the first entry of the result list is uploaded and previewed.
                    override fun selectResult(images: ArrayList<MediaData>) {
                        presenter?.let { actPresenter ->
                            actPresenter.uploadFile(
                                this@CategoryEditDig,
                                File(images[0].path)
                            ) { picture ->
                                dismissLoading()
                                category.imageUrl = picture.url

                                this@CategoryEditDig.view!!.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)
                                    .setImageURI("file://${images[0].path}")
                            }
                        }
                    }
                })
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSaveClick(view: View) {
        val et = this.view?.findViewById<EditText>(R.id.et_wg_name)
        // Only an empty field is rejected; a name of only spaces, such as " ", passes and is saved
        // as is.
        if (et?.text.isNullOrEmpty()) {
            showToastRes(R.string.supplier_dialog_cate_name_tip)
            return
        }
        category.categoryName = this.view?.findViewById<EditText>(R.id.et_wg_name)?.text?.toString() ?: ""
        // New and existing categories both go through addCategory; which one is meant is carried
        // by the category's own id.
        presenter?.addCategory(category)
    }

    override fun onAddSuccess(result: Any?) {
        // The caller's callBack runs before the dialog closes, so the caller can reload its list.
        callBack.invoke()
        dismiss()
    }
}
