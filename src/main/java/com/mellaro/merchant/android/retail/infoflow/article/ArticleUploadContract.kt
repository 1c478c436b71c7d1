/*
 * Declares the article upload screen's contracts. The presenter also inherits FileApi and saves a
 * possibly null article, while the view gets an untyped upload result.
 */
package com.mellaro.merchant.android.retail.infoflow.article

import com.elmetec.live.common.fragment.MvpContracts
import com.mellaro.merchant.android.retail.bean.agent.AgentArticle
import com.mellaro.merchant.android.retail.confirm.FileApi

class ArticleUploadContract {
    
    interface ArticleUploadContractPresenter : MvpContracts.Presenter<ArticleUploadContractView>, FileApi {
        
        fun saveArticle(item: AgentArticle?)
        
    }
    
    interface ArticleUploadContractView : MvpContracts.MvpView {
        
        fun onUploadSuccess(res: Any?)
        
    }
    
}
