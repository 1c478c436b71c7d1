/*
 * Two nullable fields read from the server, so an answer that leaves one out is told apart from a
 * real value.
 */
package com.mellaro.merchant.android.retail.bean.experience

/**
 * 体验申请: the application a phone number holds (the query's answer, or the one step one made).
 * id is the applyId that step two sends; status: 0 step one done and the questionnaire open,
 * 1 in review, 2 passed, 3 rejected. No application at all is a null answer.
 */
class ExperienceBean {
    var id: String? = null
    /**
     * Nullable, so a missing status is not mistaken for 0.
     */
    var status: Int? = null
}
