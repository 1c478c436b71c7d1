/*
 * Presenter for adding or editing a single picture group. It picks the endpoint from the group id,
 * sends id, sort and name, and reports the group name back to the view on success.
 */
package com.mellaro.merchant.android.retail.goods.picture.group

import com.elmetec.live.common.fragment.BasePresenter
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.picture.PictureGroup
import java.lang.reflect.Type

class PictureGroupPresenterImpl(model: MvpContracts.DataLoader) : BasePresenter<PictureGroupContract.PictureGroupView>(model),
    PictureGroupContract.PictureGroupPresenter {
    override fun saveGroup(cate: PictureGroup) {
        view?.showLoading()
        var path = "file/group/edit"
        // A group id of zero or less marks a new group. For example, id 0 uses "file/group/add",
        // and id 12 uses "file/group/edit" with groupId 12.
        if (cate.groupId <= 0) {
            path = "file/group/add"
        }
        val server = RetailServer().path(path)
            .param("groupId", if (cate.groupId <= 0) null else cate.groupId)
            .param("sort", cate.sort)
            .param("groupName", cate.groupName)
        val request = RequestFactory.getInstance(context).build(server)
        loader.toLoadData(object : HttpDataListener<String>() {
            override fun onLoadDataSuccess(data: String?) {
                view?.dismissLoading()
                // The view receives the name sent, not data from the response.
                view?.editSuc(cate.groupName)
            }

            override fun getClassType(): Type {
                return StringResponseType().type
            }

            override fun onLoadDataFail(msg: String, code: Int) {
                view?.dismissLoading()
                view?.showToast(msg)
            }
        }, request)
    }

    override fun onUpdateCheckDone() {}
}
