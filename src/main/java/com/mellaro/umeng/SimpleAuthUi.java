/*
 * Configures a full-page one-tap phone authorization screen with fixed layout values. applyAuthUi
 * clears earlier custom registrations on the helper and registers a centered text view in the page
 * body that quits the login page when tapped. It then passes the page settings to the helper's UI
 * builder: a transparent full-screen-layout status bar, a hidden logo and navigation bar, and
 * named background and button drawables.
 */
package com.mellaro.umeng;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMCustomInterface;
import com.umeng.umverify.view.UMAuthRegisterViewConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

public class SimpleAuthUi extends VerifyUiConfig {
    private ClickCallback switchView;

    protected SimpleAuthUi(UMVerifyHelper helper) {
        super(helper);
    }
    /**
     * Builds a view 50 dp tall and centered horizontally, pushed down by topMargin dp, with sizes
     * converted to pixels through ScreenUtil.dpToPx.
     */
    private TextView createSwitchView(final Context context, int topMargin) {
        TextView switchView = new TextView(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(context, 50));
        layoutParams.setMargins(0, ScreenUtil.dpToPx(context, topMargin), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        switchView.setText("暂不授权");
        switchView.setTextColor(Color.parseColor("#333333"));
        switchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        switchView.setLayoutParams(layoutParams);
        return switchView;
    }

    @Override
    void applyAuthUi(Activity topActivity) {
        // Removing both registration kinds first means repeated calls, or a switch from another
        // VerifyUiConfig on the same helper, leave only the view added below.
        verifyHelper.removeAuthRegisterXmlConfig();
        verifyHelper.removeAuthRegisterViewConfig();
        // The 350 dp top margin is a fixed position in the body, unlike the screen-derived offsets
        // used for the dialog layout.
        verifyHelper.addAuthRegistViewConfig("switch_msg", new UMAuthRegisterViewConfig.Builder()
                .setView(createSwitchView(topActivity, 350))
                .setRootViewId(UMAuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY)
                .setCustomInterface(new UMCustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // The field is read at click time; when it is null the tap does nothing.
                        if (verifyHelper != null) {
                            verifyHelper.quitLoginPage();
                        }
                    }
                })
                .build());
        // A transparent status bar with SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the page background
        // extend under the status bar. On API level 26 exactly the orientation is BEHIND;
        // otherwise it is sensor portrait.
        verifyHelper.setAuthUIConfig(new UMAuthUIConfig.Builder()
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#002E00"))
                .setWebSupportedJavascript(true)
                .setLogBtnToastHidden(false)
                .setSwitchAccHidden(true)
                .setSloganText("为了更好的为您服务，请授权您的手机号码")
                .setNavHidden(true)
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                .setLightColor(false)
                .setWebNavTextSize(20)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setPageBackgroundPath("bg_verify_page")
                .setLogoHidden(true)
                .setLogBtnBackgroundPath("bg_verify_btn")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .setWebViewStatusBarColor(Color.BLACK)
                .setWebNavColor(Color.BLACK)
                .setWebNavTextColor(Color.WHITE)
                .setWebNavReturnImgPath("ic_back_white")
                .setBottomNavColor(Color.WHITE)
                .setScreenOrientation(Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                .create());

    }
}
