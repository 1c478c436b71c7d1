/*
 * Routes a ResultListener result back to an evaluation detail screen. On success the data is cast
 * to Evaluate and passed, together with the held EvaluateDetailAct, to
 * ReplyDigInitializer.invokeReply. On failure the data goes to ResultUtils.dispatchResult.
 */
package com.mellaro.merchant.android.retail.order.evaluate;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.mellaro.merchant.android.common.ResultListener;
import com.mellaro.merchant.android.common.ResultUtils;
import com.mellaro.merchant.android.retail.bean.order.Evaluate;

public final class EvaluateDetailCallback implements ResultListener {
    public final EvaluateDetailAct detailAct;

    public EvaluateDetailCallback(EvaluateDetailAct detailAct) {
        this.detailAct = detailAct;
    }

    @Override
    public final void onSuccess(Object data) {
        EvaluateDetailAct.ReplyDigInitializer.invokeReply(detailAct, (Evaluate) data);
    }

    @SuppressLint("NewApi")
    @Override
    public void onFailure(@Nullable Object data) {
        ResultUtils.dispatchResult(this, data);
    }
}
