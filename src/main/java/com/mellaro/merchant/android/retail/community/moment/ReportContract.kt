/*
 * Declares the report screen's MVP pair: a presenter that submits a report with optional files,
 * and a view told when it succeeds.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.MvpContracts
import java.io.File

class ReportContract {
    interface ReportPresenter : MvpContracts.Presenter<ReportView> {
        fun addReport(sourceId: Long?, content: String?, files: List<File>?)
    }

    interface ReportView : MvpContracts.MvpView {
        fun onReportSuccess()
    }
}
