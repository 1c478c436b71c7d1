/*
 * Lists DistSaler records through BaseMvpListActivity, with SalerPresenterImpl doing the loading.
 * The searchStr property carries the current query: onSearch sets it, while onCancel and L1 clear
 * it, and each change is followed by a reload. Tapping a row opens SalerBindAct with that record.
 * The scan button opens CaptureActivity, and its result comes back over EventBus to onScanSuccess.
 * That method splits the decoded text into three values for presenter.addPersonnel. On success,
 * onAddPersonnelSuccess broadcasts a refresh and returns to SalerListAct.
 */
package com.mellaro.merchant.android.retail.agentsell

import android.content.Intent
import com.mellaro.merchant.android.common.CaptureActivity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.elmetec.live.common.activity.BaseMvpListActivity
import com.elmetec.live.common.adapter.BaseRecyclerAdapter
import com.elmetec.live.common.widget.SearchView
import com.elmetec.live.framework.util.log.Logger
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.mellaro.merchant.android.retail.bean.dist.DistSaler
import com.mellaro.merchant.android.utils.Base64Util
import com.scwang.smartrefresh.layout.b.j_2
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

class DistributionUserSearchAct : BaseMvpListActivity<
        SalerContract.SalerPresenter,
        SalerContract.SalerView,
        PageBean<DistSaler>, DistSaler>(), SalerContract.SalerView {

    override fun getLayoutId(): Int = R.layout.activity_saler_list

    override fun initPresenter() {
        presenter = SalerPresenterImpl(HttpModel(this@DistributionUserSearchAct))
    }

    override fun getListAdapter(): BaseRecyclerAdapter<DistSaler>? = SalerListAdp()

    /**
     * searchStr is cleared before the base handler runs, so whatever the base class does next
     * happens with no search text set.
     */
    override fun L1(refreshLayout: j_2) {
        searchStr = null
        super.L1(refreshLayout)
    }

    override fun onItemClick(data: DistSaler?, view: View, position: Int, viewType: Int) {
        super.onItemClick(data, view, position, viewType)
        openActivityWithBundle(SalerBindAct::class.java, Bundle().apply {
            // The tapped record goes in as a Serializable under the key "user". It is put in
            // as-is, even if it is null.
            putSerializable("user", data)
        })
    }

    override fun initView() {
        super.initView()
        // A scanned code comes back as TAG_SCAN_RESULT_SUCCESS (onScanSuccess)
        rightText?.visibility = View.VISIBLE
        rightText?.text = getString(R.string.retail_scan)
        rightText?.setOnClickListener { startActivity(Intent(this, CaptureActivity::class.java)) }
        findViewById<SearchView>(R.id.searchView).setSearchViewCall(object : SearchView.SearchCallback {
            override fun onSearch(content: String) {
                searchStr = content
                // The box is emptied right after the query is stored, so from here on the query
                // lives only in searchStr.
                findViewById<SearchView>(R.id.searchView).setText("")
                reload()
            }

            override fun onCancel(content: String) {
                searchStr = null
                reload()
            }
        })
    }

    override fun initData() {
    }
    override fun initOptions() {
        super.initOptions()
        // This is set after super.initOptions(), so it overrides whatever default the base class
        // chose for loadOnResume.
        loadOnResume = false
    }
    /**
     * This overrides the base list's search property. onSearch writes it, and onCancel and L1
     * reset it to null.
     */
    override var searchStr: String? = null

    override fun onAddPersonnelSuccess(tip: String?) {
        // The toast shows the presenter's tip when it is non-empty. When the tip is null or empty,
        // it falls back to the default success string.
        showToast(tip.takeIf { !it.isNullOrEmpty() } ?: getString(R.string.retail_add_dist_user_success))
        // This posts an empty string under TAG_DISTUSER_REFRESH, so subscribers to that tag can
        // reload.
        EventBus.getDefault().post("", "TAG_DISTUSER_REFRESH") // 刷新
        val intent = Intent(this, SalerListAct::class.java)
        // CLEAR_TOP together with SINGLE_TOP brings an existing SalerListAct to the front and
        // closes the activities above it, instead of stacking a new copy. This screen then
        // finishes itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    /**
     * The scanned text must decode into at least three comma-separated parts, and none of the
     * first three may be empty. Anything after the third part is ignored. For example, a decoded
     * "a,b,c,d" passes a, b and c, while "a,,c" is rejected with a toast.
     */
    @Subscriber(tag = "TAG_SCAN_RESULT_SUCCESS")
    fun onScanSuccess(encryptResult: String?) {
        try {
            var idPhoneCode = Base64Util.decodeBase64(encryptResult)
            var str = idPhoneCode.split(",")
            if (str.size < 3) {
                showToast("请检查二维码是否正确")
                return
            }
            if (TextUtils.isEmpty(str[0]) || TextUtils.isEmpty(str[1]) || TextUtils.isEmpty(str[2])) {
                showToast("请检查二维码是否正确")
                return
            }
            Logger.tag("scan").log(str[0] + "===========" + str[1] + "===========" + str[2])
            presenter!!.addPersonnel(str[0], str[1], str[2])
        } catch (e: Exception) {
            // Any exception, whether from decoding or from the calls below it, is only printed.
            // The user gets no toast in that case.
            e.printStackTrace()
        }
    }


}
