/*
 * Models one picture for the nine-grid widget that carries its own selection. getUrl, setUrl and
 * toString all go through fileUrl, and isChecked and setCheck read and write checkData. The check
 * key is the numeric id as text, so a picture without an id gets the key "0".
 */
package com.mellaro.merchant.android.retail.supplier.bean

import com.google.gson.annotations.SerializedName
import com.elmetec.live.common.adapter.CheckHelper
import com.elmetec.live.common.adapter.MutiCheck
import com.elmetec.live.common.json.gson.GsonExclude
import com.elmetec.live.common.widget.ninegird.NineGridItem

class Picture : NineGridItem(), MutiCheck {

    override fun getCheckKey(): String = id.toString()

    @GsonExclude
    var checkData: Boolean = false

    val groupId: String = ""
    val fileId: String = ""

    /**
     * Gson reads this from either a "fileUrl" or a "url" key and writes it back under "fileUrl".
     */
    @SerializedName(value = "fileUrl", alternate = ["url"])
    var fileUrl: String? = null
    val id: Long = 0
    val name: String? = null
    val size: Long? = null

    var location: Int = 3

    /**
     * A null fileUrl yields the text "null" here and in toString, not an empty string.
     */
    override fun getUrl(): String {
        return fileUrl.toString()
    }

    override fun setUrl(url: String) {
        this.fileUrl = url
    }

    override fun isChecked(): Boolean = checkData

    override fun setCheck(checkIt: Boolean) {
        this.checkData = checkIt
    }

    override fun toString(): String {
        return fileUrl.toString()
    }

    override fun isEnable() = CheckHelper.isSelectable(this)

    override fun setCheckKey(s: String?) {
    }
}
