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
        // Three pages, one per title in getTitles, each asking for its own audit status
        // (reviewing 0, rejected 2, past 1); both must keep the same count and order.
        List<Fragment> list = new ArrayList<>();
        for (int status : new int[]{0, 2, 1}) {
            Fragment page = new AuditListFrag();
            Bundle args = new Bundle();
            args.putInt("status", status);
            page.setArguments(args);
            list.add(page);
        }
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
