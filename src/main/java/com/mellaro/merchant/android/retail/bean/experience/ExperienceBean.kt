package com.mellaro.merchant.android.retail.bean.experience

//体验申请（no caller reads a field of it）
class ExperienceBean {

}
