/*
 * Holds a VideoListAct, the VideoDataInfo entry and its list position, so that a success reaches
 * VideoListAct.deleteVideo with this context. A failure goes to ResultUtils.dispatchResult
 * together with this callback.
 */
package com.mellaro.merchant.android.retail.community.video;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.VideoDataInfo;

public final class VideoCallback implements ResultListener {
    public final VideoListAct activity;

    public final VideoDataInfo data;

    public final int position;

    public VideoCallback(VideoListAct activity, VideoDataInfo data, int position) {
        this.activity = activity;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object result) {
        // The success value is cast to String, so a result of any other type throws
        // ClassCastException.
        VideoListAct.deleteVideo(this.activity, data, position, (String) result);
    }

    @Override
    @SuppressLint("NewApi")
    public void onFailure(@Nullable Object error) {
        ResultUtils.dispatchResult(this, error);
    }
}
