/*
 * Declares the view and presenter pair for the shop notice list, both typed on PageBean<Notice>
 * through the shared list contracts. Each presenter action is matched by one view callback, and
 * where an action takes a position, that position is handed back in its callback.
 */
package com.mellaro.merchant.android.retail.community.moment

import com.elmetec.live.common.fragment.ListContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.message.Notice

/**
 * 店铺公告: 列表、添加、修改、发布、删除
 */
class NoticeContract {

    /**
     * Of these callbacks, only onAddNoticeSuc carries neither a position nor content.
     */
    interface NoticeView : ListContracts.ListContractView<PageBean<Notice>> {
        /**
         * 新公告已保存
         */
        fun onAddNoticeSuc()

        /**
         * 公告内容已修改
         */
        fun onSaveNoticeSuc(content: String?, position: Int)

        /**
         * 公告已删除
         */
        fun onRemoveNoticeSuc(position: Int)

        /**
         * 公告已发布
         */
        fun onPublishNoticeSuc(position: Int)
    }

    /**
     * The content given to saveNotice returns in onSaveNoticeSuc together with the position, so
     * the view can update that row directly.
     */
    interface NoticePresenter : ListContracts.ListPresenter<NoticeView, PageBean<Notice>> {
        /**
         * 按 id 保存修改后的公告内容
         * @param position 当前公告在列表中的位置
         */
        fun saveNotice(id: Long?, content: String?, position: Int)

        /**
         * 保存新公告内容
         */
        fun addNotice(content: String?)

        /**
         * 发布公告
         * @param position 当前公告在列表中的位置
         */
        fun publishNotice(id: Long?, position: Int)

        /**
         * 删除公告
         * @param position 当前公告在列表中的位置
         */
        fun removeNotice(id: Long?, position: Int)
    }
}
