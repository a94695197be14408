// Stand-in for the app's theme server, NOT the real one: a small local HTTP server written from
// the app's callers (APITheme, the home/prv/detail screens) so the app and its tests have
// something to talk to. It serves the catalog and files of its own data folder.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

/**
 * API under {@code /btheme/api/v1/} (all GET):
 * <ul>
 * <li>{@code themes?category_id=N} → {@code {"data":[Theme...],"size":n}}: 0 (or below) every theme, oldest
 *     first; 1 ("new") the newest 36, newest first; 2 and up the themes whose {@code categorys} hold N.</li>
 * <li>{@code widgets?category_id=N} → {@code [Widget...]}: -1 (or below) every widget, else those of category N
 *     (0 analog, 1 digital, 2 image, 3 calendar).</li>
 * <li>{@code icons} → {@code [Icon...]}.</li>
 * <li>{@code download?id=}, {@code download_icon?id=} → {@code {"id":id,"message":"<count>"}}: counts one download
 *     (in memory); a theme's {@code downloads} includes its count afterwards.</li>
 * </ul>
 * Files under {@code /files/} (each item's {@code url}): {@code themes/<name>/…png}, {@code themes/<name>/icons.zip},
 * {@code icons/icon_prv_<id>.png}, {@code icons/<id>.zip}, {@code widgets/<category>/…png},
 * {@code widgets/analog_clock/<serial>.zip}. A zip is the folder of the same name in the data folder
 * ({@code icons.zip} ← {@code icons/}), AES-encrypted with system property {@code themes.zipKey}, built at its first
 * request. Unknown paths → 404; every response carries a body and its Content-Length.
 */
public final class ThemeServer {

    static final String API = "/btheme/api/v1/";
    static final String FILES = "/files/";

    private static final int NEW_PAGE = 36;

    /** Zips built so far, shared by all servers of this JVM: key, folder and file times → bytes. */
    private static final Map<String, byte[]> ZIP_CACHE = new ConcurrentHashMap<>();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataDir;
    private final Catalog catalog;
    private final char[] zipKey;
    private final Set<String> zips = new HashSet<>();
    private final Map<Integer, AtomicInteger> themeDownloads = new ConcurrentHashMap<>();
    private final Map<Integer, AtomicInteger> iconDownloads = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final int port;

    private ThemeServer(int port) throws IOException {
        String key = System.getProperty("themes.zipKey");
        if (key == null || key.isEmpty()) {
            throw new IllegalStateException(
                    "system property themes.zipKey is not set: the theme server encrypts its zips with it");
        }
        zipKey = key.toCharArray();
        dataDir = dataDir();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        try {
            this.port = server.getAddress().getPort();
            catalog = Catalog.load(dataDir, "http://localhost:" + this.port + FILES);
            zips.addAll(catalog.zipPaths());
        } catch (RuntimeException e) {
            server.stop(0);
            throw e;
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "theme-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on port (0 = a free one) of this machine's loopback address. */
    public static ThemeServer start(int port) {
        try {
            return new ThemeServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("theme server cannot start on port " + port + ": " + e, e);
        }
    }

    public int port() {
        return port;
    }

    /** The API base the app's Retrofit client takes: {@code http://localhost:<port>/btheme/api/v1/}. */
    public String baseUrl() {
        return "http://localhost:" + port + API;
    }

    /** Closes the port at once; a new server may then start on the same port. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** themes.server.data, else stubs/server/data of the working directory (the project root). */
    private static Path dataDir() {
        String prop = System.getProperty("themes.server.data");
        Path dir = Paths.get(prop != null && !prop.isEmpty() ? prop : "stubs/server/data").toAbsolutePath().normalize();
        if (!Files.isRegularFile(dir.resolve("catalog.json"))) {
            throw new IllegalStateException("theme server data folder not found: " + dir
                    + " (run from the project root or set -Dthemes.server.data)");
        }
        return dir;
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (!"GET".equals(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Allow", "GET");
                send(ex, 405, "text/plain; charset=utf-8", utf8("method not allowed"));
                return;
            }
            URI uri = ex.getRequestURI();
            // The app asks for url + "/" + id + ".zip" with a url that already ends in "/".
            String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/{2,}", "/");
            if (path.startsWith(API)) {
                api(ex, path.substring(API.length()), query(uri.getRawQuery()));
            } else if (path.startsWith(FILES)) {
                file(ex, path.substring(FILES.length()));
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", utf8(String.valueOf(e)));
        }
    }

    private void api(HttpExchange ex, String endpoint, Map<String, String> q) throws IOException {
        switch (endpoint) {
            case "themes": {
                Integer category = intParam(ex, q, "category_id", 0);
                if (category == null) return;
                JsonArray data = new JsonArray();
                for (Catalog.Theme t : themes(category)) data.add(themeJson(t));
                JsonObject body = new JsonObject();
                body.add("data", data);
                body.addProperty("size", data.size());
                json(ex, 200, body);
                return;
            }
            case "widgets": {
                Integer category = intParam(ex, q, "category_id", -1);
                if (category == null) return;
                List<Catalog.Widget> out = new ArrayList<>();
                for (Catalog.Widget w : catalog.widgets) {
                    if (category < 0 || w.category_id == category) out.add(w);
                }
                json(ex, 200, gson.toJsonTree(out));
                return;
            }
            case "icons":
                json(ex, 200, gson.toJsonTree(catalog.icons));
                return;
            case "download":
            case "download_icon": {
                boolean theme = endpoint.equals("download");
                Integer id = intParam(ex, q, "id", null);
                if (id == null) return;
                boolean known = theme
                        ? catalog.themes.stream().anyMatch(t -> t.id == id)
                        : catalog.icons.stream().anyMatch(i -> i.id == id);
                if (!known) {
                    json(ex, 404, message(id, (theme ? "no theme " : "no icon pack ") + id));
                    return;
                }
                int count = (theme ? themeDownloads : iconDownloads)
                        .computeIfAbsent(id, k -> new AtomicInteger()).incrementAndGet();
                int shown = theme ? count + catalog.themes.stream().filter(t -> t.id == id).findFirst().get().downloads
                        : count;
                json(ex, 200, message(id, String.valueOf(shown)));
                return;
            }
            default:
                notFound(ex);
        }
    }

    /** The app's own rule (FindThemesByCategory) for the list a category shows. */
    private List<Catalog.Theme> themes(int category) {
        List<Catalog.Theme> all = new ArrayList<>(catalog.themes);
        all.sort(Comparator.comparing(t -> t.create_at));
        if (category <= 0) return all;
        List<Catalog.Theme> out = new ArrayList<>();
        if (category == 1) {
            for (int i = all.size() - 1; i >= 0 && out.size() < NEW_PAGE; i--) out.add(all.get(i));
            return out;
        }
        for (Catalog.Theme t : all) {
            if (t.categorys.stream().anyMatch(c -> c.category_id == category)) out.add(t);
        }
        return out;
    }

    private JsonObject themeJson(Catalog.Theme t) {
        JsonObject o = gson.toJsonTree(t).getAsJsonObject();
        AtomicInteger n = themeDownloads.get(t.id);
        o.addProperty("downloads", t.downloads + (n == null ? 0 : n.get()));
        return o;
    }

    private static JsonObject message(int id, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("message", message);
        return o;
    }

    private void file(HttpExchange ex, String rel) throws IOException {
        for (String seg : rel.split("/")) {
            if (seg.equals("..") || seg.equals(".")) {
                notFound(ex);
                return;
            }
        }
        if (rel.endsWith(".zip")) {
            if (zips.contains(rel)) send(ex, 200, "application/zip", zip(rel));
            else notFound(ex);
            return;
        }
        Path f = dataDir.resolve(rel).normalize();
        if (!rel.endsWith(".png") || !f.startsWith(dataDir) || !Files.isRegularFile(f)) {
            notFound(ex);
            return;
        }
        send(ex, 200, "image/png", Files.readAllBytes(f));
    }

    /** "a/b/x.zip" is folder "a/b/x" of the data folder, zipped and encrypted (built once, then cached). */
    private byte[] zip(String rel) throws IOException {
        Path folder = dataDir.resolve(rel.substring(0, rel.length() - ".zip".length()));
        StringBuilder key = new StringBuilder(new String(zipKey)).append('\0').append(folder);
        try (Stream<Path> files = Files.list(folder)) {
            for (Path f : (Iterable<Path>) files.sorted()::iterator) {
                key.append('\0').append(f.getFileName()).append('@').append(Files.getLastModifiedTime(f).toMillis());
            }
        }
        try {
            return ZIP_CACHE.computeIfAbsent(key.toString(), k -> {
                try {
                    return ZipMaker.zipFolder(folder, zipKey);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
    }

    private Integer intParam(HttpExchange ex, Map<String, String> q, String name, Integer dflt) throws IOException {
        String v = q.get(name);
        if (v == null && dflt != null) return dflt;
        try {
            return Integer.valueOf(v == null ? "" : v.trim());
        } catch (NumberFormatException e) {
            json(ex, 400, message(0, "query parameter " + name + " must be a whole number"));
            return null;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.putIfAbsent(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", utf8("not found: " + ex.getRequestURI().getPath()));
    }

    private void json(HttpExchange ex, int status, Object tree) throws IOException {
        send(ex, status, "application/json; charset=utf-8", utf8(gson.toJson(tree)));
    }

    /** Always with a body and its Content-Length (the app's progress bars divide by it). */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // 0 would mean "chunked" to HttpServer, -1 means an empty body with Content-Length 0.
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    /** Port from args[0], else -Dthemes.server.port, else 8765; prints the API base and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        String p = args.length > 0 ? args[0] : System.getProperty("themes.server.port", "8765");
        ThemeServer s = start(Integer.parseInt(p.trim()));
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Theme server stand-in: " + s.baseUrl());
        System.out.println("Files: http://localhost:" + s.port() + FILES + " (data " + s.dataDir + ")");
        new CountDownLatch(1).await();
    }
}
