/*
 * Callback for a delete tap on one grid picture; StyleListAdp passes the grid, tapped index, its
 * items and row position.
 */
package com.mellaro.merchant.android.retail.shop.style

import android.content.Context
import com.elmetec.live.common.widget.ninegird.NineGridItem
import com.elmetec.live.common.widget.ninegird.NineGridView

interface NinePlaceClickListener {
    fun onDeleteClick(context: Context?, view: NineGridView?, index: Int, list: List<NineGridItem>?, adapterPostion: Int);
}
