/*
 * Hosts two InformationListFrag pages as tabs. Each page gets a type argument of 1 or 2, which its
 * presenter sends as contentType.
 */
package com.mellaro.merchant.android.retail.infoflow.information

import android.os.Bundle
import com.elmetec.live.common.activity.BaseTabPageActivity

class InformationTabAct : BaseTabPageActivity() {

    override fun getFragments(): MutableList<InformationListFrag> {
        return mutableListOf(
            InformationListFrag().apply {
                arguments= Bundle().apply {
                    putInt("type",1)
                }
            },
            InformationListFrag().apply {
                arguments= Bundle().apply {
                    putInt("type",2)
                }
            },
        )
    }

    override fun getTitles(): Array<String> {
        // Kept in the same order as getFragments, with the type 1 page first.
        return arrayOf("行业信息","功能介绍")
    }


}
