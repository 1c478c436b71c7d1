/*
 * A dialog that adds or edits one GoodsCategory. A category whose id is 0L gets the add title; any
 * other id gets the edit title. The image cell opens PictureRepositoryListAct to pick a single
 * picture, whose address is stored in imageUuid. Confirm checks the name, writes it into the same
 * category object and asks the presenter to save. The dialog closes, and callBack runs, only when
 * the presenter reports success through editSuc.
 */
package com.mellaro.merchant.android.retail.activities.rebate.goods.category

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
 * The default empty GoodsCategory puts the dialog in add mode. A category passed in is changed in
 * place, so the caller's object already holds the new name and image even before the save returns.
 */
class RebateCategoryEditDig(private var category: GoodsCategory = GoodsCategory(), var callBack: () -> Unit = {}) :
    BaseMvpDialogFragment<RebateCategoryEditContract.EditPresenter, RebateCategoryEditContract.EditView>(),
    RebateCategoryEditContract.EditView {

    override fun initPresenter() {
        presenter = RebateCategoryEditPresenter(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)
        this.view?.findViewById<EditText?>(R.id.et_wg_name)?.setText(category.classifyName)

        // imageUuid is shown as an image address, matching the httpAddress value the picker stores
        // into it.
        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.setImageURI(category.imageUuid)
        this.view?.findViewById<TextView?>(R.id.tv_wg_dialog_title)?.text = if (category.id == 0L) {
            context?.getString(R.string.retail_dialog_cate_title_add)
        } else {
            context?.getString(R.string.retail_dialog_cate_title)
        }
        this.view?.findViewById<SuperButton?>(R.id.btnPositive)?.setOnClickListener(this::onConfirmClick)

        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.setOnClickListener(this::onPickImageClick)

        this.view?.findViewById<SuperButton?>(R.id.btnNegative)?.setOnClickListener(this::onCancelClick)
    }

    private fun onConfirmClick(view: View) {
        // A missing view counts as an empty name, and so does blank text. A name of only spaces
        // still passes.
        if (this.view?.findViewById<EditText?>(R.id.et_wg_name)?.text.isNullOrEmpty()) {
            showToastRes(R.string.retail_dialog_cate_name_tip)
            return
        }

        category.classifyName = (this.view?.findViewById<EditText?>(R.id.et_wg_name)?.text?.toString() ?: "")

        // The dialog stays open here; it closes only when the save succeeds.
        presenter?.saveCategory(category)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_cate_edit
    }

    private fun onPickImageClick(view: View) {
        activity?.let {
            // The extras ask the picture list for selection mode with at most one picture.
            IntentRequest(it).setTargetClass(PictureRepositoryListAct::class.java)
                .putExtra("select", true)
                .putExtra("maxCount", 1)
                .startActivityForResult { resultCode, data ->
                    if (resultCode == Activity.RESULT_OK && data?.hasExtra("warehousePics") == true) {
                        // Only the first picture of the returned list is used, and its httpAddress
                        // replaces imageUuid.
                        val findImageUrl = (data.getSerializableExtra("warehousePics") as? List<*>?)?.get(0) as Picture?
                        category.imageUuid = findImageUrl?.httpAddress
                        requireView().findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code).setImageURI(category.imageUuid)
                    }
                }
        }
    }

    // The save result is ignored; success just notifies the caller and closes.
    override fun editSuc(result: Any?) {
        callBack()
        dismiss()
    }
}
