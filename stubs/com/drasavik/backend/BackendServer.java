/*
 * Stand-in for the app's backend (config service and Instagram link service),
 * for runs and tests on this machine. Uses only the JDK's com.sun.net.httpserver.
 *
 *   POST /config          -> 200, the bytes of the config file (re-read at each request), application/json
 *   GET  /insta?url=LINK  -> fetches LINK, answers 200 with its og:video URL as text/plain
 *                            (empty body if the page has none), 502 if LINK can't be fetched,
 *                            400 if the url parameter is missing
 */
package com.drasavik.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    private static final Pattern META_TAG = Pattern.compile("<meta\\b[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern PROPERTY = Pattern.compile(
            "\\bproperty\\s*=\\s*([\"'])\\s*og:video(?::url|:secure_url)?\\s*\\1", Pattern.CASE_INSENSITIVE);
    private static final Pattern CONTENT = Pattern.compile(
            "\\bcontent\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')", Pattern.CASE_INSENSITIVE);

    private final HttpServer server;
    private final ExecutorService executor;
    private final File configFile;

    public BackendServer(int port, File configFile) throws IOException {
        this.configFile = configFile;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/config", this::handleConfig);
        server.createContext("/insta", this::handleInsta);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private void handleConfig(HttpExchange ex) throws IOException {
        try (ex) {
            send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(configFile.toPath()));
        }
    }

    private void handleInsta(HttpExchange ex) throws IOException {
        try (ex) {
            String link = queryParam(ex.getRequestURI().getRawQuery(), "url");
            if (link == null || link.isBlank()) {
                send(ex, 400, null, null);
                return;
            }
            String html;
            try {
                html = fetch(link.trim());
            } catch (IOException e) {
                send(ex, 502, null, null);
                return;
            }
            String video = findOgVideo(html);
            send(ex, 200, "text/plain; charset=utf-8",
                    video == null ? null : video.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** GETs the link and returns the page as text; a status other than 2xx is an IOException. */
    private static String fetch(String link) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(link).openConnection();
        conn.setConnectTimeout(10_000);
        conn.setReadTimeout(10_000);
        try {
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            conn.disconnect();
        }
    }

    /** Content of the first og:video / og:video:url / og:video:secure_url meta tag, or null. */
    static String findOgVideo(String html) {
        Matcher tag = META_TAG.matcher(html);
        while (tag.find()) {
            String t = tag.group();
            if (PROPERTY.matcher(t).find()) {
                Matcher content = CONTENT.matcher(t);
                if (content.find()) {
                    String value = content.group(1) != null ? content.group(1) : content.group(2);
                    return value.trim().replace("&amp;", "&");
                }
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        if (body == null || body.length == 0) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File config = new File(args.length > 1 ? args[1] : "stubs/backend-config.json");
        BackendServer server = new BackendServer(port, config);
        server.start();
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + server.getPort()
                + " (config: " + config.getAbsolutePath() + ")");
    }
}
