/*
 * Base screen that builds a shared container layout and fills its view stubs for the status bar,
 * toolbar, empty state and subclass content, steered by protected flags and resource fields. A
 * subclass sets those fields in initOptions, which runs before super.onCreate, and supplies its
 * content through getLayoutId plus the initBundle, initView and initData hooks. Zero ids, a
 * negative margin or a null dark-font flag fall back to UiDefaults.DEFAULT. Every context and
 * Resources object passes through FontScaleManager, and EventBus registration follows
 * eventBusEnabled across onCreate and onDestroy.
 */
package com.elmetec.live.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.gyf.immersionbar.ImmersionBar;
import com.elmetec.live.common.R;
import com.elmetec.live.common.UiDefaults;
import com.elmetec.live.common.activity.swipback.SwipeBackActivity;
import com.elmetec.live.common.fragment.EmptyLayout;
import com.elmetec.live.common.permission.ChainAction;
import com.elmetec.live.common.permission.PermissionCallback;
import com.elmetec.live.common.permission.PermissionHelper;
import com.elmetec.live.common.permission.PermissionListener;
import com.elmetec.live.common.permission.PermissionRequester;
import com.elmetec.live.common.permission.PermissionState;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.common.util.ToastUtil;
import com.mellaro.merchant.android.utils.FontScaleManager;

import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * onCreate order: container layout, extras, subclass content, then status bar, toolbar and empty
 * stubs, then initView and EventBus registration.
 */
public abstract class BaseActivity extends SwipeBackActivity implements View.OnClickListener, EmptyLayout.OnEmptyClick, EmptyLayout.OnEmptyOptClick, PermissionRequester, PermissionListener {
    private String TAG = "BaseActivity";
    protected boolean eventBusEnabled = true;
    protected boolean toolbarEnabled = true;
    protected boolean statusBarEnabled = true;
    protected boolean navigationIconEnabled = true;
    protected boolean emptyLayoutEnabled = false;
    protected boolean immersionEnabled = true;
    /**
     * Layouts swapped into the container's view stubs; they are read during onCreate, so changes
     * after that have no effect.
     */
    protected int toolbarLayoutRes = R.layout.view_sub_toolbar;
    protected int statusBarLayoutRes = R.layout.view_sub_statusbar;
    protected int emptyLayoutRes = R.layout.view_sub_empty;
    protected int contentLayoutRes = R.layout.activity_base;
    protected boolean loadOnResume = false;
    protected Toolbar toolbar;
    protected TextView leftText, rightText, titleText;
    /**
     * Zero in this field and in the resource id fields below means the matching UiDefaults.DEFAULT
     * value is used.
     */
    protected int statusBarColor = 0;
    protected int toolbarBackgroundRes = 0;
    // resource Id
    protected int titleColor = 0;
    protected int navigationIconRes = 0;
    /**
     * Any negative value uses the default; for example -1 gives the default margin of 2, while 0
     * sets no margin.
     */
    protected int toolbarMarginBottom = -1;
    /**
     * null means the UiDefaults dark-font setting, which is false; TRUE or FALSE overrides it.
     */
    protected Boolean statusBarDark = null;

    /**
     * Needs setContentView to have run, since the vsb_toolbar stub lives in the container layout;
     * when the stub is absent the toolbar fields stay null but the title is still pushed through
     * setTitle.
     */
    private void initToolbar() {
        if (toolbarEnabled) {

            final ViewStub vsb_tool = findViewById(R.id.vsb_toolbar);

            if (vsb_tool != null) {
                vsb_tool.setLayoutResource(toolbarLayoutRes);
                final View view = vsb_tool.inflate();

                toolbar = view.findViewById(R.id.toolbar);

                if (toolbar != null) {
                    // The cast needs the toolbar's parent to supply margin layout params,
                    // otherwise it throws ClassCastException.
                    final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
                    params.bottomMargin = toolbarMarginBottom < 0 ? UiDefaults.DEFAULT.toolbarMarginBottom : toolbarMarginBottom;


                    if (navigationIconEnabled) {
                        toolbar.setNavigationIcon(navigationIconRes == 0 ? UiDefaults.DEFAULT.navigationIcon : navigationIconRes);
                    } else {
                        toolbar.setNavigationIcon(null);
                    }

                    toolbar.setBackgroundResource(toolbarBackgroundRes == 0 ? UiDefaults.DEFAULT.toolbarBackground : toolbarBackgroundRes);
                    // setSupportActionBar must come before the getSupportActionBar calls; the
                    // built-in title is turned off because the title is shown in the toolbar_title
                    // TextView instead.
                    setSupportActionBar(toolbar);
                    getSupportActionBar().setDisplayShowTitleEnabled(false);
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    // The navigation icon acts as back; any exception thrown by onBackPressed is
                    // swallowed.
                    toolbar.setNavigationOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            try {
                                onBackPressed();
                            } catch (Exception e) {
                            }
                        }
                    });

                    //微调区域。按实际情况修改
                    toolbar.setPadding(0, 0, 0, 0);
                    leftText = this.toolbar.findViewById(R.id.toolbar_tv_left);
                    rightText = this.toolbar.findViewById(R.id.toolbar_tv_right);
                    titleText = this.toolbar.findViewById(R.id.toolbar_title);

                    if (leftText != null) {
                        // titleColor is a color resource id resolved with getColor, not a raw
                        // color value; the same color goes to all three text views.
                        leftText.setTextColor(getResources().getColor(titleColor == 0 ? UiDefaults.DEFAULT.titleColor : titleColor));
                    }
                    if (rightText != null) {
                        rightText.setTextColor(getResources().getColor(titleColor == 0 ? UiDefaults.DEFAULT.titleColor : titleColor));
                    }
                    if (titleText != null) {
                        titleText.setTextColor(getResources().getColor(titleColor == 0 ? UiDefaults.DEFAULT.titleColor : titleColor));
                    }
                    //微调区域结束
                }
            }
            //会显示title。
            setTitle(getTitle());
        }
    }

    /**
     * Does nothing when the toolbar or its left text view was not inflated; otherwise the text is
     * also made visible, as setRightText2 does for the right one.
     */
    public void setLeftText(String text) {
        if (leftText != null) {
            leftText.setText(text);
            leftText.setVisibility(View.VISIBLE);
        }
    }

    public void setRightText2(String text) {
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 打开指定activity
     *
     * @param pClass
     */
    public void openActivity(Class<? extends Activity> pClass) {
        openActivityWithBundle(pClass, null);
    }

    /**
     * 打开指定activity，并带有Bundle参数
     *
     * @param pClass
     * @param pBundle
     */
    public void openActivityWithBundle(Class<? extends Activity> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    /**
     * 打开指定activity并接收返回值
     *
     * @param activity
     */
    public void openActivityForResult(Class<? extends Activity> activity, int reqCode) {
        openActivityForResultWithBundle(activity, reqCode, null);
    }

    /**
     * 打开指定activity并接收返回值
     *
     * @param activity
     * @param reqCode
     * @param pBundle
     */
    public void openActivityForResultWithBundle(Class<? extends Activity> activity, int reqCode, Bundle pBundle) {
        Intent intent = new Intent(this, activity);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, reqCode);
    }

    /**
     * 吐丝
     *
     * @param pMsg
     */
    public void showToast(String pMsg) {
        if (!TextUtils.isEmpty(pMsg)) {
            ToastUtil.show(pMsg);
        }
    }


    /**
     * The font-scaled context must be wrapped before super.attachBaseContext, because that call
     * stores the base context used by the rest of the activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // 应用字体缩放配置
        Context context = FontScaleManager.getInstance().applyFontScale(newBase);
        super.attachBaseContext(context);
    }

    /**
     * Called often, including for the toolbar colors, and each call passes the resources through
     * the font scaler again.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // 确保每次获取Resources时都应用字体缩放
        return FontScaleManager.getInstance().applyFontScaleToResources(this, resources);
    }

    /**
     * Shows one fixed prompt and tells the callback to continue with ChainAction.NEXT whatever the
     * action or fromSetting value.
     */
    @Override
    public void request(String action, boolean fromSetting, PermissionCallback callback) {
        ToastUtil.show("请开启权限");
        callback.onResult(ChainAction.NEXT);
    }

    @Override
    public void onResults(Map<String, PermissionState> map) {

    }

    /**
     * The denied action is ignored; the settings dialog is opened with the flag true every time.
     */
    @Override
    public void onDenied(String action) {

        PermissionHelper.showSettingDialog(this, true);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before initEmptyLayout and forces the flag off, so a subclass setting
        // emptyLayoutEnabled in a field initializer is undone; override initOptions to enable
        // the empty layout.
        initOptions();
        super.onCreate(savedInstanceState);
        setContentView(contentLayoutRes);
        // getExtras returns null when the intent carries none, so initBundle must accept null.
        initBundle(getIntent().getExtras());
        inflateContent();
        initStatusBar();
        initToolbar();
        initEmptyLayout();
        initView();
        registerEventBus();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when eventBusEnabled is true, so the flag must not change after
        // onCreate or register and unregister stop matching.
        super.onDestroy();
        if (eventBusEnabled)
            EventBus.getDefault().unregister(this);

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // initData runs once after creation, or on every resume when loadOnResume is set, never
        // both.
        if (!loadOnResume)
            initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (loadOnResume)
            initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Inflating with a null parent discards the root's layout_ attributes, so the view is added
     * with explicit MATCH_PARENT params; index 0 puts it beneath any other children frame_content
     * holds in drawing order. A getLayoutId of 0 or a missing frame_content leaves the frame
     * empty.
     */
    protected void inflateContent() {
        final FrameLayout frameLayout = findViewById(R.id.frame_content);

        if (frameLayout != null) {
            final int layoutId = getLayoutId();

            if (layoutId != 0) {
                final View view = LayoutInflater.from(this).inflate(layoutId, null);

                if (view != null) {
                    frameLayout.addView(view, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    /**
     * super.setTitle always runs; a null or empty title leaves the toolbar text as it was, and the
     * lookup by id searches the whole window on each call.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);

        if (TextUtils.isEmpty(title)) {
            return;
        }

        final TextView titleTxt = findViewById(R.id.toolbar_title);

        if (titleTxt != null) {
            titleTxt.setText(title);
        }
    }

    /**
     * Inflates emptyLayoutRes only when emptyLayoutEnabled is still true after initOptions and
     * vsb_empty exists.
     */
    protected void initEmptyLayout() {

        if (emptyLayoutEnabled) {

            final ViewStub viewStub = findViewById(R.id.vsb_empty);

            if (viewStub != null) {
                viewStub.setLayoutResource(emptyLayoutRes);
                viewStub.inflate();
            }
        }
    }

    protected void registerEventBus() {
        if (eventBusEnabled)
            EventBus.getDefault().register(this);
    }

    /**
     * Runs before super.onCreate, so no view exists yet; overrides should set flags and resource
     * fields only.
     */
    protected void initOptions() {
        emptyLayoutEnabled = false;
    }

    /**
     * Sizes the view_status placeholder to the device status bar height, then, independently of
     * statusBarEnabled, lets ImmersionBar apply the font and color settings.
     */
    protected void initStatusBar() {
        if (statusBarEnabled) {
            final ViewStub viewStub = findViewById(R.id.vsb_status_bar);
            if (viewStub != null) {
                viewStub.setLayoutResource(statusBarLayoutRes);
                final View statusBar = viewStub.inflate();
                // The layout params object is changed in place; the inflated status bar layout
                // must contain a view_status child.
                final View view = statusBar.findViewById(R.id.view_status);
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = DeviceUtils.getStatusBarHeight(this);
            }
        }
        if (immersionEnabled) {
            ImmersionBar.with(this)
                    //字体黑色 布尔类型(默认为false)
                    .statusBarDarkFont(statusBarDark == null ? UiDefaults.DEFAULT.statusBarDarkFont : statusBarDark)
                    //状态栏颜色
                    .statusBarColor(statusBarColor == 0 ? UiDefaults.DEFAULT.statusBarColor : statusBarColor)
                    .init();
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

    /**
     * Receives the launch intent's extras, null when it has none; the default does nothing.
     */
    protected void initBundle(@Nullable Bundle extras) {

    }

    protected void initView() {

    }

    protected void initData() {

    }

    /**
     * Returning 0 leaves frame_content empty.
     */
    protected abstract int getLayoutId();

    /**
     * getString throws Resources.NotFoundException for an unknown id; empty strings produce no
     * toast.
     */
    public void showToastRes(int pMsgRes) {
        if (!TextUtils.isEmpty(getString(pMsgRes))) {
            showToast(getString(pMsgRes));
        }
    }

    /**
     * Looks the id up in the whole window; the view must be a TextView or subclass, a missing view
     * is ignored, and a found view is made visible.
     */
    protected void setViewAction(int resId, String title, final View.OnClickListener onClickListener) {
        TextView v = findViewById(resId);
        if (v != null) {
            v.setText(title);
            v.setOnClickListener(onClickListener);
            v.setVisibility(View.VISIBLE);
        }
    }
}
