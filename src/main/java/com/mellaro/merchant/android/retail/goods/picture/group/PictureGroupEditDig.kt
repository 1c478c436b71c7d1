/*
 * Dialog that adds or renames a picture group. It fills the name field from the given PictureGroup
 * and picks the add or edit title by whether groupId is 0. On confirm it writes the typed name
 * into that same object and passes it to the presenter's saveGroup; when the presenter reports
 * success through editSuc, it runs the caller's callBack and closes.
 */
package com.mellaro.merchant.android.retail.goods.picture.group

import android.view.View
import com.elmetec.live.common.dialog.BaseMvpDialogFragment
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import kotlinx.android.synthetic.main.dialog_cate_edit.*

class PictureGroupEditDig(
    private var category: PictureGroup = PictureGroup(),
    var callBack: () -> Unit = {}
) : BaseMvpDialogFragment<PictureGroupContract.PictureGroupPresenter, PictureGroupContract.PictureGroupView>(), PictureGroupContract.PictureGroupView {

    override fun getLayoutId(): Int {
        return R.layout.dialog_cate_edit
    }

    override fun initPresenter() {
        presenter = PictureGroupPresenterImpl(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)
        et_wg_name?.setText(category.groupName)
        iv_wg_pr_code?.visibility = View.GONE
        tv_wg_dialog_title?.text = if (category.groupId == 0L) {
            context?.getString(R.string.retail_dialog_cate_title_add)
        } else {
            context?.getString(R.string.retail_dialog_cate_title)
        }
        btnPositive?.setOnClickListener {
            // Only null or empty text is rejected, so a name of just spaces still goes through to
            // saveGroup.
            if (et_wg_name?.text.isNullOrEmpty()) {
                showToastRes(R.string.retail_dialog_cate_name_tip)
                return@setOnClickListener
            }
            // This mutates the caller's PictureGroup in place, so the caller sees the new name
            // even before the save succeeds.
            category.groupName = et_wg_name?.text?.toString() ?: ""
            presenter?.saveGroup(category)
        }
        btnNegative?.setOnClickListener {
            dismiss()
        }
    }

    override fun editSuc(result: Any?) {
        // The callback runs before dismiss so the caller can reload while the dialog is still
        // attached.
        callBack()
        dismiss()
    }
}
