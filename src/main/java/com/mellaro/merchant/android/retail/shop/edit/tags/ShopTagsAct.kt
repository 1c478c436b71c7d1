/*
 * Activity form of the tag picker that saves the chosen tags for the merchant rather than
 * returning them to the caller. The current labels arrive as a comma-separated "labels" extra;
 * initBundle splits them and updateView uses them to pre-check matching tags in the three-column
 * grid. Save joins the checked labels into labels and calls presenter.saveTags. When the presenter
 * reports success through onSetMerchantInfoSuccess, that same string is posted on
 * "TAG_SET_MERCHANT_INFO" and the activity finishes, so the two calls share labels and must run in
 * that order.
 */
package com.mellaro.merchant.android.retail.shop.edit.tags

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseMutiCheckAdapter
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.util.DeviceUtils
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantTag
import org.simple.eventbus.EventBus

/**
 * 店铺标签页面
 */
class ShopTagsAct :
    BaseMvpListActivity<ShopTagsContract.Presenter, ShopTagsContract.View2, PageBean<MerchantTag>, MerchantTag>(),
    ShopTagsContract.View2 {

    private var labels = StringBuffer()
    private var dictData: MutableList<String> = ArrayList()

    override fun initPresenter() {
        this.presenter = MerchantTagPresenter(HttpModel(this))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
    }

    override fun getListAdapter(): BaseRecyclerAdapter<MerchantTag> {
        return ShopTagsAdp()
    }

    override fun updateView(bean: PageBean<MerchantTag>?, append: Boolean) {
        // Pre-checking is skipped when there are no initial labels or the page is null or empty;
        // matching uses exact list containment, so letter case must agree, unlike in the dialog.
        if (dictData.isNotEmpty() && bean != null && !bean.isEmpty()) {
            bean.listData?.onEach { tag ->
                val checked = dictData.contains(tag?.dict_label)
                tag?.setCheck(checked)
                if (checked) {
                    (adapter as ShopTagsAdp).addCheckedItem(tag?.checkKey, tag)
                }
            }
            adapter?.items?.clear()
        }
        super.updateView(bean, append)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_merchant_tag
    }

    override fun onSetMerchantInfoSuccess() {
        //通知修改了店铺标签信息
        val map = HashMap<String, Any>()
        map["option"] = 14
        map["labels"] = labels.toString()
        EventBus.getDefault().post(map, "TAG_SET_MERCHANT_INFO")
        finish()
    }

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.getString("labels")?.apply {
            // For "a,b" this yields ["a","b"]; an empty string yields a single empty entry.
            dictData = split(",") as MutableList<String>
        }
    }

    override fun initOptions() {
        super.initOptions()
        // Sets the inherited topMargin to 10dp converted to pixels.
        topMargin = DeviceUtils.dpToPxInt(10)
    }

    override fun initView() {
        super.initView()
        // Shows the right-hand text view with the save string and wires it to onSaveClicked.
        rightText.run {
            visibility = View.VISIBLE
            text = getString(R.string.save)
        }
        rightText.setOnClickListener { onSaveClicked() }
        // Same six-tag cap as the dialog.
        if(adapter is BaseMutiCheckAdapter<*>){
            (adapter as BaseMutiCheckAdapter<*>).setMaxCheckCount(6)
        }
        recyclerView.setBackgroundResource(R.color.white)
    }

    /**
     * Checked "x" and "y" send "x,y" to saveTags; with none checked a toast is shown and nothing
     * is sent.
     */
    private fun onSaveClicked() {
        labels.setLength(0)
        adapter.items.forEach { tag ->
            if(tag.isChecked){
                labels.append(tag.dict_label).append(",")
            }
        }
        if(labels.isEmpty()){
            showToast(getString(R.string.retail_merchant_tag_empty_tip))
            return
        }
        if(labels.isNotEmpty()){
            labels.setLength(labels.length - 1)
        }
        presenter?.saveTags(labels.toString())
    }
}
