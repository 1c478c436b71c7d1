/*
 * Drives the retail main screen and the message screen under Robolectric, while a MockWebServer
 * started before each test picks an answer by a substring of the request path and records every
 * request's path and body into the shared list. Each test builds a real activity and polls with
 * waitFor, which keeps draining the main looper through settle, until the awaited view state
 * appears. shown lays a view out at a fixed 1080×1920 and collects the texts of its visible
 * TextViews, which the assertions then search. sentTo checks what the app asked for. The shop
 * account saved in setUp supplies the token that f29 expects back in a request header.
 */
package com.mellaro.merchant.android.retail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.elmetec.live.common.util.DateUtils;
import com.mellaro.merchant.android.retail.account.UserCenterFrag;
import com.mellaro.merchant.android.retail.infoflow.message.MsgHomeAct;
import com.mellaro.merchant.android.retail.infoflow.message.MsgHomeFrag;
import com.mellaro.merchant.android.retail.main.homepage.HomeFrag;
import com.mellaro.merchant.android.retail.main.homepage.tool.ToolCenterFrag;
import com.mellaro.merchant.android.retail.shop.member.MemberManagerFrag;
import com.next.easynavigation.view.EasyNavigationBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.simple.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** F1–F4, F29, C3, C25: the retail main screen and its tabs, against MockWebServer answers. */
@RunWith(RobolectricTestRunner.class)
public class RetailMainTest {
    /**
     * Created in setUp and shut down in tearDown, so each test gets its own server on the same
     * fixed port; without the shutdown, the next start could not bind that port.
     */
    private MockWebServer web;
    /** path + " " + body of every request the app sent. */
    private final List<String> sent = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The token and nickname saved here are what f29 expects in the token header and what f2
        // expects in the home header.
        ShopAccount shop = new ShopAccount();
        shop.setToken("shop-token");
        shop.setNickName("米拉小店");
        AccountManager.getInstance().saveShopAccount(shop);
        web = new MockWebServer();
        // Rules are checked in order and the first path match wins; any other path gets a bare
        // success envelope with no data.
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The request is recorded before routing, so unmatched paths are logged too;
                // readUtf8 consumes the body buffer, so this is the only read of it.
                sent.add(path + " " + request.getBody().readUtf8());
                if (path.contains("merchant/selectMarchantInfo")) {
                    return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":"
                            + "{\"token\":\"shop-token\",\"nickName\":\"米拉小店\",\"registeredType\":1}}");
                }
                // remindTotal 12 surfaces in f2 as the to-do link text, and the two new-hand tasks
                // have statuses 2 and 1; the third task label f2 checks has no entry in this
                // answer.
                if (path.contains("system/index/info")) {
                    return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":{\"remindTotal\":12,"
                            + "\"todoList\":[{\"content\":\"3笔订单待发货\",\"type\":9}],"
                            + "\"notify\":{\"title\":\"公告\",\"content\":\"春节期间暂停发货\"},"
                            + "\"newHandTask\":[{\"taskCode\":\"bind_applet\",\"status\":2},{\"taskCode\":\"bind_mch\",\"status\":1}]}}");
                }
                if (path.contains("store/menu/list")) {
                    StringBuilder menus = new StringBuilder();
                    // Builds twenty menus, m1 to m20, each named with its index, which is more
                    // than the home grid keeps, so f3 can see the cap at fifteen.
                    for (int i = 1; i <= 20; i++) {
                        menus.append(i > 1 ? "," : "").append("{\"menuName\":\"菜单").append(i).append("\",\"menuCode\":\"m").append(i).append("\"}");
                    }
                    return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":[" + menus + "]}");
                }
                // Two visitor rows; f4 waits for exactly two items and checks the first row's name
                // and count and the second row's phone and time.
                if (path.contains("merchant/homeList")) {
                    return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"rows\":["
                            + "{\"nickName\":\"王小二\",\"phoneNumber\":\"13800000001\",\"total\":4,\"createTime\":\"2026-12-14 09:30:00\"},"
                            + "{\"nickName\":\"李四\",\"phoneNumber\":\"13800000002\",\"total\":1,\"createTime\":\"2026-12-14 10:05:00\"}]}");
                }
                // Two message categories, one with unReadCount 3 and one with 0; f29 looks for the
                // "3".
                if (path.contains("merchant/notifyList")) {
                    return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"rows\":["
                            + "{\"title\":\"系统消息\",\"content\":\"店铺已开通\",\"unReadCount\":3,\"notifyType\":\"sys_notify\"},"
                            + "{\"title\":\"订单消息\",\"content\":\"您有新的订单\",\"unReadCount\":0,\"notifyType\":\"order\"}]}");
                }
                return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\"}");
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), 18080);
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    /**
     * Runs for the whole time given, not just until the looper is idle. Each pass runs what is
     * queued on the main looper and then sleeps 20 ms, so background threads can post their
     * results back; settle(200) makes about ten passes.
     */
    private static void settle(long millis) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first in child order. A view that is not VISIBLE cuts off its whole subtree, which is
     * how f4 shows that the empty note is hidden. TextView subclasses such as buttons are
     * collected too.
     */
    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Checks the condition before each settle(100) and gives up after 10 seconds without failing,
     * so the assertion that follows reports the timeout.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < deadline && !done.call()) {
            settle(100);
        }
    }

    /**
     * The exact measure and layout come first, so adapter-backed children (RecyclerView rows,
     * ViewPager2 pages) are created and bound before the walk; without them, unbound rows would be
     * missing from the result.
     */
    private static List<String> shown(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /**
     * Returns the first recorded entry whose path or body contains the substring, in the order the
     * requests arrived, or null if none does.
     */
    private String sentTo(String path) {
        for (String request : sent) {
            if (request.contains(path)) {
                return request;
            }
        }
        return null;
    }

    /**
     * Searches only the activity's own fragment manager and returns the first instance of the
     * type, or null.
     */
    private static Fragment tab(RetailMainActivity act, Class<?> type) {
        for (Fragment f : act.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** Starts the real main screen and waits until the home tab is on screen. */
    private static RetailMainActivity startMain() throws Exception {
        // setup() runs the activity through create, start and resume, so the tabs start loading at
        // once.
        final RetailMainActivity act = Robolectric.buildActivity(RetailMainActivity.class).setup().get();
        waitFor(() -> tab(act, HomeFrag.class) != null && tab(act, HomeFrag.class).getView() != null);
        return act;
    }

    @Test
    public void f1_mainScreenHoldsFiveTabsAndSwitchesOnTheIndicatorTag() throws Exception {
        RetailMainActivity act = startMain();
        ViewPager2 pager = act.findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getItemCount());
        assertEquals(0, pager.getCurrentItem());
        // The pager attaches its fragments over time, so the test waits for at least five before
        // looking each one up.
        waitFor(() -> act.getSupportFragmentManager().getFragments().size() >= 5);
        for (Class<?> page : new Class<?>[]{HomeFrag.class, MsgHomeFrag.class, ToolCenterFrag.class,
                MemberManagerFrag.class, UserCenterFrag.class}) {
            assertNotNull(page.getSimpleName() + " is a tab", tab(act, page));
        }
        EasyNavigationBar bar = act.findViewById(R.id.navigationBar);
        List<String> titles = shown(bar);
        for (String title : new String[]{"首页", "消息", "工具", "会员", "我的"}) {
            assertTrue(titles.toString(), titles.contains(title));
        }

        // The whole input is the integer 4 posted under this tag on the default bus; after
        // settling, both the pager and the bar must be on the last tab.
        EventBus.getDefault().post(4, "TAG_CHANGE_INDICATOR");
        settle(200);
        assertEquals(4, pager.getCurrentItem());
        assertEquals(4, bar.getSelectedIndex());
    }

    @Test
    public void f2_homeShowsTheShopHeaderAndWhatIndexInfoAnswers() throws Exception {
        RetailMainActivity act = startMain();
        View home = tab(act, HomeFrag.class).getView();
        // The notice text comes from the index info answer, so it serves as a sign that the answer
        // was applied; the extra settle lets the remaining views fill in.
        waitFor(() -> "春节期间暂停发货".equals(((TextView) home.findViewById(R.id.tvNotify)).getText().toString()));
        settle(200);
        List<String> shown = shown(home);
        assertTrue(shown.toString(), shown.contains("米拉小店"));
        assertTrue(shown.toString(), shown.contains("春节期间暂停发货"));
        // remindTotal 12 from the answer is embedded in the link text.
        assertTrue(shown.toString(), shown.contains("查看12项待办事项"));
        assertTrue(shown.toString(), shown.contains("3笔订单待发货"));
        assertTrue("the applet task is done: " + shown, shown.contains("已完成"));
        assertTrue("the merchant task is under review: " + shown, shown.contains("审核中"));
        assertTrue("the goods task is still open: " + shown, shown.contains("去完成"));
        assertNotNull("system/index/info was asked", sentTo("system/index/info"));
    }

    @Test
    public void f3_homeMenuGridCapsAtFifteenPlusAllMenusInPagesOfEight() throws Exception {
        RetailMainActivity act = startMain();
        View home = tab(act, HomeFrag.class).getView();
        ViewPager2 menus = home.findViewById(R.id.viewPager2);
        // Twenty answered menus are cut to 15 plus an all-menus entry, 16 items in all, which at
        // eight per page make two pages.
        waitFor(() -> menus.getAdapter().getItemCount() == 2);
        assertEquals("16 entries make two pages", 2, menus.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.rgIndicator).getVisibility());
        List<String> first = shown(menus);
        assertTrue(first.toString(), first.contains("菜单1"));
        assertTrue(first.toString(), first.contains("菜单8"));
        assertFalse(first.toString(), first.contains("菜单9"));
        // Switches without smooth scrolling so the second page is current at once.
        menus.setCurrentItem(1, false);
        settle(200);
        List<String> second = shown(menus);
        assertTrue(second.toString(), second.contains("菜单15"));
        assertTrue(second.toString(), second.contains("全部菜单"));
        assertFalse("only 15 user menus: " + second, second.contains("菜单16"));
        assertNotNull("store/menu/list was asked", sentTo("store/menu/list"));

        // The more link on the home tab moves the main pager to index 2.
        home.findViewById(R.id.tvMoreMenu).performClick();
        settle(200);
        assertEquals("more opens the tools tab", 2, ((ViewPager2) act.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void f4_todaysVisitorsShowWhatHomeListAnswers() throws Exception {
        RetailMainActivity act = startMain();
        View home = tab(act, HomeFrag.class).getView();
        View more = home.findViewById(R.id.tvMoreVisitor);
        // The visitor list is reached through the grandparent of the more-visitor link, so this
        // lookup depends on where that link sits in the layout.
        RecyclerView list = ((View) more.getParent().getParent()).findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        settle(200);
        // Walks the list's parent so that a sibling empty note would be collected if it were
        // visible.
        List<String> shown = shown((View) list.getParent());
        assertFalse("the empty note is hidden: " + shown, shown.contains("今日暂无访客"));
        assertTrue(shown.toString(), shown.contains("王小二"));
        assertTrue(shown.toString(), shown.contains("访问4次"));
        assertTrue(shown.toString(), shown.contains("手机号：13800000002"));
        // contains on the list needs an exact entry, so the row must show the part of createTime
        // from the space onward, leading space included.
        assertTrue(shown.toString(), shown.contains(" 10:05:00"));
        String asked = sentTo("merchant/homeList");
        assertNotNull("merchant/homeList was asked", asked);
        // A recorded entry joins path and body, so pageSize=100 and today's date in formatDateOnly
        // form match wherever the app sent them.
        assertTrue(asked, asked.contains("pageSize=100"));
        assertTrue(asked, asked.contains(DateUtils.formatDateOnly(new Date())));
    }

    @Test
    public void f29_messageTabShowsTheCategoriesAnswered() throws Exception {
        MsgHomeAct act = Robolectric.buildActivity(MsgHomeAct.class).setup().get();
        RecyclerView list = null;
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        // Looks the list up again on every pass, because it may not exist or have an adapter yet,
        // and stops as soon as two items are bound.
        while (System.nanoTime() < deadline) {
            settle(100);
            list = act.findViewById(R.id.recyclerView);
            if (list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2) {
                break;
            }
        }
        assertNotNull(list);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> shown = new ArrayList<>();
        texts(list, shown);
        assertTrue(shown.toString(), shown.contains("系统消息"));
        assertTrue(shown.toString(), shown.contains("您有新的订单"));
        // "3" has to be an exact text entry, so it comes from the first category's unread count.
        assertTrue("the unread count shows", shown.contains("3"));
        // takeRequest reads the server's own queue rather than the sent list, waiting up to a
        // second each time; it skips other requests until notifyList, and null means the queue ran
        // dry without it.
        RecordedRequest asked = web.takeRequest(1, TimeUnit.SECONDS);
        while (asked != null && !asked.getPath().contains("merchant/notifyList")) {
            asked = web.takeRequest(1, TimeUnit.SECONDS);
        }
        assertNotNull("merchant/notifyList was asked", asked);
        // The header must carry the token saved in setUp.
        assertEquals("shop-token", asked.getHeader("token"));
    }
}
