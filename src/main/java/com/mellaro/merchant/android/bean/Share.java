/*
 * Share request settings. mediaType holds one of the MEDIA_ codes, 0 by default, which is
 * MEDIA_WEB. mediaChannel stays SHARE_MEDIA.WEIXIN until setMediaChannel replaces it.
 */
package com.mellaro.merchant.android.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class Share {
    public static int MEDIA_WEB = 0;
    public static int MEDIA_PIC = 1;
    public static int MEDIA_MINA = 2;
    public SHARE_MEDIA mediaChannel = SHARE_MEDIA.WEIXIN;
    public int mediaType;

    public Share() {
    }

    public Share(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaChannel(SHARE_MEDIA mediaChannel) {
        this.mediaChannel = mediaChannel;
    }
}
