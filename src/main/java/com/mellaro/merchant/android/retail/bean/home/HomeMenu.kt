/*
 * Menu entry for the home and tool pages; a category carries its menus in appMenuVos, so the type
 * nests into a tree.
 */
package com.mellaro.merchant.android.retail.bean.home

import com.elmetec.live.common.json.gson.GsonExclude
import java.io.Serializable

//首页/工具菜单
class HomeMenu : Serializable {
    var appMenuId: String? = null
    var menuCategoryId: Int = 0
    var name: String? = null
    var menuName: String? = null
    /**
     * menuCode defaults to an empty string, so Kotlin code never sees null here.
     */
    var menuCode: String = ""
    var icon: String? = null
    var remark: String? = null
    var videoUrl: String? = null
    var isBase: Int = 0 //0 未开通
    var isOpen: Int = 0
    var isFixed: Int = 0 //1 固定，不可移动
    var remindCount: Int = 0
    var param: Map<String, String>? = null //如 desc：未开通说明
    var appMenuVos: List<HomeMenu>? = null //分类下的菜单

    /**
     * Local selection flag, apart from the server flags above; it starts false.
     */
    @GsonExclude
    var isCheck: Boolean = false
}
