/*
 * Template for dialog fragments. onCreate reads options and arguments and registers with EventBus,
 * and onCreateView inflates the layout, optionally wrapped with an EmptyLayout. onViewCreated then
 * runs the view hooks, and onStart sizes and places the window. Subclasses set the protected
 * option fields in the constructor or in initOptions, then fill in the hooks they need. The class
 * is also the default click and empty-view listener, with empty handlers to override.
 */
package com.elmetec.live.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmetec.live.common.fragment.EmptyLayout;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.common.util.ToastUtil;

import org.simple.eventbus.EventBus;

/**
 * A dialog shown as a fragment (BaseBSDialogFragment: as a bottom sheet).
 * Order: initOptions and initArguments in onCreate, then the layout of getLayoutId, bindViews,
 * initView and loadData once the view exists. Options: gravity, width in dp (0 = full width),
 * cancelable, showEmptyView (an EmptyLayout over the content), useEventBus (registered from onCreate to
 * onDestroy, as BaseFragment is).
 */
public abstract class BaseDialogFragment extends androidx.fragment.app.DialogFragment implements View.OnClickListener, EmptyLayout.OnEmptyClick, EmptyLayout.OnEmptyOptClick {
    protected int gravity = Gravity.CENTER;
    protected int width = 0;
    protected boolean cancelable = true;
    protected boolean showEmptyView = false;
    protected EmptyLayout emptyView;
    /**
     * Must not change after onCreate, since onDestroy unregisters only when it is still true.
     */
    protected boolean useEventBus = true;

    protected abstract int getLayoutId();

    protected void initOptions() {
    }

    protected void initArguments(Bundle arguments) {
    }

    protected void bindViews(View rootView) {
    }

    protected void initView(View contentView) {
    }

    protected void loadData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Options come first, so the cancelable applied next reflects them. initArguments runs
        // after and may call setCancelable again, and that later call wins.
        initOptions();
        setCancelable(cancelable);
        initArguments(getArguments());
        // Read after initOptions, so a subclass turns EventBus off there or in its constructor.
        if (useEventBus) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against container without attaching, so the layout's root parameters are kept.
        View content = inflater.inflate(getLayoutId(), container, false);
        if (!showEmptyView) {
            return content;
        }
        // With the wrapper, root is the view passed to bindViews and initView; lookups by id still
        // find the content inside it.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(content);
        emptyView = new EmptyLayout(inflater.getContext(), null);
        emptyView.setVisibility(View.GONE);
        // Added last, so it draws over the content and fills it. It stays hidden until a subclass
        // shows it.
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        initView(view);
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog; the window is then left
        // alone.
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            // Applied on every start, once the dialog's window exists.
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = gravity;
            // A width of 300 gives 300 dp in pixels; 0 or less fills the parent width.
            params.width = width > 0 ? DeviceUtils.dpToPxInt(width) : ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onEmptyClick() {
    }

    @Override
    public void onEmptyOptClick() {
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }
}
