/*
 * Robolectric tests that run the retail tabs, settings, member settings, permission routing and
 * auction sharing against a local MockWebServer. The server's dispatcher looks up each request in
 * the answers map, matching by path suffix with the query dropped, and otherwise sends a plain
 * success body. Each test saves a shop account, fills answers for the endpoints it checks, builds
 * the activity, then pumps the main looper while polling the server (take, until) so that replies
 * from background calls reach the views. Started intents are drained before a click, so the next
 * started activity is the one that click caused; tearDown clears the shared permission list and
 * stops the server.
 */
package com.mellaro.merchant.android.retail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.elmetec.live.common.util.DeviceUtils;
import com.elmetec.live.common.util.FormatUtil;
import com.elmetec.live.common.widget.NormalLeftRightView;
import com.kyleduo.switchbutton.SwitchButton;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.auction.auction.AuctionListFrag;
import com.mellaro.merchant.android.auction.auction.AuctionListTabAct;
import com.mellaro.merchant.android.auction.share.AuctionShareAct;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.account.SettingActivity;
import com.mellaro.merchant.android.retail.account.UserCenterFrag;
import com.mellaro.merchant.android.retail.chart.AppPermsRepository;
import com.mellaro.merchant.android.retail.confirm.MenuConfig;
import com.mellaro.merchant.android.retail.main.RetailMainActivity;
import com.mellaro.merchant.android.retail.shop.member.MemberListAct;
import com.mellaro.merchant.android.retail.shop.member.MemberManagerAct;
import com.mellaro.merchant.android.shell.LoginDispatchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** C3, C4, C25, C53, C54: the retail tabs, settings, permission routing and the applet service. */
@RunWith(RobolectricTestRunner.class)
public class RetailTabsTest {
    /**
     * Reply for any path with no entry in answers, so screens that call endpoints a test ignores
     * still get a success code.
     */
    private static final String OK = "{\"code\":200,\"message\":\"ok\"}";
    /**
     * Maps a path suffix to a response body. It is concurrent because the dispatcher reads it on
     * the server's thread while the test writes it. JUnit makes a new instance for each test, so
     * entries never carry over between tests.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private MockWebServer web;

    @Before
    public void setUp() throws Exception {
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The query string is cut off, so a GET with parameters still matches its key.
                String path = request.getPath().split("\\?")[0];
                // Map order decides the winner when two keys are both suffixes of one path, so
                // keys must not overlap that way.
                for (Map.Entry<String, String> a : answers.entrySet()) {
                    if (path.endsWith(a.getKey())) {
                        return new MockResponse().setBody(a.getValue());
                    }
                }
                return new MockResponse().setBody(OK);
            }
        };
        // the manifest's retail and auction hosts; other test runs on this machine may hold the port a while
        for (int attempt = 0; ; attempt++) {
            // A new server is made for each attempt, and the dispatcher is set before start.
            web = new MockWebServer();
            web.setDispatcher(dispatcher);
            try {
                web.start(InetAddress.getByName("127.0.0.1"), 18080);
                // Leaves web started for the test; the loop only goes round again on a bind
                // failure.
                return;
            } catch (java.net.BindException busy) {
                if (attempt == 120) throw busy;
                Thread.sleep(500);
            }
        }
    }

    @After
    public void tearDown() throws Exception {
        // The permission list is a singleton shared across tests, so the restricted list that c53
        // sets must not leak into later tests.
        AppPermsRepository.INSTANCE.setPermissions(Collections.emptyList());
        web.shutdown();
    }

    /**
     * Parses the JSON into a ShopAccount and saves it through AccountManager, which the screens
     * read for token, admin flag and shop fields.
     */
    private static void account(String json) {
        AccountManager.getInstance().saveShopAccount(GsonProvider.getGson().fromJson(json, ShopAccount.class));
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The next request to the path within the time, letting the main looper run while waiting. */
    private RecordedRequest take(String path, long millis) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest r = web.takeRequest(50, TimeUnit.MILLISECONDS);
            if (r != null && r.getPath().split("\\?")[0].endsWith(path)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Returns silently after 10 s whether or not done holds, so each caller follows it with an
     * assert that reports the failure.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The view and every view below it. */
    private static List<View> all(View view) {
        // Pre-order, depth first: the view itself comes before its children.
        List<View> out = new ArrayList<>(Collections.singletonList(view));
        // The instanceof test sits in the loop condition, so a plain View yields only itself.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Lays the list out tall enough for every row and gives the row at the position. */
    private static View row(RecyclerView list, int position) {
        // An exact 1080 by 6000 measure makes the RecyclerView lay out every row.
        // findViewHolderForAdapterPosition gives null for a row that was not laid out, and this
        // line would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> shown(View view) {
        // Checks only each view's own visibility, not that of its ancestors.
        return all(view).stream().filter(v -> v instanceof TextView && v.getVisibility() == View.VISIBLE)
                .map(v -> ((TextView) v).getText().toString()).collect(Collectors.toList());
    }

    private static void drainStarted() {
        // Empties the queue of intents the host started during setup, so the next one read belongs
        // to the click under test.
        while (app().getNextStartedActivity() != null) { /* what the host opened on its own */ }
    }

    @Test
    public void c3_mineTabShowsTheShopAccountAndLogoutOpensTheLoginChoice() throws Exception {
        // The same JSON is both the saved account and the data of the shop info reply, so the
        // header shows the same name whichever source fills it.
        String shop = "{\"token\":\"t3\",\"admin\":true,\"nickName\":\"果蔬小店\",\"contactsMobile\":\"13800001234\"}";
        account(shop);
        answers.put("merchant/selectMarchantInfo", "{\"code\":200,\"message\":\"ok\",\"data\":" + shop + "}");
        RetailMainActivity act = Robolectric.buildActivity(RetailMainActivity.class).setup().get();
        ((ViewPager2) act.findViewById(R.id.viewPager)).setCurrentItem(4, false);
        // A one-element array lets the lambda below store its find.
        final UserCenterFrag[] mine = {null};
        // Polls until some UserCenterFrag has a view whose shop name equals the expected text,
        // since the page and its header fill in after the page switch and the info reply.
        until(() -> {
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserCenterFrag && f.getView() != null
                        && "果蔬小店".equals(((TextView) f.requireView().findViewById(R.id.tvShopName)).getText().toString())) {
                    mine[0] = (UserCenterFrag) f;
                }
            }
            return mine[0] != null;
        });
        assertNotNull("the header shows the shop name", mine[0]);
        View root = mine[0].requireView();
        assertEquals(act.getString(R.string.retail_account_phone, FormatUtil.formatPhone("13800001234")),
                ((TextView) root.findViewById(R.id.tvPhoneNum)).getText().toString());
        RecyclerView menu = root.findViewById(R.id.recyclerView);
        // One adapter row for each MineMenu constant, so a constant's ordinal is its adapter
        // position.
        assertEquals(MenuConfig.MineMenu.values().length, menu.getAdapter().getItemCount());
        // row() lays the list out first, so shown(menu) below can read the texts of every row.
        View logout = row(menu, MenuConfig.MineMenu.logout.ordinal());
        List<String> rows = shown(menu);
        assertTrue(rows.toString(), rows.contains(act.getString(R.string.retail_mine_menu_shop))
                && rows.contains(act.getString(R.string.retail_setting_menu_logout)));

        drainStarted();
        logout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shown(confirm.getWindow().getDecorView()).contains(act.getString(R.string.retail_logout_tip)));
        // Clicks the confirm dialog's button by its exact text; after idling, the account must be
        // logged out and LoginDispatchActivity started.
        clickText(confirm.getWindow().getDecorView(), "确定");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AccountManager.getInstance().isLoggedIn());
        Intent next = app().getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginDispatchActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Clicks the first TextView, in pre-order, whose text equals the given text, even when that
     * view is not clickable itself. Throws with the visible texts when there is none.
     */
    private static void clickText(View view, String text) {
        for (View v : all(view)) {
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " among " + shown(view));
    }

    @Test
    public void c4_settingsListsItsRowsAndTheUpdateRowOffersTheNewVersion() throws Exception {
        account("{\"token\":\"t4\",\"admin\":true}");
        // The reply names a newer version that is not forced, and its apk link points back at the
        // mock server. The test then expects the dialog with tag update.
        answers.put("share/queryAppVersion", "{\"code\":200,\"message\":\"ok\",\"data\":{\"apkUrl\":"
                + "\"http://127.0.0.1:18080/app.apk\",\"newVersion\":\"99.0.0\",\"minVersion\":\"1.0.0\","
                + "\"forceUpdate\":false,\"updateDescription\":\"修复问题\"}}");
        SettingActivity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        assertEquals(MenuConfig.SettingMenu.values().length, list.getAdapter().getItemCount());
        View update = row(list, MenuConfig.SettingMenu.update.ordinal());
        List<String> rows = shown(list);
        assertTrue(rows.toString(), rows.contains(act.getString(R.string.retail_setting_menu_pwd))
                && rows.contains(act.getString(R.string.retail_setting_menu_update) + " v" + DeviceUtils.getAppVersion(act))
                && rows.contains(act.getString(R.string.retail_setting_menu_logout)));

        update.performClick();
        RecordedRequest asked = take("share/queryAppVersion", 10000);
        assertNotNull(asked);
        // The version query is a form body carrying appType=1.
        assertTrue(asked.getBody().readUtf8().contains("appType=1"));
        // The dialog fragment is added only after the version reply is handled, so the test waits
        // for it.
        until(() -> act.getSupportFragmentManager().findFragmentByTag("update") != null);
        assertNotNull("the update dialog is offered", act.getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void c25_membersTabShowsTheSettingsAndTheAuditSwitchSendsThem() throws Exception {
        // marchantId 77 must come back in the settings save body.
        account("{\"token\":\"t25\",\"admin\":true,\"marchantId\":77}");
        // This reply should leave the apply switch on (status 1), the audit switch off
        // (isNeedAudit 0), and an integral text built from moneyConvert 10.
        answers.put("member/member/settingDetail",
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"status\":1,\"isNeedAudit\":0,\"moneyConvert\":10}}");
        MemberManagerAct act = Robolectric.buildActivity(MemberManagerAct.class).setup().get();
        assertNotNull(take("member/member/settingDetail", 10000));
        SwitchButton apply = act.findViewById(R.id.switchMemberApply);
        SwitchButton audit = act.findViewById(R.id.switchMemberAudit);
        NormalLeftRightView integral = act.findViewById(R.id.nrlMemberIntegral);
        // The integral text appears only once the settings reply has been applied.
        until(() -> "每消费10元，获得1积分".equals(integral.getRightText()));
        assertEquals("每消费10元，获得1积分", integral.getRightText());
        assertTrue(apply.isChecked());
        assertFalse(audit.isChecked());

        // The click posts every setting again: the reply's values, with only isNeedAudit changed
        // to 1.
        audit.performClick();
        // The earlier settingDetail request was already taken, and "member/member/setting" is not
        // a suffix of that path, so only the save request matches here.
        RecordedRequest sent = take("member/member/setting", 10000);
        assertNotNull(sent);
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("marchantId=77") && body.contains("status=1")
                && body.contains("isNeedAudit=1") && body.contains("moneyConvert=10"));
        // The switch ends up checked after the save reply, which here is the default success body.
        until(audit::isChecked);
        assertTrue(audit.isChecked());
    }

    @Test
    public void c53_menuCodeOpensItsScreenForAdminAndIsRefusedWithoutThePermission() throws Exception {
        // An admin account opens the row's screen with the permission list left empty.
        account("{\"token\":\"t53\",\"admin\":true}");
        MemberManagerAct act = Robolectric.buildActivity(MemberManagerAct.class).setup().get();
        drainStarted();
        act.findViewById(R.id.nrlMember).performClick(); // hygl:wdhy
        Intent opened = app().getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MemberListAct.class.getName(), opened.getComponent().getClassName());

        // A non-admin account that holds only the member-list code; the rank row needs another
        // code, so it is refused with a toast.
        account("{\"token\":\"t53\",\"admin\":false}");
        AppPermsRepository.INSTANCE.setPermissions(Collections.singletonList("hygl:wdhy"));
        act.findViewById(R.id.nrlMemberRank).performClick(); // hygl:hydjgl
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您暂无相关权限，请联系管理员", ShadowToast.getTextOfLatestToast());
        // Holds because the queue was drained and the first click's intent was already read.
        assertNull("nothing opens", app().getNextStartedActivity());
    }

    @Test
    public void c54_auctionShareAsksTheAppletServiceWhichAsksTheBackendOnlyWithoutAnApplet() throws Exception {
        account("{\"token\":\"t54\",\"admin\":true}");
        // A single auction, so the list can be found by an adapter count of exactly 1.
        answers.put("auction/list", "{\"code\":200,\"message\":\"ok\",\"data\":{\"list\":"
                + "[{\"auctionId\":\"a54\",\"auctionItemName\":\"翡翠\",\"status\":1}],\"total\":1}}");
        answers.put("weChat/getAppletInfo",
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"originalId\":\"gh_54\",\"currentVersion\":\"1.0.2\"}}");
        AuctionListTabAct act = Robolectric.buildActivity(AuctionListTabAct.class).setup().get();
        final RecyclerView[] list = {null};
        // Waits for the list reply, then picks the RecyclerView in the AuctionListFrag whose
        // adapter holds one row.
        until(() -> {
            for (Fragment f : act.getSupportFragmentManager().getFragments()) {
                if (f instanceof AuctionListFrag && f.getView() != null) {
                    all(f.getView()).stream().filter(r -> r instanceof RecyclerView && ((RecyclerView) r).getAdapter() != null
                            && ((RecyclerView) r).getAdapter().getItemCount() == 1).forEach(r -> list[0] = (RecyclerView) r);
                }
            }
            return list[0] != null;
        });
        assertNotNull(list[0]);
        // tvShare comes from the auction module's R, because the row layout lives there.
        View share = row(list[0], 0).findViewById(com.mellaro.merchant.android.auction.R.id.tvShare);
        drainStarted();
        share.performClick();
        // The saved account has no applet yet, so the first share asks the backend for the applet
        // info.
        assertNotNull("no applet on the account: the backend is asked", take("weChat/getAppletInfo", 10000));
        final Intent[] opened = {null};
        // The assignment inside the condition keeps the intent once the share screen starts after
        // the reply.
        until(() -> (opened[0] = app().getNextStartedActivity()) != null);
        assertEquals(AuctionShareAct.class.getName(), opened[0].getComponent().getClassName());
        assertEquals("a54", opened[0].getSerializableExtra("auctionId"));
        // The applet from the reply is stored on the saved account, which is what makes the second
        // share answer at once.
        assertEquals("gh_54", AccountManager.getInstance().getShopAccount().getWxApplet().getOriginalId());

        // Second share: the stored applet is used, the share screen starts after a plain idle, and
        // a 500 ms take finds no applet request.
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        opened[0] = app().getNextStartedActivity();
        assertNotNull("the saved applet answers at once", opened[0]);
        assertEquals(AuctionShareAct.class.getName(), opened[0].getComponent().getClassName());
        assertNull(take("weChat/getAppletInfo", 500));
    }
}
