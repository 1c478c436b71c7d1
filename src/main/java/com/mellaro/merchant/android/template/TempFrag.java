/*
 * Fragment form of TempAct that serves as TempContract.View2 and creates a TempPresenter over an
 * HttpModel.
 */
package com.mellaro.merchant.android.template;

import com.elmetec.live.common.fragment.BaseMvpFragment;
import com.mellaro.merchant.android.http.HttpModel;

public class TempFrag extends BaseMvpFragment<TempContract.Presenter, TempContract.View2>
        implements TempContract.View2 {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initPresenter() {
        // getContext() supplies the Context here because the fragment, unlike the activity, is not
        // one itself.
        presenter = new TempPresenter(new HttpModel(getContext()));
    }
}
