// Stands in for the Doralytics stats server: takes client posts, patches, config requests and event posts on 127.0.0.1.
package com.calldorado.doralytics.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class StatsServer {

    /** One request as received. */
    public static final class Received {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Received(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    static final String CONFIG = "{\"version\":\"1\",\"core\":{\"minimum_config_life_seconds\":3600}}";

    private final List<Received> received = new ArrayList<>();
    private HttpServer server;
    /** The status event posts are answered with; a test sets e.g. 500 to refuse them. */
    public volatile int eventsStatus = 204;

    /** Starts on a free port; returns the base URL the SDK takes, ending in '/'. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received so far with this method and path, oldest first. */
    public synchronized List<Received> received(String method, String path) {
        List<Received> found = new ArrayList<>();
        for (Received r : received) {
            if (r.method.equals(method) && r.path.equals(path)) {
                found.add(r);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        synchronized (this) {
            received.add(new Received(method, path, exchange.getRequestURI().getQuery(), body));
        }
        System.out.println("stats stand-in: " + method + " " + exchange.getRequestURI() + " " + body);
        if (method.equals("GET") && path.equals("/config")) {
            byte[] json = CONFIG.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        } else if (path.equals("/events") && method.equals("POST")) {
            exchange.sendResponseHeaders(eventsStatus, -1);
        } else if (path.equals("/client") && (method.equals("POST") || method.equals("PATCH"))) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            exchange.sendResponseHeaders(404, -1);
        }
        exchange.close();
    }

    /** Runs until killed: java -cp target/classes com.calldorado.doralytics.server.StatsServer */
    public static void main(String[] args) throws IOException {
        String url = new StatsServer().start();
        System.out.println("Stats server stand-in on " + url + " (give it to the app as -D"
                + "dora.base_url=" + url + ")");
    }
}
