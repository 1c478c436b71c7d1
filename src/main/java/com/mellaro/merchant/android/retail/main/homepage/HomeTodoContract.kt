package com.mellaro.merchant.android.retail.main.homepage

import com.elmetec.live.common.fragment.ListContracts.ListContractView
import com.elmetec.live.common.fragment.ListContracts.ListPresenter
import com.elmetec.live.common.fragment.MvpContracts.DataLoader
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.retail.bean.home.Todo

class HomeTodoContract {

    interface TodoListModel : DataLoader

    interface TodoListView : ListContractView<PageBeanObj<Todo>>

    interface TodoListPresenter : ListPresenter<TodoListView, PageBeanObj<Todo>>
}
