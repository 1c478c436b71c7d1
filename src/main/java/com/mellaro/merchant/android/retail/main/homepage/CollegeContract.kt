/*
 * MVP contract for the college list: loadColleges is answered through showColleges with the items,
 * or through showEmpty.
 */
package com.mellaro.merchant.android.retail.main.homepage

import com.mellaro.merchant.android.retail.bean.home.CollegeItem

class CollegeContract {
    interface CollegeView {
        fun showColleges(list:MutableList<CollegeItem>)
        fun showEmpty()
    }
    interface CollegePresenter {
        fun loadColleges()
    }
}
