/*
 * Drop-down popup listing today, the last 7 days and the last 30 days, plus a custom entry;
 * tapping a row closes the popup and passes the chosen DataTime to block.
 */
package com.mellaro.merchant.android.retail.data.bigdata

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elmetec.live.common.util.DateUtils
import com.mellaro.merchant.android.bean.DataTime
import com.mellaro.merchant.android.common.DataTimeAdapter
import com.mellaro.merchant.android.retail.R
import com.lxj.xpopup.impl.PartShadowPopupView
import java.util.Calendar

class DateTimePopupView(
  context: Context,
  val block: (DataTime) -> Unit,
) : PartShadowPopupView(context) {

  override fun getImplLayoutId(): Int {
    return R.layout.pop_data_time
  }

  override fun onCreate() {
    super.onCreate()
    //今天
    val calendar = Calendar.getInstance()
    val today = DateUtils.formatDateOnly(calendar.time)
    val todayRange = DataTime(today, today, "今天($today)")
    //前七天
    calendar.add(Calendar.DATE, -7)
    val sevenDaysAgo = DateUtils.formatDateOnly(calendar.time)
    val last7Days = DataTime(sevenDaysAgo, today, "近7天(${sevenDaysAgo}至$today)")
    //前30天（已减7天，再减23天）
    calendar.add(Calendar.DATE, -23)
    val thirtyDaysAgo = DateUtils.formatDateOnly(calendar.time)
    val last30Days = DataTime(thirtyDaysAgo, today, "近30天(${thirtyDaysAgo}至$today)")
    //自定义
    val customRange = DataTime("0", "0", "自定义")
    // Only this row sets type to 1, which sets it apart from the three preset ranges.
    customRange.type = 1

    val list: ArrayList<DataTime> = ArrayList()
    list.add(todayRange)
    list.add(last7Days)
    list.add(last30Days)
    list.add(customRange)

    val view = findViewById<RecyclerView>(R.id.recyclerView)
    view.layoutManager = LinearLayoutManager(context)

    val adp = DataTimeAdapter()
    view.adapter = adp
    adp.setItems2(list)
    // The today range starts out selected.
    adp.selectItem(0)
    adp.setOnItemClickListener { data, _, _, _ ->
      dismiss()
      block(data)
    }

  }
}
