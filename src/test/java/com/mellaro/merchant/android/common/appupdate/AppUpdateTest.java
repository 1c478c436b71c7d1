package com.mellaro.merchant.android.common.appupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elmetec.live.common.R;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.update.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A5: the update check against the app's own version (1.1.36, the manifest's). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    /** The settings screen stand-in: a FragmentActivity that is the presenter's view. */
    public static class Screen extends FragmentActivity implements MvpContracts.MvpView {
        /**
         * Holds the last message given to showToast; check clears it so a toast left from an
         * earlier round cannot end the wait early.
         */
        String toast;
        public void showProgressDialog(String msg) {}
        public void showLoadingMessage(String msg) {}
        public void showLoading() {}
        public void showDefaultLoading() {}
        public void showToast(String msg) { toast = msg; }
        public void dismissLoading() {}
        public void reload() {}
        public void showToastRes(int res) {}
    }

    /**
     * forceUpdate is always false here, so the forced case below depends only on the app's version
     * being under minVersion.
     */
    private static String answer(String newVersion, String minVersion) {
        return "{\"code\":200,\"message\":\"ok\",\"data\":{\"apkUrl\":\"http://127.0.0.1:18080/app.apk\",\"newVersion\":\""
                + newVersion + "\",\"minVersion\":\"" + minVersion + "\",\"forceUpdate\":false,\"updateDescription\":\"修复问题\"}}";
    }

    private static UpdateDialog check(AppVersionPresenter presenter, Screen screen) {
        screen.toast = null;
        // The answer arrives on another thread, so the loop idles the main looper until a toast or
        // the dialog tagged "update" appears, giving up after ten seconds.
        presenter.checkVersion(true);
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (screen.toast == null && screen.getSupportFragmentManager().findFragmentByTag("update") == null
                && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // One more idle lets the dialog's view be created before it is returned; a null return
        // means no dialog was shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (UpdateDialog) screen.getSupportFragmentManager().findFragmentByTag("update");
    }

    @Test
    public void a5_newerVersionOffersUpdateLowerOneDoesNot() throws Exception {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        AppVersionPresenter presenter = new AppVersionPresenter(new VersionHttpModel(screen));
        // The screen is attached both ways before any check, since the toast and the dialog are
        // read from it.
        presenter.attachView(screen, screen);
        try (MockWebServer web = new MockWebServer()) {
            web.start(InetAddress.getByName("127.0.0.1"), 18080);
            // "1.1.4" sorts after "1.1.36" as text, but is the older version
            web.enqueue(new MockResponse().setBody(answer("1.1.4", "1.0.0")));
            // MockWebServer serves queued responses in order, one per check. First comes "1.1.4",
            // older when compared part by part (4 < 36). Then "1.1.40", then "1.2.0" with an equal
            // minimum.
            web.enqueue(new MockResponse().setBody(answer("1.1.40", "1.0.0")));
            web.enqueue(new MockResponse().setBody(answer("1.2.0", "1.2.0")));

            assertNull(check(presenter, screen));
            assertEquals("已是最新版本", screen.toast);
            // The first check has already recorded this request; it must go to
            // share/queryAppVersion and carry the form field appType=1.
            RecordedRequest sent = web.takeRequest(5, TimeUnit.SECONDS);
            assertTrue(sent.getPath(), sent.getPath().contains("share/queryAppVersion"));
            assertTrue(sent.getBody().readUtf8().contains("appType=1"));

            UpdateDialog dialog = check(presenter, screen);
            View root = dialog.getView();
            assertEquals("发现新版本 1.1.40", ((TextView) root.findViewById(R.id.tv_update_version)).getText().toString());
            assertEquals("修复问题", ((TextView) root.findViewById(R.id.tv_update_content)).getText().toString());
            assertEquals(View.VISIBLE, root.findViewById(R.id.btn_update_later).getVisibility());
            root.findViewById(R.id.btn_update_now).performClick();
            // "Update now" is expected to start an ACTION_VIEW intent whose data is the apkUrl
            // from the answer.
            Intent download = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("http://127.0.0.1:18080/app.apk", download.getData().toString());
            // Lets the click's queued work finish before the next check looks for the "update" tag
            // again.
            shadowOf(Looper.getMainLooper()).idle();

            // below minVersion: forced, no "later"
            dialog = check(presenter, screen);
            // The app's 1.1.36 is below minVersion 1.2.0, so the dialog hides "later" and cannot
            // be cancelled.
            assertEquals(View.GONE, dialog.getView().findViewById(R.id.btn_update_later).getVisibility());
            assertTrue(!dialog.isCancelable());
        }
    }
}
