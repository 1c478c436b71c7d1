/*
 * Tests the to-do list, payment code, tool center, platform tools and introduction screens under
 * Robolectric, each against a MockWebServer whose dispatcher picks an answer by path substring and
 * logs every request, URL-decoded twice, into a synchronized list. Each test builds an activity,
 * or attaches a fragment to a bare host, and calls await until list counts or views reach the
 * answered state. It then lays rows out and clicks them through row, and checks the started Intent
 * or the logged request. ok and menu build the JSON the dispatcher returns, and the account saved
 * in setUp supplies the merchant id that f7 expects in the request.
 */
package com.mellaro.merchant.android.retail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmetec.live.common.json.gson.GsonProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.bean.home.HomeMenu;
import com.mellaro.merchant.android.retail.main.homepage.PaymentCodeAct;
import com.mellaro.merchant.android.retail.main.homepage.TodoListAct;
import com.mellaro.merchant.android.retail.main.homepage.tool.IntroduceAct;
import com.mellaro.merchant.android.retail.main.homepage.tool.PlatformMenuFrag;
import com.mellaro.merchant.android.retail.main.homepage.tool.ToolCenterAct;
import com.mellaro.merchant.android.retail.order.cityorder.CityOrderAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.jzvd.JzvdStd;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** F6–F10: to-dos, payment code, tool center, platform tools and the introduction page, against MockWebServer answers. */
@RunWith(RobolectricTestRunner.class)
public class RetailToolsTest {
    private MockWebServer web;
    /**
     * Written from server threads and read by the test thread; iterating a synchronized list still
     * needs the lock, which sentTo takes.
     */
    private final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    /**
     * Puts data into the success envelope unchanged, so string data must already carry its quotes,
     * as the appSharing answer does.
     */
    private static String ok(String data) {
        return "{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}";
    }

    /**
     * Builds one menu object whose menuCode is a fixed prefix followed by the id, with isOpen and
     * isBase always 1 and isFixed taken as given; for example, id "3" gives a code ending in "m3".
     */
    private static String menu(String id, String name, int fixed) {
        return "{\"appMenuId\":\"" + id + "\",\"menuName\":\"" + name + "\",\"menuCode\":\"app://xssj/retail/m" + id
                + "\",\"isOpen\":1,\"isBase\":1,\"isFixed\":" + fixed + "}";
    }

    @Before
    public void setUp() throws Exception {
        // Parsed from JSON so that marchantId 7788 and admin are set on the account; 7788 is what
        // f7 expects in the scene parameter.
        ShopAccount shop = GsonProvider.getGson().fromJson("{\"token\":\"shop-token\",\"marchantId\":7788,\"admin\":true}", ShopAccount.class);
        AccountManager.getInstance().saveShopAccount(shop);
        web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                try {
                    // Decoding twice lets assertions match plain text, such as the scene JSON in
                    // f7, even if it was percent-encoded twice; if decoding throws, only the path
                    // is logged and the body is lost.
                    sent.add(URLDecoder.decode(URLDecoder.decode(path + " " + request.getBody().readUtf8(), "UTF-8"), "UTF-8"));
                } catch (Exception e) {
                    sent.add(path);
                }
                // One group with two to-dos (counts 3 and 0) and one empty group; f6 expects three
                // rows, one header plus two items, so the empty group adds none.
                if (path.contains("system/index/category")) {
                    return new MockResponse().setBody(ok("{\"total\":4,\"list\":["
                            + "{\"categoryMenuName\":\"订单待办\",\"xsTodoListList\":["
                            + "{\"type\":18,\"content\":\"同城订单待接单\",\"shfwTotal\":3},"
                            + "{\"type\":22,\"content\":\"自提订单待核销\",\"shfwTotal\":0}]},"
                            + "{\"categoryMenuName\":\"售后待办\",\"xsTodoListList\":[]}]}"));
                }
                if (path.contains("merchant/appSharing")) {
                    // The data is a quoted URL string pointing at this same server, which f7 waits
                    // to find in the image view's controller.
                    return new MockResponse().setBody(ok("\"http://127.0.0.1:18080/qr.png\""));
                }
                if (path.contains("store/menu/list")) {
                    // Fourteen menus with only the first one fixed, which leaves room for exactly
                    // one addition before the cap of fifteen.
                    StringBuilder mine = new StringBuilder(menu("1", "扫码核销", 1));
                    for (int i = 2; i <= 14; i++) {
                        mine.append(',').append(menu(String.valueOf(i), "菜单" + i, 0));
                    }
                    return new MockResponse().setBody(ok("[" + mine + "]"));
                }
                // Two tools under one group plus an empty group; f8 expects three rows, so the
                // empty group yields no header.
                if (path.contains("app/menu/list/group")) {
                    return new MockResponse().setBody(ok("[{\"name\":\"营销工具\",\"appMenuVos\":["
                            + menu("20", "优惠券", 0) + "," + menu("21", "拼团", 0) + "]},{\"name\":\"空分类\",\"appMenuVos\":[]}]"));
                }
                if (path.contains("app/menu/list/quarterGroup")) {
                    return new MockResponse().setBody(ok("[{\"name\":\"季度工具\",\"menuCategoryId\":12,\"appMenuVos\":["
                            + "{\"appMenuId\":\"31\",\"menuName\":\"直播带货\",\"menuCode\":\"app://xssj/retail/zb\"}]}]"));
                }
                // enterDay 3 is what f9 waits to see as the login progress.
                if (path.contains("marchant/task/get")) {
                    return new MockResponse().setBody(ok("{\"marchantId\":0,\"enterDay\":3,\"transactionDay\":2,\"shareDay\":1}"));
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
     * Unlike a silent poll, this fails with the given message on timeout; each pass idles the main
     * looper and then sleeps 50 ms.
     */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private String sentTo(String path) {
        synchronized (sent) {
            for (String s : sent) {
                if (s.contains(path)) {
                    return s;
                }
            }
        }
        return null;
    }

    /** Lays the list out and returns the row view at the position. */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition gives null for a position that was not laid out within
        // the 1920-pixel height, so asking for such a row throws here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so await conditions can be checked before the list
        // is ready.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static Intent nextStarted() {
        // Each call takes one Intent off the application's started-activity queue and returns null
        // when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void f6_todosAreGroupedUnderTheirCategoryAndOneOpensItsScreen() throws Exception {
        TodoListAct act = Robolectric.buildActivity(TodoListAct.class).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerView);
        // Three rows: the first group's header plus its two to-dos.
        await("the to-dos are listed", () -> count(list) == 3);
        assertEquals("4", ((TextView) act.findViewById(R.id.tvTodoTotal)).getText().toString());
        assertEquals("订单待办", ((TextView) row(list, 0).findViewById(R.id.tvGroupName)).getText().toString());
        View first = row(list, 1);
        assertEquals("同城订单待接单", ((TextView) first.findViewById(R.id.tvTodo)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.tvNum)).getText().toString());
        // A to-do with count 0 hides its number view.
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tvNum).getVisibility());
        // The first to-do, type 18, must open the city order screen with index 1.
        first.performClick();
        Intent next = nextStarted();
        assertEquals(CityOrderAct.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("index", -1));
    }

    @Test
    public void f7_paymentCodeAsksForThePayPageOfTheShopAndShowsTheImage() throws Exception {
        PaymentCodeAct act = Robolectric.buildActivity(PaymentCodeAct.class).setup().get();
        SimpleDraweeView code = act.findViewById(R.id.ivPaymentCode);
        await("the answered code is shown", () -> code.getController() != null
                && code.getController().toString().contains("127.0.0.1:18080/qr.png"));
        String asked = sentTo("merchant/appSharing");
        // These checks read the doubly decoded log, so page, scene and codeType appear as plain
        // text.
        assertTrue(asked, asked.contains("page=pages/shopHome/payMoney/payMoney"));
        assertTrue(asked, asked.contains("scene={\"merchantId\":7788}"));
        assertTrue(asked, asked.contains("codeType=1"));
    }

    @Test
    public void f8_toolCenterEditsMyMenusWithinFifteenAndSavesTheIds() throws Exception {
        ToolCenterAct act = Robolectric.buildActivity(ToolCenterAct.class).setup().get();
        RecyclerView mine = act.findViewById(R.id.recyclerUserMenu);
        RecyclerView all = act.findViewById(R.id.recyclerView);
        // Fourteen of my menus, and three rows in the full list: one header plus two tools.
        await("my menus and all menus are listed", () -> count(mine) == 14 && count(all) == 3);
        assertEquals("营销工具", ((TextView) row(all, 0).findViewById(R.id.tvTile)).getText().toString());
        assertEquals("优惠券", ((TextView) row(all, 1).findViewById(R.id.tvMenuTitle)).getText().toString());
        TextView edit = act.findViewById(R.id.toolbar_tv_right);
        // The first click enters edit mode and relabels the button; the clicks below change my
        // menus only in this mode.
        edit.performClick();
        assertEquals("保存", edit.getText().toString());
        // Adding the coupon tool (id 20) brings my menus to fifteen, the cap.
        row(all, 1).performClick();
        assertEquals(15, count(mine));
        row(all, 2).performClick();
        assertEquals("no sixteenth menu", 15, count(mine));
        // Row 0 is the fixed menu, id 1, so removing it is refused.
        row(mine, 0).performClick();
        assertEquals("the fixed menu stays", 15, count(mine));
        // Row 1, id 2, is removed, leaving fourteen menus.
        row(mine, 1).performClick();
        assertEquals(14, count(mine));
        edit.performClick();
        await("store/menu/save was sent", () -> sentTo("store/menu/save") != null);
        // Traced: start with 1–14, add 20 and remove 2, giving 1, 3–14, 20. The saved ids keep
        // that order but leave out the fixed id 1.
        assertTrue(sentTo("store/menu/save"), sentTo("store/menu/save").contains("menuIds=3,4,5,6,7,8,9,10,11,12,13,14,20"));
        assertEquals("管理", edit.getText().toString());
    }

    @Test
    public void f9_platformToolsListTheGroupsAndTheOpenConfirmationOpensTheTask() throws Exception {
        // A bare host activity with commitNow makes the fragment's view exist before the lookup on
        // the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PlatformMenuFrag frag = new PlatformMenuFrag();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        RecyclerView list = frag.getView().findViewById(R.id.recyclerView);
        // One quarter group header plus its one tool.
        await("the quarter groups are listed", () -> count(list) == 2);
        View title = row(list, 0);
        assertEquals("季度工具", ((TextView) title.findViewById(R.id.tvTile)).getText().toString());
        assertEquals("直播带货", ((TextView) row(list, 1).findViewById(R.id.tvMenuTitle)).getText().toString());
        title.findViewById(R.id.btnOpen).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // btnClose in the latest dialog is the button the test expects to send the opening
        // request.
        confirm.findViewById(R.id.btnClose).performClick();
        await("marchant/task/opening was sent", () -> sentTo("marchant/task/opening") != null);
        await("the task progress shows", () -> frag.getView().findViewById(R.id.tvTaskLogin) != null
                && "3天".equals(((TextView) frag.getView().findViewById(R.id.tvTaskLogin)).getText().toString()));
        // The row is fetched again on every check because the list may rebind it after the task
        // answer.
        await("the open button goes once opened", () -> row(list, 0).findViewById(R.id.btnOpen).getVisibility() == View.GONE);
    }

    @Test
    public void f10_introductionShowsTheVideoOrTheRemarkOfAMenu() throws Exception {
        HomeMenu video = new HomeMenu();
        video.setMenuName("直播");
        video.setVideoUrl("http://127.0.0.1:18080/intro.mp4");
        HomeMenu text = new HomeMenu();
        text.setMenuName("积分");
        text.setRemark("开通后顾客可用积分兑换礼品");
        // Two menus passed in the intent: the first has only a video URL and the second only a
        // remark.
        ArrayList<HomeMenu> mine = new ArrayList<>();
        mine.add(video);
        mine.add(text);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ToolCenterAct.class).putExtra("userMenuList", mine);
        ToolCenterAct act = Robolectric.buildActivity(ToolCenterAct.class, open).setup().get();
        RecyclerView list = act.findViewById(R.id.recyclerUserMenu);
        await("my menus are listed", () -> count(list) == 2);

        row(list, 0).performClick();
        // The started Intent is fed into a newly built IntroduceAct, because the click only queues
        // the Intent on the shadow application.
        IntroduceAct shown = Robolectric.buildActivity(IntroduceAct.class, nextStarted()).setup().get();
        JzvdStd player = shown.findViewById(R.id.jzVideo);
        assertEquals(View.VISIBLE, player.getVisibility());
        assertEquals("http://127.0.0.1:18080/intro.mp4", String.valueOf(player.jzDataSource.getCurrentUrl()));

        row(list, 1).performClick();
        shown = Robolectric.buildActivity(IntroduceAct.class, nextStarted()).setup().get();
        // With no video URL the player is hidden and the remark is shown instead.
        assertEquals(View.GONE, shown.findViewById(R.id.jzVideo).getVisibility());
        TextView remark = shown.findViewById(R.id.tvRemark);
        assertEquals(View.VISIBLE, remark.getVisibility());
        assertEquals("开通后顾客可用积分兑换礼品", remark.getText().toString());
    }
}
