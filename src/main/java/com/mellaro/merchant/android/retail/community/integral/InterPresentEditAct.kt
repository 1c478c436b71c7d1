/*
 * Provides a form for publishing a points-redeemable present. initView wires the nine-grid picture
 * list and the publish button. Publishing checks the name, quantity, score, description, pictures
 * and pick-up way in that order, stops at the first failure with a toast, and then calls the
 * presenter's addPresent. On success, onAddPresentSuccess posts a refresh event and closes the
 * screen.
 */
package com.mellaro.merchant.android.retail.community.integral

import android.text.TextUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText

import com.elmetec.live.common.activity.BaseMvpActivity
import com.elmetec.live.common.util.FormatUtil
import com.elmetec.live.common.widget.ninegird.NineGridView
import com.mellaro.merchant.android.http.HttpModel
import com.mellaro.merchant.android.retail.R
import com.rain.photopicker.f_2
import com.rain.photopicker.bean.MediaData
import com.rain.photopicker.h.b

import java.io.File
import java.util.ArrayList

import org.simple.eventbus.EventBus

class InterPresentEditAct : BaseMvpActivity<AddPresentContract.AddPresentPresenter, AddPresentContract.AddPresentView>(),
    AddPresentContract.AddPresentView {

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_pub
    }

    override fun initPresenter() {
        presenter = AddPresentPresenterImpl(HttpModel(this))
    }

    override fun initView() {
        super.initView()
        // Deleting a picture removes the grid item at the position passed as the callback's second
        // argument.
        findViewById<NineGridView>(R.id.nineGrid).setNineDeleteCall<String> { i, i2, s ->
            findViewById<NineGridView>(R.id.nineGrid).removeItem(i2)
        }
        // Adding a picture passes this activity and the callback's second argument to the photo
        // picker, and PhotoSelectListener receives the selection.
        findViewById<NineGridView>(R.id.nineGrid).setNineAddCall { i, i2 ->
            f_2.a(this, i2, PhotoSelectListener(this))
        }
        findViewById<Button>(R.id.btnPub).setOnClickListener {
            if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtName).text)) {
                showToastRes(R.string.retail_integral_pub_title_tip)
                return@setOnClickListener
            }
            val presentName = findViewById<EditText>(R.id.edtName).text.toString()

            if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtNum).text)) {
                showToastRes(R.string.retail_integral_pub_num_tip)
                return@setOnClickListener
            }
            val number = findViewById<EditText>(R.id.edtNum).text.toString()

            // The score field must parse to a value above zero. The raw text, not the parsed
            // number, is what gets sent.
            if (FormatUtil.parseInt(findViewById<EditText>(R.id.edtIntegral).text) <= 0) {
                showToastRes(R.string.retail_integral_pub_score_tip)
                return@setOnClickListener
            }
            val score = findViewById<EditText>(R.id.edtIntegral).text.toString()

            if (TextUtils.isEmpty(findViewById<EditText>(R.id.edtDesc).text)) {
                showToastRes(R.string.retail_integral_pub_desc_tip)
                return@setOnClickListener
            }
            val desc = findViewById<EditText>(R.id.edtDesc).text.toString()
            // At least one picture is required. Each grid item is treated as a local path and
            // wrapped in a File for addPresent.
            if (findViewById<NineGridView>(R.id.nineGrid).getItems<String>() == null
                || findViewById<NineGridView>(R.id.nineGrid).getItems<String>().isNullOrEmpty()) {
                showToastRes(R.string.retail_integral_pub_pic_tip)
                return@setOnClickListener
            }
            val files = mutableListOf<File>()
            findViewById<NineGridView>(R.id.nineGrid).getItems<String>().forEach { files.add(File(it)) }
            val inShop = findViewById<CheckBox>(R.id.rbShopIn).isChecked
            val outShop = findViewById<CheckBox>(R.id.rbShopOut).isChecked
            // At least one pick-up box must be checked before a code is chosen. For example,
            // checking both boxes gives 3, and checking only the out-of-shop box gives 2.
            if (!(inShop || outShop)) {
                showToast(getString(R.string.retail_integral_pub_pickway_tip))
                return@setOnClickListener
            }
            // pick-up way: 1 in shop, 2 out of shop, 3 both
            var pickWay = if (inShop && outShop) {
                3
            } else if (inShop && !outShop) {
                1
            } else if (!inShop && outShop) {
                2
            } else {
                1
            }
            presenter?.addPresent(presentName, number, desc, score, files, pickWay)
        }
    }


    /**
     * Only the first entry of the picker's result list is added to the grid, which is found
     * through the activity.
     */
    class PhotoSelectListener(private val activity: InterPresentEditAct) : b {
        override fun selectResult(list: ArrayList<MediaData>) {
            activity.findViewById<NineGridView>(R.id.nineGrid)?.addItem(list[0].c())

        }

    }

    override fun onAddPresentSuccess() {
        // Any subscriber registered for the TAG_INTEGRAL_REFRESH tag is notified before finish
        // closes the form.
        EventBus.getDefault().post("", "TAG_INTEGRAL_REFRESH")
        finish()
    }
}
