// Stand-in for the shop's API server: answers the app's API calls on 127.0.0.1 from a JSON data file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Serves the API from a data file (layout in the readme): every answer is computed from the file
 * (filtered by the list key, sorted, paged). Paths img/... answer one placeholder PNG, web/... a
 * small HTML page. API calls need a valid "sign" parameter.
 */
public class ShopServer {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    /** Fields holding addresses; relative ones are answered as addresses on this server. */
    private static final List<String> ADDRESS_FIELDS = Arrays.asList("image", "url", "link", "img_url");
    private static final byte[] PNG = placeholderPng();

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject data;
    private final Gson gson = new Gson();

    private ShopServer(HttpServer http, ExecutorService pool, JsonObject data) {
        this.http = http;
        this.pool = pool;
        this.data = data;
    }

    /** Starts serving dataFilePath (null = the shipped default) on port (0 = a free one). */
    public static ShopServer start(int port, String dataFilePath) {
        try {
            JsonObject data;
            try (Reader reader = open(dataFilePath)) {
                data = JsonParser.parseReader(reader).getAsJsonObject();
            }
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "shop-server");
                t.setDaemon(true);
                return t;
            });
            ShopServer server = new ShopServer(http, pool, data);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** "http://127.0.0.1:PORT/". */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Args: [dataFile ("-" = shipped default)] [port (default 8080)]. */
    public static void main(String[] args) {
        String file = args.length > 0 && !args[0].equals("-") ? args[0] : null;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        System.out.println(start(port, file).base());
    }

    private static Reader open(String path) throws IOException {
        if (path != null) {
            return Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8);
        }
        InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json");
        if (in == null) {
            throw new IOException("shop-data.json not on the class path");
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", PNG);
            } else if (path.startsWith("web/")) {
                String title = path.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><title>" + title
                        + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                JsonObject answer;
                if (!isApi(path)) {
                    send(ex, 404, "text/plain", ("No such path: " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                if (!signOk(query)) {
                    answer = reply(1, "bad sign", null);
                } else {
                    try {
                        answer = answer(path, query);
                    } catch (IllegalArgumentException bad) {
                        answer = reply(1, bad.getMessage(), null);
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException err) {
            send(ex, 500, "text/plain", String.valueOf(err).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static boolean isApi(String path) {
        return Arrays.asList("goods", "classify", "ddq/rounds", "ddq/every", "ddq/every/url", "banners",
                "page", "version").contains(path);
    }

    /** Computes the answer of one API call. */
    private JsonObject answer(String path, Map<String, String> q) {
        String base = base();
        switch (path) {
            case "classify":
                return reply(0, "ok", copyAll(array("classify"), base, "cid", "name", "image"));
            case "ddq/rounds":
                return reply(0, "ok", copyAll(array("rounds"), base, "name", "now"));
            case "goods":
                return reply(0, "ok", goods(q, base));
            case "ddq/every": {
                String type = decoded(q);
                long now = System.currentTimeMillis() / 1000;
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement el : array("every")) {
                    JsonObject item = el.getAsJsonObject();
                    if (type == null || type.isEmpty() || type.equals(text(item, "type"))) {
                        items.add(item);
                    }
                }
                items.sort(Comparator.comparingDouble(item -> number(text(item, "start_in"))));
                JsonArray list = new JsonArray();
                for (JsonObject item : items) {
                    JsonObject out = copy(item, base, "id", "title", "image", "price");
                    out.addProperty("start_time", TIME.format(Instant.ofEpochSecond(now + (long) number(text(item, "start_in")))));
                    out.addProperty("server_time", now);
                    list.add(out);
                }
                return reply(0, "ok", list);
            }
            case "ddq/every/url": {
                String id = decoded(q);
                for (JsonElement el : array("every")) {
                    if (String.valueOf(text(el.getAsJsonObject(), "id")).equals(id)) {
                        return reply(0, "ok", copy(el.getAsJsonObject(), base, "url"));
                    }
                }
                throw new IllegalArgumentException("no every-rush goods " + id);
            }
            case "banners": {
                JsonElement banners = object("banners").get(required(q, "list"));
                JsonArray list = new JsonArray();
                for (JsonElement el : banners == null ? new JsonArray() : banners.getAsJsonArray()) {
                    if (el.isJsonObject()) {
                        list.add(copy(el.getAsJsonObject(), base, el.getAsJsonObject().keySet().toArray(new String[0])));
                    } else {
                        list.add(absolute(el.getAsString(), base));
                    }
                }
                return reply(0, "ok", list);
            }
            case "page": {
                String code = required(q, "code");
                JsonElement url = object("pages").get(code);
                if (url == null) {
                    throw new IllegalArgumentException("no page " + code);
                }
                JsonObject out = new JsonObject();
                out.addProperty("url", absolute(url.getAsString(), base));
                return reply(0, "ok", out);
            }
            default: // version
                return reply(0, "ok", copy(object("version"), base, "name", "code", "url"));
        }
    }

    /** Goods of one list ("list" + "key"), sorted by "sort", one "page" of "size". */
    private JsonObject goods(Map<String, String> q, String base) {
        String list = required(q, "list");
        String field = list.equals("category") ? "cid" : list.equals("nine") ? "tag"
                : list.equals("ddq") ? "round" : list.equals("new") ? "day" : null;
        if (field == null) {
            throw new IllegalArgumentException("unknown list " + list);
        }
        String key = q.get("key");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement el : array("goods")) {
            JsonObject item = el.getAsJsonObject();
            if (key == null || key.equals(text(item, field))) {
                items.add(item);
            }
        }
        String sort = q.getOrDefault("sort", "0");
        if (sort.equals("1")) {
            items.sort(Comparator.comparingDouble((JsonObject item) -> number(text(item, "sell_num"))).reversed());
        } else if (sort.equals("2")) {
            items.sort(Comparator.comparingDouble(item -> item.get("price").getAsDouble()));
        } else if (sort.equals("3")) {
            items.sort(Comparator.comparingDouble((JsonObject item) -> item.get("price").getAsDouble()).reversed());
        }
        int page = Math.max(1, (int) number(q.getOrDefault("page", "1")));
        int size = (int) number(q.getOrDefault("size", "20"));
        size = size > 0 ? size : 20;
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            pageItems.add(copy(items.get(i), base, "id", "title", "image", "price", "coupon_value", "sell_num", "is_tmall"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", items.size());
        out.add("list", pageItems);
        return out;
    }

    private JsonArray array(String name) {
        JsonArray array = data.getAsJsonArray(name);
        return array == null ? new JsonArray() : array;
    }

    private JsonObject object(String name) {
        JsonObject object = data.getAsJsonObject(name);
        return object == null ? new JsonObject() : object;
    }

    private static JsonArray copyAll(JsonArray items, String base, String... fields) {
        JsonArray out = new JsonArray();
        for (JsonElement el : items) {
            out.add(copy(el.getAsJsonObject(), base, fields));
        }
        return out;
    }

    /** The given fields of item; relative addresses made absolute. */
    private static JsonObject copy(JsonObject item, String base, String... fields) {
        JsonObject out = new JsonObject();
        for (String field : fields) {
            JsonElement value = item.get(field);
            if (value != null && ADDRESS_FIELDS.contains(field) && value.isJsonPrimitive()) {
                out.addProperty(field, absolute(value.getAsString(), base));
            } else if (value != null) {
                out.add(field, value);
            }
        }
        return out;
    }

    private static String absolute(String address, String base) {
        if (address.isEmpty() || address.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) {
            return address;
        }
        return base + (address.startsWith("/") ? address.substring(1) : address);
    }

    private static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static double number(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text.trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        if (value == null) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value;
    }

    /** The "" parameter, Base64-decoded (null when absent). */
    private static String decoded(Map<String, String> q) {
        String value = q.get("");
        return value == null ? null : new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    private static JsonObject reply(int status, String msg, JsonElement payload) {
        JsonObject out = new JsonObject();
        out.addProperty("status", status);
        out.addProperty("msg", msg);
        out.add("data", payload);
        return out;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }

    /** "sign" must be the lowercase hex SHA-256 of the other params sorted by key as k=v&k=v. */
    private static boolean signOk(Map<String, String> q) {
        Map<String, String> sorted = new TreeMap<>(q);
        String sign = sorted.remove("sign");
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (joined.length() > 0) {
                joined.append('&');
            }
            joined.append(entry.getKey()).append('=').append(entry.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(joined.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equals(sign);
        } catch (java.security.NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 light grey PNG, encoded by hand. */
    private static byte[] placeholderPng() {
        int size = 16;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            rows.write(0); // no filter
            for (int x = 0; x < size * 3; x++) {
                rows.write(0xCC);
            }
        }
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(zipped)) {
                deflate.write(rows.toByteArray());
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
            chunk(png, "IDAT", zipped.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        png.write(ByteBuffer.allocate(4).putInt(body.length).array());
        png.write(name);
        png.write(body);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
