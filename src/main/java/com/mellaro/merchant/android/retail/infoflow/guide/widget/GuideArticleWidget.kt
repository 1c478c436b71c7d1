/*
 * Shows a vertical list of articles loaded over HTTP and opens a tapped article in
 * GuideWebActivity. inflateInto inflates the layout and wires a LinearLayoutManager, an ArticleAdp
 * with a click handler and a divider. It then adds the view to the parent and calls onShow. onShow
 * triggers loadArticles, whose success callback finds the same RecyclerView and hands the loaded
 * page to its adapter. The callback reads rootView and casts the adapter to ArticleAdp, so a load
 * is only valid after inflateInto has run.
 */
package com.mellaro.merchant.android.retail.infoflow.guide.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.BaseWidget
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.widget.decoration.ColorDecoration
import com.elmetec.live.framework.repo.adapter.HttpAdapter
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.AnalysisServer
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.home.GuideItem
import com.mellaro.merchant.android.retail.infoflow.guide.GuideWebActivity
import java.lang.reflect.Type

/**
 * @Description 文章列表
 */
class GuideArticleWidget(val context: Context?) : BaseWidget() {

    /**
     * Set only in inflateInto; reading it earlier, as the load callback does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rootView: View

    /**
     * Ignores itemView, position and extra, and passes the item's linkUrl as a string, its
     * contentType and its id to GuideWebActivity using the RecyclerView's context.
     */
    private fun onArticleItemClick(
        recyclerView: RecyclerView,
        item: GuideItem,
        itemView: View?,
        position: Int,
        extra: Int
    ) {
        GuideWebActivity.start(
            recyclerView.context,
            item.linkUrl.toString(),
            item.contentType,
            item.id
        )
    }

    override fun inflateInto(parent: ViewGroup) {
        // Inflates with the parent's context, not the widget's nullable context field.
        rootView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_guide_widget_article, null, true)
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapter = ArticleAdp()
        adapter.setOnItemClickListener { item, itemView, position, extra ->
            onArticleItemClick(
                recyclerView,
                item,
                itemView,
                position,
                extra
            )
        }
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ColorDecoration(R.color._eeeeee, 2, 1))
        parent.addView(rootView, LinearLayout.LayoutParams(-1, -2))
        // Called last so the ArticleAdp is already attached when the load result arrives and is
        // cast.
        onShow()
    }

    override fun onShow() {
        super.onShow()
        // Each call issues a new request, so every onShow reloads the list.
        loadArticles()
    }

    private fun loadArticles() {
        // Builds a JSON-bodied POST to the operate/content/list path, carrying the fixed location
        // and contentType params.
        val request = RequestFactory.getInstance(BaseApplication.context)
            .createRequest(
                AnalysisServer().path("operate/content/list").param("location", 1)
                    .param("contentType", 9), HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.JSON
            )
        val httpModel = HttpModel(BaseApplication.context)
        httpModel.toLoadData(object : HttpDataListener<PageBean<GuideItem>>() {

            override fun onLoadDataSuccess(data: PageBean<GuideItem>) {
                val recyclerView =
                    rootView.findViewById<RecyclerView>(R.id.recyclerView)
                (recyclerView.adapter as ArticleAdp).setItems2(data)
            }

            override fun onLoadDataFail(msg: String, errorCode: Int) {
            }

            override fun getClassType(): Type {
                // Supplies the full generic response type for parsing; a plain class literal would
                // lose the PageBean<GuideItem> argument to erasure.
                return ArticleTypeToken().type
            }

        }, request)
    }


}
