/*
 * Tests the app's start paths under Robolectric: the consent dialog on first launch, where the
 * splash leads afterwards, the Umeng start from the application, the login choice, and the forced
 * logout on an expired login. The tests share the CacheManager and AccountManager singletons, so
 * each one writes the consent flag or account it needs before launching. Launches always go
 * through launch(), which idles the main looper so that posted work has run before any assertion
 * looks at dialogs or started intents.
 */
package com.mellaro.merchant.android.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.elmetec.live.common.http.HttpDataListener;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.common.util.CacheManager;
import com.elmetec.live.framework.repo.request.RequestFactory;
import com.google.gson.reflect.TypeToken;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.http.HttpModel;
import com.mellaro.merchant.android.http.RetailServer;
import com.mellaro.merchant.android.retail.infoflow.guide.GuideHomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** A1 first launch and consent (a visitor then lands on the guide home), A2 login choice, A4 forced re-login, A36 Umeng on later launches. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * setup() runs create, start and resume; idling the main looper afterwards runs anything the
     * splash posted, such as showing the dialog or starting the next screen.
     */
    private static SplashActivity launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return splash.get();
    }

    /**
     * Returns null both when no dialog was made and when the latest one has been dismissed, so a
     * closed dialog from earlier in the test counts as "not asked".
     */
    private static Dialog consent() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    @Test
    public void a1_firstLaunchAsksConsentDeclineCloses() {
        SplashActivity splash = launch();
        Dialog dialog = consent();
        // If no dialog is showing, consent() returns null and this click throws, which fails the
        // test.
        dialog.findViewById(R.id.btnNoAgree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(CacheManager.getInstance().getBoolean("hasAgreeSecret"));
        // Declining starts no screen at all; the splash only finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void a1_agreeStoresConsentAndOpensGuideHomeNextLaunchSkipsIt() {
        SplashActivity splash = launch();
        consent().findViewById(R.id.btnAgree).performClick();
        assertTrue(CacheManager.getInstance().getBoolean("hasAgreeSecret"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideHomeAct.class.getName(), next.getComponent().getClassName());
        // Moves the looper clock 600 ms ahead so that a finish posted with a delay of up to that
        // long has run before isFinishing() is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("the splash closes after the jump", splash.isFinishing());

        // Clears the latest-dialog record so that consent() on the second launch cannot return the
        // first launch's dialog.
        ShadowDialog.reset();
        SplashActivity again = launch();
        assertNull("consent is asked once", consent());
        assertEquals(GuideHomeAct.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void a1_loggedInShopAccountOpensTheMainScreen() {
        // Storing the flag beforehand skips the dialog, and saving an account with a token makes
        // it the logged-in account.
        CacheManager.getInstance().putBoolean("hasAgreeSecret", true);
        ShopAccount shop = new ShopAccount();
        shop.setToken("shop-token");
        AccountManager.getInstance().saveShopAccount(shop);
        SplashActivity splash = launch();
        assertNull("consent was given before", consent());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(com.mellaro.merchant.android.retail.main.RetailMainActivity.class.getName(),
                next.getComponent().getClassName());
    }

    /** A36: each launch with the consent stored starts Umeng from the application, as the consent does on the first; before it, nothing does. */
    @Test
    public void a36_laterLaunchWithConsentStartsUmeng() throws Exception {
        // Both fields are read and written by reflection: the push click listener shows whether
        // Umeng was started, and the static initialized flag has to be cleared so that each pass
        // starts again.
        java.lang.reflect.Field listener = com.mellaro.umeng.UmPushManager.class.getDeclaredField("clickListener");
        listener.setAccessible(true);
        java.lang.reflect.Field started = AppBootstrap.class.getDeclaredField("initialized");
        started.setAccessible(true);
        for (boolean consent : new boolean[]{true, false}) {
            listener.set(com.mellaro.umeng.UmPushManager.getInstance(), null);
            started.set(null, false);
            CacheManager.getInstance().putBoolean("hasAgreeSecret", consent);
            // Builds the delegate with the same flag value and tinker setting as
            // TestTinkerAppEntry and calls onCreate() directly, without a new application.
            new TinkerAppLike(RuntimeEnvironment.getApplication(), 15, false, 0L, 0L, null).onCreate();
            // The listener is set only when the flag is true, so the first pass expects non-null
            // and the second expects null.
            assertEquals(consent, listener.get(com.mellaro.umeng.UmPushManager.getInstance()) != null);
        }
    }

    @Test
    public void a2_retailButtonOpensRetailLogin() {
        LoginDispatchActivity choice = Robolectric.buildActivity(LoginDispatchActivity.class).setup().get();
        choice.findViewById(R.id.btnLs).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the application's shadow, since the click may start the
        // screen from the application context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.mellaro.merchant.android.retail.account.LoginAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void a4_loginExpiredAnswerLogsOutAndOpensLogin() throws Exception {
        ShopAccount shop = new ShopAccount();
        shop.setToken("shop-token");
        AccountManager.getInstance().saveShopAccount(shop);
        assertTrue(AccountManager.getInstance().isLoggedIn());
        Application app = RuntimeEnvironment.getApplication();
        try (MockWebServer web = new MockWebServer()) {
            // the manifest's retail_host
            web.start(InetAddress.getByName("127.0.0.1"), 18080);
            web.enqueue(new MockResponse().setBody("{\"code\":401,\"message\":\"登录已过期\"}"));
            // Holds the failure code, which the callback writes off the test thread; a one-element
            // array lets the anonymous listener write to it.
            final Object[] failed = new Object[1];
            new HttpModel(app).toLoadData(new HttpDataListener<Object>() {
                @Override
                public void onLoadDataSuccess(Object result) {
                }

                @Override
                public Type getClassType() {
                    return new TypeToken<HttpResponse<Object>>() {}.getType();
                }

                @Override
                public void onLoadDataFail(String msg, int code) {
                    failed[0] = code;
                }
            }, RequestFactory.getInstance(app).build(new RetailServer().path("merchant/info")));
            // Polls for up to 10 seconds, idling the main looper so that a callback posted there
            // is delivered; the loop stops early once a code arrives and does not assert on it.
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
            while (failed[0] == null && System.nanoTime() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.yield();
            }
            // Checks that the request carried the saved account's token in the "token" header.
            assertEquals("shop-token", web.takeRequest(5, TimeUnit.SECONDS).getHeader("token"));
        }
        assertFalse(AccountManager.getInstance().isLoggedIn());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginDispatchActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started from the application rather than from an activity, which is
        // why the NEW_TASK flag is expected.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
