// Stand-in for Umeng share (not served by the registry): a share through a platform; there is no share service here, so share() reports onError on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private String text;
    private BaseMediaObject media;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The text, media and activity are never read here, whereas Umeng hands them to the chosen
     * platform to share.
     */
    public void share() {
        final UMShareListener target = listener;
        final SHARE_MEDIA media = platform;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                target.onStart(media);
                target.onError(media, new UnsupportedOperationException("no share service"));
            });
        }
    }
}
