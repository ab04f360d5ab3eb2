package com.torrizo.app.testsupport;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.torrizo.app.api.ApiUrls;
import com.torrizo.app.cardmanager.model.RestClient;
import com.torrizo.app.common.model.RestAdapterHolder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's server in a test: an HTTP server on this machine that answers a path with the text the test
 * gives and keeps every request it receives. start() points the app's server setting (ApiUrls.baseUrl and
 * the property torrizo.server) at it; close() stops it. Paths with no answer get 404.
 */
public final class LocalServer implements Closeable {

    /** A request the server received: method, path, headers, and the parameters of its query and form body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;
        public final Map<String, String> params = new LinkedHashMap<String, String>();
        /** The request's headers (getFirst(name) ignores the case of the name). */
        public Headers headers = new Headers();

        Request(String method, String path, String query, String body) throws IOException {
            this.method = method;
            this.path = path;
            this.body = body;
            decode(query);
            if (!body.startsWith("{") && !body.startsWith("[")) {
                decode(body);
            }
        }

        /** A form value decoded; one that is not form-encoded (a stray %) as it came. */
        private static String decodeOne(String raw) throws IOException {
            try {
                return URLDecoder.decode(raw, "UTF-8");
            } catch (IllegalArgumentException notEncoded) {
                return raw;
            }
        }

        /** The command the request's "data" parameter names (its "cmd" or "command"), or null. */
        public String command() {
            Matcher m = Pattern.compile("\"(cmd|command)\"\\s*:\\s*\"([^\"]*)\"").matcher(String.valueOf(params.get("data")));
            return m.find() ? m.group(2) : null;
        }

        private void decode(String form) throws IOException {
            if (form == null) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(decodeOne(pair.substring(0, eq)), decodeOne(pair.substring(eq + 1)));
                }
            }
        }
    }

    private final HttpServer server;
    private final Map<String, String> answers = new LinkedHashMap<String, String>();
    private final Map<String, String> commandAnswers = new LinkedHashMap<String, String>();
    private final List<Request> requests = new CopyOnWriteArrayList<Request>();

    private LocalServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        exchange.getRequestURI().getRawQuery(), read(exchange.getRequestBody()));
                request.headers = exchange.getRequestHeaders();
                requests.add(request);
                String answer = null;
                synchronized (answers) {
                    for (Map.Entry<String, String> entry : answers.entrySet()) {
                        if (request.path.endsWith(entry.getKey())) {
                            answer = entry.getValue();
                        }
                    }
                    if (commandAnswers.containsKey(request.command())) {
                        answer = commandAnswers.get(request.command());
                    }
                }
                if (answer == null) {
                    exchange.sendResponseHeaders(404, -1);
                } else {
                    byte[] body = answer.getBytes("UTF-8");
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
                exchange.close();
            }
        });
        server.start();
    }

    /** Starts a server and points the app at it. */
    public static LocalServer start() throws IOException {
        LocalServer local = new LocalServer();
        System.setProperty(ApiUrls.SERVER_PROPERTY, local.url());
        ApiUrls.baseUrl = local.url();
        ApiUrls.huankuanbaoHost = local.url();
        dropAdapters();
        return local;
    }

    /** Drops the app's service adapters: each keeps the server address it was built with. */
    public static void dropAdapters() {
        RestAdapterHolder.adapter = null;
        RestClient.restAdapter = null;
        com.torrizo.app.activities.account.api.ApiClient.restAdapter = null;
        com.torrizo.app.ubother.api.ApiClient.restAdapter = null;
    }

    /** The server's address, e.g. http://127.0.0.1:40123. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** From now on answers the requests whose path ends with pathEnd with the text given (a later answer wins). */
    public LocalServer answer(String pathEnd, String text) {
        synchronized (answers) {
            answers.put(pathEnd, text);
        }
        return this;
    }

    /** From now on answers the requests that name this command (see Request.command()), on any path, with the text given. */
    public LocalServer answerCommand(String command, String text) {
        synchronized (answers) {
            commandAnswers.put(command, text);
        }
        return this;
    }

    /** The requests received so far whose path ends with pathEnd, oldest first. */
    public List<Request> received(String pathEnd) {
        List<Request> found = new ArrayList<Request>();
        for (Request request : requests) {
            if (request.path.endsWith(pathEnd)) {
                found.add(request);
            }
        }
        return found;
    }

    /** The "data" parameter of the last request received that names this command (see Request.command()); fails when none came. */
    public String lastData(String command) {
        String data = null;
        for (Request request : requests) {
            if (command.equals(request.command())) {
                data = request.params.get("data");
            }
        }
        if (data == null) {
            throw new AssertionError("the server got no " + command);
        }
        return data;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }
}
