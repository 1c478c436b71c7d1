package com.mellaro.merchant.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmetec.live.common.util.CacheManager;
import com.mellaro.merchant.android.account.AccountManager;

import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The backend for job tests: MockWebServer on the manifest's hosts (127.0.0.1:18080), answering
 * each path with the bodies given to {@link #answer} (in order, the last one repeats) and any other
 * path with an empty success; every request is kept for {@link #take}.
 * Use: {@code @Rule public TestBackend web = new TestBackend();} (started before each test, shut after).
 * Each test starts as a fresh app would: no account held, the cache on this test's own preferences
 * (CacheManager keeps the first application's), and no screens of earlier tests (which Robolectric
 * never destroys) left listening on EventBus.
 */
public class TestBackend extends org.junit.rules.ExternalResource {
    /**
     * The body for any path without an answer: success with null data.
     */
    public static final String OK = "{\"code\":200,\"message\":\"ok\",\"data\":null}";
    private final MockWebServer server = new MockWebServer();
    /**
     * Each entry is {path part, body}. It is locked because the dispatcher runs on server threads
     * while tests add entries.
     */
    private final List<String[]> answers = new ArrayList<>();
    private final List<RecordedRequest> seen = new ArrayList<>();

    /** An envelope of success around the given JSON data. */
    public static String ok(String data) {
        return "{\"code\":200,\"message\":\"ok\",\"data\":" + data + "}";
    }

    @Override
    protected void before() throws Throwable {
        // Clearing the private static field makes CacheManager build again on this test's
        // application instead of keeping the first one's.
        java.lang.reflect.Field cache = CacheManager.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        AccountManager.getInstance().logout();
        // Empties the default bus's subscriptions, so screens of earlier tests no longer receive
        // posts.
        java.lang.reflect.Field subscriptions = EventBus.class.getDeclaredField("subscriptions");
        subscriptions.setAccessible(true);
        ((java.util.Collection<?>) subscriptions.get(EventBus.getDefault())).clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Scans entries in insertion order for a part contained in the request path. When
                // a second match turns up, the first is removed and its body served, so answers
                // for one part are used in order and the last repeats. Example: answers B1 then B2
                // for "a/list" give B1 to the first request and B2 to every later one. Two
                // different parts that both match a path also count as matches of each other here.
                synchronized (answers) {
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
                    // A single match is served without being removed. No match gets OK.
                    return new MockResponse().setBody(hit != null ? hit[1] : OK);
                }
            }
        });
        // The fixed port is the host the manifest points at, so only one server can run at a time.
        server.start(InetAddress.getByName("127.0.0.1"), 18080);
    }

    @Override
    protected void after() {
        try {
            // A failure on shutdown is ignored so teardown never fails a test.
            server.shutdown();
        } catch (java.io.IOException ignored) {
        }
    }

    /** Answers requests whose path contains the given part with this body. */
    public TestBackend answer(String path, String body) {
        synchronized (answers) {
            answers.add(new String[]{path, body});
        }
        return this;
    }

    /** The first request not yet taken whose path contains the given part, running the main looper while waiting (10 s at most); null if none came. */
    public RecordedRequest take(String path) throws InterruptedException {
        // Looks first through requests already seen. Then it idles the main looper so queued
        // screen work can fire the request, and waits up to 30 ms for a new one. Requests that do
        // not match are kept in seen for later calls. Removing inside the loop is followed by an
        // immediate return, so the iteration never continues over the changed list.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (System.nanoTime() < deadline) {
            for (RecordedRequest r : seen) {
                if (r.getPath().contains(path)) {
                    seen.remove(r);
                    return r;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            RecordedRequest r = server.takeRequest(30, TimeUnit.MILLISECONDS);
            if (r != null) {
                seen.add(r);
            }
        }
        return null;
    }

    /** The body of the next request to the path (form, JSON or multipart text); fails if none came. */
    public String body(String path) throws InterruptedException {
        RecordedRequest r = take(path);
        if (r == null) {
            throw new AssertionError("no request to " + path);
        }
        String body = r.getBody().readUtf8();
        // "+" is escaped before URL-decoding so a literal plus in JSON does not become a space:
        // "a%3D1+b" decodes to "a=1+b". The path is put in front so assertions can also match
        // query parameters.
        return r.getPath() + "\n" + java.net.URLDecoder.decode(body.replace("+", "%2B"), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Runs the main looper for the given time, so that answers reach the screen. */
    public static void settle(long millis) throws InterruptedException {
        // Always waits the full time. idle runs only tasks due now and never moves the looper
        // clock forward.
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        while (System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(String what, BooleanSupplier done) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        // A condition that already holds returns at once. The deadline is checked only while the
        // condition is false.
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next activity the application was asked to start, or null. */
    public static Intent nextStarted() {
        // Each call removes one intent from the application's queue of started activities.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Every visible text under the view, joined by " | " (what a user reads on the screen). */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, StringBuilder out) {
        // Invisible subtrees are skipped at every level, as are empty texts. Two labels "A" and
        // "B" give "A | B | ", trailing separator included.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(((TextView) v).getText()).append(" | ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
