package com.mellaro.merchant.android.retail.shop.edit.audit;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.elmetec.live.common.activity.BaseTabPageActivity;
import com.elmetec.live.common.util.DeviceUtils;
import com.mellaro.merchant.android.retail.R;

import java.util.ArrayList;
import java.util.List;

public class AuditListAct extends BaseTabPageActivity {
    @Override
    protected List<Fragment> getFragments() {
        new Bundle();
        // Three pages, one per title in createTitles; both must keep the same count and order so
        // each tab shows its own page.
        List<Fragment> list = new ArrayList<>();
        list.add(new AuditListFrag());
        list.add(new AuditListFrag());
        list.add(new AuditListFrag());
        return list;
    }

    @Override
    protected CharSequence[] getTitles() {
        return new String[]{getString(R.string.retail_merchant_edit_review), getString(R.string.retail_merchant_edit_reject), getString(R.string.retail_merchant_edit_past)};
    }

    @Override
    protected void initOptions() {
        super.initOptions();
        // Set after the super call so the base reset cannot overwrite this 10 dp margin.
        this.viewPagerTopMargin = DeviceUtils.dpToPxInt(10);
    }
}
