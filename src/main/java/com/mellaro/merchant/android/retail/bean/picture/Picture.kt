/*
 * Holds one picture's data as parsed by Gson and exposes it both as a nine-grid image item and as
 * a checkable entry. The id, httpAddress and module fields also accept alternate JSON keys. The
 * check state is kept in checkData and keyed by the id as text. The image URL is read from and
 * written to httpAddress.
 */
package com.mellaro.merchant.android.retail.bean.picture

import com.google.gson.annotations.SerializedName
import com.elmetec.live.common.adapter.MutiCheck
import com.elmetec.live.common.widget.ninegird.NineGridItem

class Picture : NineGridItem(), MutiCheck {

    val groupId: Long = 0
    val name: String? = null
    val size: Long? = null
    val diskAddres: String? = null

    @SerializedName(value = "id", alternate = ["fileId"])
    val id: Long = 0

    @SerializedName(value = "httpAddress", alternate = ["url"])
    public var httpAddress: String? = null
    var checkData: Boolean = false
    /**
     * Because the key is the id as text, two pictures with the same id share one check key.
     */
    override fun getCheckKey(): String {
        return id.toString()
    }
    override fun isChecked() = checkData

    override fun setCheck(isCheck: Boolean) {
        checkData = isCheck
    }

    override fun getUrl(): String {
        return httpAddress.toString()
    }

    override fun setCheckKey(key: String?) {
    }

    override fun setUrl(url: String) {
        httpAddress = url
    }

    override fun toString(): String {
        return httpAddress.toString()
    }

    var locator = 0

    @SerializedName(value = "module", alternate = ["referenceUuid"])
    var module: String? = null

}
