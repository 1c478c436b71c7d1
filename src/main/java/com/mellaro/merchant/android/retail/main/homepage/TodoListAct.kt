package com.mellaro.merchant.android.retail.main.homepage

import android.view.View
import android.widget.TextView
import app.badge.event.TodoNotify
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.Todo

/**
 * 待办事项列表
 */
class TodoListAct : BaseMvpListActivity<HomeTodoContract.TodoListPresenter, HomeTodoContract.TodoListView, PageBeanObj<Todo>, Todo>(),
    HomeTodoContract.TodoListView {

    override fun initPresenter() {
        presenter = CategoryListLoader(HttpModel(this))
    }

    override fun getListAdapter(): TodoListAdp {
        return TodoListAdp()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_todo_list
    }

    override fun onItemClick(
        itemData: Todo,
        view: View?,
        position: Int,
        viewType: Int
    ) {
        super.onItemClick(itemData, view, position, viewType)
        TodoNavigator.navigate(itemData, this)
    }

    override fun initOptions() {
        super.initOptions()
        showDivider = true
        loadMoreEnabled = false
    }

    override fun updateView(showData: PageBeanObj<Todo>, isMore: Boolean) {
        var td: Todo
        val tds = arrayListOf<Todo>()
        findViewById<TextView>(R.id.tvTodoTotal).run {
            text = showData.totalSize.toString()
        }
        TodoNotify.notifyTodoCount(showData.totalSize)
        showData.listData.forEach {
            val items = it.xsTodoListList
            if (!items.isNullOrEmpty()){
                // The adapter treats a row as a header only when its categoryMenuName is
                // non-empty, so the header relies on that name being set.
                td = Todo()
                td.categoryMenuImg = it.categoryMenuImg
                td.categoryMenuName = it.categoryMenuName
                tds.add(td)
                td = items[it.xsTodoListList.size-1]
                td.lastTag = true
                tds.addAll(items)
            }
        }
        if (isMore){
            adapter.addItems(tds)
        } else {
            adapter.setItems2(tds)
        }
    }

}
