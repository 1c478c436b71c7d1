/*
 * A dialog for adding or renaming a goods category and choosing its picture, saved through
 * CategoryEditPresenterImpl. The category passed in is edited in place. On confirm, its name is
 * taken from the text field, and its imageUuid comes from the picture picker's result. The whole
 * object then goes to saveCategory. Once the presenter reports success through editSuccess,
 * callBack runs and the dialog closes. An id of 0 selects the add title, and any other id selects
 * the edit title.
 */
package com.mellaro.merchant.android.retail.goods.repository.category

import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.EditText
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.dialog.BaseMvpDialogFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.retail.goods.picture.list.PictureRepositoryListAct
import com.mellaro.merchant.android.utils.IntentRequest
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

class GoodsRepositoryCategoryEditDig(
    private var category: GoodsCategory = GoodsCategory(),
    var callBack: () -> Unit = {}
) : BaseMvpDialogFragment<CategoryEditContract.CategoryEditPresenter, CategoryEditContract.CategoryEditView>(),
    CategoryEditContract.CategoryEditView {

    override fun initPresenter() {
        presenter = CategoryEditPresenterImpl(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)
        getView()?.findViewById<EditText>(R.id.et_wg_name)?.setText(category.classifyName)
        getView()?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.apply {
            setImageURI(category.imageUuid)
        }
        getView()?.findViewById<TextView>(R.id.tv_wg_dialog_title)?.text =
            if (category.id == 0L) {
                context?.getString(R.string.retail_dialog_cate_title_add)
            } else {
                context?.getString(R.string.retail_dialog_cate_title)
            }
        // 确定
        getView()?.findViewById<SuperButton>(R.id.btnPositive)?.apply {
            setOnClickListener {
                // An empty name blocks saving with a hint; text made only of spaces passes this
                // check because nothing is trimmed.
                if (getView()?.findViewById<EditText>(R.id.et_wg_name)?.text.isNullOrEmpty()) {
                    showToastRes(R.string.retail_dialog_cate_name_tip)
                    return@setOnClickListener
                }
                category.classifyName =
                    getView()?.findViewById<EditText>(R.id.et_wg_name)?.text?.toString() ?: ""
                // Nothing closes the dialog here; it stays open until editSuccess is called.
                presenter?.saveCategory(category)
            }
        }

        // 选择图片
        getView()?.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)?.apply {
            setOnClickListener {
                activity?.let {
                    IntentRequest(it)
                        .setTargetClass(PictureRepositoryListAct::class.java)
                        .putExtra("select", true)
                        .putExtra("maxCount", 1)
                        .startActivityForResult { resultCode, data ->
                            if (resultCode == Activity.RESULT_OK) {
                                data?.let {
                                    // Only a result that carries warehousePics changes the image;
                                    // any other OK result keeps the current imageUuid.
                                    if (it.hasExtra("warehousePics")) {
                                        val listData =
                                            it.getSerializableExtra("warehousePics")

                                        val list: List<Picture>? = listData as? List<Picture>
                                        // With maxCount 1, the first entry is the chosen picture.
                                        // Its httpAddress becomes imageUuid and is shown at once,
                                        // but it reaches the server only when confirm is pressed.
                                        val singleBitmap: Picture? = list?.get(0)
                                        category.imageUuid = singleBitmap?.httpAddress
                                        getView()!!.findViewById<SimpleDraweeView>(R.id.iv_wg_pr_code)
                                            .setImageURI(category.imageUuid)
                                    }
                                }
                            }
                        }
                }

            }
        }

        // 取消
        getView()?.findViewById<SuperButton>(R.id.btnNegative)?.apply {
            setOnClickListener {
                this@GoodsRepositoryCategoryEditDig.dismiss()
            }
        }
    }

    // The result argument is ignored; callBack runs before the dialog is dismissed.
    override fun editSuccess(result: Any?) {
        callBack()
        this@GoodsRepositoryCategoryEditDig.dismiss()
    }

    override fun getLayoutId(): Int = R.layout.dialog_cate_edit
}
