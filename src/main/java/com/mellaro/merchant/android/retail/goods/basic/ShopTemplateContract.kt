/*
 * MVP contract for shop templates: the view receives a loaded page of templates and a confirmation
 * carrying the applied template's id, and the presenter applies a template by id.
 */
package com.mellaro.merchant.android.retail.goods.basic

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.bean.PageBean
import com.mellaro.merchant.android.retail.bean.shop.ShopTemplate

class ShopTemplateContract {

    interface ShopTemplateView : MvpContracts.MvpView {
        fun onTemplateListLoaded(pageBean: PageBean<ShopTemplate>)
        fun onUseTemplateSuccess(templateId: Long)
    }

    interface ShopTemplatePresenter : MvpContracts.Presenter<ShopTemplateView> {
        fun useTemplate(templateId: Long)
    }
}
