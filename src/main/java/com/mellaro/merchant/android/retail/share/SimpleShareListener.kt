/*
 * All four share callbacks take nullable arguments and do nothing, so a subclass can override one
 * without calling super and ignore the rest.
 */
package com.mellaro.merchant.android.retail.share

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Share listener with empty callbacks, so a caller overrides only the one it needs.
 */
open class SimpleShareListener : UMShareListener {
    override fun onStart(share_media: SHARE_MEDIA?) {
    }

    override fun onResult(share_media: SHARE_MEDIA?) {
    }

    override fun onError(share_media: SHARE_MEDIA?, t: Throwable?) {
    }

    override fun onCancel(share_media: SHARE_MEDIA?) {
    }
}
