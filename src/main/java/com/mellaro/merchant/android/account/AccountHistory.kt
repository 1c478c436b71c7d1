/*
 * Keeps a short most-recent-first list of account mobile numbers for each preference key, stored
 * in PreferencesUtil as a JSON string built by Gson. addRecentAccount reads the current list
 * through loadAccounts, moves the given number to the front, keeps three entries and writes the
 * result back. showPopup shows the stored list below a view so the user can pick an entry.
 */
package com.mellaro.merchant.android.account

import android.content.Context
import android.view.View
import com.elmetec.live.common.util.PreferencesUtil
import com.elmetec.live.common.json.gson.GsonProvider as GsonIngoreBuilder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnSelectListener

object AccountHistory {

    var retailAccountKey = "retail_account_key"
    var hotelAccountKey = "hotel_account_key"

    private fun saveAccounts(key: String, list: List<String?>?){
        PreferencesUtil.getInstance().putString(key, GsonIngoreBuilder.createGson().toJson(list))
    }

    /**
     * Null or empty numbers are ignored. Example: with [A, B, C] stored, B gives [B, A, C] and D
     * gives [D, A, B], so C is dropped.
     */
    fun addRecentAccount(key: String, mobile: String?) {
        if (mobile == null || mobile.isEmpty()){
            return
        }
        val accountList = ArrayList<String?>()
        val list = loadAccounts(key)
        for (phoneNumber in list) {
            if (mobile != phoneNumber) {
                accountList.add(phoneNumber)
            }
        }
        accountList.add(0, mobile)
        // Only the three most recent accounts are kept
        val newList: MutableList<String?> = ArrayList()
        accountList.forEachIndexed { index, string ->
            if (index < 3){
                newList.add(string)
            }
        }
        saveAccounts(key, newList)
    }

    fun loadAccounts(key: String) : List<String> {
        return try {
            // Any exception while reading or parsing, such as malformed JSON, is caught and
            // produces an empty list instead.
            GsonIngoreBuilder.createGson().fromJson<List<String>>(PreferencesUtil.getInstance().getStringValue(key), ListTypeToken().type)
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun showPopup(context: Context, key: String, attachView: View, listener: OnSelectListener?) {

        XPopup.Builder(context)
            .atView(attachView)
            .popupPosition(PopupPosition.Bottom)
            .asCustom(AccountPopupView(context, key, listener))
            .show()

    }
}
