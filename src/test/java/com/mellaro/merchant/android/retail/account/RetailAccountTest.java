/*
 * Robolectric tests for phone login and SMS password reset against a MockWebServer on the loopback
 * port the app calls. Each test opens it with try-with-resources, so the port is freed even when
 * an assert fails. Replies are queued with enqueue and served in request order, whatever the path.
 * type() fills the login form and clicks; take() polls for a request while pumping the main
 * looper; settle() pumps for a set time so replies reach the views before the test checks toasts,
 * the stored account and the next activity.
 */
package com.mellaro.merchant.android.retail.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.main.RetailMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** C1 log in with phone and password, C2 reset the password by SMS. */
@RunWith(RobolectricTestRunner.class)
public class RetailAccountTest {

    /**
     * There is no retry on a busy port: a BindException fails the test at once.
     */
    private static MockWebServer server() throws Exception {
        MockWebServer web = new MockWebServer();
        web.start(InetAddress.getByName("127.0.0.1"), 18080); // the manifest's retail_host
        return web;
    }

    /** The next request to the given path, letting the main looper run while waiting. */
    private static RecordedRequest take(MockWebServer web, String path) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest r = web.takeRequest(100, TimeUnit.MILLISECONDS);
            if (r != null && r.getPath().endsWith(path)) {
                return r;
            }
        }
        return null;
    }

    private static void settle(long millis) {
        // A busy loop that idles the looper for the whole time; the yield gives the server and
        // network threads a turn.
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /**
     * The idle after the click lets the validation toast show before the caller reads it.
     */
    private static void type(LoginAct act, String mobile, String pwd, boolean agree) {
        ((EditText) act.findViewById(R.id.etMobile)).setText(mobile);
        ((EditText) act.findViewById(R.id.etPassword)).setText(pwd);
        ((CheckBox) act.findViewById(R.id.cb_agree)).setChecked(agree);
        act.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void c1_loginChecksShowTheirMessageAndSendNothing() throws Exception {
        try (MockWebServer web = server()) {
            LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
            // Each call fails one check while passing the earlier ones: empty mobile, short
            // mobile, 5-character password, then agreement unchecked. Each must show its own
            // toast.
            type(act, "", "123456", true);
            assertEquals(act.getString(R.string.retail_login_mobile_empty), ShadowToast.getTextOfLatestToast());
            type(act, "1380000", "123456", true);
            assertEquals(act.getString(R.string.retail_login_mobile_error), ShadowToast.getTextOfLatestToast());
            type(act, "13800000000", "12345", true);
            assertEquals(act.getString(R.string.retail_login_pwd_error), ShadowToast.getTextOfLatestToast());
            type(act, "13800000000", "123456", false);
            assertEquals("请您先勾选同意用户协议", ShadowToast.getTextOfLatestToast());
            // take waits the full 10 s and returns null, which shows that no login was sent.
            assertEquals(null, take(web, "userRegister/passwordLogin"));
            assertFalse(act.isFinishing());
        }
    }

    @Test
    public void c1_goodLoginStoresShopAccountAndOpensMain() throws Exception {
        try (MockWebServer web = server()) {
            // The only queued reply; it answers the login request.
            web.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":"
                    + "{\"token\":\"tok-c1\",\"productId\":1,\"contactsMobile\":\"13800000000\"}}"));
            LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
            type(act, "13800000000", "secret1", true);
            RecordedRequest login = take(web, "userRegister/passwordLogin");
            assertNotNull(login);
            String body = login.getBody().readUtf8();
            assertTrue(body, body.contains("phoneNumber=13800000000") && body.contains("password=secret1"));
            // Gives the reply time to be parsed and stored, and for the screen to toast, finish
            // and start the main screen.
            settle(500);
            assertEquals("tok-c1", AccountManager.getInstance().getShopAccount().getToken());
            assertTrue(AccountManager.getInstance().isLoggedIn());
            assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
            assertTrue("login leaves the back stack", act.isFinishing());
            // through the route /xsls/main
            Intent next = shadowOf(act).getNextStartedActivity();
            assertEquals(RetailMainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void c2_resetPasswordSendsCodeThenResetWithWhatWasTyped() throws Exception {
        AccountManager.getInstance().saveShopAccount(new ShopAccount());
        try (MockWebServer web = server()) {
            // Two replies in order: the first answers the code request, the second the reset.
            web.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":\"sent\"}"));
            web.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":\"done\"}"));
            ResetPwdAct act = Robolectric.buildActivity(ResetPwdAct.class).setup().get();
            ((EditText) act.findViewById(R.id.edt_mobile)).setText("13900000000");
            act.findViewById(R.id.countBtn).performClick();
            RecordedRequest code = take(web, "userRegister/sendDX");
            assertNotNull(code);
            String codeBody = code.getBody().readUtf8();
            // The code request carries the typed phone and nationCode 86.
            assertTrue(codeBody, codeBody.contains("phoneNumber=13900000000") && codeBody.contains("nationCode=86"));

            ((EditText) act.findViewById(R.id.edt_pwd)).setText("newpass1");
            ((EditText) act.findViewById(R.id.edt_validate)).setText("4321");
            act.findViewById(R.id.btn_submit).performClick();
            RecordedRequest reset = take(web, "userRegister/forgetPassword");
            assertNotNull(reset);
            String body = reset.getBody().readUtf8();
            // The reset reuses the phone typed for the code, together with the typed code and new
            // password.
            assertTrue(body, body.contains("phoneNumber=13900000000") && body.contains("DXCode=4321")
                    && body.contains("newPassword=newpass1"));
            settle(500);
            // After the reset succeeds, the screen finishes and starts LoginAct.
            assertTrue(act.isFinishing());
            Intent login = shadowOf(act).getNextStartedActivity();
            assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        }
    }
}
