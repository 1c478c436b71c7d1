/*
 * Brand style screen: initView looks up the brand label and embeds a single StyleListFrag into
 * style_container through the child fragment manager.
 */
package com.mellaro.merchant.android.retail.shop.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elmetec.live.common.fragment.BaseFragment;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.shop.style.StyleListFrag;

public class BrandStyleFrag extends BaseFragment {

    /**
     * Kept across initView calls so that the child list is created and attached only once per
     * fragment instance.
     */
    private StyleListFrag styleListFrag;
    TextView brandText;

    public static Fragment newInstance() {
        return new BrandStyleFrag();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_style;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        this.brandText = (TextView) view.findViewById(R.id.tv_brand);
        if (this.styleListFrag == null) {
            this.styleListFrag = new StyleListFrag();
            // Commits synchronously, so the child exists by the time initView returns, and does
            // not throw if the host state was already saved.
            getChildFragmentManager().beginTransaction().replace(R.id.style_container, this.styleListFrag).commitNowAllowingStateLoss();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
    }
}
