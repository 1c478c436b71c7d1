package com.mellaro.merchant.android.retail.bean.member

//会员商品分类
class MemberGoodsCate {
    var classifyName: String? = null
}
