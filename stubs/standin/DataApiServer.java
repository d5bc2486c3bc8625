// Stand-in for the video site's Data API v3 (the requests the app makes: channels, videos, search,
// playlists, playlistItems, commentThreads, comments, subscriptions, resumable uploads of videos and
// thumbnails) and for its search-suggestion endpoint (GET /complete/search?client=firefox&ds=yt&q=..).
// A JDK HttpServer on 127.0.0.1 with an in-memory store loaded from a JSON data file ("{root}" in it
// becomes the server's root URL); reads page through the store, writes change it. "Mine" is the
// channel that the file's "accounts" map gives the account named in the sign-in stand-in's token
// ("standin-token:<account>", sent as a Bearer header or oauth_token). Errors are the API's JSON
// errors. Images under /vi/ and /img/ are uploaded thumbnails, or a plain colour for other names.
// Run: java -cp <classes>:<gson.jar> standin.DataApiServer DATA.json [PORT]  (prints the root URL)
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;

import javax.imageio.ImageIO;

public class DataApiServer implements HttpHandler {
    private static final List<String> COLLECTIONS = Arrays.asList(
            "channels", "videos", "playlists", "playlistItems", "commentThreads", "subscriptions");
    private static final List<String> PRIVACY = Arrays.asList("public", "private", "unlisted");
    private static final String[] SIZES = {"default", "medium", "high", "standard", "maxres"};
    private static final int[][] DIMS = {{120, 90}, {320, 180}, {480, 360}, {640, 480}, {1280, 720}};
    private static final String TOKEN_PREFIX = "standin-token:";
    private static final Pattern RANGE = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)");
    private static final DateTimeFormatter RFC3339 =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final String root;
    private final AtomicInteger busy = new AtomicInteger();
    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, List<String>> regions = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private int serial;

    /** An error answered as the API's JSON error. */
    static class ApiError extends RuntimeException {
        final int code;
        final String reason;

        ApiError(int code, String reason, String message) {
            super(message);
            this.code = code;
            this.reason = reason;
        }
    }

    /** A resumable upload in progress: a new video (meta) or a thumbnail of videoId. */
    static class Upload {
        String owner, videoId;
        JsonObject meta;
        long total = -1;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
    }

    /** An answer: status, body (none for null), content type and extra headers. */
    record Resp(int status, byte[] body, String type, Map<String, String> headers) {
    }

    /** One request: method, path, decoded query parameters, headers and the (gunzipped) body. */
    static class Req {
        final String method, path;
        final Map<String, String> q = new HashMap<>();
        final HttpExchange ex;
        final byte[] body;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath();
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            InputStream in = ex.getRequestBody();
            body = ("gzip".equalsIgnoreCase(header("Content-Encoding")) ? new GZIPInputStream(in) : in).readAllBytes();
        }

        static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String param(String name) {
            String v = q.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        boolean flag(String name) {
            return "true".equalsIgnoreCase(q.get(name));
        }

        JsonObject json() {
            JsonElement e = body.length == 0 ? new JsonObject() : new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
            check(e.isJsonObject(), 400, "parseError", "The request body is not a JSON object.");
            return e.getAsJsonObject();
        }
    }

    private DataApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        root = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-data-api");
            t.setDaemon(true);
            return t;
        }));
        http.start();
    }

    /** Starts a server on the data file; port 0 takes a free one. */
    public static DataApiServer start(String dataFile, int port) throws IOException {
        DataApiServer server = new DataApiServer(port);
        server.load(dataFile);
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: DataApiServer DATA.json [PORT]");
            System.exit(2);
        }
        System.out.println(start(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 0).root());
    }

    /** Root URL, e.g. http://127.0.0.1:PORT/ (the suggestion base is root + "complete/"). */
    public String root() {
        return root;
    }

    /** Requests being answered right now. */
    public int busy() {
        return busy.get();
    }

    /** Replaces the whole store with the data file's. */
    public synchronized void load(String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        JsonObject d = new JsonParser().parse(text.replace("{root}", root)).getAsJsonObject();
        for (Map<?, ?> map : Arrays.asList(store, accounts, regions, images, uploads)) map.clear();
        for (String c : COLLECTIONS) {
            List<JsonObject> list = new ArrayList<>();
            if (d.has(c)) d.getAsJsonArray(c).forEach(e -> list.add(e.getAsJsonObject()));
            store.put(c, list);
        }
        obj(d, "accounts").entrySet().forEach(e -> accounts.put(e.getKey(), e.getValue().getAsString()));
        obj(d, "regions").entrySet().forEach(e -> regions.put(e.getKey().toUpperCase(Locale.ROOT),
                strings(e.getValue().getAsJsonArray())));
        for (JsonObject v : store.get("videos")) {
            if (!obj(v, "snippet").has("thumbnails")) obj(v, "snippet").add("thumbnails", thumbs("vi/" + id(v) + "/", null));
        }
        for (JsonObject t : store.get("commentThreads")) {
            String video = str(t, "snippet.videoId");
            fillComment(obj(obj(t, "snippet"), "topLevelComment"), id(t), video);
            replies(t).forEach(c -> fillComment(c.getAsJsonObject(), null, video));
        }
    }

    /** The stored resource as the API serves it (a copy), or null. */
    public synchronized JsonObject find(String collection, String id) {
        JsonObject o = byId(collection, id);
        return o == null ? null : out(collection, o);
    }

    /** Every stored resource of a collection, as served (copies). */
    public synchronized List<JsonObject> all(String collection) {
        return store.get(collection).stream().map(o -> out(collection, o)).collect(Collectors.toList());
    }

    /** A field of a stored resource by dotted path ("snippet.title"), as a string, or null. */
    public synchronized String value(String collection, String id, String path) {
        return byId(collection, id) == null ? null : str(find(collection, id), path);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            Resp resp;
            try {
                Req r = new Req(ex);
                synchronized (this) {
                    resp = route(r);
                }
            } catch (ApiError e) {
                resp = error(e.code, e.reason, e.getMessage());
            } catch (RuntimeException e) {
                resp = error(400, "badRequest", String.valueOf(e.getMessage()));
            }
            resp.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            if (resp.type() != null) ex.getResponseHeaders().set("Content-Type", resp.type());
            ex.sendResponseHeaders(resp.status(), resp.body() == null ? -1 : resp.body().length);
            if (resp.body() != null) ex.getResponseBody().write(resp.body());
        } finally {
            ex.close();
            busy.decrementAndGet();
        }
    }

    private Resp route(Req r) throws IOException {
        String p = r.path, m = r.method;
        if (m.equals("GET") && (p.startsWith("/vi/") || p.startsWith("/img/"))) return image(p.substring(1));
        if (m.equals("GET") && p.equals("/complete/search")) return json(suggest(r.q.getOrDefault("q", "")));
        if (p.equals("/upload/youtube/v3/videos") || p.equals("/upload/youtube/v3/thumbnails/set")) {
            if (m.equals("POST")) return initiate(r, p.substring("/upload/youtube/v3/".length()));
            if (m.equals("PUT") && r.param("upload_id") != null) return chunk(r);
        }
        String res = p.startsWith("/youtube/v3/") ? p.substring("/youtube/v3/".length()) : "";
        return switch (m + " " + res) {
            case "GET channels" -> list("channel", channels(r), r, 5, 50);
            case "GET videos" -> list("video", videos(r), r, 5, 50);
            case "GET search" -> list("search", search(r), r, 5, 50);
            case "GET playlists" -> list("playlist", playlists(r), r, 5, 50);
            case "GET playlistItems" -> list("playlistItem", playlistItems(r), r, 5, 50);
            case "GET commentThreads" -> list("commentThread", commentThreads(r), r, 20, 100);
            case "GET subscriptions" -> list("subscription", subscriptions(r), r, 5, 50);
            case "PUT channels", "PUT videos", "PUT playlists" -> json(update(res, r));
            case "DELETE videos", "DELETE playlists", "DELETE playlistItems" -> delete(res, r);
            case "POST commentThreads" -> json(insertThread(r));
            case "POST comments" -> json(insertReply(r));
            default -> throw new ApiError(404, "notFound", "Not Found: " + m + " " + p);
        };
    }

    // ---- reads

    private List<JsonObject> channels(Req r) {
        String mine = r.flag("mine") ? mine(r) : null;
        return mine == null ? byIds("channels", r) : where("channels", c -> id(c).equals(mine));
    }

    private List<JsonObject> videos(Req r) {
        if (!"mostPopular".equals(r.param("chart"))) return byIds("videos", r);
        String region = r.param("regionCode") == null ? "US" : r.param("regionCode").toUpperCase(Locale.ROOT);
        List<JsonObject> list = new ArrayList<>();
        for (String id : regions.getOrDefault(region, new ArrayList<>())) {
            JsonObject v = byId("videos", id);
            if (v != null && isPublic(v)) list.add(v);
        }
        list.sort(Comparator.comparingLong((JsonObject v) -> num(v, "statistics.viewCount")).reversed());
        return list;
    }

    /** Videos of the caller (forMine, type=video) or public ones, of channelId if given, in the order asked. */
    private List<JsonObject> search(Req r) {
        // q is never read, and only videos are returned, each as a youtube#video result. The real
        // search matches q and, unless type narrows it, also returns channels and playlists.
        String me = me(r), channel = r.param("channelId");
        boolean forMine = r.flag("forMine");
        check(!forMine || mine(r) != null && "video".equals(r.param("type")), 400, "invalidSearchFilter", "forMine requires type=video");
        List<JsonObject> found = where("videos", v -> (forMine ? owner("videos", v).equals(me) : isPublic(v))
                && (channel == null || channel.equals(owner("videos", v))));
        String order = String.valueOf(r.param("order")).toLowerCase(Locale.ROOT);
        if (order.equals("date")) {
            found.sort(Comparator.comparing((JsonObject v) -> str(v, "snippet.publishedAt")).reversed());
        } else if (order.equals("viewcount")) {
            found.sort(Comparator.comparingLong((JsonObject v) -> num(v, "statistics.viewCount")).reversed());
        }
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject v : found) {
            JsonObject res = put(new JsonObject(), "kind", "youtube#searchResult");
            res.add("id", put(new JsonObject(), "kind", "youtube#video", "videoId", id(v)));
            res.add("snippet", obj(v, "snippet").deepCopy());
            results.add(res);
        }
        return results;
    }

    private List<JsonObject> playlists(Req r) {
        String me = me(r), channel = r.flag("mine") ? mine(r) : r.param("channelId");
        if (channel == null) return byIds("playlists", r);
        return where("playlists", p -> channel.equals(owner("playlists", p)) && visible("playlists", p, me));
    }

    private List<JsonObject> playlistItems(Req r) {
        String playlist = r.param("playlistId");
        if (playlist == null) return byIds("playlistItems", r);
        JsonObject p = byId("playlists", playlist);
        check(p != null && visible("playlists", p, me(r)), 404, "playlistNotFound",
                "The playlist identified with the request's playlistId parameter cannot be found.");
        return itemsOf(playlist);
    }

    /** The threads of videoId, newest first. */
    private List<JsonObject> commentThreads(Req r) {
        String video = r.param("videoId");
        if (video == null) return byIds("commentThreads", r);
        JsonObject v = byId("videos", video);
        check(v != null && visible("videos", v, me(r)), 404, "videoNotFound", "The video identified by the videoId parameter could not be found.");
        List<JsonObject> list = where("commentThreads", t -> video.equals(str(t, "snippet.videoId")));
        list.sort(Comparator.comparing((JsonObject t) -> str(t, "snippet.topLevelComment.snippet.publishedAt")).reversed());
        return list;
    }

    /** The caller's subscribers (mySubscribers, myRecentSubscribers), newest first. */
    private List<JsonObject> subscriptions(Req r) {
        // Only the two subscriber filters are served here. A request by mine, channelId or id,
        // which the real API accepts, gets this 400.
        check(r.flag("mySubscribers") || r.flag("myRecentSubscribers"), 400, "missingRequiredParameter", "No filter selected.");
        String mine = mine(r);
        List<JsonObject> list = where("subscriptions", s -> mine.equals(str(s, "snippet.resourceId.channelId")));
        list.sort(Comparator.comparing((JsonObject s) -> str(s, "snippet.publishedAt")).reversed());
        return list;
    }

    /** One page of a list (pageToken "P<offset>", maxResults default def, at most max). */
    private Resp list(String kind, List<JsonObject> list, Req r, int def, int max) {
        int n = r.param("maxResults") == null ? def : Integer.parseInt(r.param("maxResults"));
        check(n >= 0 && n <= max, 400, "invalidValue", "Invalid value '" + n + "'. Values must be within the range: [0, " + max + "]");
        String token = r.param("pageToken");
        // Page tokens here are plain offsets. With 23 threads and 20 per page, the first page sets
        // nextPageToken "P20"; a request with "P20" returns items 20 to 22 with prevPageToken "P0"
        // and no next token. The real API's tokens are opaque.
        int from = token == null ? 0 : token.matches("P\\d+") ? Integer.parseInt(token.substring(1)) : -1;
        check(from >= 0 && from <= list.size(), 400, "invalidPageToken", "The request specifies an invalid page token.");
        JsonObject res = put(new JsonObject(), "kind", "youtube#" + kind + "ListResponse");
        if (from + n < list.size()) res.addProperty("nextPageToken", "P" + (from + n));
        if (from > 0) res.addProperty("prevPageToken", "P" + Math.max(0, from - n));
        res.add("pageInfo", put(new JsonObject(), "totalResults", list.size(), "resultsPerPage", n));
        JsonArray items = new JsonArray();
        for (JsonObject o : list.subList(from, Math.min(list.size(), from + n))) {
            items.add(COLLECTIONS.contains(kind + "s") ? out(kind + "s", o) : o);
        }
        res.add("items", items);
        return json(res);
    }

    // ---- writes

    /** channels/videos/playlists update: the body's id, owned by the caller; each listed part's fields are set. */
    private JsonObject update(String coll, Req r) {
        String me = mine(r);
        JsonObject body = r.json();
        check(body.has("id"), 400, "required", "Required: resource id");
        JsonObject o = own(coll, body.get("id").getAsString(), me);
        check(r.param("part") != null, 400, "required", "Required parameter: part");
        for (String part : r.param("part").split(",")) {
            JsonObject given = body.get(part.trim()) instanceof JsonObject ? body.getAsJsonObject(part.trim()) : new JsonObject();
            check(coll.equals("channels") || !given.has("title") || !given.get("title").getAsString().trim().isEmpty(),
                    400, "invalidTitle", "The request metadata specifies an invalid or empty title.");
            check(!given.has("privacyStatus") || PRIVACY.contains(given.get("privacyStatus").getAsString()),
                    400, "invalidPrivacyStatus", "Invalid privacy status: " + given.get("privacyStatus"));
            // Given fields are merged into the stored part, so fields left out keep their values;
            // the real update replaces the whole part and clears what the body omits.
            given.entrySet().forEach(e -> obj(o, part.trim()).add(e.getKey(), e.getValue()));
        }
        return out(coll, o);
    }

    /** Deleting a playlist deletes its items; deleting an item renumbers the rest. */
    private Resp delete(String coll, Req r) {
        JsonObject o = own(coll, r.param("id"), mine(r));
        store.get(coll).remove(o);
        if (coll.equals("playlists")) {
            store.get("playlistItems").removeIf(i -> id(o).equals(str(i, "snippet.playlistId")));
        } else if (coll.equals("playlistItems")) {
            int position = 0;
            for (JsonObject item : itemsOf(str(o, "snippet.playlistId"))) {
                obj(item, "snippet").addProperty("position", position++);
            }
        }
        return new Resp(204, null, null, Map.of());
    }

    private JsonObject insertThread(Req r) {
        String me = mine(r);
        JsonObject s = obj(r.json(), "snippet");
        JsonObject video = byId("videos", str(s, "videoId"));
        check(video != null && visible("videos", video, me), 404, "videoNotFound", "The video identified by the videoId parameter could not be found.");
        JsonObject thread = put(new JsonObject(), "id", "Ugz" + (++serial));
        JsonObject snippet = put(obj(thread, "snippet"), "channelId", owner("videos", video), "videoId", id(video));
        snippet.add("topLevelComment", newComment(me, str(s, "topLevelComment.snippet.textOriginal"), null, id(thread), id(video)));
        put(snippet, "canReply", true, "isPublic", true);
        store.get("commentThreads").add(0, thread);
        countComment(video);
        return out("commentThreads", thread);
    }

    private JsonObject insertReply(Req r) {
        String me = mine(r);
        JsonObject s = obj(r.json(), "snippet");
        JsonObject thread = byId("commentThreads", str(s, "parentId"));
        check(thread != null, 404, "commentNotFound", "The parent comment could not be found.");
        String videoId = str(thread, "snippet.videoId");
        JsonObject reply = newComment(me, str(s, "textOriginal"), id(thread), id(thread) + "." + (++serial), videoId);
        if (!obj(thread, "replies").has("comments")) obj(thread, "replies").add("comments", new JsonArray());
        replies(thread).add(reply);
        countComment(byId("videos", videoId));
        return reply.deepCopy();
    }

    /** A comment by the caller's channel. */
    private JsonObject newComment(String me, String text, String parentId, String id, String videoId) {
        check(text != null && !text.trim().isEmpty(), 400, "commentTextRequired", "The comment must contain snippet.textOriginal.");
        JsonObject channel = byId("channels", me), c = new JsonObject();
        JsonObject s = put(obj(c, "snippet"), "authorDisplayName", channel == null ? me : str(channel, "snippet.title"),
                "authorProfileImageUrl", channel == null ? null : str(channel, "snippet.thumbnails.default.url"),
                "authorChannelUrl", root + "channel/" + me, "textOriginal", text, "parentId", parentId,
                "publishedAt", RFC3339.format(Instant.now()));
        put(obj(s, "authorChannelId"), "value", me);
        fillComment(c, id, videoId);
        return c;
    }

    private void fillComment(JsonObject c, String id, String videoId) {
        put(c, "kind", "youtube#comment", "id", c.has("id") ? id(c) : id);
        JsonObject s = put(obj(c, "snippet"), "videoId", videoId, "canRate", true, "viewerRating", "none");
        put(s, "textDisplay", s.has("textDisplay") ? str(s, "textDisplay") : str(s, "textOriginal"),
                "updatedAt", s.has("updatedAt") ? str(s, "updatedAt") : str(s, "publishedAt"), "likeCount", num(s, "likeCount"));
    }

    private void countComment(JsonObject video) {
        if (video != null) put(obj(video, "statistics"), "commentCount", String.valueOf(num(video, "statistics.commentCount") + 1));
    }

    // ---- resumable uploads

    /** The first request: answers 200 with the absolute Location that the chunks go to. */
    private Resp initiate(Req r, String what) {
        Upload u = new Upload();
        u.owner = mine(r);
        // Only resumable uploads are served here; media and multipart uploads, which the real API
        // also takes, get 400.
        check("resumable".equals(r.param("uploadType")), 400, "invalidUploadType", "Only uploadType=resumable is served");
        u.meta = what.equals("videos") ? r.json() : null;
        u.videoId = u.meta == null ? id(own("videos", r.param("videoId"), u.owner)) : null;
        String length = r.header("X-Upload-Content-Length");
        u.total = length == null ? -1 : Long.parseLong(length);
        String id = "U" + (++serial);
        uploads.put(id, u);
        return new Resp(200, null, null, Map.of("Location", root + "upload/youtube/v3/" + what + "?uploadType=resumable&upload_id=" + id));
    }

    /** A chunk (Content-Range bytes a-b/total, or bytes * /total to ask): 308 with Range until all came. */
    private Resp chunk(Req r) throws IOException {
        String id = r.param("upload_id"), range = r.header("Content-Range");
        Upload u = uploads.get(id);
        check(u != null, 404, "notFound", "No such upload: " + id);
        if (range == null) {
            u.data.write(r.body);
            u.total = u.data.size();
        } else {
            Matcher m = RANGE.matcher(range.trim());
            check(m.matches(), 400, "badContentRange", "Bad Content-Range: " + range);
            u.total = m.group(3).equals("*") ? u.total : Long.parseLong(m.group(3));
            if (m.group(1) != null && Long.parseLong(m.group(1)) == u.data.size()) u.data.write(r.body);
        }
        if (u.total >= 0 && u.data.size() >= u.total) {
            uploads.remove(id);
            return json(u.videoId == null ? newVideo(u) : setThumbnail(u));
        }
        return new Resp(308, null, null, u.data.size() == 0 ? Map.of() : Map.of("Range", "bytes=0-" + (u.data.size() - 1)));
    }

    /** The uploaded video: the metadata sent, of the caller's channel, "uploaded", with its file size. */
    private JsonObject newVideo(Upload u) {
        String id = String.format("up%09d", ++serial);
        JsonObject v = put(new JsonObject(), "id", id), channel = byId("channels", u.owner);
        JsonObject s = u.meta.get("snippet") instanceof JsonObject ? u.meta.getAsJsonObject("snippet").deepCopy() : new JsonObject();
        boolean titled = s.has("title") && !s.get("title").getAsString().trim().isEmpty();
        put(s, "publishedAt", RFC3339.format(Instant.now()), "channelId", u.owner,
                "channelTitle", channel == null ? "" : str(channel, "snippet.title"), "title", titled ? str(s, "title") : "Untitled",
                "categoryId", s.has("categoryId") ? str(s, "categoryId") : "22", "liveBroadcastContent", "none");
        s.add("thumbnails", thumbs("vi/" + id + "/", null));
        v.add("snippet", s);
        JsonObject st = u.meta.get("status") instanceof JsonObject ? u.meta.getAsJsonObject("status").deepCopy() : new JsonObject();
        // The status stays "uploaded" from here on, and duration, counts and file details are
        // fixed values; the real service processes the file and moves the video on to "processed".
        put(st, "privacyStatus", st.has("privacyStatus") ? str(st, "privacyStatus") : "public", "uploadStatus", "uploaded",
                "license", "youtube", "embeddable", true, "publicStatsViewable", true);
        v.add("status", st);
        put(obj(v, "statistics"), "viewCount", "0", "likeCount", "0", "dislikeCount", "0", "favoriteCount", "0", "commentCount", "0");
        put(obj(v, "contentDetails"), "duration", "PT0S", "dimension", "2d", "definition", "sd", "caption", "false", "licensedContent", false);
        put(obj(v, "fileDetails"), "fileName", id, "fileSize", String.valueOf(u.data.size()), "fileType", "video");
        store.get("videos").add(0, v);
        return out("videos", v);
    }

    /** Stores the image and makes it the video's thumbnail in every size. */
    private JsonObject setThumbnail(Upload u) {
        JsonObject v = byId("videos", u.videoId);
        check(v != null, 404, "videoNotFound", "The video that you are trying to update cannot be found.");
        // The bytes are stored as they came, with no size or type check, and all five sizes point
        // at the one file while keeping their listed dimensions. The real service accepts only
        // JPEG or PNG images up to 2 MB and scales the image for each size.
        String path = "vi/" + u.videoId + "/custom" + (++serial) + ".png";
        images.put(path, u.data.toByteArray());
        JsonObject th = thumbs(null, root + path);
        obj(v, "snippet").add("thumbnails", th);
        JsonArray items = new JsonArray();
        items.add(th.deepCopy());
        JsonObject res = put(new JsonObject(), "kind", "youtube#thumbnailSetResponse");
        res.add("items", items);
        return res;
    }

    /** The five sizes: each at base + size + ".png", or all at one url. */
    private JsonObject thumbs(String base, String url) {
        JsonObject th = new JsonObject();
        for (int i = 0; i < SIZES.length; i++) {
            put(obj(th, SIZES[i]), "url", url != null ? url : root + base + SIZES[i] + ".png", "width", DIMS[i][0], "height", DIMS[i][1]);
        }
        return th;
    }

    private Resp image(String path) throws IOException {
        byte[] bytes = images.get(path);
        if (bytes == null) {
            BufferedImage img = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(), 0x303030 | (path.hashCode() & 0xC0C0C0));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            bytes = png.toByteArray();
        }
        return new Resp(200, bytes, bytes.length > 0 && bytes[0] == (byte) 0x89 ? "image/png" : "image/jpeg", Map.of());
    }

    // ---- suggestions

    /** ["q",[...]]: public titles and tags, lower-cased, that start with q, then those with a word that does. */
    private JsonArray suggest(String q) {
        String query = q.toLowerCase(Locale.ROOT).trim();
        LinkedHashSet<String> first = new LinkedHashSet<>(), later = new LinkedHashSet<>();
        for (JsonObject v : query.isEmpty() ? new ArrayList<JsonObject>() : where("videos", this::isPublic)) {
            List<String> words = strings(obj(v, "snippet").get("tags") instanceof JsonArray ? obj(v, "snippet").getAsJsonArray("tags") : new JsonArray());
            words.add(0, str(v, "snippet.title"));
            for (String w : words) {
                String s = w.toLowerCase(Locale.ROOT);
                (s.startsWith(query) ? first : s.contains(" " + query) ? later : new LinkedHashSet<String>()).add(s);
            }
        }
        first.addAll(later);
        JsonArray res = new JsonArray(), list = new JsonArray();
        first.stream().limit(10).forEach(list::add);
        res.add(q);
        res.add(list);
        return res;
    }

    // ---- store helpers

    /** The channel of the request's token, or null without one; a token the store does not know is a 401. */
    private String me(Req r) {
        String auth = r.header("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : r.param("oauth_token");
        if (token == null || token.isEmpty()) return null;
        String channel = token.startsWith(TOKEN_PREFIX) ? accounts.get(token.substring(TOKEN_PREFIX.length())) : null;
        check(channel != null, 401, "authError", "Invalid Credentials");
        return channel;
    }

    private String mine(Req r) {
        String me = me(r);
        check(me != null, 401, "required", "Login Required");
        return me;
    }

    private String owner(String coll, JsonObject o) {
        if (coll.equals("channels")) return id(o);
        if (coll.equals("playlistItems")) {
            JsonObject p = byId("playlists", str(o, "snippet.playlistId"));
            return p == null ? "" : owner("playlists", p);
        }
        return String.valueOf(str(o, "snippet.channelId"));
    }

    private boolean isPublic(JsonObject o) {
        return "public".equals(str(o, "status.privacyStatus"));
    }

    private boolean visible(String coll, JsonObject o, String me) {
        return !"private".equals(str(o, "status.privacyStatus")) || owner(coll, o).equals(me);
    }

    /** The resource, which must exist (404) and be the caller's (403). */
    private JsonObject own(String coll, String id, String me) {
        JsonObject o = byId(coll, id);
        String kind = coll.substring(0, coll.length() - 1);
        check(o != null, 404, kind + "NotFound", "The " + kind + " " + id + " cannot be found.");
        check(owner(coll, o).equals(me), 403, "forbidden", "The " + kind + " " + id + " is not the caller's.");
        return o;
    }

    private JsonObject byId(String coll, String id) {
        return store.get(coll).stream().filter(o -> id(o).equals(id)).findFirst().orElse(null);
    }

    /** The resources named by the id parameter (comma-separated) that the caller may see. */
    private List<JsonObject> byIds(String coll, Req r) {
        check(r.param("id") != null, 400, "missingRequiredParameter", "No filter selected.");
        String me = me(r);
        List<JsonObject> list = new ArrayList<>();
        for (String id : r.param("id").split(",")) {
            JsonObject o = byId(coll, id.trim());
            if (o != null && visible(coll, o, me)) list.add(o);
        }
        return list;
    }

    private List<JsonObject> where(String coll, Predicate<JsonObject> test) {
        return store.get(coll).stream().filter(test).collect(Collectors.toList());
    }

    private List<JsonObject> itemsOf(String playlistId) {
        List<JsonObject> items = where("playlistItems", i -> playlistId.equals(str(i, "snippet.playlistId")));
        items.sort(Comparator.comparingLong(i -> num(i, "snippet.position")));
        return items;
    }

    private static JsonArray replies(JsonObject thread) {
        JsonObject replies = thread.get("replies") instanceof JsonObject ? thread.getAsJsonObject("replies") : null;
        return replies != null && replies.get("comments") instanceof JsonArray ? replies.getAsJsonArray("comments") : new JsonArray();
    }

    /** A copy as served: kind, and what the store derives (counts, playlist covers, item titles). */
    private JsonObject out(String coll, JsonObject o) {
        // Every stored part is served whatever the part parameter names; the real API returns only
        // the parts asked for.
        JsonObject r = put(o.deepCopy(), "kind", "youtube#" + coll.substring(0, coll.length() - 1));
        if (coll.equals("channels")) {
            obj(r, "statistics").addProperty("videoCount", String.valueOf(where("videos", v -> id(o).equals(owner("videos", v))).size()));
        } else if (coll.equals("playlists")) {
            List<JsonObject> items = itemsOf(id(o));
            obj(r, "contentDetails").addProperty("itemCount", items.size());
            JsonObject cover = thumbs(null, root + "img/no_thumbnail.png");
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonObject v = byId("videos", str(items.get(i), "snippet.resourceId.videoId"));
                cover = v != null && !"private".equals(str(v, "status.privacyStatus")) ? obj(v, "snippet").getAsJsonObject("thumbnails") : cover;
            }
            if (!obj(r, "snippet").has("thumbnails")) obj(r, "snippet").add("thumbnails", cover.deepCopy());
        } else if (coll.equals("playlistItems")) {
            String videoId = str(o, "snippet.resourceId.videoId");
            JsonObject v = byId("videos", videoId), p = byId("playlists", str(o, "snippet.playlistId"));
            JsonObject s = put(obj(r, "snippet"), "channelId", owner("playlistItems", o), "channelTitle", p == null ? null : str(p, "snippet.channelTitle"),
                    "title", v == null ? "Deleted video" : str(v, "snippet.title"),
                    "description", v == null ? "This video is unavailable." : str(v, "snippet.description"));
            if (v != null) s.add("thumbnails", obj(v, "snippet").get("thumbnails").deepCopy());
            put(obj(r, "contentDetails"), "videoId", videoId);
        } else if (coll.equals("commentThreads")) {
            obj(r, "snippet").addProperty("totalReplyCount", replies(o).size());
        }
        return r;
    }

    static void check(boolean ok, int code, String reason, String message) {
        if (!ok) throw new ApiError(code, reason, message);
    }

    /** Sets name/value pairs (String, Number or Boolean) on o and returns it. */
    private static JsonObject put(JsonObject o, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else {
                o.addProperty((String) pairs[i], (String) v);
            }
        }
        return o;
    }

    private static String id(JsonObject o) {
        return o.has("id") ? o.get("id").getAsString() : "";
    }

    /** The child object, made if missing. */
    private static JsonObject obj(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonObject)) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        a.forEach(e -> list.add(e.getAsString()));
        return list;
    }

    static String str(JsonObject o, String path) {
        JsonElement e = o;
        for (String key : path.split("\\.")) e = e instanceof JsonObject ? ((JsonObject) e).get(key) : null;
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long num(JsonObject o, String path) {
        String s = str(o, path);
        return s == null ? 0 : Long.parseLong(s);
    }

    private Resp json(JsonElement e) {
        return new Resp(200, gson.toJson(e).getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8", Map.of());
    }

    private Resp error(int code, String reason, String message) {
        JsonObject one = put(new JsonObject(), "domain", "youtube.api", "reason", reason, "message", message);
        JsonArray errors = new JsonArray();
        errors.add(one);
        JsonObject err = new JsonObject(), res = new JsonObject();
        err.add("errors", errors);
        res.add("error", put(err, "code", code, "message", message));
        return new Resp(code, json(res).body(), json(res).type(), Map.of());
    }
}
