/*
 * Builds a half-height one-tap phone authorization dialog whose layout scales with the screen.
 * applyAuthUi clears earlier custom registrations and picks an orientation. It then calls
 * computeDialogSize, which fills dialogHeight and dialogWidth in dp, and turns dialogHeight into a
 * dialog height and a spacing unit for the helper's UI builder. A centered text view is registered
 * into the page body and closes the login page when tapped.
 */
package com.mellaro.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Surface;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class AdaptiveAuthUi extends VerifyUiConfig {
    /**
     * Screen size in dp, arranged for the chosen orientation; written by computeDialogSize and
     * read by applyAuthUi right after that call.
     */
    private int dialogHeight;
    private int dialogWidth;
    protected AdaptiveAuthUi(UMVerifyHelper helper) {
        super(helper);
    }
    /**
     * Builds the tappable text view: it is wrap-content wide, 50 dp tall, centered horizontally
     * and pushed down by topMargin dp, with both sizes converted to pixels through
     * ScreenUtil.dpToPx.
     */
    private TextView createSwitchView(final Context context, int topMargin) {
        TextView switchView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(context,50));
        layoutParams.setMargins(0, ScreenUtil.dpToPx(context,topMargin), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        switchView.setText("暂不授权");
        switchView.setTextColor(Color.parseColor("#333333"));
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        switchView.setLayoutParams(layoutParams);
        return switchView;
    }

    /**
     * Decides which screen axis counts as height. An explicit landscape orientation forces the
     * swapped branch and an explicit portrait one forces the unswapped branch; any other value
     * keeps the display's current rotation. Example: a display reporting 393 x 851 dp with a
     * landscape request gives dialogWidth 851 and dialogHeight 393.
     */
    private void computeDialogSize(Activity activity, int screenOrientation)
    {
        int screenHeight = ScreenUtil.pxToDp(activity,ScreenUtil.getScreenHeight(activity));
        int screenWidth = ScreenUtil.pxToDp(activity,ScreenUtil.getScreenWidth(activity));
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // BEHIND carries no orientation of its own, so the activity's requested orientation
        // chooses the branch instead.
        if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
            screenOrientation = activity.getRequestedOrientation();
        }
        switch (screenOrientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                rotation = Surface.ROTATION_90;
                break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
            case ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT:
                // ROTATION_180 only serves as a marker that lands in the same no-swap branch as
                // ROTATION_0.
                rotation = Surface.ROTATION_180;
                break;
            default:
                break;
        }

        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
            {
                dialogWidth = screenWidth;
                dialogHeight = screenHeight;
                break;
            }
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
            {
                dialogWidth = screenHeight;
                dialogHeight = screenWidth;
                break;
            }
            default:
                break;

        }
    }

    @Override
    void applyAuthUi(Activity topActivity) {
        // Clearing both registration kinds first leaves the switch view added below as the only
        // custom view on this helper, even if applyAuthUi is called again.
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();
        int authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // On API level 26 exactly the page uses BEHIND, which follows the activity beneath it,
        // instead of a sensor-driven portrait lock. The same value is used both for sizing and for
        // setScreenOrientation.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            authPageScreenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // 计算窗口大小
        computeDialogSize(topActivity,authPageScreenOrientation);
        // 设置dialog高度（屏幕高度0.5倍）
        int curDialogHeight = (int)(dialogHeight * 0.5f);
        // 各控件纵向偏移的基本间距
        int space = (curDialogHeight - 50) / 10;
        // Example: with dialogHeight 851 dp, curDialogHeight is 425 and space is (425 - 50) / 10 =
        // 37 by integer division. The number field then sits at 47, the slogan at 111 and the
        // button at 148, and the button is (int) 51.8 = 51 tall.
        verifyHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(createSwitchView(topActivity, 200))
                .setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // The field is read at click time, so a null helper turns the tap into a
                        // no-op.
                        if (verifyHelper != null) {
                            verifyHelper.quitLoginPage();
                        }
                    }
                })
                .build());
        // Every vertical offset and the button height come from space, so they scale together with
        // the dialog height.
        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setWebSupportedJavascript(true)
                .setNavHidden(true)
                .setSwitchAccHidden(true)
                .setPrivacyState(false)
                .setCheckboxHidden(true)
                .setWebViewStatusBarColor(Color.BLACK)
                .setStatusBarColor(Color.BLACK)
                .setWebNavColor(Color.BLACK)
                .setWebNavTextColor(Color.WHITE)
                .setWebNavReturnImgPath("ic_back_white")
                .setBottomNavColor(Color.WHITE)
                .setLogoHidden(false)
                .setLogoOffsetY(0)
                .setLogoWidth(42)
                .setLogoHeight(42)
                .setNumFieldOffsetY(space + 10) // 号码栏顶部的距离
                .setNumberSize(18)
                .setSloganText("为了更好的为您服务，请授权您的手机号码")
                .setSloganOffsetY(space * 3)
                .setSloganTextSize(11)
                .setLogBtnOffsetY(space * 4) // 登录按钮顶部的距离
                .setLogBtnHeight((int) (space * 1.4))
                .setLogBtnMarginLeftAndRight(60)
                .setLogBtnTextSize(16)
                .setLogBtnText("一键授权")
                .setLogBtnBackgroundPath("bg_verify_btn")
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .setPageBackgroundPath("bg_verify_page_dialog")
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setDialogHeight(curDialogHeight)
                .setDialogBottom(true)
                .setScreenOrientation(authPageScreenOrientation)
                .create());
    }
}
