package com.elmetec.live.common.activity;

import android.view.View;
import android.widget.TextView;

import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.MvpContracts;

/**
 * 分享基类Activity
 *
 * @param <P> extends MvpContracts.Presenter<V>
 * @param <V> extends MvpContracts.MvpView
 */
public abstract class BaseShareActivity<P extends MvpContracts.Presenter<V>, V extends MvpContracts.MvpView> extends BaseMvpActivity<P, V> {
    protected TextView shareCoverTipView;
    protected View shareLinkView;
    protected View saveCoverView;
    protected View saveQrCodeView;
    protected View shareCoverView;

    @Override
    protected void initView() {
        super.initView();
        // These views are null until initView runs, and they stay null if the layout has
        // no matching id.
        shareCoverTipView = findViewById(R.id.tvShareCoverTip);
        shareLinkView = findViewById(R.id.tvShareLink);
        saveCoverView = findViewById(R.id.tvSaveCover);
        saveQrCodeView = findViewById(R.id.tvSaveQrCode);
        shareCoverView = findViewById(R.id.tvShareCover);
    }

}
