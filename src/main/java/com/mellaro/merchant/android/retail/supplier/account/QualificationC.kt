/*
 * Declares the contract for editing one qualification certificate. The presenter also uploads
 * files as a FileUploader, loads a certificate's detail from a JSON query and saves a certificate,
 * and each result comes back through a callback.
 */
package com.mellaro.merchant.android.retail.supplier.account

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.supplier.account2.FileUploader
import com.mellaro.merchant.android.retail.supplier.bean.CertificateConfig

class QualificationC {
    interface View : MvpContracts.MvpView

    interface Presenter : MvpContracts.Presenter<View>, FileUploader {
        fun loadCertificateDetail(json: String?, callback: (CertificateConfig.ConfigCondition?) -> Unit)

        fun saveCertificate(certificateConfig: CertificateConfig.ConfigCondition, callback: () -> Unit)
    }
}
