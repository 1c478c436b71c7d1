/*
 * Hosts the code-scanning screen. Once the camera permission is granted, it places a
 * CaptureFragment in frame_content; if the permission is refused, it shows a toast and closes. The
 * fragment forwards each decoded string to onResultCallback. That method first routes verification
 * codes according to the shop account's business type. It then returns the string to the caller as
 * the "result" extra with RESULT_OK, posts it on EventBus under TAG_SCAN_RESULT_SUCCESS and
 * finishes. The scan type and the jump flag are read from the launching Intent.
 */
package com.mellaro.merchant.android.common;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.king.zxing.OnCaptureCallback;
import com.elmetec.live.common.R;
import com.elmetec.live.common.activity.BaseActivity;
import com.elmetec.live.framework.router.RouteUtils;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.permissiondialog.PermissionDialogHelper;
import com.mellaro.merchant.android.routes.RoutePaths;

import org.simple.eventbus.EventBus;

/**
 * <p>描述：扫码页面</p>
 */
public class CaptureActivity extends BaseActivity implements OnCaptureCallback {
    /**
     * @see #scanType
     */
    public static final int SCAN_TYPE_VERIFY = 1;
    /**
     * No case in verifyScanResult handles this type, so it takes the default branch and the code
     * is only handed back.
     */
    public static final int SCAN_TYPE_SHOP = 2;

    /**
     * @see #SCAN_TYPE_VERIFY 核销码验证扫码
     */
    private int scanType = SCAN_TYPE_VERIFY;
    /**
     * Read from the "jump" extra and passed on only to the xsls verify route.
     */
    private boolean jumpAfterScan;

    @Override
    protected void initOptions() {
        super.initOptions();
        emptyLayoutEnabled = false;
        toolbarEnabled = false;
        statusBarEnabled = false;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Only SCAN_TYPE_VERIFY routes anything. For business 2, a code such as "ABC" opens the xsfw
     * verify page with a Bundle holding result="ABC". For any other business, it opens the xsls
     * verify page with code="ABC" and the jump flag, then finishes. An empty code only shows a
     * toast, and onResultCallback still goes on to return it.
     */
    private void verifyScanResult(String result) {
        switch (scanType) {
            case SCAN_TYPE_VERIFY:
                if (AccountManager.getInstance().getShopAccount().getBusiness() == 2) {
                    if (TextUtils.isEmpty(result)) {
                        showToast("核销码不正确");
                    } else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("result", result);
                        RouteUtils.parseRoute(RoutePaths.XsfwRoutes.verifyPath).with(bundle2).navigation();
                    }
                } else {
                    if (TextUtils.isEmpty(result)) {
                        showToast("核销码不正确");
                        return;
                    }
                    RouteUtils.parseRoute(RoutePaths.XslsRoutes.verifyPath).withString("code", result).withBoolean("jump", jumpAfterScan).navigation();
                    finish();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Only scanType is set here, so an activity started this way always has jumpAfterScan false.
     */
    public static void start(Context activity, int type) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        intent.putExtra("scanType", type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this extra, scanType becomes 0: the scan only hands its code back.
        scanType = getIntent().getIntExtra("scanType", 0);
        // 核销后直接跳转
        jumpAfterScan = getIntent().getBooleanExtra("jump", false);
        // commitNowAllowingStateLoss attaches the fragment at once, even if the activity state has
        // already been saved.
        PermissionDialogHelper
                .INSTANCE
                .createActivityDialogByName(this, Manifest.permission.CAMERA)
                .onResult(granted -> {
                    if (granted) {
                        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, new CaptureFragment()).commitNowAllowingStateLoss();
                    } else {
                        showToast("您拒绝授予相机权限，无法扫描");
                        finish();
                    }
                }).show();
    }

    @Override
    public boolean onResultCallback(String result) {
        verifyScanResult(result);
        Intent intent = getIntent();
        // The launching Intent is reused as the result, so its scanType and jump extras travel
        // back alongside "result".
        intent.putExtra("result", result);
        setResult(RESULT_OK, intent);

        EventBus.getDefault().post(result, "TAG_SCAN_RESULT_SUCCESS");
        finish();
        return false;
    }

}
