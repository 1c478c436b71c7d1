/*
 * Pairs a visitor view, which renders a list or an empty state, with a presenter that loads the
 * data.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.mellaro.merchant.android.retail.bean.member.Visitor

class VisitorContract {

    interface VisitorView {
        fun showVisitors(list: MutableList<Visitor>)
        fun showEmpty()
    }

    interface VisitorPresenter {
        fun loadData()
    }

}
