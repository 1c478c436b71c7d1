/*
 * Lets the user view, add and remove the images for one certificate type and then save them.
 * initBundle stores the dictKey and title that the other methods use. initData fills the grid from
 * the stored comma-joined urls. Adding picks one image, uploads it, and adds the upload result to
 * the grid. Saving needs at least one image, joins the grid items into a comma list and sends it
 * with dictKey, then closes the screen once the save callback runs.
 */
package com.mellaro.merchant.android.retail.supplier.account

import android.os.Bundle
import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.supplier.R
import com.mellaro.merchant.android.retail.supplier.bean.CertificateConfig
import com.rain.photopicker.f_2
import com.xuexiang.xui.widget.textview.supertextview.SuperButton
import java.io.File

class CertificateDetailAct : BaseMvpActivity<QualificationC.Presenter, QualificationC.View>(),
    QualificationC.View {
    private var dictKey: String? = null
    private var titleStr: String? = null

    override fun initPresenter() {
        presenter = QualificationPresenter(HttpModel(this))
    }

    override fun getLayoutId() = R.layout.supplier_activity_certificate_detail

    override fun initBundle(bundle: Bundle?) {
        super.initBundle(bundle)
        bundle?.run {
            dictKey = getString("dictKey")
            titleStr = getString("titleText")
        }
    }

    override fun initData() {
        super.initData()
        presenter?.loadCertificateDetail(dictKey){
            // A stored value such as "u1,u2" becomes two grid items.
            findViewById<NineGridView>(R.id.nineGridView).setItems(it?.urls?.split(","))
        }
    }

    override fun initView() {
        super.initView()
        setTitle(titleStr)
        findViewById<NineGridView>(R.id.nineGridView).apply {
            setNineAddCall { _, _ ->
                // Pick one image and upload it before adding it to the grid
                f_2.d(this@CertificateDetailAct, 1) {
                    // If the picker returns nothing, nothing is uploaded or added.
                    if (it.isNotEmpty()) {
                        presenter?.run {
                            uploadFile(this@CertificateDetailAct, File(it[0].c())) { result ->
                                addItem(result)
                            }
                        }
                    }
                }
            }
            setNineDeleteCall<String> { _, position, _ ->
                removeItem(position)
            }
        }

        findViewById<SuperButton>(R.id.btnSave).setOnClickListener {
            // Saving is refused while the grid is empty.
            if (findViewById<NineGridView>(R.id.nineGridView).getItemCount() <= 0) {
                showToast("请上传资质图片")
                return@setOnClickListener
            }
            // For example, items ["a","b"] become "a,b", the same comma format that initData
            // splits when it loads.
            val urls = findViewById<NineGridView>(R.id.nineGridView).getItems<String>().joinToString(",")
            val form = CertificateConfig.ConfigCondition(urls, dictKey)
            presenter.saveCertificate(form){
                finish()
            }
        }
    }
}
