/*
 * Shows a dialog that edits the name and image of a goods category, or adds one when the
 * category's id is 0, and submits it through the presenter. initView fills the fields from the
 * category and wires the buttons. The confirm button checks the name, writes it into the category
 * and calls editCategory. Tapping the image opens the picture picker for one picture and stores
 * its address on the same category object. When the presenter reports success, onEditSuccess runs
 * the caller's callback and then closes the dialog.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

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
 * With the default arguments the dialog can be built with no category and no callback. The
 * category passed in is changed in place by the name and image handlers.
 */
class GroupBuyCategoryEditDig(private var category: GoodsCategory = GoodsCategory(),  var callBack: () -> Unit = {}) :
    BaseMvpDialogFragment<CategoryEditContract.EditPresenter, CategoryEditContract.EditView>(),
    CategoryEditContract.EditView {
    override fun initPresenter() {
        // The presenter gets an HttpModel built on this fragment's context.
        presenter = GoodsCategoryEditPresenter(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)

        this.view?.findViewById<EditText>(R.id.et_wg_name)?.setText(category.classifyName)
        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)
            ?.setImageURI(category.imageUuid)

        // An id of 0 marks a category not yet saved, so the dialog shows the add title instead of
        // the edit title.
        this.view?.findViewById<TextView>(R.id.tv_wg_dialog_title)?.text =
            if (category.id == 0L) context?.getString(R.string.retail_dialog_cate_title_add) else context?.getString(
                R.string.retail_dialog_cate_title
            )


        this.view?.findViewById<SuperButton>(R.id.btnPositive)
            ?.setOnClickListener {
                // An empty name shows a toast and returns early, so the category and the presenter
                // are left untouched.
                if (this.view?.findViewById<EditText>(R.id.et_wg_name)?.text.isNullOrEmpty()) {
                    showToastRes(R.string.retail_dialog_cate_name_tip)
                    return@setOnClickListener
                }

                // The name is written into the category before the request, so editCategory sends
                // the object with the new name.
                category.classifyName = this.view?.findViewById<EditText>(R.id.et_wg_name)?.text?.toString() ?: ""
                presenter?.editCategory(category)
            }
        // 选择图片
        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)
            ?.setOnClickListener {
                activity?.let {
                    // The picker is opened in select mode with maxCount 1, so at most one picture
                    // is expected back.
                    IntentRequest(it)
                        .setTargetClass(PictureRepositoryListAct::class.java)
                        .putExtra("select", true)
                        .putExtra("maxCount", 1)
                        .startActivityForResult { resultCode, data ->
                            if (Activity.RESULT_OK == resultCode) {
                                // Nothing changes unless the result is RESULT_OK and carries the
                                // warehousePics extra.
                                data?.let { intent ->
                                    if (intent.hasExtra("warehousePics")) {
                                        val pictures =
                                            intent.getSerializableExtra(
                                                "warehousePics"
                                            ) as? List<Picture?>
                                        // Only the first picture's httpAddress is kept. If the
                                        // extra is not a list, the safe cast gives null and
                                        // imageUuid becomes null.
                                        category.imageUuid = pictures?.get(0)?.httpAddress

                                        this.view?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)!!
                                            .setImageURI(category.imageUuid)
                                    }
                                }
                            }
                        }
                }
            }
        this.view?.findViewById<SuperButton>(R.id.btnNegative)
            ?.setOnClickListener { dismiss() }

    }


    override fun getLayoutId(): Int = R.layout.dialog_cate_edit

    override fun onEditSuccess(result: Any?) {

        // The callback runs before dismiss, so the caller can reload while the dialog is still
        // attached.
        callBack()
        dismiss()
    }
}
