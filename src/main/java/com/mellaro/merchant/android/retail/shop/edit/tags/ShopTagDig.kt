/*
 * Dialog that loads merchant tags through MerchantTagPresenter into a three-column grid, lets the
 * user check up to six, and hands the choice back over EventBus instead of saving it. Labels
 * passed in the "dictData" argument are read in initArguments and used by updateView to pre-check
 * matching tags as each page arrives. On confirm, the checked adapter items are gathered into a
 * comma-joined string and a list, posted together under "TAG_MER_TAGS", and the dialog closes.
 * With nothing checked it shows a toast and stays open.
 */
package com.mellaro.merchant.android.retail.shop.edit.tags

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
import com.mellaro.merchant.android.retail.bean.shop.MerchantTag
import org.simple.eventbus.EventBus

/**
 * 商品标签选择弹窗
 */
class ShopTagDig : BaseMvpListDialogFragment<ShopTagsContract.Presenter, ShopTagsContract.View2, PageBean<MerchantTag>, MerchantTag>(), ShopTagsContract.View2 {

    /**
     * Reused across confirms: it is cleared at the start of each onConfirmClicked and afterwards
     * holds the comma-joined checked labels.
     */
    var labels = StringBuffer()
    /**
     * Labels to pre-check; initArguments replaces it with the argument list, and onConfirmClicked
     * refills it with the confirmed selection.
     */
    var dictData: MutableList<String>? = ArrayList()

    override fun initPresenter() {
        this.presenter = MerchantTagPresenter(HttpModel(BaseApplication.context))
    }

    override fun bindViews(view: View) {
        super.bindViews(view)
        requireView().findViewById<Button>(R.id.btn_negative).setOnClickListener { view ->
            onCancelClicked(this, view)
        }
        requireView().findViewById<TextView>(R.id.tv_title).setText("选择商品标签")
        // Caps the selection at six tags, applied only when the list adapter is a
        // BaseMutiCheckAdapter, which ShopTagsAdp is.
        adapter?.let { adp ->
            val count = 6
            if(adp is BaseMutiCheckAdapter<*>){
                adp.setMaxCheckCount(count)
            }
        }
        requireView().findViewById<Button>(R.id.btn_positive).setOnClickListener { view ->
            this.onConfirmClicked(this, view)
        }
    }

    private fun onCancelClicked(dig: ShopTagDig, view: View?) {
        dig.dismiss()
    }


    private fun onConfirmClicked(dig: ShopTagDig, view: View?) {
        dig.labels.setLength(0)
        dig.dictData ?: apply {
            dig.dictData = ArrayList()
        }
        dig.dictData!!.clear()
        // Only items already loaded into the adapter are scanned, so a pre-selected label whose
        // tag never loaded is not carried over.
        dig.adapter.items.forEach { tag ->
            if (tag?.isChecked == true) {
                dig.labels
                    .append(tag.dict_label)
                    .append(",")
                dig.dictData!!.add("${tag.dict_label}")
            }
        }
        if (dig.labels.length == 0) {
            dig.showToast(dig.getString(R.string.retail_tip_merchance_tag_empty))
            return
        }
        // Drops the trailing comma: checked "A" and "B" build "A,B," and end as "A,B".
        if (dig.labels.isNotEmpty()) {
            dig.labels.setLength(dig.labels.length - 1)
        }
        val map = HashMap<String, Any>()
        map["labels"] = dig.labels.toString()
        // The posted map carries the same labels twice, as the joined string under "labels" and as
        // a list under "dictData".
        map["dictData"] = dig.dictData!!
        EventBus.getDefault().post(map, "TAG_MER_TAGS")
        dig.dismiss()
    }

    override fun getListAdapter(): ShopTagsAdp {
        return ShopTagsAdp()
    }

    override fun updateView(tags: PageBean<MerchantTag>, append: Boolean) {
        // Compares every loaded tag with every pre-selected label, ignoring case, and registers
        // each match with the adapter under its checkKey before the base class shows the page.
        dictData?.apply {
            tags.forEach { tag ->
                this.forEach { s ->
                    if (tag?.dict_label.equals(s, true)) {
                        tag?.setCheck(true)
                        (adapter as ShopTagsAdp).addCheckedItem(tag?.checkKey, tag)
                    }
                }
            }
        }
        super.updateView(tags, append)
    }

    /**
     * Left empty; this dialog reports its result through EventBus in onConfirmClicked.
     */
    override fun onSetMerchantInfoSuccess() {
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // A missing or non-list argument becomes null through the safe cast and is then replaced
        // by an empty list, so updateView pre-checks nothing.
        dictData = bundle.getSerializable("dictData") as? MutableList<String>
        dictData ?: apply {
            dictData = ArrayList()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_goods_tag
    }
}
