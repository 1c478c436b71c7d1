/*
 * Declares the share screen's contract: the presenter adds poster image loading on top of goods
 * classification, and the view is handed the item once its poster URL is set.
 */
package com.mellaro.merchant.android.retail.goods.share

import com.mellaro.merchant.android.retail.bean.goods.GoodsListItem
import com.mellaro.merchant.android.retail.goods.basic.GoodsClassifyContract

class GoodsListShareC {

    interface GoodsListSharePresenter : GoodsClassifyContract.GoodsClassifyPresenter {
        fun loadPosterImg(item: GoodsListItem?)
    }

    interface View : GoodsClassifyContract.GoodsClassifyView {
        fun onQueryMdsePhotoSuc(item: GoodsListItem?)

    }

}
