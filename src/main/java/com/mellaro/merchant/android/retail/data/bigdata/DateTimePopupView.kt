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

/**
 * Popup with preset date ranges. The chosen DataTime goes to block.
 */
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
    val int = DateUtils.formatDateOnly(calendar.time)
    val time1 = DataTime(int, int, "今天($int)")
    //前七天
    calendar.add(Calendar.DATE, -7)
    val int1 = DateUtils.formatDateOnly(calendar.time)
    val time2 = DataTime(int1, int, "近7天(${int1}至$int)")
    //前30天（已减7天，再减23天）
    calendar.add(Calendar.DATE, -23)
    val int2 = DateUtils.formatDateOnly(calendar.time)
    val time3 = DataTime(int2, int, "近30天(${int2}至$int)")
    //自定义
    val time4 = DataTime("0", "0", "自定义")
    time4.type = 1

    val list: ArrayList<DataTime> = ArrayList()
    list.add(time1)
    list.add(time2)
    list.add(time3)
    list.add(time4)

    val view = findViewById<RecyclerView>(R.id.recyclerView)
    view.layoutManager = LinearLayoutManager(context)

    val adp = DataTimeAdapter()
    view.adapter = adp
    adp.setItems2(list)
    // Today is preselected. It is index 0 only because of the order the list is filled in.
    adp.selectItem(0)
    adp.setOnItemClickListener { data, _, _, _ ->
      dismiss()
      block(data)
    }

  }
}
