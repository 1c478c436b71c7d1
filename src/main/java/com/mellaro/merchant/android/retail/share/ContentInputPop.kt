/*
 * Center popup that lets the user edit a short text, prefilled with content and with typing capped
 * at length characters, and hands the confirmed text to callback.
 */
package com.mellaro.merchant.android.retail.share

import android.content.Context
import android.text.InputFilter
import android.widget.Button
import android.widget.EditText
import com.mellaro.merchant.android.retail.R
import com.lxj.xpopup.core.CenterPopupView

class ContentInputPop(
  context: Context,
  var content: String? = null,
  var length: Int = 20,
  var callback: (String) -> Unit,
) : CenterPopupView(context) {

  override fun onCreate() {
    super.onCreate()
    findViewById<EditText>(R.id.etContent).setText(content)
    findViewById<EditText>(R.id.etContent).filters = arrayOf(InputFilter.LengthFilter(length))
    // Places the cursor after the prefilled text, so typing appends to it.
    findViewById<EditText>(R.id.etContent).setSelection(
      findViewById<EditText>(R.id.etContent).text.length)
    findViewById<Button>(R.id.btn_positive).setOnClickListener {
      // The callback runs before dismiss, and the negative button closes without calling it, so
      // callback only receives confirmed text.
      callback.invoke(findViewById<EditText>(R.id.etContent).text.toString())
      dismiss()
    }
    findViewById<Button>(R.id.btn_negative).setOnClickListener {
      dismiss()
    }
  }

  override fun getImplLayoutId(): Int {
    return R.layout.dialog_set_shop_cover_content
  }
}
