/*
 * Loads the paged little-type categories under one parent category. setParentCategoryId stores the
 * id and then runs onUpdateCheckDone. createRequest reads the stored id each time it builds a
 * request, so the id has to be set before a load for the filter to apply.
 */
package com.mellaro.merchant.android.retail.shop.edit.category

import com.google.gson.reflect.TypeToken
import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpResponse
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.shop.MerchantCate
import java.lang.reflect.Type

class SubCategoryPresenterImpl(model: MvpContracts.DataLoader?
) : PagingPresenter<SubCategoryContract.SubCategoryView, PageBean<MerchantCate>>(model)
        , SubCategoryContract.SubCategoryPresenter {

    /**
     * Stays null until setParentCategoryId is called, and is then passed to param as null.
     */
    private var parentId: Long? = null

    override fun setParentCategoryId(parentId: Long?) {
        this.parentId = parentId
        // Runs the update hook after the id is stored, so whatever it starts already sees the new
        // parentId.
        onUpdateCheckDone()
    }

    override fun createRequest(): RepoRequest {
        val request = RequestFactory.getInstance(mContext).build(
            RetailServer()
                .path("merchant/queryMarchantLittleTypeList")
                .param("parentId", parentId)
        )

        return request
    }

    override fun getDataType(): Type {
        val type = SubCategoryTypeToken().type
        return type
    }


    class SubCategoryTypeToken : TypeToken<HttpResponse<PageBean<MerchantCate>>>()

}
