/*
 * Skeleton MVP activity that serves as its own TempContract.View2 and pairs itself with a
 * TempPresenter. The presenter's data loader is an HttpModel built on this activity as its
 * context.
 */
package com.mellaro.merchant.android.template;

import com.elmetec.live.common.activity.BaseMvpActivity;
import com.mellaro.merchant.android.http.HttpModel;

public class TempAct extends BaseMvpActivity<TempContract.Presenter, TempContract.View2>
        implements TempContract.View2 {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initPresenter() {
        presenter = new TempPresenter(new HttpModel(this));
    }
}
