/*
 * Shows a dialog with a grid of goods tags, three per row, where at most four can be checked. When
 * each page arrives, tags whose label appears in labels are checked before the base class shows
 * the page. Confirming collects the checked items from the adapter, joins their labels with commas
 * and passes them to callBack, then dismisses. An empty result shows a toast instead.
 */
package com.mellaro.merchant.android.retail.goods.param

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.BaseApplication
import com.elmetec.live.common.adapter.BaseMutiCheckAdapter
import com.elmetec.live.common.dialog.BaseMvpListDialogFragment
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.goods.GoodsTag

class GoodsTagListDig(
    val labels: String? = "",
    val callBack: ((String) -> Unit),
) : BaseMvpListDialogFragment<GoodsTagListC.Presenter, GoodsTagListC.View, PageBean<GoodsTag>, GoodsTag>(),
    GoodsTagListC.View {
    override fun getListAdapter(): GoodsTagListAdp {
        return GoodsTagListAdp()
    }

    override fun initOptions() {
        super.initOptions()
        dividerEnabled = false
    }

    override fun initPresenter() {
        presenter =
            GoodsTagRequestPresenter(HttpModel(BaseApplication.context))
    }

    override fun initView(view: View) {
        super.initView(view)
        requireView().findViewById<Button>(R.id.btn_negative).setOnClickListener {
            onNegativeClick(
                it
            )
        }
        requireView().findViewById<TextView>(R.id.tv_title).text =
            getString(R.string.retail_goods_tags_select_title)
        (adapter as? BaseMutiCheckAdapter<*>)?.setMaxCheckCount(4)
        requireView().findViewById<Button>(R.id.btn_positive)
            .setOnClickListener { onPositiveClick(it) }
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
    }

    override fun initArguments(bundle: Bundle?) {
        super.initArguments(bundle)

    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_goods_tag
    }

    override fun updateView(tags: PageBean<GoodsTag>, more: Boolean) {
        // pre-check the tags that already appear in the given labels
        tags.forEach {
            // The match is an exact test against each comma-separated entry of the labels text.
            if (labels?.split(",")?.contains(it.dict_label.toString()) == true) {
                it.setCheck(true)
                (adapter as GoodsTagListAdp).addCheckedItem(it.checkKey, it)
            }
        }
        // Runs after the pre-check loop, so the flags are already set when the base class receives
        // the page.
        super.updateView(tags, more)
    }

    private fun onNegativeClick(view: View) {
        dismiss()
    }

    private fun onPositiveClick(view: View) {
        val labels = adapter.items.filter { it.isChecked }
        // Example: checked tags labelled A and C give "A,C", the same comma format that labels is
        // split on.
        val label = labels.joinToString(",") { it.dict_label.toString() }
        // The string is empty when nothing is checked; in that case callBack is not invoked and
        // the dialog stays open.
        if (label.isEmpty()) {
            showToast(getString(R.string.retail_tip_merchance_tag_empty))
            return
        }
        callBack.invoke(label)
        dismiss()
    }
}
