/*
 * List fragment that implements ListC.View and leaves the list behaviour to BaseMvpListFragment,
 * supplying only its presenter and its adapter.
 */
package com.mellaro.merchant.android.template.kt

import android.view.View
import com.elmetec.live.common.fragment.BaseMvpListFragment
import com.mellaro.merchant.android.bean.BaseBean
import com.mellaro.merchant.android.bean.PageBeanObj
import com.mellaro.merchant.android.http.HttpModel

class ListFrag : BaseMvpListFragment<ListC.Presenter,ListC.View,PageBeanObj<BaseBean>,BaseBean>(),ListC.View{
    override fun initPresenter() {
        // The presenter gets an HttpModel built from the fragment's context as its data loader.
        presenter = ListPresenterImpl(HttpModel(context))
    }

    override fun initView(view: View) {
        super.initView(view)

    }

    override fun getListAdapter(): ListAdp {
        return ListAdp()
    }

    override fun initData() {
        super.initData()
    }

    override fun initOptions() {
        super.initOptions()
    }
}
