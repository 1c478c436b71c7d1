/*
 * Robolectric tests of the base screens. One screen records the order in which its setup hooks
 * run. Another is a paged list screen fed by a local mock server. The static call log and server
 * are shared with the nested screen and presenter classes. The tests also check a tap at the left
 * edge, paging until a short page, and the empty layout shown for an empty or failed first page.
 */
package com.elmetec.live.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elmetec.live.common.activity.BaseMvpActivity;
import com.elmetec.live.common.activity.BaseMvpListActivity;
import com.elmetec.live.common.adapter.BaseRecyclerAdapter;
import com.elmetec.live.common.adapter.BaseViewHolder;
import com.elmetec.live.common.fragment.BasePresenter;
import com.elmetec.live.common.fragment.HttpDataLoader;
import com.elmetec.live.common.fragment.ListContracts;
import com.elmetec.live.common.fragment.MvpContracts;
import com.elmetec.live.common.fragment.PagingPresenter;
import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.request.RequestFactory;
import com.google.gson.reflect.TypeToken;
import com.mellaro.merchant.android.bean.PageBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The base screens' rules that every job rests on: hook order, paging of list screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
    /**
     * Static because the screens are created by Robolectric, not by the test, so only a shared
     * list can collect their hook calls. It is cleared before each test.
     */
    static final List<String> calls = new ArrayList<>();
    /**
     * Static so the nested Pager can build its request URL from the current test's server.
     */
    static MockWebServer web;

    @Before
    public void setUp() throws Exception {
        calls.clear();
        web = new MockWebServer();
        // Port 0 lets the system pick a free port. The base URL is read back through web.url.
        web.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    /**
     * Records onUpdateCheckDone so the test can see when the presenter's hook fires relative to
     * the screen's hooks.
     */
    public static class HookPresenter extends BasePresenter<MvpContracts.MvpView> {
        @Override
        public void onUpdateCheckDone() {
            calls.add("onUpdateCheckDone");
        }
    }

    public static class HookScreen extends BaseMvpActivity<HookPresenter, MvpContracts.MvpView> {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        protected void initOptions() {
            super.initOptions();
            calls.add("initOptions");
            // Turning the toolbar off inside initOptions is what the test relies on: the toolbar
            // title view should not exist afterwards.
            toolbarEnabled = false;
        }

        @Override
        protected void initBundle(Bundle extras) {
            super.initBundle(extras);
            // The intent must carry extras; otherwise extras would be null at this call.
            calls.add("initBundle:" + extras.getString("shopId"));
        }

        @Override
        protected void initView() {
            super.initView();
            calls.add("initView");
        }

        @Override
        protected void initPresenter() {
            // The base initPresenter is deliberately not called. Assigning the field is all the
            // screen needs here.
            calls.add("initPresenter");
            presenter = new HookPresenter();
        }

        @Override
        protected void initData() {
            // Recording before super.initData keeps this entry ahead of anything the base call
            // triggers.
            calls.add("initData");
            super.initData();
        }
    }

    @Test
    public void mvpScreenHooksRunInTheDocumentedOrderWithTheirExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HookScreen.class).putExtra("shopId", "42");
        HookScreen screen = Robolectric.buildActivity(HookScreen.class, intent).setup().get();
        // setup drives create, start and resume. The expected list fixes the hook order and shows
        // the extra "42" reaching initBundle.
        assertEquals(Arrays.asList("initOptions", "initBundle:42", "initView", "initPresenter", "initData", "onUpdateCheckDone"), calls);
        // options set in initOptions apply before the layout is made: no toolbar
        assertNull(screen.findViewById(R.id.toolbar_title));
    }

    /**
     * Checks that a touch at x=2, where an edge gesture could claim it, still reaches the button
     * as a click.
     */
    @Test
    public void aTapAtTheLeftEdgeStillClicks() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HookScreen.class).putExtra("shopId", "42");
        HookScreen screen = Robolectric.buildActivity(HookScreen.class, intent).setup().get();
        int[] clicks = {0};
        android.widget.Button back = new android.widget.Button(screen);
        back.setOnClickListener(v -> clicks[0]++);
        // Replacing the content with a single button makes it cover the screen, so the touch lands
        // on it.
        screen.setContentView(back);
        shadowOf(Looper.getMainLooper()).idle();
        // The arguments are down time, event time, action, x, y and meta state. The up at time 10
        // sits at the same spot, so the pair forms a tap.
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 2, 40, 0));
        screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 2, 40, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks[0]);
    }

    public interface PageView extends ListContracts.ListContractView<PageBean<String>> {
    }

    /**
     * A paging presenter whose requests hit the mock server. With a page size of two, a page of
     * two rows counts as full.
     */
    public static class Pager extends PagingPresenter<PageView, PageBean<String>> {
        Pager() {
            // An empty anonymous subclass is enough to construct the loader with the application.
            super(new HttpDataLoader(RuntimeEnvironment.getApplication()) {
            });
            pageSize = 2;
        }

        @Override
        public RepoRequest createRequest() {
            BaseServer server = new BaseServer(HttpAdapter.HttpMethod.GET) {
                @Override
                public String getServerAddress() {
                    return web.url("/").toString();
                }
            }.path("goods/list").param("pageCurr", pageCurr).param("pageSize", pageSize);
            // A GET request puts the parameters in the query string, which is what the path
            // assertions read.
            return RequestFactory.getInstance(mContext).createRequest(server, HttpAdapter.HttpMethod.GET);
        }

        @Override
        public Type getDataType() {
            // The response type tells the loader how to parse the envelope around the page.
            return new TypeToken<HttpResponse<PageBean<String>>>() {}.getType();
        }
    }

    /**
     * Exposes the protected adapter and refresh layout so the tests can read the items and the
     * load-more state.
     */
    public static class ListScreen extends BaseMvpListActivity<Pager, PageView, PageBean<String>, String> implements PageView {
        BaseRecyclerAdapter<String> items() {
            return adapter;
        }

        SmartRefreshLayout refresh() {
            return refreshLayout;
        }

        @Override
        protected void initPresenter() {
            presenter = new Pager();
        }

        @Override
        protected BaseRecyclerAdapter<String> getListAdapter() {
            // simple_list_item_1 has a TextView as its root, which makes the cast in setData
            // valid.
            return new BaseRecyclerAdapter<String>() {
                @Override
                public int getLayoutId(int viewType) {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                public BaseViewHolder<String> createViewHolder(@NonNull View itemView, int viewType) {
                    return new BaseViewHolder<String>(itemView) {
                        @Override
                        public void initView(View view) {
                        }

                        @Override
                        public void setData(String data, int position) {
                            ((TextView) itemView).setText(data);
                        }
                    };
                }
            };
        }
    }

    /**
     * Responses arrive off the main thread and are delivered through the main looper, so it is
     * idled repeatedly until the condition holds. After 10 seconds the method returns without
     * failing and leaves the assertions to fail.
     */
    private static void idleUntil(BooleanSupplier done) {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (!done.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private static MockResponse rows(String json) {
        // Wraps a JSON array as the rows of a code-200 envelope. For example, ["milk"] becomes
        // {"code":200,"message":"ok","rows":["milk"]}.
        return new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"rows\":" + json + "}");
    }

    @Test
    public void listScreenPagesUntilTheLastPage() throws Exception {
        // The two answers are served in order: a full first page of two rows, then a short second
        // page of one.
        web.enqueue(rows("[\"tea\",\"cake\"]"));
        web.enqueue(rows("[\"milk\"]"));
        ListScreen screen = Robolectric.buildActivity(ListScreen.class).setup().get();
        idleUntil(() -> screen.items().size() == 2);
        assertEquals(Arrays.asList("tea", "cake"), screen.items().getItems());
        // Two rows equal the page size of two, so more pages may follow.
        assertTrue("a full page offers more", screen.refresh().isEnableLoadMore());
        // The query is sorted first because the order of the parameters is not fixed.
        assertEquals("/goods/list?pageCurr=1&pageSize=2", sortedQuery(web.takeRequest().getPath()));

        // Triggers the next load, which requests page 2 and appends its row after the existing
        // two.
        screen.refresh().autoLoadMore();
        idleUntil(() -> screen.items().size() == 3);
        assertEquals(Arrays.asList("tea", "cake", "milk"), screen.items().getItems());
        assertEquals("/goods/list?pageCurr=2&pageSize=2", sortedQuery(web.takeRequest().getPath()));
        // One row is fewer than two, so paging stops.
        assertFalse("a short page is the last", screen.refresh().isEnableLoadMore());
    }

    @Test
    public void emptyAndFailedFirstPagesShowTheEmptyLayout() {
        web.enqueue(rows("[]"));
        ListScreen empty = Robolectric.buildActivity(ListScreen.class).setup().get();
        View emptyLayout = empty.findViewById(R.id.empty);
        // Waits both for the request to have been made and for the error text to show, since the
        // view changes only after the answer is handled.
        idleUntil(() -> web.getRequestCount() == 1 && emptyLayout.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, emptyLayout.getVisibility());
        assertEquals(0, empty.items().size());

        // An HTTP 500 stands for a first page that failed.
        web.enqueue(new MockResponse().setResponseCode(500));
        ListScreen failed = Robolectric.buildActivity(ListScreen.class).setup().get();
        View failedEmpty = failed.findViewById(R.id.empty);
        idleUntil(() -> web.getRequestCount() == 2 && failedEmpty.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, failedEmpty.getVisibility());
        // The load-more state is expected off after a failure, just as it is after a short page.
        assertFalse("a failed first page stops paging", failed.refresh().isEnableLoadMore());
    }

    /**
     * Splits at the first '?' and sorts the name=value pairs. For example,
     * "/goods/list?pageSize=2&pageCurr=1" becomes "/goods/list?pageCurr=1&pageSize=2". The path
     * must contain a query for parts[1] to exist.
     */
    private static String sortedQuery(String path) {
        String[] parts = path.split("\\?", 2);
        String[] params = parts[1].split("&");
        Arrays.sort(params);
        return parts[0] + "?" + String.join("&", params);
    }
}
