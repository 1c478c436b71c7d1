/*
 * Screen that takes a title and a picture address from its extras and shows them. initBundle
 * stores both in fields that initView then reads, so initBundle must run before initView.
 */
package com.elmetec.live.common.activity

import android.net.Uri
import android.os.Bundle
import com.elmetec.live.common.R
import com.facebook.drawee.view.SimpleDraweeView

/**
 * Shows an explanation picture under a title: extras "title" and "uri" (the picture's address).
 */
class PictureIntroduceAct : BaseActivity() {
    private var title: String? = null
    private var uri: String? = null

    override fun getLayoutId(): Int = R.layout.activity_picture_introduce

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        // A null bundle or a missing key leaves the field null.
        title = bundle?.getString("title")
        uri = bundle?.getString("uri")
    }

    override fun initView() {
        super.initView()
        setTitle(title)
        // With no uri the picture view stays as the layout left it; Fresco loads the parsed
        // address itself.
        uri?.let { findViewById<SimpleDraweeView>(R.id.ivPicture).setImageURI(Uri.parse(it)) }
    }
}
