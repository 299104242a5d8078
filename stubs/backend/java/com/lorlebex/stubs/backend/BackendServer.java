/*
 * Stand-in for the meter-data backend server that the app reaches through
 * com.lorlebex.network.PixometerBackendService (base URL "<server url>api/v2/"). The real server
 * cannot be had here; this is a small in-memory HTTP server (JDK com.sun.net.httpserver and Gson)
 * that answers the calls the app's jobs make in this build, and nothing else:
 *
 *   POST   access-token/                      form email|username, password -> access token
 *   GET    users/{id}/  PATCH users/{id}/     the account (status, features, customization tables)
 *   POST   users/change_password/             form new_password1, new_password2, old_password
 *   GET    user-hash/{id}/                    hashes of the five synchronised collections
 *   GET    {building,tour,meter,reading,reading_request}-hashes/   paged [{url, changed_hash}]
 *   GET    {buildings,tours,meters,readings,reading_requests}/     paged items
 *   GET    {collection}/{id}/                 one item
 *   POST   {buildings,meters,readings}/       create an item
 *   PATCH  {buildings,meters,readings,reading_requests}/{id}/      shallow-merge an item
 *   DELETE readings/{id}/                     204, also for an unknown reading
 *   POST   images/ (multipart part "image")   upload; GET images/{id}/download/ gives the bytes
 *
 * Every call but the login needs "Authorization: Bearer <access_token>"; an unknown or expired
 * token gets 401 with X-Lorlebex-Error 11. Errors carry X-Lorlebex-Error (the numbers of
 * com.lorlebex.network.responses.LorlebexErrorStatus) and an ASCII X-Lorlebex-Error-Msg.
 * Each item gets a changed_hash that changes only when the item does; a collection's hash is the
 * MD5 of its sorted "url:changed_hash" lines and the user hash the MD5 of the five collection hashes.
 *
 * Seed (JSON): {"users": [{"email", "password", "username"?, "is_active"?, "features"?,
 * "app_customization_tables"?}], "tours": [...], "buildings": [...], "meters": [...],
 * "reading_requests": [...], "readings": [...]}. Users and the items of each collection get the
 * ids 1, 2, ... in the order given; every item names its user by e-mail in "owner". A string that
 * starts with "/api/v2/" (a link such as "/api/v2/buildings/1/") gets the server's address in front.
 *
 * Run on its own (from its compiled classes and Gson 2.8.9; it prints the URL it serves, which is
 * the server URL to give the app):
 *   java -cp <classes>:<gson-2.8.9.jar> com.lorlebex.stubs.backend.BackendServer stubs/backend/seed.json 8000
 */
package com.lorlebex.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * The stand-in backend. Tests start it with {@link #start(String)}, point the app at
 * {@link #getUrl()} and read or change its items through the methods below.
 */
public class BackendServer {
    private static final String API = "/api/v2/";
    private static final String TOKEN_TYPE = "Bearer";
    private static final long TOKEN_LIFETIME_MILLIS = 8 * 60 * 60 * 1000L;
    private static final int DEFAULT_PAGE_SIZE = 1000;
    /** The synchronised collections, in the order the user hash joins their hashes. */
    private static final List<String> SYNCED = Arrays.asList("buildings", "tours", "meters", "readings", "reading_requests");
    private static final List<String> POSTED = Arrays.asList("buildings", "meters", "readings");
    private static final List<String> PATCHED = Arrays.asList("buildings", "meters", "readings", "reading_requests");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final String url;
    private final List<User> users = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Items per collection (the five synchronised ones and "images"), by id. */
    private final Map<String, TreeMap<Integer, Item>> collections = new HashMap<>();
    /** The last id given out per collection; ids of deleted items are not given again. */
    private final Map<String, Integer> lastIds = new HashMap<>();
    private long hashCounter;

    private static class User {
        int id;
        String email;
        String username;
        String password;
        boolean active;
        JsonElement features;
        JsonElement customizationTables;
    }

    private static class Session {
        User user;
        long expires;
    }

    private static class Item {
        int id;
        User owner;
        JsonObject json;
        byte[] bytes;
        String contentType;
    }

    /** An error answer: HTTP status, X-Lorlebex-Error number (negative: none) and message. */
    private static class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private BackendServer(String seedJson, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        for (String collection : SYNCED) {
            collections.put(collection, new TreeMap<>());
        }
        collections.put("images", new TreeMap<>());
        seed(JsonParser.parseString(seedJson).getAsJsonObject());
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts a server on 127.0.0.1 at any free port, seeded from the given JSON text.
     */
    public static BackendServer start(String seedJson) throws IOException {
        return new BackendServer(seedJson, 0);
    }

    /**
     * Runs the server on its own: {@code BackendServer <seed.json> [port]} (port 0 or none: any).
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: BackendServer <seed.json> [port]");
            System.exit(2);
        }
        String seed = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        BackendServer backend = new BackendServer(seed, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(backend.getUrl());
    }

    /**
     * The server URL as the app's server setting takes it, e.g. "http://127.0.0.1:40123/".
     */
    public String getUrl() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Copies of a collection's items ("buildings", "tours", "meters", "readings",
     * "reading_requests" or "images"), of all users, in id order.
     */
    public synchronized List<JsonObject> getItems(String collection) {
        List<JsonObject> result = new ArrayList<>();
        for (Item item : collections.get(collection).values()) {
            result.add(item.json.deepCopy());
        }
        return result;
    }

    /**
     * Merges the fields into the item with the given URL, as a PATCH would, and returns it.
     */
    public synchronized JsonObject changeItem(String itemUrl, JsonObject fields) {
        Item item = itemAt(itemUrl.substring(url.length() - 1));
        if (item == null) {
            throw new IllegalArgumentException("No item " + itemUrl);
        }
        merge(item, (JsonObject) expandLinks(fields.deepCopy()));
        return item.json.deepCopy();
    }

    /**
     * The uploaded bytes of the image with the given URL, or null.
     */
    public synchronized byte[] getImageBytes(String imageUrl) {
        Item item = itemAt(imageUrl.substring(url.length() - 1));
        return item == null ? null : item.bytes;
    }

    private void seed(JsonObject seed) {
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject o = element.getAsJsonObject();
            User user = new User();
            user.id = users.size() + 1;
            user.email = o.get("email").getAsString();
            user.username = o.has("username") ? o.get("username").getAsString() : null;
            user.password = o.get("password").getAsString();
            user.active = !o.has("is_active") || o.get("is_active").getAsBoolean();
            user.features = o.get("features");
            user.customizationTables = o.get("app_customization_tables");
            users.add(user);
        }
        for (String collection : SYNCED) {
            if (seed.has(collection)) {
                for (JsonElement element : seed.getAsJsonArray(collection)) {
                    JsonObject fields = (JsonObject) expandLinks(element);
                    create(collection, findUser(fields.get("owner").getAsString()), fields);
                }
            }
        }
    }

    private User findUser(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        throw new IllegalArgumentException("No seeded user " + email);
    }

    private JsonElement expandLinks(JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                entry.setValue(expandLinks(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, expandLinks(array.get(i)));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith(API)) {
            return new JsonPrimitive(url + element.getAsString().substring(1));
        }
        return element;
    }

    private Item create(String collection, User owner, JsonObject fields) {
        TreeMap<Integer, Item> items = collections.get(collection);
        Item item = new Item();
        item.id = lastIds.merge(collection, 1, Integer::sum);
        item.owner = owner;
        item.json = fields;
        String path = API + collection + "/" + item.id + "/";
        String now = now();
        fields.addProperty("url", url + path.substring(1));
        fields.addProperty("owner", owner.email);
        fields.addProperty("created", now);
        fields.addProperty("modified", now);
        fields.addProperty("changed_hash", md5(url + path.substring(1) + "#" + (++hashCounter)));
        if (collection.equals("readings") && !fields.has("applying_person")) {
            // the client never sends it: the server records who uploaded the reading
            fields.addProperty("applying_person", owner.email);
        }
        linkImages(fields);
        items.put(item.id, item);
        return item;
    }

    /** Shallow merge; the keys the server assigns are kept. */
    private void merge(Item item, JsonObject fields) {
        for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
            String key = entry.getKey();
            if (!key.equals("url") && !key.equals("owner") && !key.equals("created") && !key.equals("changed_hash")) {
                item.json.add(key, entry.getValue());
            }
        }
        linkImages(item.json);
        item.json.addProperty("modified", now());
        item.json.addProperty("changed_hash", md5(item.json.get("url").getAsString() + "#" + (++hashCounter)));
    }

    /**
     * Gives each entry of a reading's "image_metas" whose "image" is a stored image that image's
     * "image_download" (the client does not send it).
     */
    private void linkImages(JsonObject json) {
        JsonElement metas = json.get("image_metas");
        if (metas != null && metas.isJsonArray()) {
            for (JsonElement meta : metas.getAsJsonArray()) {
                JsonElement image = meta.isJsonObject() ? meta.getAsJsonObject().get("image") : null;
                if (image != null && image.isJsonPrimitive() && image.getAsString().startsWith(url)) {
                    Item stored = itemAt(image.getAsString().substring(url.length() - 1));
                    if (stored != null && stored.bytes != null) {
                        meta.getAsJsonObject().add("image_download", stored.json.get("image_download"));
                    }
                }
            }
        }
    }

    /** The item at a path such as "/api/v2/readings/3/", or null. */
    private Item itemAt(String path) {
        String[] segments = path.substring(API.length()).split("/");
        TreeMap<Integer, Item> items = collections.get(segments[0]);
        if (items == null || segments.length < 2 || !segments[1].matches("\\d{1,9}")) {
            return null;
        }
        return items.get(Integer.parseInt(segments[1]));
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String[] segments = path.startsWith(API) ? path.substring(API.length()).split("/") : new String[0];
            String first = segments.length > 0 ? segments[0] : "";

            if (segments.length == 1 && first.equals("access-token") && method.equals("POST")) {
                sendJson(exchange, 200, login(form(exchange)));
                return;
            }
            User user = authenticate(exchange);

            if (first.equals("users") && segments.length == 2) {
                if (segments[1].equals("change_password") && method.equals("POST")) {
                    changePassword(user, form(exchange));
                    sendJson(exchange, 200, new JsonObject());
                    return;
                }
                if (segments[1].equals(String.valueOf(user.id)) && method.equals("GET")) {
                    sendJson(exchange, 200, userJson(user));
                    return;
                }
                if (segments[1].equals(String.valueOf(user.id)) && method.equals("PATCH")) {
                    patchUser(user, body(exchange));
                    sendJson(exchange, 200, userJson(user));
                    return;
                }
            } else if (first.equals("user-hash") && segments.length == 2 && method.equals("GET")
                    && segments[1].equals(String.valueOf(user.id))) {
                sendJson(exchange, 200, userHash(user));
                return;
            } else if (segments.length == 1 && first.endsWith("-hashes") && method.equals("GET")
                    && SYNCED.contains(first.replace("-hashes", "s"))) {
                String collection = first.replace("-hashes", "s");
                List<JsonElement> hashes = new ArrayList<>();
                for (Item item : owned(collection, user)) {
                    JsonObject entry = new JsonObject();
                    entry.add("url", item.json.get("url"));
                    entry.add("changed_hash", item.json.get("changed_hash"));
                    hashes.add(entry);
                }
                JsonObject page = page(exchange, hashes);
                page.addProperty("changed_hash", collectionHash(collection, user));
                sendJson(exchange, 200, page);
                return;
            } else if (SYNCED.contains(first) && segments.length == 1) {
                if (method.equals("GET")) {
                    List<JsonElement> results = new ArrayList<>();
                    for (Item item : owned(first, user)) {
                        results.add(item.json);
                    }
                    sendJson(exchange, 200, page(exchange, results));
                    return;
                }
                if (method.equals("POST") && POSTED.contains(first)) {
                    sendJson(exchange, 201, create(first, user, body(exchange)).json);
                    return;
                }
            } else if (SYNCED.contains(first) && segments.length == 2) {
                Item item = itemAt(path);
                boolean found = item != null && item.owner == user;
                if (method.equals("DELETE") && first.equals("readings")) {
                    if (found) {
                        collections.get(first).remove(item.id);
                    }
                    exchange.sendResponseHeaders(204, -1);
                    exchange.close();
                    return;
                }
                if (!found) {
                    throw new ApiError(404, -1, "Not found.");
                }
                if (method.equals("GET")) {
                    sendJson(exchange, 200, item.json);
                    return;
                }
                if (method.equals("PATCH") && PATCHED.contains(first)) {
                    merge(item, body(exchange));
                    sendJson(exchange, 200, item.json);
                    return;
                }
            } else if (first.equals("images") && segments.length == 1 && method.equals("POST")) {
                sendJson(exchange, 201, upload(exchange, user).json);
                return;
            } else if (first.equals("images") && segments.length == 3 && segments[2].equals("download")
                    && method.equals("GET")) {
                Item item = itemAt(path);
                if (item == null || item.owner != user) {
                    throw new ApiError(404, -1, "Not found.");
                }
                exchange.getResponseHeaders().set("Content-Type", item.contentType);
                send(exchange, 200, item.bytes);
                return;
            }
            throw new ApiError(404, -1, "Not found.");
        } catch (ApiError e) {
            if (e.code >= 0) {
                exchange.getResponseHeaders().set("X-Lorlebex-Error", String.valueOf(e.code));
            }
            exchange.getResponseHeaders().set("X-Lorlebex-Error-Msg", e.getMessage());
            JsonObject body = new JsonObject();
            body.addProperty("detail", e.getMessage());
            sendJson(exchange, e.status, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 400, new JsonObject());
        }
    }

    private JsonObject login(Map<String, String> form) throws ApiError {
        String name = form.containsKey("email") ? form.get("email") : form.get("username");
        User user = null;
        for (User candidate : users) {
            if (candidate.email.equalsIgnoreCase(name) || (candidate.username != null && candidate.username.equals(name))) {
                user = candidate;
            }
        }
        if (user == null) {
            throw new ApiError(400, 2, "There is no account with this e-mail address.");
        }
        if (!user.password.equals(form.get("password"))) {
            throw new ApiError(400, 3, "The password is wrong.");
        }
        Session session = new Session();
        session.user = user;
        session.expires = System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS;
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, session);

        JsonObject result = new JsonObject();
        result.addProperty("access_token", token);
        result.addProperty("token_type", TOKEN_TYPE);
        result.addProperty("expires", Instant.ofEpochMilli(session.expires).toString());
        result.addProperty("user_id", user.id);
        result.addProperty("scope", "read write");
        return result;
    }

    private User authenticate(HttpExchange exchange) throws ApiError {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String[] parts = header == null ? new String[0] : header.trim().split("\\s+");
        Session session = parts.length == 2 && parts[0].equalsIgnoreCase(TOKEN_TYPE) ? sessions.get(parts[1]) : null;
        if (session == null || session.expires < System.currentTimeMillis()) {
            throw new ApiError(401, 11, "You are not logged in.");
        }
        return session.user;
    }

    private void changePassword(User user, Map<String, String> form) throws ApiError {
        if (!user.password.equals(form.get("old_password"))) {
            throw new ApiError(400, 3, "The old password is wrong.");
        }
        String newPassword = form.get("new_password1");
        if (newPassword == null || !newPassword.equals(form.get("new_password2"))) {
            throw new ApiError(400, -1, "The new passwords do not match.");
        }
        user.password = newPassword;
    }

    /** Applies e-mail and password of a user patch; null fields are left as they are. */
    private void patchUser(User user, JsonObject patch) throws ApiError {
        JsonElement password = patch.get("password");
        if (password != null && !password.isJsonNull()) {
            JsonElement oldPassword = patch.get("old_password");
            if (oldPassword == null || oldPassword.isJsonNull() || !user.password.equals(oldPassword.getAsString())) {
                throw new ApiError(400, 3, "The old password is wrong.");
            }
            user.password = password.getAsString();
        }
        JsonElement email = patch.get("email");
        if (email != null && !email.isJsonNull()) {
            user.email = email.getAsString();
        }
    }

    private JsonObject userJson(User user) {
        JsonObject result = new JsonObject();
        result.addProperty("user_id", user.id);
        result.addProperty("email", user.email);
        result.addProperty("is_active", user.active);
        if (user.features != null) {
            result.add("features", user.features);
        }
        if (user.customizationTables != null) {
            result.add("app_customization_tables", user.customizationTables);
        }
        return result;
    }

    private JsonObject userHash(User user) {
        JsonObject result = new JsonObject();
        StringBuilder all = new StringBuilder();
        for (String collection : SYNCED) {
            String hash = collectionHash(collection, user);
            result.addProperty(collection + "_changed_hash", hash);
            all.append(hash).append('\n');
        }
        result.addProperty("changed_hash", md5(all.toString()));
        return result;
    }

    private String collectionHash(String collection, User user) {
        List<String> lines = new ArrayList<>();
        for (Item item : owned(collection, user)) {
            lines.add(item.json.get("url").getAsString() + ":" + item.json.get("changed_hash").getAsString());
        }
        lines.sort(null);
        return md5(String.join("\n", lines));
    }

    private List<Item> owned(String collection, User user) {
        List<Item> result = new ArrayList<>();
        for (Item item : collections.get(collection).values()) {
            if (item.owner == user) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * One page of the entries, by the query's page (from 1) and page_size; a repeated parameter
     * counts once. "next" and "previous" are absolute URLs, or null.
     */
    private JsonObject page(HttpExchange exchange, List<JsonElement> entries) {
        Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        int size = query.containsKey("page_size") ? Integer.parseInt(query.get("page_size")) : DEFAULT_PAGE_SIZE;
        int from = Math.min((page - 1) * size, entries.size());
        int to = Math.min(from + size, entries.size());
        String self = url + exchange.getRequestURI().getPath().substring(1) + "?page_size=" + size + "&page=";

        JsonObject result = new JsonObject();
        result.addProperty("count", entries.size());
        result.addProperty("next", to < entries.size() ? self + (page + 1) : null);
        result.addProperty("previous", page > 1 ? self + (page - 1) : null);
        JsonArray results = new JsonArray();
        for (JsonElement entry : entries.subList(from, to)) {
            results.add(entry);
        }
        result.add("results", results);
        return result;
    }

    /** Stores the multipart part "image" as a new item of "images". */
    private Item upload(HttpExchange exchange, User user) throws IOException, ApiError {
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            throw new ApiError(400, -1, "A multipart body is expected.");
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "");
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, ("--" + boundary + "\r\n").getBytes(StandardCharsets.ISO_8859_1), 0);
        while (start >= 0) {
            int headStart = start + boundary.length() + 4;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int end = headEnd < 0 ? -1 : indexOf(body, delimiter, headEnd + 4);
            if (end < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.ISO_8859_1);
            if (head.contains("name=\"image\"")) {
                Item item = create("images", user, new JsonObject());
                item.json.remove("changed_hash");
                item.json.addProperty("image_download", item.json.get("url").getAsString() + "download/");
                item.bytes = Arrays.copyOfRange(body, headEnd + 4, end);
                item.contentType = "application/octet-stream";
                for (String line : head.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        item.contentType = line.substring("content-type:".length()).trim();
                    }
                }
                return item;
            }
            start = end + 2;
        }
        throw new ApiError(400, -1, "The part \"image\" is missing.");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private JsonObject body(HttpExchange exchange) throws IOException, ApiError {
        JsonElement body = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!body.isJsonObject()) {
            throw new ApiError(400, -1, "A JSON object is expected.");
        }
        return body.getAsJsonObject();
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        return decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
    }

    /** Decodes "a=1&b=2"; of a repeated name the first value counts. */
    private static Map<String, String> decode(String encoded) {
        Map<String, String> result = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int at = pair.indexOf('=');
                String name = URLDecoder.decode(at < 0 ? pair : pair.substring(0, at), StandardCharsets.UTF_8);
                String value = at < 0 ? "" : URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8);
                result.putIfAbsent(name, value);
            }
        }
        return result;
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
