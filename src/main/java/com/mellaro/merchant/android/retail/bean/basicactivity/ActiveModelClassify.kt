package com.mellaro.merchant.android.retail.bean.basicactivity

/**
 * 活动模板分类（HomeActive.activityTemplateClassifyList 的元素）；no caller reads a field of it.
 */
class ActiveModelClassify
