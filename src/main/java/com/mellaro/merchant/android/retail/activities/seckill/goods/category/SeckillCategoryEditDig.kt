/*
 * A dialog that creates or edits a goods category. It fills the name field and image from
 * category, and on save it writes the typed name into that object and asks CategoryEditPresenter
 * to save it. The image comes from the picture repository screen: the first returned picture's
 * httpAddress becomes imageUuid and is shown at once. The dialog runs callBack and closes only
 * when the presenter reports success through editSuc.
 */
package com.mellaro.merchant.android.retail.activities.seckill.goods.category

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.dialog.BaseMvpDialogFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.retail.goods.picture.list.PictureRepositoryListAct
import com.mellaro.merchant.android.utils.IntentRequest
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

/**
 * category is changed in place by saving and by picking an image. A caller that passed its own
 * instance therefore sees a newly picked image even if the dialog is later cancelled.
 */
class SeckillCategoryEditDig(
    private var category: GoodsCategory = GoodsCategory(),
    var callBack: () -> Unit = {},
) : BaseMvpDialogFragment<CategoryEditContract.Presenter, CategoryEditContract.View2>(),
    CategoryEditContract.View2 {

    override fun getLayoutId(): Int {
        return R.layout.dialog_cate_edit
    }

    override fun initPresenter() {
        presenter = CategoryEditPresenter(HttpModel(context))
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        this.view?.findViewById<EditText>(R.id.et_wg_name)?.setText(
            this.category.classifyName
        )
        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.setImageURI(
            this.category.imageUuid
        )
        this.view?.findViewById<TextView>(R.id.tv_wg_dialog_title)?.text =
            if (category.id == 0L) {
                context?.getString(R.string.retail_dialog_cate_title_add)
            } else {
                context?.getString(R.string.retail_dialog_cate_title)
            }
        this.view?.findViewById<SuperButton>(R.id.btnPositive)
            ?.setOnClickListener { onSaveClick(it) }
        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.setOnClickListener {
            onImageClick(
                it
            )
        }
        this.view?.findViewById<SuperButton>(R.id.btnNegative)
            ?.setOnClickListener { onCancelClick(it) }
    }


    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSaveClick(view: View) {
        // This checks only for emptiness, so a name made only of spaces passes and is saved as
        // typed.
        if (this.view?.findViewById<EditText>(R.id.et_wg_name)?.text.isNullOrEmpty()) {
            showToastRes(R.string.retail_dialog_cate_name_tip)
            return
        }
        // The field is read again after the check. The empty-string fallback applies only if the
        // view or the field cannot be found.
        category.classifyName = this.view?.findViewById<EditText?>(R.id.et_wg_name)?.text?.toString() ?: ""
        // The dialog stays open until editSuc reports the save.
        presenter?.saveCategory(category)
    }

    private fun onImageClick(view: View) {
        activity?.let {
            // Opens the picture list in selection mode limited to one picture; the chosen picture
            // comes back through the result lambda below.
            IntentRequest(it)
                .setTargetClass(PictureRepositoryListAct::class.java)
                .putExtra("select", true)
                .putExtra("maxCount", 1)
                .startActivityForResult { resultCode, data ->
                    if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("warehousePics")) {
                        (data.getSerializableExtra("warehousePics") as? List<*>).let {
                            // Only the first picture is used. If the extra is not a List, the cast
                            // yields null and imageUuid becomes null.
                            this.category.imageUuid = (it?.get(0) as Picture?)?.httpAddress
                            this.requireView().findViewById<SimpleDraweeView?>(R.id.iv_wg_pr_code)?.setImageURI(
                                this.category.imageUuid
                            )
                        }
                    }
                }
        }
    }

    // The data passed in is not used; the caller learns of a successful save only through
    // callBack.
    override fun editSuc(data: Any?) {
        this.callBack()
        this.dismiss()
    }
}
