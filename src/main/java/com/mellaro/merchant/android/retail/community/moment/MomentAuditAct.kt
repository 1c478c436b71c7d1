/*
 * Shows moment audit results in three tabs, each a MomentAuditListFrag whose "status" argument is
 * 0, 1 or 2. getTitles labels them as under review, approved and rejected in the same order, so
 * the two lists must stay aligned by index.
 */
package com.mellaro.merchant.android.retail.community.moment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.elmetec.live.common.activity.BaseTabPageActivity

class MomentAuditAct : BaseTabPageActivity() {

    override fun getFragments(): List<Fragment> {
        return listOf(
            MomentAuditListFrag()
                .apply { arguments = Bundle().apply { putInt("status", 0) } },
            MomentAuditListFrag()
                .apply { arguments = Bundle().apply { putInt("status", 1) } },
            MomentAuditListFrag()
                .apply { arguments = Bundle().apply { putInt("status", 2) } },
        )
    }

    override fun getTitles(): Array<CharSequence?> {
        return arrayOf("审核中", "审核通过", "审核不通过")
    }

}
