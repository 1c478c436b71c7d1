package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.Notice

/**
 * 用户通知相关协议
 */
class NoticeContract {

    /**
     * 用户通知视图接口
     */
    interface NoticeView : ListContracts.ListContractView<PageBean<Notice>> {
        /**
         * 通知操作失败
         */
        fun onNoticeActionFailed(msg: String?, code: Int)

        /**
         * 通知全部已读
         */
        fun onAllNoticesRead()

        /**
         * 通知已删除
         */
        fun onNoticeDeleted(position: Int)

        /**
         * 通知状态改变
         */
        fun onNoticeStateChanged(position: Int)
    }

    /**
     * 用户通知数据模型接口
     */
    interface NoticePresenter : ListContracts.ListPresenter<NoticeView, PageBean<Notice>> {
        /**
         * 标记单条通知已读(并请求跳转)
         * @param id 通知id
         * @param type 通知类型
         */
        fun markNoticeRead(id: Long?, type: String?, position: Int)

        /**
         * 全部标记为已读
         */
        fun loadNoticeDetail(id: String?)

        /**
         * 删除通知
         * @param id 通知id
         * @param position 当前通知在列表中的位置
         */
        fun deleteNotice(id: Long?, position: Int)

        /**
         * 置顶通知
         * @param id 通知的id
         * @param position 当前通知在列表中的位置
         */
        fun toggleNoticeSticky(id: Long?, position: Int)
    }
}
