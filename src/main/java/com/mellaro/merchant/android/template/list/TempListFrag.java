/*
 * Fragment form of TempListAct, built on BaseMvpListFragment. It creates a TempListPresenter over
 * an HttpModel made from getContext() and a TempListAdp. initOptions, initView, updateView and
 * initData only call their base versions. The activity and the fragment use the same presenter and
 * adapter classes, so any change to those classes affects both screens.
 */
package com.mellaro.merchant.android.template.list;

import android.view.View;

import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.fragment.BaseMvpListFragment;
import com.mellaro.merchant.android.bean.BaseBean;
import com.mellaro.merchant.android.bean.PageBean;
import com.mellaro.merchant.android.http.HttpModel;

public class TempListFrag extends BaseMvpListFragment<TempListContract.ListPresenter, TempListContract.ListView,
        PageBean<BaseBean>, BaseBean> implements TempListContract.ListView {


    @Override
    protected void initOptions() {
        super.initOptions();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected void initPresenter() {
        presenter = new TempListPresenter(new HttpModel(getContext()));
    }

    @Override
    protected BaseRecyclerAdapter<BaseBean> getListAdapter() {
        return new TempListAdp();
    }

    @Override
    public void updateView(PageBean<BaseBean> model, boolean append) {
        super.updateView(model, append);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
