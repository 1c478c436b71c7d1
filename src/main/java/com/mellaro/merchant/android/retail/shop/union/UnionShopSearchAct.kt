/*
 * Searches shops by mobile number and binds one through an SMS code. The spinner sets source to 1
 * or 2. The search box checks the number and hands source and number to the presenter, whose paged
 * results fill the list through UnionShopSearchAdp. Tapping a row's bind button opens a code
 * dialog that either requests an SMS or submits the code with bindShop, and a successful bind
 * closes the screen.
 */
package com.mellaro.merchant.android.retail.shop.union

import android.text.InputType
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.SearchView
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.common.IntroduceDig
import com.mellaro.merchant.android.common.DialogBuilder
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.shop.UnionShop

class UnionShopSearchAct : BaseMvpListActivity<UnionShopSearchC.Presenter, UnionShopSearchC.View, PageBean<UnionShop>, UnionShop>(),
    UnionShopSearchC.View {

    /**
     * 1 for the spinner's first entry, 2 for any other; it is read at search time, when an SMS is
     * sent and when a code is submitted.
     */
    private var source = 1

    override fun initPresenter() {
        presenter = UnionShopSearchPresenter(HttpModel(this))
    }

    override fun getListAdapter(): UnionShopSearchAdp {

        return UnionShopSearchAdp()
    }

    override fun onItemChildClick(data: UnionShop?, view: View, position: Int, viewType: Int) {
        super.onItemChildClick(data, view, position, viewType)
        // Only the bind button reacts, and only for a row that has data.
        if (view.id == R.id.btBind && data != null) {
            val dialog = DialogUnionCode(
                DialogBuilder<String>()
                    .setTitle("验证信息")
                    .setListener { code ->
                        // "sendMsg" asks for a verification SMS; any other value is the entered code
                        if ("sendMsg" == code) {
                            // The SMS type follows the current spinner value: source 1 sends 3 and
                            // source 2 sends 4, to the found shop's tel.
                            presenter.sendSms(data.tel, "86", if (source == 1) 3 else 4)
                        } else {
                            // source is read when the code is submitted, not when the dialog
                            // opened, so a spinner change in between changes what is bound.
                            presenter.bindShop(data.id, source, data.tel, code as String, position)
                        }
                    }
            )
            dialog.show(supportFragmentManager, "code")
        }
    }

    /**
     * position is ignored; the screen just closes after a successful bind.
     */
    override fun onBindShopSuc(position: Int) {
        finish()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_union_shop_search
    }


    override fun initOptions() {
        super.initOptions()
        showDivider = true
    }

    override fun initView() {
        super.initView()
        // rightText may be null in the base activity; when present it opens a close-only info
        // dialog that can also be dismissed by tapping outside.
        rightText?.let {
            it.text = "关联商家说明"
            it.visibility = View.VISIBLE
            it.setOnClickListener {
                val dialog = IntroduceDig(
                    DialogBuilder<View>()
                        .setContent(getString(R.string.retail_union_introduce))
                        .setTitle(getString(R.string.retail_union_introduce_title))
                        .setNegativeText(getString(R.string.retail_dialog_close))
                        .setTouchOutside(true)
                        .setShowCancel(false)
                )
                dialog.show(supportFragmentManager, "desc")
            }
        }
        apply {
            findViewById<AppCompatSpinner>(R.id.spinner)
                .onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Maps position 0 to source 1 and every other position to 2.
                override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    source = if (position == 0) {
                        1
                    } else 2
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }.apply {
            // Runs after the listener is attached, so a callback from this selection sets source
            // to 1, the same as its default.
            findViewById<AppCompatSpinner>(R.id.spinner).setSelection(0, true)
        }.apply {
            // Limits the keyboard to digits; the actual number check happens in onSearch.
            findViewById<SearchView>(R.id.searchView).setInputType(InputType.TYPE_CLASS_NUMBER)
        }.apply {
            findViewById<SearchView>(R.id.searchView).setSearchViewCall(object : SearchView.SearchCallback {
                override fun onSearch(content: String) {
                    // The query runs only for input that passes FormatUtil.isMobile. Anything
                    // else shows a toast and leaves the list unchanged.
                    if (!FormatUtil.isMobile(content)) return showToast("请输入正确的手机号码")
                    // The spinner value at search time travels with the number, so changing the
                    // spinner alone does not rerun the search.
                    presenter.setCorrelationQuery(source, content)
                }

                override fun onCancel(content: String) {

                }
            })
        }
    }

    override fun initData() {

    }
}
