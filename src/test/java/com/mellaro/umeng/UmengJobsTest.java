/*
 * Tests the Umeng integrations: where a push tap routes for different saved accounts, what a push
 * message speaks or posts, how the phone-number consent dialog reports failure, and how a share
 * reports failure. Stub activities stand in for the push targets and are registered with ARouter
 * at runtime. Helpers read the speaker's last text by reflection, build push messages, and save an
 * account, tap, then wait for a started screen. Push handlers become available only after
 * AppBootstrap.initUmeng().
 */
package com.mellaro.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.elmetec.live.common.json.gson.GsonProvider;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.shell.AppBootstrap;
import com.mellaro.merchant.android.shell.LoginDispatchActivity;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.HashMap;
import java.util.Map;

/** Umeng services: A3 push, A30 one-click phone number, A31 share. */
@RunWith(RobolectricTestRunner.class)
public class UmengJobsTest {
    /** Screens the push routes open (the retail and service lines are not in the build yet). */
    public static class XslsOrders extends Activity {}
    public static class XsfwOrders extends Activity {}
    public static class XslsCash extends Activity {}

    /** The last text AppBootstrap's speaker said (made at the sandbox's first start, like ARouter's app). */
    private static String spoken() throws Exception {
        // Walks from the static notifier to its TextToSpeech and asks Robolectric's shadow for the
        // last text spoken; if nothing has been spoken, that is null.
        java.lang.reflect.Field notifier = AppBootstrap.class.getDeclaredField("notifier");
        notifier.setAccessible(true);
        java.lang.reflect.Field tts = com.mellaro.merchant.android.utils.TtsSpeaker.class.getDeclaredField("tts");
        tts.setAccessible(true);
        return shadowOf((android.speech.tts.TextToSpeech) tts.get(notifier.get(null))).getLastSpokenText();
    }

    /**
     * The JSON is the smallest body UMessage accepts; extra and text are then set directly, and
     * text may be null.
     */
    private static UMessage push(String targetType, String action, String text) throws Exception {
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"1\",\"display_type\":\"custom\",\"body\":{\"custom\":\"\"}}"));
        Map<String, String> extra = new HashMap<>();
        extra.put("targetType", targetType);
        extra.put("action", action);
        message.extra = extra;
        message.text = text;
        return message;
    }

    private static String tapped(String targetType, String json) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The saved account decides the route, so each call replaces the previous one; "{}" gives
        // an account with no fields set.
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(json, ShopAccount.class));
        UmPushManager.getInstance().clickHandler.handleMessage(app, push(targetType, "", null));
        // ARouter runs its interceptors on a worker thread, then starts the screen on the main thread
        Intent next = null;
        // Waits up to 2 seconds and returns null if no screen starts in that time.
        long deadline = System.nanoTime() + 2_000_000_000L;
        while (next == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.yield();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Written by onModifyPass when an event with tag TAG_MODIFY_PASS arrives, and only while this
     * test object is registered on the bus.
     */
    String modifyPass;

    @Subscriber(tag = "TAG_MODIFY_PASS")
    public void onModifyPass(String event) {
        modifyPass = event;
    }

    @Test
    public void a3_pushTapsRouteByBusinessLineAndMessagesSpeakOrPost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the stub activities under their route paths so that ARouter can resolve the
        // push targets without generated route tables.
        LogisticsCenter.addRouteGroupDynamic("xsls", atlas -> {
            atlas.put("/xsls/orderOutTab", RouteMeta.build(RouteType.ACTIVITY, XslsOrders.class, "/xsls/orderOutTab", "xsls", -1, Integer.MIN_VALUE));
            atlas.put("/xsls/cashRecord", RouteMeta.build(RouteType.ACTIVITY, XslsCash.class, "/xsls/cashRecord", "xsls", -1, Integer.MIN_VALUE));
        });
        LogisticsCenter.addRouteGroupDynamic("xsfw", atlas ->
            atlas.put("/xsfw/orderOutTab", RouteMeta.build(RouteType.ACTIVITY, XsfwOrders.class, "/xsfw/orderOutTab", "xsfw", -1, Integer.MIN_VALUE)));
        // Installs the click and message handlers on UmPushManager that the rest of the test
        // calls.
        AppBootstrap.INSTANCE.initUmeng(app);
        
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson("{\"marchantId\":7}", ShopAccount.class));

        // Routes follow the account: marchantId 7 leads to the xsls screens by target type,
        // business 2 leads to xsfw, "register" opens the login choice, and an empty account opens
        // nothing.
        assertEquals(XslsOrders.class.getName(), tapped("order", "{\"marchantId\":7}"));
        assertEquals(XslsCash.class.getName(), tapped("withdraw", "{\"marchantId\":7}"));
        assertEquals(XsfwOrders.class.getName(), tapped("order", "{\"business\":2}"));
        assertEquals(LoginDispatchActivity.class.getName(), tapped("register", "{\"marchantId\":7}"));
        assertNull("no account, no screen", tapped("order", "{}"));

        // An order push speaks a fixed phrase rather than its own text, while a settlement push
        // speaks its text unchanged.
        UmPushManager.getInstance().messageHandler.handleMessage(app, push("order", "buy", "新订单"));
        assertEquals("您有一笔新订单", spoken());
        UmPushManager.getInstance().messageHandler.handleMessage(app, push("sale", "settle", "结算到账 12.50 元"));
        assertEquals("结算到账 12.50 元", spoken());
        EventBus.getDefault().register(this);
        // The modify/pass push posts an empty string on the bus; idling delivers it to the
        // subscriber before unregistering.
        UmPushManager.getInstance().messageHandler.handleMessage(app, push("modify", "pass", null));
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(this);
        assertEquals("", modifyPass);
    }

    @Test
    public void a30_consentWithoutOneClickServiceReportsTheTokenFailure() throws Exception {
        // An AppCompatActivity host is needed because the dialog is the androidx AlertDialog that
        // the cast below expects.
        Activity act = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        final Object[] error = new Object[3];
        UmVerifyManager.getInstance().init(act).setCallback(new UmVerifyListener() {
            @Override
            public void onSuccess(String loginMobile) {
                error[0] = "mobile " + loginMobile;
            }

            @Override
            public void onError(String st, int code, int type) {
                error[0] = st;
                error[1] = code;
                error[2] = type;
            }
        });
        UmVerifyManager.getInstance().showPhonePermissionDialog();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请您授权您的手机号码，以便客服及时为您服务，请放心您的号码我们仅作为客服联系使用",
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(error[0]);
        // Proves that onSuccess did not run; its text always begins with "mobile".
        assertTrue(String.valueOf(error[0]), !String.valueOf(error[0]).startsWith("mobile"));
        assertEquals(0, error[1]);
        assertEquals(0, error[2]);
    }

    @Test
    public void a31_shareReportsItsFailure() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        final Object[] result = new Object[2];
        // In the sandbox the share ends in onError, which receives the platform and a non-null
        // throwable.
        ShareHelper.shareWebPage("http://127.0.0.1:18080/shop", "店铺", "来看看", null, act, SHARE_MEDIA.WEIXIN, new UMShareListener() {
            public void onResult(SHARE_MEDIA media) { result[0] = "done"; }
            public void onError(SHARE_MEDIA media, Throwable t) { result[0] = media; result[1] = t; }
            public void onCancel(SHARE_MEDIA media) { result[0] = "cancel"; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SHARE_MEDIA.WEIXIN, result[0]);
        assertNotNull(result[1]);
    }
}
