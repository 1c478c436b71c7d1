/*
 * Skeleton list activity built on BaseMvpListActivity. It supplies a TempListPresenter over an
 * HttpModel and a TempListAdp that renders BaseBean rows. The other overrides only defer to the
 * base class. Pages arrive as PageBean<BaseBean> through updateView, which passes the append flag
 * on to the base class unchanged.
 */
package com.mellaro.merchant.android.template.list;

import com.elmetec.live.common.activity.BaseMvpListActivity;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.mellaro.merchant.android.bean.BaseBean;
import com.mellaro.merchant.android.bean.PageBean;
import com.mellaro.merchant.android.http.HttpModel;

public class TempListAct extends BaseMvpListActivity<TempListContract.ListPresenter, TempListContract.ListView,
        PageBean<BaseBean>, BaseBean> implements TempListContract.ListView {

    @Override
    protected void initPresenter() {
        presenter = new TempListPresenter(new HttpModel(this));
    }

    @Override
    protected BaseRecyclerAdapter<BaseBean> getListAdapter() {
        // Each call builds a new adapter, and TempListFrag builds its own from the same class.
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

    @Override
    protected void initOptions() {
        super.initOptions();
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
