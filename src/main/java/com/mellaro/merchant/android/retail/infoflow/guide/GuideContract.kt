/*
 * Declares the presenter and view for the guide articles screen: the presenter fetches a home
 * index and per-type content lists, and the view receives each result.
 */
package com.mellaro.merchant.android.retail.infoflow.guide

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.home.GuideHomeIndexData
import com.mellaro.merchant.android.retail.bean.home.GuideItem

/**
 * -------------------------------------------
 * 导购文章
 *
 */
class GuideContract {
    interface Presenter: MvpContracts.Presenter<View> {
        fun loadHomeIndex()
        fun loadContentList(contentType: Int)
    }

    interface View : MvpContracts.MvpView {
        fun showHomeIndex(data: GuideHomeIndexData)
        /**
         * contentType is passed back with the page so the view can tell which list the data
         * belongs to.
         */
        fun showContentList(contentType: Int, data: PageBean<GuideItem>)
    }
}
