/*
 * Bottom dialog that shows a goods QR code with the goods name and the shop logo, and on confirm
 * saves a screenshot of that layout as a bitmap.
 */
package com.mellaro.merchant.android.retail.share

import com.elmetec.live.common.util.BitmapUtils
import com.mellaro.merchant.android.account.AccountManager
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.common.DialogComBottom
import com.mellaro.merchant.android.retail.R
import kotlinx.android.synthetic.main.dialog_layout_code_goods.*

class GoodsCodeExportDig(builder: DialogBuilder<Map<String, String>>) :
  DialogComBottom<Map<String, String>>(builder) {

  override fun getContentViewId(): Int {
    return R.layout.dialog_layout_code_goods
  }

  override fun checkPositive(): Boolean {
    if (data.isNullOrEmpty()) {
      showToast("数据异常，请稍候")
      return false
    }
    // An empty map and a map without codeUrl both block confirmation, so nothing is captured
    // before the code image exists.
    if (data?.get("codeUrl").isNullOrEmpty()) {
      showToast(getString(R.string.retail_wx_program_uncreate_tip))
      return false
    }
    // The capture runs before super.checkPositive, so the image is saved whatever the base check
    // then returns.
    BitmapUtils.saveBitmap(BitmapUtils.captureView(layCode))
    return super.checkPositive()
  }

  override fun loadData() {
    super.loadData()
    data?.run {
      ivCode.setImageURI(this["codeUrl"])
      tvGoodsName.text = this["goodsName"]
      ivLogoPic.setImageURI(AccountManager.getInstance().shopAccount.logoPic)
    }
  }

}
