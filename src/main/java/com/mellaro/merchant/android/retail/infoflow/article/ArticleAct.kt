/*
 * Shows a paged list of articles and lets the user add, edit or delete them. The activity creates
 * an ArticlePresenter over an HttpModel and supplies ArticleAdp as the list adapter. Row child
 * clicks are split by view id. The main area opens ArticleUploadAct with the item, and the delete
 * button asks the presenter to delete that article. A successful delete removes just that row. An
 * OK result from the upload screen reloads the whole list.
 */
package com.mellaro.merchant.android.retail.infoflow.article

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.activity.PictureIntroduceAct
import com.elmetec.live.common.util.DeviceUtils
import com.elmetec.live.common.widget.SwipeItemLayout
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.agent.AgentArticle

class ArticleAct : BaseMvpListActivity<ArticleContract.ArticleContractPresenter, ArticleContract.ArticleContractView, PageBean<AgentArticle>, AgentArticle>(),
    ArticleContract.ArticleContractView {
    
    /**
     * Both the add and the edit launch use this one request code, so onActivityResult reloads
     * after either.
     */
    private val EDIT_ARTICLE_REQUEST_CODE = 200
    
    /**
     * With no bundle the upload screen opens empty for a new article; with a bundle it carries the
     * article to edit.
     */
    private fun startArticleEditActivity(bundle: Bundle? = null) {
        openActivityForResultWithBundle(ArticleUploadAct::class.java, EDIT_ARTICLE_REQUEST_CODE, bundle)
    }
    
    
    override fun initPresenter() {
        presenter = ArticlePresenter(HttpModel(this))
    }
    
    /**
     * Removes only the one row locally instead of reloading, using the position that travelled
     * through the presenter's delete call.
     */
    override fun deleteArticleSuc(res: Any?, position: Int) {
        adapter?.removeItemAt(position)
    }
    
    override fun getListAdapter(): ArticleAdp {
        return ArticleAdp()
    }
    
    override fun onItemChildClick(item: AgentArticle?, v: View?, position: Int, itemType: Int) {
        super.onItemChildClick(item, v, position, itemType)
        when (v?.id) {
            R.id.layMain -> {
                val bundle = Bundle()
                // The tapped article is passed whole as a Serializable under this key; item may be
                // null here.
                bundle.putSerializable("AgentArticle", item)
                startArticleEditActivity(bundle)
            }
            R.id.tvDelete -> {
                // The single articleId goes into the plural-named ids parameter, and position is
                // passed along only so the success callback knows which row to remove.
                presenter?.deleteArticle(ids = item?.articleId, position = position)
            }
        }
        
    }
    
    override fun getLayoutId(): Int = R.layout.activity_article_list
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results leave the list untouched.
        if (requestCode == EDIT_ARTICLE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            reload()
        }
    }
    
    override fun initView() {
        super.initView()
        // Without this touch listener the SwipeItemLayout rows would not respond to swipe
        // gestures.
        recyclerView.addOnItemTouchListener(SwipeItemLayout.OnSwipeItemTouchListener(this))
        // The right title text is turned into an icon-only add button, sized to 24dp square by
        // editing its layoutParams in place.
        rightText?.apply {
            visibility = View.VISIBLE
            setBackgroundResource(R.mipmap.icon_article_add)
            setOnClickListener { startArticleEditActivity() }
            layoutParams.width = DeviceUtils.dpToPxInt(24)
            layoutParams.height = DeviceUtils.dpToPxInt(24)
        }
        // The left title text opens an image-based introduction screen, passing the image uri and
        // the same title string.
        leftText?.apply {
            visibility = View.VISIBLE
            text = getString(R.string.retail_article_manager_introduce)
            setOnClickListener {
                val bundle = Bundle()
                bundle.putString("uri", "https://media.example/static/article_introduce.png")
                bundle.putString("title", getString(R.string.retail_article_manager_introduce))
                openActivityWithBundle(PictureIntroduceAct::class.java, bundle)
            }
        }
    }
    
}
