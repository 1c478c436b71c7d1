package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.MomentReply

/**
 * 评论相关视图协议
 */
class ReplyContract {

    /**
     * 评论列表 视图接口
     */
    interface ReplyView : ListContracts.ListContractView<PageBean<MomentReply>> {
        /**
         * 成功添加评论
         */
        fun onReplyAdded()

        /**
         * 评论删除成功
         */
        fun onReplyDeleted(position: Int, childPosition: Int)
    }

    /**
     * 评论列表 数据模型接口
     */
    interface ReplyPresenter : ListContracts.ListPresenter<ReplyView, PageBean<MomentReply>> {
        /**
         * 删除一条评论或回复
         * @param id 评论或回复的id
         * @param position 同级的位置
         * @param childPosition 子回复的位置
         */
        fun deleteReply(id: Long?, position: Int, childPosition: Int)

        /**
         * 发布一条回复
         * @param userId 用户id 当前登陆用户
         * @param commentId 评论id 当前动态id
         * @param content 评论内容
         * @param parentId 父评论id 回复对应的节点id
         * @param userName 用户昵称 当前用户的昵称
         * @param userReplyName 回复对象
         * @param userReplyId 回复对象用户id
         */
        fun addReply(
            userId: Long?, commentId: Long?, content: String?, parentId: Long?,
            userName: String?, userReplyName: String?, userReplyId: Long?
        )
    }
}
