/*
 * A Serializable item with an upload flag; isUpload also reports true when getUrl returns a
 * non-empty string starting with http.
 */
package com.elmetec.live.common.widget.ninegird;

import android.text.TextUtils;

import java.io.Serializable;

public class NineGridItem implements Serializable {
    private boolean isUpload;

    public boolean isUpload() {
        return isUpload || (!TextUtils.isEmpty(getUrl()) && getUrl().startsWith("http"));
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public String getUrl() {
        return null;
    }

    public void setUrl(String s) {

    }


}
