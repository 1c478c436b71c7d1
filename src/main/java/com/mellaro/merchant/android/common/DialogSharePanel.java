/*
 * Bottom dialog with two share targets in its content layout. A tap on either target sets the
 * matching SHARE_MEDIA channel on the Share payload and hands the payload to onSuccess. The
 * negative button closes the dialog, and the positive button is hidden because choosing a target
 * confirms.
 */
package com.mellaro.merchant.android.common;

import android.view.View;

import com.elmetec.live.common.R;
import com.mellaro.merchant.android.bean.Share;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 选择微信好友/朋友圈
 */
public class DialogSharePanel extends DialogComBottom<Share> {

    public DialogSharePanel() {
    }

    public DialogSharePanel(DialogBuilder builder) {
        super(builder);
    }

    @Override
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        positiveButton.setVisibility(View.GONE);
        View circle = contentView.findViewById(R.id.tv_share_wcircle);
        // Each share view is wired only if the content layout contains it.
        if (circle != null) {
            circle.setOnClickListener(this);
        }
        View wechat = contentView.findViewById(R.id.tv_share_wchat);
        if (wechat != null) {
            wechat.setOnClickListener(this);
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_share_panel;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs the negative path first (onFailure and dismiss when canNegative
        // allows), so the dismiss below runs after it. The share views match neither button id and
        // fall through.
        super.onClick(v);
        if (v.getId() == R.id.btn_negative) {
            dismiss();
            return;
        }
        if (data == null) {
            // A missing payload is replaced by a new Share so that the channel can be set on it.
            data = new Share();
        }
        int i = v.getId();
        if (i == R.id.tv_share_wcircle) {
            data.setMediaChannel(SHARE_MEDIA.WEIXIN_CIRCLE);
        } else if (i == R.id.tv_share_wchat) {
            data.setMediaChannel(SHARE_MEDIA.WEIXIN);
        }

        if (listener != null) {
            listener.onSuccess(data);
        }
        // The panel closes after reporting, whether or not a listener was set.
        dismiss();
    }


    @Override
    protected void loadData() {
        super.loadData();


    }
}
