/*
 * Bottom-sheet dialog that shows one text from options in tv_tip and offers a single close action.
 */
package com.mellaro.merchant.android.common;

import android.view.View;
import android.widget.TextView;

import com.elmetec.live.common.R;

/**
 * 介绍说明弹窗，只保留关闭按钮
 */
public class IntroduceDig extends DialogComBSBottom<String> {

    TextView tipView;

    public IntroduceDig(DialogBuilder builder) {
        super(builder);
    }

    public IntroduceDig() {
    }

    @Override
    protected void bindViews(View container) {
        super.bindViews(container);
        tipView = container.findViewById(R.id.tv_tip);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.dialog_editinfo_introduce;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without options nothing is set, so the text and both buttons keep their layout defaults.
        // With options the negative button is hidden and the positive one is relabelled 关闭.
        if (options != null) {
            tipView.setText(options.getContent());
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText("关闭");
        }
    }
}
