/*
 * Saves a group-buy goods category, either adding a new one or editing an existing one, on behalf
 * of a CategoryEditContract.EditView. editCategory picks the add or edit endpoint from the
 * category id and builds the request with RetailServer and RequestFactory. The DataLoader runs the
 * request, and its listener reports the result back to the view. The upload, video and
 * picture-delete overrides add nothing of their own and pass every argument straight to
 * BasePresenter.
 */
package com.mellaro.merchant.android.retail.activities.groupbuy.goods.category

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.elmetec.live.common.fragment.MvpContracts.MvpView
import com.elmetec.live.common.http.BaseServer
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.VideoUpResp
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory
import com.mellaro.merchant.android.retail.bean.picture.Picture
import java.io.File
import java.lang.reflect.Type

//分类编辑
class GoodsCategoryEditPresenter(model: DataLoader) : BasePresenter<CategoryEditContract.EditView>(model), CategoryEditContract.EditPresenter {
    override fun uploadPic(
        view: MvpView?,
        file: File,
        type: Int,
        callback: ((String?) -> Unit)?
    ) {
        super.uploadPic(view, file, type, callback);
    }

    override fun uploadPics(
        view: MvpView?,
        files: List<File>,
        path: String?,
        callback: ((MutableList<Picture>?) -> Unit)?
    ) {
        super.uploadPics(view, files, path, callback);
    }

    /**
     * Shows loading before the request starts; both outcomes of the listener dismiss it again.
     */
    override fun editCategory(cate: GoodsCategory) {

        view?.showLoading();
        // Any positive id counts as an existing category; an id of 0 or less is treated as new.
        val b = cate.id > 0
        // For example, id 12 goes to the edit endpoint and id 0 goes to the add endpoint.
        val path = if (b) {
            "activity/groupBooking/commodity/classify/edit"
        } else {
            "activity/groupBooking/commodity/classify/add"
        }
        // For an add, id is passed as null; sort, classifyName and imageUuid are sent in both
        // cases.
        val server: BaseServer = RetailServer().path(path)
                .param("id", if (b) cate.id else null)
                .param("sort", cate.sort)
                .param("classifyName", cate.classifyName)
                .param("imageUuid", cate.imageUuid);
        val request = RequestFactory.getInstance(mContext).build(server)

        loader.toLoadData(object : HttpDataListener<String?>() {
            override fun onLoadDataSuccess(result: String?) {
                view?.dismissLoading()
                // Reports the name from the category that was sent, not anything from the server
                // result, which this listener ignores.
                view?.onEditSuccess(cate.classifyName);
            }

            // Tells the loader to parse the response as HttpResponse<String?>, using the save
            // token.
            override fun getClassType(): Type {
                return SaveCategoryTypeToken().type
            }

            // On failure the loading state is cleared and the server message is toasted;
            // onEditSuccess is not called.
            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun uploadVideo(
        view: MvpView?,
        videoFile: File?,
        coverFile: File?,
        callback: ((VideoUpResp?) -> Unit)?
    ) {
        super.uploadVideo(view, videoFile, coverFile, callback);
    }

    override fun uploadFileIds(
        view: MvpView?,
        fileIds: List<String>,
        path: String?,
        callback: ((MutableList<Picture>?) -> Unit)?
    ) {
        super.uploadFileIds(view, fileIds, path, callback);
    }

    override fun delPicById(
        view: MvpView?,
        id: Long,
        type: Int,
        callback: ((Int) -> Unit)?
    ) {
        super.delPicById(view, id, type, callback);
    }

    override fun delPic(
        view: MvpView?,
        url: String,
        type: Int,
        callback: ((Int) -> Unit)?
    ) {
        super.delPic(view, url, type, callback);
    }

    override fun onUpdateCheckDone() {
    }


}
