/*
 * Bottom-anchored sheet dialog that copies its title, button texts, listener, button visibility
 * and colour from a DialogBuilder onto a shared layout, then reports the user's choice together
 * with a payload. The builder is kept in options and the payload in data. initArguments copies the
 * builder's data, bindViews wires both buttons and fills the content area, and loadData applies
 * the builder's texts and flags. A click on a button first runs a gate (canNegative or
 * checkPositive) that subclasses may override, then the listener hears onFailure or onSuccess and
 * the dialog closes.
 */
package com.mellaro.merchant.android.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.elmetec.live.common.dialog.BaseBSDialogFragment;
import com.elmetec.live.framework.util.log.Logger;

/**
 * Bottom-sheet dialog with a title and a negative and a positive button. Its settings come from a
 * DialogBuilder, and data is handed to the ResultListener when a button is pressed.
 */
public abstract class DialogComBSBottom<T> extends BaseBSDialogFragment implements
    LifecycleEventObserver {

    protected TextView titleView;
    protected TextView negativeButton;
    protected TextView positiveButton;
    /**
     * Null when the no-argument constructor was used (as when the system recreates a fragment),
     * after clearReferences, or after onDetach with a finishing activity; every builder-driven
     * step checks for this and is skipped.
     */
    protected DialogBuilder<T> options;
    /**
     * Payload handed to the listener by both buttons; it is filled only from the builder, so it
     * stays null when the builder has none.
     */
    protected T data;
    /**
     * Set from the builder in loadData or by setListener; when it is null the buttons still close
     * the dialog.
     */
    protected ResultListener listener;

    public DialogComBSBottom() {
    }

    public DialogComBSBottom(DialogBuilder<T> options) {
        // Only the reference is kept; its values are read later in initArguments, bindViews and
        // loadData.
        this.options = options;
    }

    @Override
    protected void initOptions() {
        super.initOptions();
        gravity = Gravity.BOTTOM;
    }

    @Override
    protected void bindViews(View contentView) {
        super.bindViews(contentView);
        // These ids must exist in the layout from getLayoutId, since click listeners are set on
        // them with no null check.
        titleView = contentView.findViewById(R.id.tv_title);
        negativeButton = contentView.findViewById(R.id.btn_negative);
        positiveButton = contentView.findViewById(R.id.btn_positive);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);

        // The content layout is added here, before a subclass looks up its views after
        // super.bindViews.
        // the builder's layout wins over the subclass's content layout
        if ((options != null && options.getIcon() != 0) || getContentViewId() != 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View iconView = inflater.inflate(
                options != null && options.getIcon() != 0 ? options.getIcon() : getContentViewId(),
                null);
            FrameLayout frameLayout = contentView.findViewById(R.id.frame_content_container);
            // The view was inflated without a parent, so its root layout params are dropped;
            // explicit full-width, wrap-height params are given instead.
            frameLayout.addView(iconView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_bottom;
    }

    @Override
    protected void initArguments(Bundle arguments) {
        super.initArguments(arguments);
        // Only a non-null builder value overwrites data; otherwise data keeps its previous value.
        if (options != null && options.getData() != null) {
            data = options.getData();
        }
    }



    /**
     * Layout for the content area; returning 0 leaves the area empty unless the builder supplies
     * an icon layout.
     */
    protected abstract int getContentViewId();


    /**
     * Afterwards loadData skips all builder settings and clicks reach no listener.
     */
    public void clearReferences() {
        listener = null;
        options = null;
    }

    /**
     * Returning false keeps the dialog open and the listener uncalled; subclasses can validate or
     * collect the picked value here.
     */
    protected boolean checkPositive() {
        return true;
    }

    protected boolean canNegative() {
        return true;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_negative) {
            // A false gate leaves the dialog showing and the listener unnotified.
            if (!canNegative()) {
                return;
            }
            if (listener != null) {
                listener.onFailure(data);
            }
            dismiss();
        } else if (id == R.id.btn_positive) {
            if (!checkPositive()) {
                return;
            }
            if (listener != null) {
                listener.onSuccess(data);
            }
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.tag("onDetach").log(" onDetach ");
        try {
            // Listener and options are dropped only when the hosting activity is finishing; a
            // plain detach keeps them. Any exception thrown here is swallowed.
            if (getActivity() != null && getActivity().isFinishing()) {
                Logger.tag("onDetach").log(" onDetach clear");
                if (listener != null) {
                    listener = null;
                }
                if (options != null) {
                    options = null;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (options != null) {
            // Null or empty strings leave the layout's default text.
            if (!TextUtils.isEmpty(options.getTitle())) {
                titleView.setText(options.getTitle());
            }
            if (!TextUtils.isEmpty(options.getPositiveText())) {
                positiveButton.setText(options.getPositiveText());
            }
            if (!TextUtils.isEmpty(options.getNegativeText())) {
                negativeButton.setText(options.getNegativeText());
            }
            if (options.getListener() != null) {
                // A non-null builder listener replaces one set earlier through setListener.
                setListener(options.getListener());
            }

            // When isTouchOutside is false the negative button is hidden; when isShowCancel is
            // false the positive button is hidden.
            if (!options.isTouchOutside()) {
                negativeButton.setVisibility(View.GONE);
            }

            if (!options.isShowCancel()) {
                positiveButton.setVisibility(View.GONE);
            }


            // 0 means no colour; only the positive button is recoloured.
            if (options.getTextColor() != 0) {
                positiveButton.setTextColor(options.getTextColor());
            }

        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {

    }
}
