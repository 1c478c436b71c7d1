/*
 * A linked shop shown in a list: id, name, logo, brief, phone and its source type.
 */
package com.mellaro.merchant.android.retail.bean.shop

//关联店铺
class UnionShop {
    var id: String? = null
    var nickName: String? = null
    var logo: String? = null
    var brief: String? = null
    var tel: String? = null
    var source: Int = 0 //1 零售 其他 服务
}
