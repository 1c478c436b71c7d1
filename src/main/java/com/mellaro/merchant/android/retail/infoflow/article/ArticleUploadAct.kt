/*
 * Edits a single AgentArticle. initBundle swaps in a passed article, and initView fills the fields
 * from it. A picked cover picture is uploaded through the presenter at once. Save checks title,
 * cover and link in that order, writes title and link into the same article and asks the presenter
 * to save it. onUploadSuccess then ends the screen with RESULT_OK.
 */
package com.mellaro.merchant.android.retail.infoflow.article

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import com.facebook.drawee.view.SimpleDraweeView
import com.elmetec.live.common.activity.BaseMvpActivity
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.agent.AgentArticle
import com.rain.photopicker.PhotoPicker
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.listener.SelectCallback
import java.io.File

/**
 * Adds an article or edits the one passed under "AgentArticle": title, cover picture and link.
 * A successful save returns RESULT_OK so that ArticleAct reloads its list.
 */
class ArticleUploadAct :
    BaseMvpActivity<ArticleUploadContract.ArticleUploadContractPresenter, ArticleUploadContract.ArticleUploadContractView>(),
    ArticleUploadContract.ArticleUploadContractView {

    /**
     * Starts blank for a new article and is replaced in initBundle when one is passed, so saving
     * sends that passed object.
     */
    private var article = AgentArticle()

    override fun initPresenter() {
        presenter = ArticleEditPresenter(HttpModel(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_article_upload

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        (bundle?.getSerializable("AgentArticle") as? AgentArticle)?.let { article = it }
    }

    override fun initView() {
        super.initView()
        findViewById<EditText>(R.id.etTitle).setText(article.articleTitle)
        findViewById<EditText>(R.id.etLink).setText(article.linkUrl)
        findViewById<SimpleDraweeView>(R.id.ivCover).apply {
            setImageURI(article.articleCover)
            // The picked picture is uploaded at once; the cover shows the uploaded address.
            setOnClickListener {
                PhotoPicker.pick(this@ArticleUploadAct, 1, object : SelectCallback {
                    override fun selectResult(photos: java.util.ArrayList<MediaData>) {
                        // Cancelling with no picture leaves the cover as it was.
                        if (photos.isEmpty()) return
                        // The picker limit is 1, so only the first picture is used.
                        presenter?.uploadPic(this@ArticleUploadAct, File(photos[0].path)) { url ->
                            article.articleCover = url
                            // The url goes into the article before the view is updated, so a later
                            // save sees the uploaded address.
                            setImageURI(url)
                        }
                    }
                })
            }
        }
        findViewById<Button>(R.id.btSave).setOnClickListener {
            val title = findViewById<EditText>(R.id.etTitle).text.toString()
            if (TextUtils.isEmpty(title)) {
                showToast("请输入文章标题")
                return@setOnClickListener
            }
            // Checks the uploaded address, not the image view, so a cover whose upload has not
            // returned counts as missing.
            if (TextUtils.isEmpty(article.articleCover)) {
                showToast("请上传文章封面")
                return@setOnClickListener
            }
            val link = findViewById<EditText>(R.id.etLink).text.toString()
            if (TextUtils.isEmpty(link)) {
                showToast("请输入文章链接")
                return@setOnClickListener
            }
            // Title and link are written only after all checks pass, so a failed check leaves the
            // article unchanged.
            article.articleTitle = title
            article.linkUrl = link
            presenter?.saveArticle(article)
        }
    }

    override fun onUploadSuccess(res: Any?) {
        // The response is not read; only the result code goes back.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
