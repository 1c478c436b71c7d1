package com.mellaro.merchant.android.retail.main.homepage

import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.home.Todo
import com.mellaro.merchant.android.retail.main.homepage.HomeTodoContract.TodoListPresenter
import com.mellaro.merchant.android.retail.main.homepage.HomeTodoContract.TodoListView
import java.lang.reflect.Type

class CategoryListLoader(model: DataLoader) :
    PagingPresenter<TodoListView, PageBeanObj<Todo>>(model), TodoListPresenter {

    /**
     * A new request is built on each call, so the page numbers sent are the presenter's values at
     * that moment.
     */
    override fun createRequest(): RepoRequest {
        return RequestFactory.getInstance(mContext).build(
            RetailServer().path("system/index/category")
                .param("pageCurr", pageCurr)
                .param("pageSize", pageSize)
        )
    }

    override fun getDataType(): Type {
        return CategoryTypeToken().type
    }
}
