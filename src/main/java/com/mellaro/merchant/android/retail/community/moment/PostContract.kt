package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.MvpContracts
import java.io.File

/**
 * 圈子（朋友圈）发布动态相关协议
 */
class PostContract {

    /**
     * 发布动态 视图接口
     */
    interface PostView : MvpContracts.MvpView {
        /**
         * 发布成功
         */
        fun onCommentPublished()
    }

    /**
     * 发布动态 数据模型接口
     */
    interface PostPresenter : MvpContracts.Presenter<PostView> {
        /**
         * 发布动态
         */
        fun publishComment(content: String, list: List<File>?, commodityId: Long?)
    }
}
