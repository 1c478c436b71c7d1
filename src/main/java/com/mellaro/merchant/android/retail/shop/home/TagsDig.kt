package com.mellaro.merchant.android.retail.shop.home

import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.util.ToastUtil
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.MerchantTag
import com.mellaro.merchant.android.retail.cache.ShopTagCache
import com.mellaro.merchant.android.retail.cache.ShopTagListener
import com.mellaro.merchant.android.retail.shop.edit.tags.ShopTagsAdp
import com.lxj.xpopup.core.BasePopupView

/**
 * Popup for picking shop tags. dictData holds the dict_label of tags to show as already checked,
 * and callback receives the chosen labels.
 */
class TagsDig(context: Context, val dictData: List<String>, val callback: (String) -> Unit): BasePopupView(context){
    override fun getPopupLayoutId(): Int {
        return R.layout.dialog_shop_dig
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = "设置店铺标签"
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 3)
        val adp = ShopTagsAdp()
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adp
        findViewById<Button>(R.id.btn_positive).setOnClickListener {
            val set: List<MerchantTag> = adp.getItems().filter { it.isChecked }
            // With nothing checked, a toast is shown, the callback is not called and the popup
            // stays open.
            if(set.isEmpty()){
                ToastUtil.show("请选择标签")
                return@setOnClickListener
            }else{
                // Labels of checked tags are joined with commas; for example, two checked tags
                // give "A,B". The popup closes only after the callback returns.
                val tags = set.map { it.dict_label }.joinToString (",")
                callback(tags)
                dismiss()
            }
        }

        findViewById<Button>(R.id.btn_negative).setOnClickListener { dismiss() }

        // Loads the available tags and pre-checks the ones already in dictData
        val listener = object : ShopTagListener(){
            override fun onLoadDataSuccess(data: PageBean<MerchantTag>) {
                adp.setItems2(data)
                data.forEach {
                    // The match is on dict_label, the same text that is saved as labels.
                    if(dictData.contains(it.dict_label)){
                        it.setCheck(true)
                        adp.addCheckedItem(it.getCheckKey(), it)
                    }
                }
            }
        }
        // Only a successful load is handled; the list is filled when the listener fires.
        ShopTagCache.loadTags(listener)
    }

}
