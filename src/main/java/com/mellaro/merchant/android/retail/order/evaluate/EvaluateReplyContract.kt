/*
 * Declares the view and presenter for evaluation replies: a paged EvaluateReply list plus a submit
 * call. After a successful submitReply, the view's onReplyUpdated receives the same content and
 * state that were sent.
 */
package com.mellaro.merchant.android.retail.order.evaluate

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.order.EvaluateReply

/**
 * @Decs:  评价回复 契约类
 */
class EvaluateReplyContract {

    interface ReplyView : ListContracts.ListContractView<PageBean<EvaluateReply>> {

        fun onReplyUpdated(content: String?, state: Int)
    }

    interface ReplyPresenter : ListContracts.ListPresenter<ReplyView, PageBean<EvaluateReply>> {

        /**
         * 回复评价
         * @param id 评价id
         * @param content 回复内容
         * @param state 状态
         */
        fun submitReply(id: Long?, content: String?, state: Int)

    }
}
