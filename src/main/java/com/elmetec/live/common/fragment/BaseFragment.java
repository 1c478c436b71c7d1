/*
 * Base for the app's fragments: it lays out an optional status bar, toolbar and empty view around
 * a subclass-supplied content layout and runs fixed hooks through the lifecycle. onCreate resets
 * options, passes the arguments to initBundle and registers on the default EventBus; onCreateView
 * builds the root and places getLayoutId's layout in frame_content; onViewCreated inflates the
 * enabled stubs and then calls initView; onResume calls initData; onDestroy unregisters. The show
 * flags and layout ids are plain protected fields that a subclass must set before the step that
 * reads them. It also offers activity-start and toast helpers and defaults for the click,
 * empty-view and permission interfaces, most of them empty.
 */
package com.elmetec.live.common.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.elmetec.live.common.R;
import com.elmetec.live.common.UiDefaults;
import com.elmetec.live.common.permission.ChainAction;
import com.elmetec.live.common.permission.PermissionCallback;
import com.elmetec.live.common.permission.PermissionHelper;
import com.elmetec.live.common.permission.PermissionListener;
import com.elmetec.live.common.permission.PermissionRequester;
import com.elmetec.live.common.permission.PermissionState;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.common.util.ToastUtil;
import com.elmetec.live.framework.util.log.Logger;

import java.util.Map;

import org.simple.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, EmptyLayout.OnEmptyClick,
        EmptyLayout.OnEmptyOptClick, PermissionRequester, PermissionListener {
    private String logTag = "BaseFragment";
    protected Toolbar toolbar;
    protected TextView leftText;
    protected TextView rightText;
    protected TextView titleText;

    /**
     * Read both when registering in onCreate and when unregistering in onDestroy, so it must keep
     * the same value between the two or the calls no longer pair up.
     */
    protected boolean useEventBus = true;
    protected boolean showEmpty = false;
    /**
     * Makes sure initData runs on the first onResume even when reloadOnResume is false.
     */
    private boolean firstResume = true;
    /**
     * showToolbar and showStatusBar also choose the root layout in createContentView, so they must
     * be set before onCreateView; showBack only has an effect when showToolbar is set.
     */
    protected boolean showToolbar = false;
    protected boolean showBack = false;
    protected boolean showStatusBar = false;
    /**
     * Layouts swapped into the matching ViewStubs in onViewCreated; a subclass must change them
     * before that point.
     */
    protected int toolbarLayoutId = R.layout.view_sub_toolbar;
    protected int statusBarLayoutId = R.layout.view_sub_statusbar;
    protected int emptyLayoutId = R.layout.view_sub_empty;
    protected int baseLayoutId = R.layout.activity_base;
    /**
     * Holds the subclass layout; stays null when the chosen root layout has no frame_content view.
     */
    protected FrameLayout contentLayout;

    /**
     * Subclass content layout, inflated into contentLayout at index 0 with match-parent size.
     */
    protected abstract int getLayoutId();

    /**
     * toolbar配置，为0时使用默认值
     */
    protected int toolbarBackground = 0;
    /**
     * Colour resource id handed to getResources().getColor, not a colour value; navigationIcon is
     * a drawable resource id. For both, 0 falls back to UiDefaults.
     */
    protected int toolbarTextColor = 0;
    protected int navigationIcon = 0;
    /**
     * toolbar距离底部距离
     */
    protected int toolbarBottomMargin = -1;

    /**
     * When true, initData runs on every onResume; otherwise it runs only on the first.
     */
    protected boolean reloadOnResume = false;
    /**
     * 返回按钮点击后的监听回调
     */
    protected View.OnClickListener backClickListener = null;

    /**
     * 初始化toolbar
     */
    private void initToolbar(View parentView) {
        // Without showToolbar nothing is inflated and toolbar and the three text fields stay null,
        // so setLeftText and setRightText3 then do nothing.
        if (showToolbar) {
            ViewStub toolbarStub = parentView.findViewById(R.id.vsb_toolbar);
            toolbarStub.setLayoutResource(toolbarLayoutId);
            // parentView now refers to the inflated toolbar layout, so the lookups below search
            // only inside it.
            parentView = toolbarStub.inflate();
            toolbar = parentView.findViewById(R.id.toolbar);
            // Inside this block a 0 background, colour or icon id, or a negative margin, is
            // replaced by the UiDefaults value; for example toolbarBottomMargin -1 takes the
            // default margin while 0 gives no margin.
            if (toolbar != null) {
                ((ViewGroup.MarginLayoutParams) toolbar.getLayoutParams()).bottomMargin = toolbarBottomMargin < 0 ? UiDefaults.DEFAULT.toolbarMarginBottom : toolbarBottomMargin;
                toolbar.setBackgroundResource(toolbarBackground == 0 ? UiDefaults.DEFAULT.toolbarBackground : toolbarBackground);
                if (showBack) {
                    toolbar.setNavigationIcon(showBack ? (navigationIcon == 0 ? UiDefaults.DEFAULT.navigationIcon : navigationIcon) : null);
                    // A listener set by a subclass before onViewCreated is kept; otherwise a
                    // default one that logs and finishes the host activity is created and stored
                    // in backClickListener.
                    if (backClickListener == null) {
                        backClickListener = view -> {
                            Logger.tag(logTag).debug("CLICKBACK");
                            getActivity().finish();
                        };
                    }
                    toolbar.setNavigationOnClickListener(backClickListener);
                } else {
                    toolbar.setNavigationIcon(null);
                }
                toolbar.setPadding(0, 0, 0, 0);
                // A custom toolbarLayoutId may lack any of these views, which is why each one is
                // null-checked before use.
                leftText = toolbar.findViewById(R.id.toolbar_tv_left);
                rightText = toolbar.findViewById(R.id.toolbar_tv_right);
                titleText = toolbar.findViewById(R.id.toolbar_title);
                if (leftText != null) {
                    leftText.setTextColor(getResources().getColor(toolbarTextColor == 0 ? UiDefaults.DEFAULT.titleColor : toolbarTextColor));
                }

                if (rightText != null) {
                    rightText.setTextColor(getResources().getColor(toolbarTextColor == 0 ? UiDefaults.DEFAULT.titleColor : toolbarTextColor));
                }
                if (titleText != null) {
                    titleText.setTextColor(getResources().getColor(toolbarTextColor == 0 ? UiDefaults.DEFAULT.titleColor : toolbarTextColor));
                }
            }
        }
    }


    /**
     * 功能描述：注册eventbus
     */
    protected void registerEventBus() {
        if (useEventBus) {
            // Registers this fragment itself as the subscriber; onDestroy unregisters under the
            // same flag.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 重置空布局标识
     */
    protected void initOptions() {
        showEmpty = false;
    }

    /***********************
     * 页面跳转  ---------start
     *************************/
    public void openActivity(Class clazz, Bundle bundle) {
        Intent i = new Intent(getContext(), clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }

    protected void initStatusBar(View parentView) {
        if (showStatusBar) {
            ViewStub statusStub = parentView.findViewById(R.id.vsb_status_bar);
            statusStub.setLayoutResource(statusBarLayoutId);
            parentView = statusStub.inflate();
            // Gives the placeholder view the height of the device status bar.
            parentView.findViewById(R.id.view_status).getLayoutParams().height =
                    DeviceUtils.getStatusBarHeight(getContext());
        }
    }

    /**
     * Same as startActivityForResultWithBundle with no extras.
     */
    public void startActivityForResult2(Class clazz, int requestCode) {
        startActivityForResultWithBundle(clazz, requestCode, null);
    }

    public void startActivityForResultWithBundle(Class clazz, int requestCode, Bundle bundle) {
        Intent i = new Intent(getContext(), clazz);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        // Started through the host activity, so the result is delivered to the activity's
        // onActivityResult rather than to this fragment; the fragment must be attached here.
        getActivity().startActivityForResult(i, requestCode);
    }

    /***********************
     * 页面跳转  ---------end
     *************************/

    public void showToast(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    /**
     * 功能描述：初始化数据,可以在这里定义UI使用的数据
     */
    protected void initBundle(@Nullable Bundle savedInstanceState) {
    }

    protected View createContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With either flag set the root is activity_base, otherwise fragment_base; the stubs that
        // onViewCreated inflates are looked up in whichever root is chosen.
        View rootView = inflater.inflate(showStatusBar || showToolbar ? R.layout.activity_base : R.layout.fragment_base, null);
        contentLayout = rootView.findViewById(R.id.frame_content);
        if (contentLayout != null) {
            View child = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
            // -1, -1 is MATCH_PARENT for both dimensions; index 0 keeps the content below any
            // other children of frame_content in drawing order.
            contentLayout.addView(child, 0, new FrameLayout.LayoutParams(-1, -1));
        }
        return rootView;
    }


    @Override
    public void onDenied(String permission) {
        // 权限被拒绝时弹出引导对话框
        PermissionHelper.showSettingDialog(getActivity(), true);
    }

    /**
     * Takes effect only after initToolbar has found the view; before that, or without a toolbar,
     * the call is ignored. On success the view is also made visible.
     */
    public void setLeftText(String leftText) {
        if (this.leftText != null) {
            this.leftText.setText(leftText);
            this.leftText.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText3(String rightText) {
        if (this.rightText != null) {
            this.rightText.setText(rightText);
            this.rightText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // showEmpty is cleared before initBundle runs. A value set in a field initialiser is lost,
        // so subclasses must set it in initBundle or later.
        initOptions();
        // initBundle receives the fragment arguments, not the saved state.
        initBundle(getArguments());
        // Registering in onCreate and unregistering in onDestroy ties the subscription to the
        // fragment's lifetime rather than to its view's.
        registerEventBus();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.tag(logTag).debug("onCreateView == " + getClass().getSimpleName());
        return createContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (useEventBus) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With reloadOnResume false, coming back from another screen does not reload; a recreated
        // fragment instance starts with firstResume true again and loads once.
        if (reloadOnResume) {
            initData();
        } else if (firstResume) {
            initData();
            firstResume = false;
        }
    }

    /**
     * Empty hook; BaseMvpFragment overrides it to reload through the presenter.
     */
    protected void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stubs are inflated in this order before initView, so subclasses can find the toolbar
        // and empty view there.
        initStatusBar(view);
        initToolbar(view);
        initEmptyView(view);
        initView(view);
    }

    public void openPage(Class clazz) {
        openActivity(clazz, null);
    }

    /**
     * 功能描述：初始化View
     */
    protected void initView(View view) {
    }

    protected void initEmptyView(View parentView) {
        if (showEmpty) {
            ViewStub emptyStub = parentView.findViewById(R.id.vsb_empty);
            emptyStub.setLayoutResource(emptyLayoutId);
            parentView = emptyStub.inflate();
        }
    }

    @Override
    public void request(String requestCode, boolean flag, PermissionCallback callback) {
        // Default requester asks for nothing and immediately tells the chain to continue with
        // NEXT; callback must be non-null.
        callback.onResult(ChainAction.NEXT);
    }


    @Override
    public void onResults(Map<String, PermissionState> permissionStateMap) {
    }

    @Override
    public void onEmptyClick() {
    }

    @Override
    public void onEmptyOptClick() {

    }
    public void showToastRes(int res) {
        // getString needs the fragment to be attached; an empty string resource produces no toast.
        if (!TextUtils.isEmpty(getString(res))) {
            showToast(getString(res));
        }
    }


    @Override
    public void onClick(View view) {
    }
}
