/*
 * Presenter for the big-data screen. setDateRange stores the chosen range and expands it into a
 * comma-separated list of days. createRequest builds the paged summary load, and getDataType has
 * it parsed as HttpResponse<PageBean<BigData>>. loadData fetches indicator detail for one tag and
 * hands it to the view. setDateRange must run before either load, or the range fields are still
 * null and the day list is empty.
 */
package com.mellaro.merchant.android.retail.data.bigdata

import com.elmetec.live.common.fragment.MvpContracts
import com.elmetec.live.common.fragment.PagingPresenter
import com.elmetec.live.common.http.HttpDataListener
import com.elmetec.live.common.util.DateUtils
import com.elmetec.live.framework.repo.request.RepoRequest
import com.elmetec.live.framework.repo.request.RequestFactory
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.RetailServer
import com.mellaro.merchant.android.retail.bean.BigData
import com.mellaro.merchant.android.retail.bean.BigDataDetail
import java.lang.reflect.Type
import java.util.Calendar

class BigDataPresenterImpl(
  loader: MvpContracts.DataLoader?,
) : PagingPresenter<BigDataContract.BigDataView, PageBean<BigData>>(loader),
  BigDataContract.BigDataPresenter {
  /**
   * body {
   * merchantTypeId string 商家类型ID
   * associationTemplates string 内联模板（多个逗号分隔）
   * beginTime string 开始时间
   * endTime string 结束时间
   */

  private var beginTime: String? = null
  private var endTime: String? = null
  /**
   * Reused across calls; setDateRange clears it before refilling, so ranges never pile up.
   */
  private val dateList = StringBuffer()


  override fun createRequest(): RepoRequest {
    return RequestFactory.getInstance(mContext)
      .build(RetailServer()
        .path("bigData/countBigData")
        .param("marchantTypeId", AccountManager.getInstance().shopAccount.merchantTypeId)
        .param("associationTemplates",
          AccountManager.getInstance().shopAccount.associationTemplates)
        .param("beginTime", beginTime)
        .param("endTime", endTime)
      )
  }

  override fun getDataType(): Type {
    return DataListTypeToken().type
  }

  /**
   * Shows loading first and dismisses it on both success and failure; the tag goes out as the type
   * parameter, next to the same range and day list.
   */
  override fun loadData(tag: Int) {
    view?.showLoading()
    val request = RequestFactory.getInstance(mContext)
      .build(RetailServer()
        .path("bigData/indicatorData")
        .param("beginTime", beginTime)
        .param("endTime", endTime)
        .param("associationTemplates",
          AccountManager.getInstance().shopAccount.associationTemplates)
        .param("type", tag)
        .param("timeList", dateList.toString())
      )

    loader.toLoadData(object : HttpDataListener<PageBean<BigDataDetail>?>() {
      override fun onLoadDataSuccess(pageBean: PageBean<BigDataDetail>?) {
        view?.dismissLoading()
        view?.showDetailData(pageBean)

      }

      // Makes the response parse as HttpResponse<PageBean<BigDataDetail>> instead of the list type
      // used for paging.
      override fun getClassType(): Type {
        val type = DataDetailTypeToken().type
        return type
      }

      override fun onLoadDataFail(error: String, code: Int) {
        view?.dismissLoading()
        view?.showToast(error)
      }
    }, request)

  }

  fun setDateRange(start: String?, end: String?) {
    this.beginTime = start
    this.endTime = end
    val startTime = DateUtils.parseDate("yyyy-MM-dd", start)
    val endTime = DateUtils.parseDate("yyyy-MM-dd", end)
    val start1 = startTime.time
    val end1 = endTime.time
    //相差天数
    val day: Int = Math.round((end1 - start1) / (1000.0 * 3600 * 24)).toInt()
    val c = Calendar.getInstance()
    //重置当前时间为startTime
    c.time = startTime
    dateList.setLength(0)

    // Runs day+1 times: with start and end three days apart, day is 3 and the list holds four
    // dates, the first unshifted and with no comma after the last; an end before the start leaves
    // the list empty.
    for (i in 0..day) {
      c.add(Calendar.DAY_OF_MONTH, if (i == 0) 0 else 1)
      dateList.append(DateUtils.formatDateOnly(c.time)).append(if (i == day) "" else ",")
    }
  }
}
