/*
 * Stand-in for the app's backend servers (GUIDE decision 6): one small HTTP server, started in-process
 * on a free loopback port, serving both APIs from state kept in memory (NewApi: the androidx app's
 * /wvideoServer API; OldApi: the support-library app's /interface.php API), seeded from seed.json.
 */
package cn.elletix.petxin.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.logging.Logger;

public final class Backend {
    public static final Logger LOG = Logger.getLogger("backend");

    /** One answer: the whole body the client reads. */
    public interface Handler {
        String handle(Req req) throws Exception;
    }

    /** What a client sent: form, query or multipart fields, and uploaded files. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();

        Req(String path) {
            this.path = path;
        }

        /** The field's value, or "" when it was not sent. */
        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> stored = new HashMap<>();
    public final JSONObject seed;

    private Backend() throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        NewApi.register(this);
        OldApi.register(this);
        server.start();
    }

    /** Starts a server with fresh state and points the app at it (setting {@code petxin.server}). */
    public static Backend start() {
        try {
            Backend backend = new Backend();
            System.setProperty("petxin.server", backend.url());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Serves {@code path} (matched without case, trailing slashes or spaces). */
    public void route(String path, Handler handler) {
        routes.put(key(path), handler);
    }

    /** Keeps an uploaded file and returns the URL it is served at. */
    public String storeFile(String name, byte[] data) {
        String path;
        synchronized (stored) {
            path = "/files/" + stored.size() + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            stored.put(path, data);
        }
        return url() + path;
    }

    /** Serves the file stored at {@code address} (an address storeFile answered) at {@code path} too. */
    public void storeFileAt(String path, String address) {
        synchronized (stored) {
            stored.put(path, stored.get(address.substring(url().length())));
        }
    }

    private static String key(String path) {
        return path.trim().replaceAll("(%20|/)+$", "").toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        String type = "application/json;charset=utf-8";
        try {
            Req req = new Req(path);
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, req.params);
            }
            byte[] in = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/")) {
                parseMultipart(in, contentType.substring(contentType.indexOf("boundary=") + 9), req);
            } else if (in.length > 0) {
                parseForm(new String(in, StandardCharsets.UTF_8), req.params);
            }
            byte[] file;
            synchronized (stored) {
                file = stored.get(path);
            }
            Handler handler = routes.get(key(path));
            if (file != null) {
                body = file;
                type = "application/octet-stream";
            } else if (handler == null) {
                status = 404;
                body = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
            } else {
                body = handler.handle(req).getBytes(StandardCharsets.UTF_8);
            }
            LOG.info(path + " " + req.params + " -> " + (type.startsWith("application/json") ? new String(body, StandardCharsets.UTF_8) : body.length + " bytes"));
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
            LOG.warning(path + " failed: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] in, String boundary, Req req) {
        String text = new String(in, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (name == null) {
                continue;
            }
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                req.files.put(name, bytes);
                req.fileNames.put(name, fileName);
            } else {
                req.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }
}
