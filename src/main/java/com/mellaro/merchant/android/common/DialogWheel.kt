/*
 * Bottom dialog that shows the name of each item in data on a wheel. On confirm it dismisses and
 * passes the selected item to positiveCallback.
 */
package com.mellaro.merchant.android.common

import android.view.View
import cn.qqtheme.framework.entity.WheelItem
import com.elmetec.live.common.R
import kotlinx.android.synthetic.main.dialog_wheel.*

class DialogWheel<T : WheelItem>(
    builder: DialogBuilder<ArrayList<T>>,
    var positiveCallback: (one: T) -> Unit
) : DialogComBottom<ArrayList<T>>(builder) {
    override fun getContentViewId(): Int {
        return R.layout.dialog_wheel
    }

    private var currentIndex = 0

    override fun initView(view: View?) {
        super.initView(view)

        loopView.m()
        loopView.setListener {
            currentIndex = it
        }

        if (data != null) {
            var items: ArrayList<String> = ArrayList()
            data?.forEach {
                items.add(it.name)
            }
            loopView.setItems(items)
        }
        loopView.setInitPosition(currentIndex)
        positiveButton.setOnClickListener {
            dismiss()
            val list = data
            // The check skips the callback when data is null or when the selected index lies past
            // the end of the list, for example index 0 on an empty list.
            if (list != null && list.size > loopView.selectedItem) {
                positiveCallback(list[loopView.selectedItem])
            }
        }
    }
}
