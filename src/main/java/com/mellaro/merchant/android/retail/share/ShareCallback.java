/*
 * Holds an activity, an anchor view, a title and a Umeng share listener so that a share-panel
 * choice can be carried out later. On success the data is cast to Share and passed with the four
 * held values to CoverShareActions.ShareActionDefaults.shareCoverImage. On failure the data goes
 * to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.share;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.mellaro.merchant.android.bean.Share;
import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.umeng.socialize.UMShareListener;

public final class ShareCallback implements ResultListener {
    public final FragmentActivity activity;
    public final View anchorView;
    public final String title;
    /**
     * Passed on to shareCoverImage unchanged. The callback itself never calls it.
     */
    public final UMShareListener listener;

    public ShareCallback(FragmentActivity activity, View anchorView, String title, UMShareListener listener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(Object data) {
        CoverShareActions.ShareActionDefaults.shareCoverImage(activity, anchorView, title, listener, (Share) data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object data) {
        ResultUtils.dispatchResult(this, data);
    }
}
