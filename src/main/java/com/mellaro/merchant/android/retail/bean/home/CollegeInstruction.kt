package com.mellaro.merchant.android.retail.bean.home

//商学院说明
class CollegeInstruction {
    var snapshotText: String? = null
}
