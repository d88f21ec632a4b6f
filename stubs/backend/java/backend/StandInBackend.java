/*
 * The stand-in backend: a small HTTP server on this machine for the servers behind the app's three
 * base URLs (ApiClient), which can't be had here. It answers every path under all three on one
 * port, from a seed data file of its own, and does the work itself: lists are filtered and sorted
 * as each request asks, devices, feedback and reviews are kept as they are posted, ratings are
 * computed from the stored reviews, and an unknown id or app gets the "no data" answer the app's
 * screens expect. Logo file names it hands out are served as plain placeholder images, and its
 * base_url fields point back at itself.
 *
 * Run: java backend.StandInBackend [port, default 8089] [seed file, default stubs/backend/seed.json]
 */
package backend;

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
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StandInBackend {
    private static final String[] BASE_PATHS = {"/development/IPOGuru/Api/", "/development/common/api/", "/"};

    private final HttpServer server;
    private final JsonObject db;

    public StandInBackend(int port, Path seed) throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/backend/seed.json");
        System.out.println("Stand-in backend on " + new StandInBackend(port, seed).url());
    }

    /** The value for ApiClient's ipoguru.backend setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** What has been posted to one of the kept lists: "devices", "feedback" or "reviews". */
    public synchronized List<Map<String, String>> kept(String table) {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement row : db.getAsJsonArray(table)) {
            Map<String, String> copy = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : row.getAsJsonObject().entrySet()) {
                copy.put(e.getKey(), e.getValue().getAsString());
            }
            rows.add(copy);
        }
        return rows;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        if (path.startsWith("/images/")) {
            send(exchange, 200, "image/png", placeholderPng(path));
            return;
        }
        String endpoint = path;
        for (String base : BASE_PATHS) {
            if (endpoint.startsWith(base)) {
                endpoint = endpoint.substring(base.length());
                break;
            }
        }
        Map<String, String> in = params(exchange);
        JsonObject out;
        try {
            out = answer(endpoint, in, host + "/images/");
        } catch (RuntimeException e) {
            // Data the answer can't be made from, such as a missing table, is a server error.
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (out == null) {
            send(exchange, 404, "text/plain", ("No such endpoint: " + path).getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json", new Gson().toJson(out).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject answer(String endpoint, Map<String, String> in, String imageUrl) {
        switch (endpoint) {
            case "ipoapi/getipolist_closed_byreviewer":
            case "ipoapi/getipolist_current_byreviewer": {
                boolean closed = endpoint.contains("closed");
                String rid = in.get("rid");
                return ipoList(ipo -> str(ipo, "reviewer").equals(rid) && ipo.get("closed").getAsBoolean() == closed, imageUrl);
            }
            case "GetIpo":
                return ipoList(ipo -> !ipo.get("closed").getAsBoolean(), imageUrl);
            case "ipoapi/IpoTraker":
                return tracker(in.get("SortOrder"), in.get("SortBy"));
            case "getOfsOrBuyBack": {
                String type = in.get("type");
                JsonArray rows = select("ofs", row -> "-1".equals(type) || str(row, "type").equalsIgnoreCase(type));
                return list("status", rows, imageUrl);
            }
            case "getCompanyList":
                return list("status", db.getAsJsonArray("companies"), imageUrl);
            case "getGraymarketlist":
                return greyMarket(in.get("company_id"), imageUrl);
            case "ipoapi/reviewandrating":
                return legacyReviews(in.get("ipoid"));
            case "GetIpoNews":
                return withMessage(list("status", sorted(db.getAsJsonArray("news"), "newsdate", false), null));
            case "GetIpoDetails":
                return ipoDetails(in.get("ipo_id"), imageUrl);
            case "GetIpoRating":
                return ipoRating(in.get("ipo_id"));
            case "AddIpoRating":
                return addReview(in);
            case "device_info":
                return addDevice(in);
            case "SendFeedback":
                return addFeedback(in);
            case "versionCheckAPI": {
                String appId = in.get("app_id");
                return list("success", select("apps", app -> str(app, "app_id").equals(appId)), null);
            }
            case "GetNotification": {
                String appId = in.get("app_id");
                JsonArray rows = select("notifications", n -> str(n, "app_id").equals(appId));
                return list("success", sorted(rows, "created_at", false), null);
            }
            default:
                return null;
        }
    }

    // ---- answers

    /** A list answer: status (or success) "1" with the rows, or "0" when there are none. */
    private JsonObject list(String statusKey, JsonArray rows, String imageUrl) {
        JsonObject out = new JsonObject();
        out.addProperty(statusKey, rows.size() > 0 ? "1" : "0");
        if (imageUrl != null) {
            out.addProperty("base_url", imageUrl);
        }
        out.add("data", rows);
        return out;
    }

    private JsonObject withMessage(JsonObject out) {
        out.addProperty("message", "1".equals(str(out, "status")) ? "Success" : "No data found");
        return out;
    }

    private JsonObject ipoList(Predicate<JsonObject> which, String imageUrl) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : select("ipos", which)) {
            JsonObject ipo = e.getAsJsonObject().deepCopy();
            List<JsonObject> reviews = reviewsOf(str(ipo, "id"));
            ipo.addProperty("Ratingvalue", averageStars(reviews));
            ipo.addProperty("Ratingcount", reviews.size());
            rows.add(ipo);
        }
        JsonObject out = withMessage(list("status", rows, imageUrl));
        out.addProperty("company_base_url", imageUrl);
        return out;
    }

    private JsonObject tracker(String order, String sortBy) {
        JsonObject out = new JsonObject();
        JsonArray rows = db.getAsJsonArray("tracker");
        boolean known = rows.size() > 0 && sortBy != null && rows.get(0).getAsJsonObject().has(sortBy);
        if (!known || !("ASC".equalsIgnoreCase(order) || "DESC".equalsIgnoreCase(order))) {
            out.addProperty("status", false);
            out.addProperty("Message", "Unknown sort " + sortBy + " " + order);
            return out;
        }
        out.addProperty("status", true);
        out.addProperty("Message", "Success");
        out.add("Data", sorted(rows, sortBy, "ASC".equalsIgnoreCase(order)));
        return out;
    }

    private JsonObject greyMarket(String companyId, String imageUrl) {
        JsonObject company = find("companies", "id", companyId);
        if (company == null) {
            return list("status", new JsonArray(), imageUrl);
        }
        JsonArray rows = sorted(select("grey_market", row -> str(row, "company_id").equals(companyId)), "price_date", false);
        JsonObject out = list("status", rows, imageUrl);
        // A known company answers "1" even without rows: the screen shows no data for an empty list.
        out.addProperty("status", "1");
        out.addProperty("company_name", str(company, "company_name"));
        out.addProperty("company_logo", str(company, "company_logo"));
        return out;
    }

    private JsonObject ipoDetails(String ipoId, String imageUrl) {
        JsonObject ipo = find("ipos", "id", ipoId);
        JsonObject out = new JsonObject();
        out.addProperty("status", ipo == null ? "0" : "1");
        out.addProperty("message", ipo == null ? "No such IPO" : "Success");
        out.addProperty("base_url", imageUrl);
        if (ipo != null) {
            out.add("data", ipo);
        }
        return out;
    }

    /** GetIpoRating: the reviews, newest first, with the rating as a percentage of five stars. */
    private JsonObject ipoRating(String ipoId) {
        List<JsonObject> reviews = reviewsOf(ipoId);
        JsonObject out = new JsonObject();
        out.addProperty("status", "1");
        out.addProperty("RatingValue", percent(reviews));
        out.add("data", toArray(reviews));
        return out;
    }

    private JsonObject legacyReviews(String ipoId) {
        List<JsonObject> reviews = reviewsOf(ipoId);
        JsonObject out = new JsonObject();
        out.addProperty("Ratingcount", String.valueOf(reviews.size()));
        out.addProperty("RatingValue", percent(reviews));
        out.add("ReviewList", toArray(reviews));
        return out;
    }

    private JsonObject addReview(Map<String, String> in) {
        String error = null;
        float stars = 0;
        try {
            stars = Float.parseFloat(in.getOrDefault("rating_no", ""));
        } catch (NumberFormatException e) {
            error = "Rating must be a number";
        }
        if (find("ipos", "id", in.get("ipo_id")) == null) {
            error = "No such IPO";
        } else if (blank(in.get("username")) || blank(in.get("Review"))) {
            error = "Name and review are required";
        } else if (error == null && (stars <= 0 || stars > 5)) {
            error = "Rating must be above 0 and at most 5";
        }
        if (error == null) {
            JsonObject review = new JsonObject();
            review.addProperty("ipo_id", in.get("ipo_id"));
            review.addProperty("username", in.get("username"));
            review.addProperty("review", in.get("Review"));
            review.addProperty("rating_no", String.valueOf(stars));
            review.addProperty("review_date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
            db.getAsJsonArray("reviews").add(review);
        }
        return result("status", "message", error, "Thank you for your review");
    }

    private JsonObject addDevice(Map<String, String> in) {
        String error = find("apps", "app_id", in.get("app_id")) == null ? "Unknown app" : null;
        if (error == null) {
            JsonObject device = new JsonObject();
            for (String key : new String[]{"app_id", "os", "model_name", "os_version", "push_token"}) {
                device.addProperty(key, in.getOrDefault(key, ""));
            }
            db.getAsJsonArray("devices").add(device);
        }
        return result("status", "message", error, "Device registered");
    }

    private JsonObject addFeedback(Map<String, String> in) {
        String error = blank(in.get("message")) ? "Message is required" : null;
        if (error == null) {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("username", in.getOrDefault("username", ""));
            feedback.addProperty("message", in.get("message"));
            db.getAsJsonArray("feedback").add(feedback);
        }
        return result("success", "msg", error, "Thank you for your feedback");
    }

    private JsonObject result(String statusKey, String messageKey, String error, String done) {
        JsonObject out = new JsonObject();
        out.addProperty(statusKey, error == null ? "1" : "0");
        out.addProperty(messageKey, error == null ? done : error);
        return out;
    }

    // ---- data

    private List<JsonObject> reviewsOf(String ipoId) {
        List<JsonObject> reviews = new ArrayList<>();
        for (JsonElement e : sorted(select("reviews", r -> str(r, "ipo_id").equals(ipoId)), "review_date", false)) {
            reviews.add(e.getAsJsonObject());
        }
        return reviews;
    }

    private static double averageStars(List<JsonObject> reviews) {
        double sum = 0;
        for (JsonObject review : reviews) {
            sum += Double.parseDouble(str(review, "rating_no"));
        }
        return reviews.isEmpty() ? 0 : Math.round(sum / reviews.size() * 10) / 10.0;
    }

    private static double percent(List<JsonObject> reviews) {
        return Math.round(averageStars(reviews) / 5 * 1000) / 10.0;
    }

    private JsonArray select(String table, Predicate<JsonObject> which) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (which.test(e.getAsJsonObject())) {
                rows.add(e);
            }
        }
        return rows;
    }

    private JsonObject find(String table, String key, String value) {
        JsonArray rows = select(table, row -> str(row, key).equals(value));
        return rows.size() == 0 ? null : rows.get(0).getAsJsonObject();
    }

    /** Sorted by one text key, case-insensitively; dates sort as text in their yyyy-MM-dd form. */
    private static JsonArray sorted(JsonArray rows, String key, boolean ascending) {
        List<JsonElement> list = new ArrayList<>();
        rows.forEach(list::add);
        Comparator<JsonElement> byKey = Comparator.comparing(e -> str(e.getAsJsonObject(), key), String.CASE_INSENSITIVE_ORDER);
        list.sort(ascending ? byKey : byKey.reversed());
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static String str(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    // ---- HTTP

    /** Query and form fields, or the keys of a JSON body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> in = new HashMap<>();
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json")) {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                in.put(e.getKey(), e.getValue().getAsString());
            }
            return in;
        }
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                in.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A plain logo: a solid disc on a transparent square, its colour taken from the file name. */
    private static byte[] placeholderPng(String name) throws IOException {
        int size = 96;
        int rgb = name.hashCode() & 0x7f7f7f;
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            pixels.write(0);
            for (int x = 0; x < size; x++) {
                double dx = x - size / 2.0 + 0.5, dy = y - size / 2.0 + 0.5;
                boolean inside = dx * dx + dy * dy <= (size / 2.0 - 2) * (size / 2.0 - 2);
                pixels.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, (byte) (inside ? 255 : 0)});
            }
        }
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflate = new DeflaterOutputStream(idat)) {
            pixels.writeTo(deflate);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 6, 0, 0, 0}).array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
