package com.mellaro.merchant.android.retail.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.retail.R;
import com.mellaro.merchant.android.retail.infoflow.message.MsgHomeAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** F1–F3, F29, C3, C25: the retail main screen and its tabs, against MockWebServer answers. */
@RunWith(RobolectricTestRunner.class)
public class RetailMainTest {
    private MockWebServer web;

    @Before
    public void setUp() throws Exception {
        ShopAccount shop = new ShopAccount();
        shop.setToken("shop-token");
        AccountManager.getInstance().saveShopAccount(shop);
        web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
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

    private static void settle(long millis) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void f29_messageTabShowsTheCategoriesAnswered() throws Exception {
        MsgHomeAct act = Robolectric.buildActivity(MsgHomeAct.class).setup().get();
        RecyclerView list = null;
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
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
        assertTrue("the unread count shows", shown.contains("3"));
        RecordedRequest asked = web.takeRequest(1, TimeUnit.SECONDS);
        while (asked != null && !asked.getPath().contains("merchant/notifyList")) {
            asked = web.takeRequest(1, TimeUnit.SECONDS);
        }
        assertNotNull("merchant/notifyList was asked", asked);
        assertEquals("shop-token", asked.getHeader("token"));
    }
}
