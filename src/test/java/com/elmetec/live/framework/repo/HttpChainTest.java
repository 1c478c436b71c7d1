/*
 * Sends requests through the repo task, HTTP adapter and call layers to a mock server on the
 * loopback address. A handler records the data, the failure code and whether success ran on the
 * main thread. The tests cover a POST form body, business and HTTP error codes, GET query
 * parameters and a multipart file upload.
 */
package com.elmetec.live.framework.repo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elmetec.live.common.http.BaseServer;
import com.elmetec.live.common.http.HttpMsgHandler;
import com.elmetec.live.common.http.HttpResponse;
import com.elmetec.live.framework.repo.adapter.HttpAdapter;
import com.elmetec.live.framework.repo.error.RepoException;
import com.elmetec.live.framework.repo.error.ResponseCodeException;
import com.elmetec.live.framework.repo.request.RepoRequest;
import com.elmetec.live.framework.repo.request.RequestFactory;
import com.elmetec.live.framework.repo.task.AdapterType;
import com.elmetec.live.framework.repo.task.RepoTask;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A request through RepoTask -> HttpAdapter -> HttpCall against a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpChainTest {
    private MockWebServer web;
    /**
     * Slot 0 is written on success, slot 1 on failure and slot 2 on success. The run loop stops at
     * the first of slots 0 or 1 to be set.
     */
    private final Object[] outcome = new Object[3]; // data, failure code, thread was main

    @Before
    public void setUp() throws Exception {
        web = new MockWebServer();
        web.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        web.shutdown();
    }

    /**
     * Points every request at the current test's mock server.
     */
    private class Server extends BaseServer {
        Server(HttpAdapter.HttpMethod method) {
            super(method);
        }

        @Override
        public String getServerAddress() {
            return web.url("/").toString();
        }
    }

    /**
     * Builds an HTTP task with a recording handler and executes it. It then idles the main looper
     * for up to 10 seconds, because the result is delivered there.
     */
    private void run(RepoRequest request) {
        new RepoTask.TaskBuilder().setAdapterType(AdapterType.HTTP).setHandler(new HttpMsgHandler<Map<String, String>>() {
            @Override
            protected void successWithStandardResponse(Map<String, String> data) {
                outcome[0] = data;
                // true shows that the success callback reached the main thread.
                outcome[2] = Looper.myLooper() == Looper.getMainLooper();
            }

            @Override
            public Type getTypeClass() {
                return new TypeToken<HttpResponse<Map<String, String>>>() {}.getType();
            }

            @Override
            public void onFailure(Exception e) {
                // Expects each failure to be one of the two exception types and stores its code.
                outcome[1] = e instanceof RepoException ? ((RepoException) e).getCode() : ((ResponseCodeException) e).getCode();
            }
        }).build(request).execute();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (outcome[0] == null && outcome[1] == null && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private RequestFactory factory() {
        return RequestFactory.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void successBodyReachesHandlerOnMainLooper() throws Exception {
        web.enqueue(new MockResponse().setBody("{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"shop\"}}"));
        // factory().build gives a form-encoded POST, so param("id", 7) arrives as the body "id=7".
        run(factory().build(new Server(HttpAdapter.HttpMethod.POST).path("shop/info").param("id", 7)));
        assertEquals("shop", ((Map<?, ?>) outcome[0]).get("name"));
        assertEquals(Boolean.TRUE, outcome[2]);
        RecordedRequest sent = web.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("POST", sent.getMethod());
        assertEquals("/shop/info", sent.getPath());
        assertEquals("id=7", sent.getBody().readUtf8());
    }

    @Test
    public void businessErrorAndServerErrorReachFailureWithTheirCodes() {
        // The HTTP status is 200 but the envelope carries code 401. The test expects failure with
        // that 401.
        web.enqueue(new MockResponse().setBody("{\"code\":401,\"message\":\"login expired\"}"));
        run(factory().build(new Server(HttpAdapter.HttpMethod.POST).path("a")));
        assertNull(outcome[0]);
        assertEquals(401, outcome[1]);

        // Cleared so the next run's wait loop does not end at once on the old code.
        outcome[1] = null;
        // A real HTTP error should reach failure with its status of 500.
        web.enqueue(new MockResponse().setResponseCode(500).setBody("oops"));
        run(factory().build(new Server(HttpAdapter.HttpMethod.POST).path("b")));
        assertNull(outcome[0]);
        assertEquals(500, outcome[1]);
    }

    @Test
    public void getPutsParamsInTheQuery() throws Exception {
        web.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{}}"));
        // With GET, the parameters go in the query as /list?page=2 and no body is sent.
        run(factory().createRequest(new Server(HttpAdapter.HttpMethod.GET).path("list").param("page", 2), HttpAdapter.HttpMethod.GET));
        RecordedRequest sent = web.takeRequest(1, TimeUnit.SECONDS);
        assertEquals("GET", sent.getMethod());
        assertEquals("/list?page=2", sent.getPath());
    }

    @Test
    public void fileBodyArrivesAsMultipart() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        try (FileWriter w = new FileWriter(file)) {
            w.write("file content");
        }
        web.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{}}"));
        // The FILE body type makes a multipart form. The File parameter becomes a file part named
        // "files", and the string becomes an ordinary part named "kind".
        run(factory().createRequest(new Server(HttpAdapter.HttpMethod.POST).path("files/upload").param("files", file).param("kind", "logo"),
                HttpAdapter.HttpMethod.POST, RepoRequest.BodyType.FILE));
        RecordedRequest sent = web.takeRequest(1, TimeUnit.SECONDS);
        assertTrue(sent.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = sent.getBody().readUtf8();
        assertTrue(body.contains("name=\"files\"; filename=\"" + file.getName() + "\""));
        assertTrue(body.contains("file content"));
        assertTrue(body.contains("name=\"kind\""));
    }
}
