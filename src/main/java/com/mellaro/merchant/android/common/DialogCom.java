/*
 * Abstract two-button dialog fragment driven by a DialogBuilder. bindViews looks up the title and
 * both buttons in the layout, routes their clicks to onClick, and inflates an optional content
 * layout into frame_content_container. loadData then copies the builder's title, button texts,
 * listener, visibility flags, text color and cancelability onto those views. A click on either
 * button first runs a subclass hook, then reports the stored data to the ResultListener and
 * dismisses. reset drops the builder and callback, and so does onDetach when the host activity is
 * finishing.
 */
package com.mellaro.merchant.android.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.elmetec.live.common.R;
import com.elmetec.live.common.dialog.BaseDialogFragment;
import com.elmetec.live.framework.util.log.Logger;

/**
 * onStateChanged below has an empty body.
 */
public abstract class DialogCom<T> extends BaseDialogFragment implements LifecycleEventObserver {

    /**
     * Null after the no-arg constructor, reset, or onDetach during finishing; each use here checks
     * it first.
     */
    protected DialogBuilder<T> config;
    protected TextView titleView;
    protected TextView negativeButton;
    protected TextView positiveButton;
    protected ResultListener<T> callback;
    /**
     * Taken from the builder in initArguments, and only when the builder's data is non-null.
     */
    protected T data;

    public DialogCom(DialogBuilder<T> config) {
        this.config = config;
    }

    /**
     * Hook run before onSuccess: returning false keeps the dialog open and notifies nobody.
     */
    protected boolean checkPositive() {
        return true;
    }

    /**
     * Same kind of hook for the negative button: false blocks both onFailure and the dismiss.
     */
    protected boolean canClickNegative() {
        return true;
    }


    /**
     * Fallback content layout, used only when the builder gives no non-zero icon value.
     */
    protected abstract int getContentViewId();

    /**
     * Leaves config null, so only getContentViewId can supply content and loadData applies no
     * builder settings.
     */
    public DialogCom() {
    }

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        titleView = rootView.findViewById(R.id.tv_title);

        negativeButton = rootView.findViewById(R.id.btn_negative);

        positiveButton = rootView.findViewById(R.id.btn_positive);

        negativeButton.setOnClickListener(this);

        positiveButton.setOnClickListener(this);

        // The content layout is added here, before a subclass looks up its views after
        // super.bindViews.
        // The builder's icon value is used as a layout resource id and takes precedence over
        // getContentViewId. When both are 0, nothing is added.
        if ((config == null || config.getIcon() == 0) && getContentViewId() == 0) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so the root's own layout params are replaced by the
        // MATCH_PARENT width and WRAP_CONTENT height set below.
        View addContent = inflater.inflate(config != null && config.getIcon() != 0 ? config.getIcon() : getContentViewId(), null);
        FrameLayout frameLayout = rootView.findViewById(R.id.frame_content_container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        frameLayout.addView(addContent, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common;
    }

    public void setCallback(ResultListener<T> listener) {
        this.callback = listener;
    }

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // A null data value in the builder leaves any existing data in place.
        if (config != null && config.getData() != null) {
            data = config.getData();
        }
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
    }

    /**
     * After this call, loadData returns early and button clicks still dismiss but notify nobody.
     */
    public void reset() {
        callback = null;
        config = null;
    }

    @Override
    public void onClick(View v) {
        // The click notifies the callback first and dismisses afterwards. The negative button maps
        // to onFailure and the positive button to onSuccess, each receiving the stored data as it
        // is after the check (checkPositive may create or fill it).
        int id = v.getId();
        if (id == R.id.btn_negative) {
            if (!canClickNegative()) {
                return;
            }
            if (callback != null) {
                callback.onFailure(data);
            }
            dismiss();
        } else if (id == R.id.btn_positive) {
            if (!checkPositive()) {
                return;
            }
            if (callback != null) {
                callback.onSuccess(data);
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.tag("onDetach").log(" onDetach ");
        try {
            // Clearing only while the activity is finishing keeps the builder and callback when
            // the dialog is detached for a configuration change. Any exception thrown here is
            // swallowed.
            if (getActivity() != null && getActivity().isFinishing()) {
                Logger.tag("onDetach").log(" onDetach clear");
                if (callback != null) {
                    callback = null;
                }
                if (config != null) {
                    config = null;
                }
            }
        } catch (Exception exception) {

        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a builder, the layout's default texts and visibilities stay as they are.
        if (config == null) {
            return;
        }
        if (!TextUtils.isEmpty(config.getTitle())) {
            titleView.setText(config.getTitle());
        }
        if (!TextUtils.isEmpty(config.getPositiveText())) {
            positiveButton.setText(config.getPositiveText());
        }
        if (!TextUtils.isEmpty(config.getNegativeText())) {
            negativeButton.setText(config.getNegativeText());
        }

        // A non-null builder listener replaces any callback set earlier through setCallback.
        if (config.getListener() != null) {
            setCallback(config.getListener());
        }
        // As written, isTouchOutside false hides the negative button and isShowCancel false hides
        // the positive button.
        if (!config.isTouchOutside()) {
            negativeButton.setVisibility(View.GONE);
        }
        if (!config.isShowCancel()) {
            positiveButton.setVisibility(View.GONE);
        }
        // A color of 0 means no override, and the layout's text color stays.
        if (config.getTextColor() != 0) {
            positiveButton.setTextColor(config.getTextColor());
        }
        // Turns off both back-key cancelling and cancelling on an outside touch.
        if (!config.isCancelable()) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }


}
