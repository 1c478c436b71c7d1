/*
 * Bottom dialog for String data that supplies the dialog_param_desc layout as its content;
 * everything else, including how the builder is used, comes from DialogComBottom.
 */
package com.mellaro.merchant.android.retail.goods.param;

import com.mellaro.merchant.android.common.DialogBuilder;
import com.mellaro.merchant.android.common.DialogComBottom;
import com.mellaro.merchant.android.retail.R;

public class GoodsParameterInfroduceDig extends DialogComBottom<String> {
    public GoodsParameterInfroduceDig(DialogBuilder<String> builder) {
        super(builder);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.dialog_param_desc;
    }


}
