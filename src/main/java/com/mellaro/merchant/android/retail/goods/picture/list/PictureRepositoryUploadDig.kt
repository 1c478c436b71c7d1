/*
 * Dialog that uploads new pictures when picture is null and edits that picture otherwise. loadData
 * fills the category spinner from PictureGroupCache and switches the layout between the image grid
 * (upload) and a name field (edit). The spinner and loadData both write cateId, which the positive
 * button reads. That button validates input, then calls addPictures or editPicture on a
 * PictureManagerPresenter; the lambda passed to either runs callBack and then dismiss.
 */
package com.mellaro.merchant.android.retail.goods.picture.list

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.elmetec.live.common.dialog.BaseMvpDialogFragment
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.TipDialog
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.picture.Picture
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import com.mellaro.merchant.android.retail.cache.PictureGroupCache
import com.mellaro.merchant.android.retail.cache.PictureGroupCallback
import com.mellaro.merchant.android.retail.goods.picture.group.PictureGroupManagerAct
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.callback.SelectResultCallback
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinner
import com.xuexiang.xui.widget.textview.supertextview.SuperButton

import java.io.File

/**
 *
 * 图片上传弹框
 */
class PictureRepositoryUploadDig(
    var picture: Picture? = null,
    var callBack: () -> Unit = {},
) : BaseMvpDialogFragment<PictureManagerContract.PictureManager, PictureManagerContract.PictureManagerView>(),
    PictureManagerContract.PictureManagerView {
    // Selected picture group id; the positive button treats null or 0 as no category chosen and
    // refuses to continue.
    var cateId: Long? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_picture_modle_upload
    }

    override fun initPresenter() {
        presenter = PictureManagerPresenter(HttpModel(context))
    }


    override fun initView(view: View) {
        super.initView(view)
        // When the grid asks to add images, its second argument is passed on to the photo picker
        // and the chosen paths are appended to the grid; an empty selection changes nothing.
        requireView().findViewById<NineGridView>(R.id.nineGrid).setNineAddCall { i, i2 ->
            activity?.let {
                PhotoPicker.pickPhotos(it, i2, object : SelectResultCallback {
                    override fun selectResult(medies: ArrayList<MediaData>) {
                        if (medies.isNotEmpty()) {
                            // this@ is needed because plain this inside the object expression is
                            // the callback; the safe calls skip the update if the dialog's view is
                            // gone when the picker returns.
                            this@PictureRepositoryUploadDig.view?.findViewById<NineGridView>(R.id.nineGrid)
                                ?.addItems(medies.map {
                                    it.path
                                })
                        }
                    }
                })
            }
        }
        // Removing a grid image is deferred: the item at position is removed only inside the
        // TipDialog listener.
        requireView().findViewById<NineGridView>(R.id.nineGrid).setNineDeleteCall<Any?> { _, position, _ ->
            TipDialog(DialogBuilder<Any?>().setContent(getString(R.string.retail_goods_image_delete_confirm_tip))
                .setPositiveText(getString(R.string.ok)).setListener {
                    this.view?.findViewById<NineGridView>(R.id.nineGrid)
                        ?.removeItem(position)
                }).show(childFragmentManager, "delete")
        }
        // Spinner items come from the PictureGroup page set in loadData, so the selected item is
        // cast back to PictureGroup to read its groupId.
        requireView().findViewById<MaterialSpinner>(R.id.spCategory)
            .setOnItemSelectedListener { _, _, _, item ->
                cateId = (item as PictureGroup).groupId
            }
        this.view?.findViewById<SuperButton>(R.id.btnPositive)?.setOnClickListener {
            if (cateId == null || cateId == 0L) {
                showToast("请选择分类")
                return@setOnClickListener
            }
            // Upload mode: at least one grid path is required; each path becomes a File, and all
            // are sent with the chosen group in one addPictures call.
            if (picture == null) {
                if (requireView().findViewById<NineGridView>(R.id.nineGrid)
                        .getItems<String>().size <= 0
                ) {
                    showToast("请上传图片")
                    return@setOnClickListener
                }
                presenter?.addPictures(
                    requireView().findViewById<NineGridView>(R.id.nineGrid).getItems<String>()
                        .map {
                            File(it)
                        },
                    cateId!!
                ) {
                    callBack()
                    dismiss()
                }
            } else {
                // Edit mode: an empty name is rejected, and the field's hint text is reused as the
                // toast message.
                if (requireView().findViewById<EditText>(R.id.etName).text.isEmpty()) {
                    showToast(requireView().findViewById<EditText>(R.id.etName).hint.toString())
                    return@setOnClickListener
                }
                // Both !! hold here: picture is non-null in this branch, and cateId passed the
                // check above.
                presenter?.editPicture(
                    picture!!.id, cateId!!, requireView().findViewById<EditText>(R.id.etName).text.toString()
                ) {
                    callBack()
                    dismiss()
                }
            }
        }

        this.view?.findViewById<SuperButton>(R.id.btnNegative)?.setOnClickListener {
            dismiss()
        }
    }

    override fun loadData() {
        super.loadData()

        // On a non-empty page the spinner gets every group and cateId defaults to the first one;
        // for example, groups with ids 5 and 9 give cateId 5 until the user picks another.
        PictureGroupCache.load(object : PictureGroupCallback() {
            override fun onLoadDataSuccess(data: PageBean<PictureGroup>) {
                if (data.isNotEmpty()) {
                    requireView().findViewById<MaterialSpinner>(R.id.spCategory).setItems(data)
                    cateId = data[0].groupId
                } else {
                    // With no groups the dialog stays open and starts the group manager screen so
                    // that a group can be created.
                    showToast("暂无分类，去创建分类")
                    startActivity(Intent(requireContext(), PictureGroupManagerAct::class.java))
                }
            }
        })
        // Edit mode hides the image grid, shows the name field prefilled from picture and takes
        // its group as cateId; upload mode shows the grid and hides the name field.
        if (picture != null) {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "编辑图片"
            requireView().findViewById<EditText>(R.id.etName).visibility = View.VISIBLE
            requireView().findViewById<EditText>(R.id.etName).setText(picture!!.name)
            cateId = picture!!.groupId

            requireView().findViewById<NineGridView>(R.id.nineGrid).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "上传图片"
            requireView().findViewById<EditText>(R.id.etName).visibility = View.GONE

            requireView().findViewById<NineGridView>(R.id.nineGrid).visibility = View.VISIBLE
        }
    }
}
