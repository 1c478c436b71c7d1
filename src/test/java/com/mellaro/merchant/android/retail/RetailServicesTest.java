/*
 * Tests retail services end to end: feedback posting, the goods-category cache, file upload, SMS
 * sending and chart models. Requests go to a MockWebServer whose dispatcher answers by path. Tests
 * register answers with answer() and trigger the code under test. take() then finds the request
 * that was sent, and settle() lets the main looper deliver callbacks and toasts before the
 * asserts. A shop account with a token is saved before each test, and the server is shut down
 * after it. The chart test needs no server and only builds models from in-memory data.
 */
package com.mellaro.merchant.android.retail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.elmetec.live.common.BaseApplication;
import com.elmetec.live.common.widget.MaxLengthEditView;
import com.mellaro.chart.AAChartCreator.AAChartModel;
import com.mellaro.chart.AAChartCreator.AASeriesElement;
import com.mellaro.chart.AAOptionsModel.AAPie;
import com.mellaro.merchant.android.account.AccountManager;
import com.mellaro.merchant.android.bean.PageBean;
import com.mellaro.merchant.android.bean.ShopAccount;
import com.mellaro.merchant.android.http.HttpModel;
import com.mellaro.merchant.android.retail.account.FeedbackAct;
import com.mellaro.merchant.android.retail.bean.goods.GoodsCategory;
import com.mellaro.merchant.android.retail.bean.message.ChartData;
import com.mellaro.merchant.android.retail.bean.message.ChartModel;
import com.mellaro.merchant.android.retail.cache.GoodsCategoryCache;
import com.mellaro.merchant.android.retail.cache.GoodsCategoryListener;
import com.mellaro.merchant.android.retail.chart.ChartFactory;
import com.mellaro.merchant.android.retail.shop.merchant.applet.AppletUploadImpl;
import com.mellaro.merchant.android.retail.shop.union.UnionShopSearchAct;
import com.mellaro.merchant.android.retail.shop.union.UnionShopSearchPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** C5, C55, C56, C57, C59: retail services, against MockWebServer answers on the retail host. */
@RunWith(RobolectricTestRunner.class)
public class RetailServicesTest {
    /**
     * Default body for any path without a registered answer: a success envelope whose data is the
     * string "ok".
     */
    private static final String OK = "{\"code\":200,\"message\":\"ok\",\"data\":\"ok\"}";
    private MockWebServer web;
    /** Pairs of path and body; a path's answers are given in order, the last one repeats. */
    private final List<String[]> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        ShopAccount shop = new ShopAccount();
        shop.setToken("shop-token");
        AccountManager.getInstance().saveShopAccount(shop);
        web = new MockWebServer();
        web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The dispatcher thread and answer() both touch the list, so both lock on it.
                synchronized (answers) {
                    // The first matching entry is only remembered. Meeting a second match removes
                    // the first and returns its body, so earlier answers for a path are used once
                    // and the last one is kept. Example: with a 500 answer and then OK registered
                    // for sendDX, the first request gets the 500 and drops it, and every later one
                    // gets OK. Returning right after remove stops the loop from going on over the
                    // changed list.
                    String[] hit = null;
                    for (String[] a : answers) {
                        if (request.getPath().contains(a[0])) {
                            if (hit != null) {
                                answers.remove(hit);
                                return new MockResponse().setBody(hit[1]);
                            }
                            hit = a;
                        }
                    }
                    // With one match left, its body repeats on every request; with no match, OK is
                    // returned.
                    return new MockResponse().setBody(hit != null ? hit[1] : OK);
                }
            }
        });
        web.start(InetAddress.getByName("127.0.0.1"), 18080); // the manifest's retail_host
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    private void answer(String path, String body) {
        synchronized (answers) {
            answers.add(new String[]{path, body});
        }
    }

    /** The next request to the given path within the time, letting the main looper run while waiting. */
    private RecordedRequest take(String path, long millis) throws Exception {
        // Polls in 50 ms slices and idles the main looper between them. Requests to other paths
        // are taken off the queue and dropped. A null return after the deadline is how c55 shows
        // that no request was sent.
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest r = web.takeRequest(50, TimeUnit.MILLISECONDS);
            if (r != null && r.getPath().contains(path)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Keeps the main looper running for the whole interval, idling every 20 ms, so callbacks
     * posted back from network threads reach listeners and toasts.
     */
    private static void settle(long millis) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void c5_feedbackPostsTitleAndContentThenCloses() throws Exception {
        FeedbackAct act = Robolectric.buildActivity(FeedbackAct.class).setup().get();
        ((EditText) act.findViewById(R.id.edt_title)).setText("闪退");
        ((MaxLengthEditView) act.findViewById(R.id.maxLengthView)).setText("打开订单页就闪退");
        act.findViewById(R.id.btn_feedback).performClick();
        // The form is sent as multipart, so title and content appear in the raw body as named
        // parts. The toast and the finish are checked only after settle gives the response time to
        // return.
        RecordedRequest sent = take("merchant/problemFeedback", 10000);
        assertNotNull(sent);
        String body = sent.getBody().readUtf8();
        assertTrue(sent.getHeader("Content-Type"), sent.getHeader("Content-Type").startsWith("multipart/"));
        assertTrue(body, body.contains("name=\"title\"") && body.contains("闪退") && body.contains("打开订单页就闪退"));
        settle(500);
        assertEquals(act.getString(R.string.retail_feedback_success), ShadowToast.getTextOfLatestToast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void c55_secondCallComesFromTheCacheUntilCleared() throws Exception {
        answer("commodity/queryClassify", "{\"code\":200,\"message\":\"ok\",\"data\":["
                + "{\"id\":7,\"classifyName\":\"水果\"},{\"id\":8,\"classifyName\":\"饮料\"}]}");
        final List<PageBean<GoodsCategory>> got = new ArrayList<>();
        GoodsCategoryListener listener = new GoodsCategoryListener() {
            @Override
            public void onLoadDataSuccess(PageBean<GoodsCategory> data) {
                got.add(data);
            }
        };
        // The cache is a singleton, so it is cleared first to make this load go to the server
        // whatever it held before.
        GoodsCategoryCache.INSTANCE.clearCache(0);
        GoodsCategoryCache.INSTANCE.loadCategories(0, listener, null);
        assertNotNull(take("commodity/queryClassify", 10000));
        settle(300);
        GoodsCategoryCache.INSTANCE.loadCategories(0, listener, null);
        // No request within 500 ms, while the listener still gets a second result, means the
        // second call was answered from the cache. Both results carry the same two categories,
        // with id 8 "饮料" at index 1.
        assertNull("served from the cache", take("commodity/queryClassify", 500));
        assertEquals(2, got.size());
        assertEquals("水果", got.get(0).get(0).getClassifyName());
        assertEquals(8L, got.get(1).get(1).getId());
        assertEquals("饮料", got.get(1).get(1).getClassifyName());

        // After clearCache(0), the same call must reach the server again.
        GoodsCategoryCache.INSTANCE.clearCache(0);
        GoodsCategoryCache.INSTANCE.loadCategories(0, listener, null);
        assertNotNull("asked again after clearCache", take("commodity/queryClassify", 10000));
    }

    @Test
    public void c56_uploadSendsTheFileMultipartAndHandsBackTheUrl() throws Exception {
        answer("common/sysFile/uploadSign", "{\"code\":200,\"message\":\"ok\",\"data\":\"http://img.test/a.png\"}");
        // A seven-byte file in the app cache dir is the upload; its name and bytes must appear in
        // the multipart body under the field "file".
        File file = new File(BaseApplication.context.getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("PNGDATA".getBytes());
        }
        final String[] url = {null};
        AppletUploadImpl presenter = new AppletUploadImpl(new HttpModel(BaseApplication.context), 0);
        // The URL from the response's data reaches the Kotlin callback, which stores it in url[0]
        // because a lambda cannot assign a local.
        presenter.uploadPic(null, file, 0, u -> {
            url[0] = u;
            return Unit.INSTANCE;
        });
        RecordedRequest sent = take("common/sysFile/uploadSign", 10000);
        assertNotNull(sent);
        assertTrue(sent.getHeader("Content-Type"), sent.getHeader("Content-Type").startsWith("multipart/"));
        String body = sent.getBody().readUtf8();
        assertTrue(body, body.contains("name=\"file\"; filename=\"avatar.png\"") && body.contains("PNGDATA"));
        settle(300);
        assertEquals("http://img.test/a.png", url[0]);
    }

    @Test
    public void c57_smsCodeSendsPhoneAndTypeAndCallsBackOnlyOnSuccess() throws Exception {
        // Two answers are registered for sendDX. By the dispatcher's rule, the first request gets
        // the 500 and removes it, and the second gets OK.
        answer("userRegister/sendDX", "{\"code\":500,\"message\":\"发送太频繁\"}");
        answer("userRegister/sendDX", OK);
        // This path gets an empty array, so it never falls back to OK, whose data is a string.
        answer("correlation/correlationInfo", "{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        UnionShopSearchAct act = Robolectric.buildActivity(UnionShopSearchAct.class).setup().get();
        UnionShopSearchPresenter presenter = new UnionShopSearchPresenter(new HttpModel(act));
        presenter.attachView(act, act);

        // Phone, nation code and type are sent as form fields. The 500 answer must show the
        // server's message as a toast, and only the code-200 answer shows the sending notice.
        presenter.sendSms("13700000000", "86", 3);
        RecordedRequest first = take("userRegister/sendDX", 10000);
        assertNotNull(first);
        String body = first.getBody().readUtf8();
        assertTrue(body, body.contains("phoneNumber=13700000000") && body.contains("nationCode=86")
                && body.contains("verificationCodeType=3"));
        settle(300);
        assertEquals("发送太频繁", ShadowToast.getTextOfLatestToast());

        presenter.sendSms("13700000000", "86", 3);
        assertNotNull(take("userRegister/sendDX", 10000));
        settle(300);
        assertEquals("正在发送短信给对方，请耐心等待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void c59_lineAndPieModelsAreBuiltFromTheData() {
        ChartData paid = new ChartData();
        paid.setName("已付款");
        paid.setData(new Double[]{5.0, 3.0});
        ChartData refunded = new ChartData();
        refunded.setName("已退款");
        refunded.setData(new Double[]{1.0, 2.0});
        ChartModel model = new ChartModel();
        model.setChartType("line");
        model.setTitle("近7日订单");
        model.setCategories(new String[]{"05-01", "05-02"});
        model.setChartDataList(Arrays.asList(paid, refunded));

        // The line model copies type, title and categories and keeps one series per ChartData in
        // list order, so series[1] is "已退款" with the values 1.0, 2.0.
        AAChartModel line = ChartFactory.createSeriesChart(model);
        assertEquals("line", line.chartType);
        assertEquals("近7日订单", line.title);
        assertArrayEquals(new String[]{"05-01", "05-02"}, line.categories);
        assertEquals(2, line.series.length);
        assertEquals("已退款", ((AASeriesElement) line.series[1]).name);
        assertArrayEquals(new Object[]{1.0, 2.0}, ((AASeriesElement) line.series[1]).data);

        model.setChartType("pie");
        model.setPieSize(120f);
        // In the pie model each ChartData becomes its own ring, named after it and sized by
        // pieSize. Its data is pairs of category and value: for "已退款", ring.data[1] pairs "05-02"
        // with 2.0.
        AAChartModel pie = ChartFactory.createPieChart(model);
        assertEquals("pie", pie.chartType);
        assertEquals(2, pie.series.length);
        AAPie ring = (AAPie) pie.series[1];
        assertEquals("each ring keeps its own name", "已退款", ring.name);
        assertEquals(120f, ring.size, 0f);
        assertArrayEquals(new Object[]{"05-02", 2.0}, ring.data[1]);
    }
}
