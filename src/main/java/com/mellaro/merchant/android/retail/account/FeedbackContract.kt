/*
 * Defines the feedback MVP pair: a presenter that submits title and content, and a view notified
 * on success.
 */
package com.mellaro.merchant.android.retail.account

import com.elmetec.live.common.fragment.MvpContracts

class FeedbackContract {

    interface FeedbackView : MvpContracts.MvpView {
        fun onSubmitSuccess()
    }

    interface FeedbackPresenter : MvpContracts.Presenter<FeedbackView> {
        fun submitFeedback(title: String?, content: String?)
    }
}
