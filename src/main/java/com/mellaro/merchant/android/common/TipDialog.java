/*
 * Generic dialog that shows config's content in tv_tip from the dialog_common_tip layout. When
 * config is null or its content is empty, the layout's text is left as it is.
 */
package com.mellaro.merchant.android.common;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elmetec.live.common.R;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 *提醒对话框
 */
public class TipDialog<T> extends DialogCom<T> {

    TextView tipView;

    public TipDialog(DialogBuilder<T> builder) {
        super(builder);
    }

    public TipDialog() {
    }

    // 通过反射用泛型参数的无参构造创建数据实例
    private void createDataInstance() {
        try {
            Type superType = getClass().getGenericSuperclass();
            Type actualType = ((ParameterizedType) superType).getActualTypeArguments()[0];
            Class<T> clz = (Class<T>) actualType;
            data = (T) clz.getConstructor().newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void bindViews(View container) {
        super.bindViews(container);
        tipView = container.findViewById(R.id.tv_tip);
    }

    @Override
    public int getContentViewId() {
        return R.layout.dialog_common_tip;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (config != null && !TextUtils.isEmpty(config.getContent())) {
            tipView.setText(config.getContent());
        }
    }


}
