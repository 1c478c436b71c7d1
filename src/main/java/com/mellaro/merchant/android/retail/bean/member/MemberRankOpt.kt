/*
 * Bundles a current rank, a mutable rank list and an add flag.
 */
package com.mellaro.merchant.android.retail.bean.member

data class MemberRankOpt(
    var curRank: MemberRank = MemberRank(),
    var compilerList: MutableList<MemberRank> = ArrayList(),
    var isAdd: Boolean = false

)
