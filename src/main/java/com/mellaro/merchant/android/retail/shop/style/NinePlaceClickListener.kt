package com.mellaro.merchant.android.retail.shop.style

import android.content.Context
import com.mellaro.merchant.android.widget.nineplacegrid.NinePlaceItem
import com.mellaro.merchant.android.widget.nineplacegrid.NinePlaceView

interface NinePlaceClickListener {
    /**
     * index points into list; adapterPostion is the row in the list adapter that owns the grid.
     */
    fun onDeleteClick(context: Context?, view: NinePlaceView?, index: Int, list: List<NinePlaceItem>?, adapterPostion: Int);
}
