// Stand-in for the merchant backend (no such server can be had here): a loopback HTTP server.
package com.mellaro.merchant.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Answers each request path from a folder of JSON files given to it: "/xsls/merchant/login"
 * is answered with the file "xsls/merchant/login.json" under that folder (query left out); any
 * other path gets an empty success envelope. Every request (method, path, headers, body) is
 * appended to a log file.
 * Run alone: java com.mellaro.merchant.backend.BackendStandIn [port] [data folder] [log file]
 */
public final class BackendStandIn {
    static final String EMPTY_SUCCESS = "{\"code\":200,\"message\":\"success\",\"data\":null}";

    private final HttpServer server;
    private final File data;
    private final File log;

    public BackendStandIn(int port, File data, File log) throws IOException {
        this.data = data;
        this.log = log;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
    }

    public BackendStandIn start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    private void answer(HttpExchange exchange) throws IOException {
        byte[] body;
        try (InputStream in = exchange.getRequestBody()) {
            body = in.readAllBytes();
        }
        String path = exchange.getRequestURI().getPath();
        record(exchange.getRequestMethod(), exchange.getRequestURI().toString(), exchange.getRequestHeaders(), body);
        byte[] answer = EMPTY_SUCCESS.getBytes(StandardCharsets.UTF_8);
        if (data != null) {
            File file = new File(data, path.replaceAll("^/+", "") + ".json");
            if (file.isFile() && file.getCanonicalPath().startsWith(data.getCanonicalPath())) {
                answer = Files.readAllBytes(file.toPath());
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private synchronized void record(String method, String uri, Map<String, List<String>> headers, byte[] body) throws IOException {
        if (log == null) return;
        try (PrintWriter w = new PrintWriter(new FileWriter(log, StandardCharsets.UTF_8, true))) {
            w.println(method + " " + uri);
            headers.forEach((k, v) -> w.println("  " + k + ": " + String.join(", ", v)));
            w.println("  body: " + new String(body, StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        File data = args.length > 1 ? new File(args[1]) : null;
        File log = new File(args.length > 2 ? args[2] : "backend-requests.log");
        BackendStandIn backend = new BackendStandIn(port, data, log).start();
        System.out.println("backend stand-in on 127.0.0.1:" + backend.port() + ", data " + data + ", log " + log);
    }
}
