/*
 * Builds the preset date-range list for a drop-down popup and reports the tapped entry to the
 * caller through block. onCreate computes today, yesterday, the last 3, 7 and 30 days and a custom
 * entry, then fills a vertical RecyclerView with a DataTimeAdapter and preselects the first entry.
 * On a tap it calls r() before invoking block with the entry.
 */
package com.mellaro.merchant.android.retail.data.finance

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.DataTime
import com.mellaro.merchant.android.common.DataTimeAdapter
import com.mellaro.merchant.android.retail.R
import com.lxj.xpopup.impl.PartShadowPopupView
import java.util.ArrayList
import java.util.Calendar

class DateTimePopupView(context: Context, val block: (DataTime) -> Unit) :
    PartShadowPopupView(context) {
    override fun onCreate() {
        super.onCreate()
        val calendar = Calendar.getInstance()
        val date = calendar.time
        val endTime = DateUtils.formatDateOnly(date)
        val startTime = DateUtils.formatDateOnly(date)
        val onDay = DataTime(startTime, endTime, "今天($endTime)")
        // Offsets accumulate on the same Calendar: after -1 it is one day back, after -2 three
        // days back, after -4 seven days back and after -23 thirty days back, so each range start
        // is counted from today.
        calendar.add(Calendar.DATE, -1)
        val date1 = calendar.time
        val startTime1 = DateUtils.formatDateOnly(date1)
        val lastDay = DataTime(startTime1, startTime1, "昨天($startTime1)")
        calendar.add(Calendar.DATE, -2)
        val date2 = calendar.time
        val startTime2 = DateUtils.formatDateOnly(date2)
        val last3DaysTime = DataTime(startTime2, endTime, "近3天(${startTime2}至$endTime)")
        calendar.add(Calendar.DATE, -4)
        val date3 = calendar.time
        val startTime3 = DateUtils.formatDateOnly(date3)
        val last7DaysTime = DataTime(startTime3, endTime, "近7天(${startTime3}至$endTime)")
        calendar.add(Calendar.DATE, -23)
        val date4 = calendar.time
        val startTime4 = DateUtils.formatDateOnly(date4)
        val last30DaysTime = DataTime(startTime4, endTime, "近30天(${startTime4}至$endTime)")
        // The custom entry carries placeholder dates and type 1; FinanceAct checks type to open a
        // start/end picker instead of using these dates.
        val customTime = DataTime("0", "0", "自定义")
        customTime.type = 1
        val arrayList = ArrayList<DataTime>()
        arrayList.add(onDay)
        arrayList.add(lastDay)
        arrayList.add(last3DaysTime)
        arrayList.add(last7DaysTime)
        arrayList.add(last30DaysTime)
        arrayList.add(customTime)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        val adapter = DataTimeAdapter()
        recyclerView.setAdapter(adapter)
        adapter.setItems2(arrayList)
        adapter.selectItem(0)
        adapter.setOnItemClickListener { item, _, _, _ ->
            r()
            block.invoke(item)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_data_time
    }
}
