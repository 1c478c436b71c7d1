/*
 * Robolectric tests of shared core screens that use no backend: the call dialog, the scan fragment
 * and activity, the refused-camera prompt and the web screen. Each test builds an activity with
 * Robolectric, then idles the main looper so queued transactions and posted work run. It then
 * drives a view or the capture helper and checks the started intent, the activity result or the
 * dialog text. The tests that build the capture or web activity first point
 * BaseApplication.context at the test application.
 */
package com.mellaro.merchant.android.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elmetec.live.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Shared screens and dialogs of the app core (jobs A16, A18, A24). */
@RunWith(RobolectricTestRunner.class)
public class AppCommonTest {

    /** A24: the call dialog shows the number; confirming opens the dialer with it. */
    @Test
    public void a24_callDialogDialsTheNumber() {
        // A bare FragmentActivity is enough as a host, because showCallDialog is handed its
        // fragment manager directly.
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceCallDialogs.showCallDialog(act, act.getSupportFragmentManager(), "0731-1234567");
        // The dialog is shown through a fragment transaction, so the looper is idled before it is
        // looked up by its tag "dig".
        shadowOf(Looper.getMainLooper()).idle();
        TipDialog<?> dialog = (TipDialog<?>) act.getSupportFragmentManager().findFragmentByTag("dig");
        View root = dialog.getView();
        assertEquals("0731-1234567", ((TextView) root.findViewById(R.id.tv_tip)).getText().toString());
        // Confirming must start ACTION_DIAL with a tel: URI of the same number, which opens the
        // dialer without placing the call.
        root.findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0731-1234567", dial.getData().toString());
    }

    /** A18: a code fed to the capture goes back to the opener as "result". */
    @Test
    public void a18_scannedCodeGoesBackAsResult() {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CaptureFragment fragment = new CaptureFragment();
        // commitNow attaches the fragment at once; the idle that follows runs anything it posted
        // while starting.
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // onResult is given the code directly, as the camera would; the host must then finish with
        // RESULT_OK and the code under "result".
        fragment.getCaptureHelper().onResult("SF1234567890");
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("SF1234567890", shadowOf(act).getResultIntent().getStringExtra("result"));
        assertTrue(act.isFinishing());
    }

    /** A18: the scan screen (camera allowed) returns a scanned tracking number to its opener. */
    @Test
    public void a18_scanScreenReturnsTheTrackingNumber() {
        // The capture and web tests set this static context before building their activity.
        com.elmetec.live.common.BaseApplication.context = RuntimeEnvironment.getApplication();
        // With the camera granted, the capture activity can place its fragment in frame_content
        // instead of prompting.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class);
        CaptureActivity act = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CaptureFragment fragment = (CaptureFragment) act.getSupportFragmentManager().findFragmentById(R.id.frame_content);
        fragment.getCaptureHelper().onResult("YT9876543210");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals("YT9876543210", shadowOf(act).getResultIntent().getStringExtra("result"));
        assertTrue(act.isFinishing());
    }

    /** A18: a refused camera keeps the prompt up, with the refusal and the way to the settings. */
    @Test
    public void a18_refusedCameraKeepsThePromptWithTheWayToTheSettings() {
        com.elmetec.live.common.BaseApplication.context = RuntimeEnvironment.getApplication();
        // No camera permission is granted here, so building the activity brings up the permission
        // prompt dialog.
        Robolectric.buildActivity(CaptureActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // After the positive button, the same prompt must still be showing, with the refusal text
        // and its positive button now leading to the settings.
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prompt.isShowing());
        assertEquals("您已经拒绝授予相机权限", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        assertEquals("去设置", prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    /** A16: the web screen hands the URL to a WebView. */
    @Test
    public void a16_webScreenLoadsTheUrl() {
        com.elmetec.live.common.BaseApplication.context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "http://127.0.0.1:18080/agreement.html")
                .putExtra("title", "用户协议");
        WebActivity act = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The WebView is found by walking the root's view tree instead of by an id.
        WebView web = findWebView(act.findViewById(com.elmetec.live.common.R.id.root));
        assertEquals("http://127.0.0.1:18080/agreement.html", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search: returns the view itself if it is a WebView, else the first WebView found
     * among its children in child order, else null.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
