// Stand-in for the school platform's backend, which can't be had here: the server that the app's DoDoApis
// (Retrofit), its update check, its recommended-app list and the web pages and media it opens talk to.
// The JDK's HTTP server on 127.0.0.1 only; the rules and data live in Store (seeded from stubs/backend/data.json).
// Start: java -cp <classes>:<gson> stubs.backend.BackendServer [port]   (default port 8080; it also serves the
// fixed hosts of stubs/backend/hosts on 127.0.0.1:80 and, with TLS, on 127.0.0.1:443).
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer {

    /** The https hosts the app names; the certificate made at start covers them. */
    static final String[] HTTPS_HOSTS = {"update.example", "www.appupdate.example", "files.example", "api.appstore.example",
            "files.appstore.example", "www.edu-portal.example", "account.edu-portal.example", "api.weixin.qq.com"};
    /** Multipart parts with these names are text; any other part is an uploaded photo. */
    private static final List<String> TEXT_PARTS = Arrays.asList("access_token", "xk", "xd", "nj", "title", "content", "tags", "id");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String PASS = "changeit";
    private static boolean fixedHosts;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;

    private BackendServer(HttpServer server, final Store store) {
        this.server = server;
        this.store = store;
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (Exception e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain; charset=utf-8", ("server error: " + e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, newStore());
        log("serving the API at " + s.baseUrl());
        serveFixedHosts(s.store);
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with a fresh store read from the data file. */
    public static BackendServer start(int port) throws IOException {
        return start(port, newStore());
    }

    static BackendServer start(int port, Store store) throws IOException {
        return new BackendServer(HttpServer.create(new InetSocketAddress(loopback(), port), 0), store);
    }

    /** Reads the data file: property dodo.backend.data (default stubs/backend/data.json), files from dodo.backend.files. */
    static Store newStore() throws IOException {
        File data = new File(System.getProperty("dodo.backend.data", "stubs/backend/data.json")).getAbsoluteFile();
        return new Store(data, new File(System.getProperty("dodo.backend.files", new File(data.getParentFile(), "files").getPath())));
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Serves the fixed hosts that the app names (mapped to 127.0.0.1 by -Djdk.net.hosts.file=stubs/backend/hosts):
     * http on 127.0.0.1:80, https on 127.0.0.1:443 with a certificate made now, which this JVM is set to trust
     * (javax.net.ssl.trustStore). Once per JVM; a port that can't be bound is logged and skipped.
     */
    public static void serveFixedHosts() {
        serveFixedHosts(null);
    }

    static synchronized void serveFixedHosts(Store store) {
        if (fixedHosts) return;
        fixedHosts = true;
        try {
            if (store == null) store = newStore();
            start(80, store);
            log("serving the fixed http hosts on 127.0.0.1:80");
        } catch (IOException e) {
            log("cannot serve 127.0.0.1:80: " + e);
        }
        try {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback(), 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls()));
            new BackendServer(https, store);
            log("serving the fixed https hosts on 127.0.0.1:443");
        } catch (Exception e) {
            log("cannot serve 127.0.0.1:443: " + e);
        }
    }

    /** Makes a key pair and certificate for HTTPS_HOSTS with keytool, and trusts it in this JVM. */
    private static SSLContext tls() throws Exception {
        File dir = Files.createTempDirectory("dodo-tls").toFile();
        File keys = new File(dir, "server.p12");
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HTTPS_HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub",
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=backend stand-in", "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", keys.getPath(), "-storepass", PASS, "-keypass", PASS).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
        KeyStore key = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keys)) {
            key.load(in, PASS.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("backend-stand-in", key.getCertificate("stub"));
        try {
            // keep the JDK's own authorities too
            KeyStore ca = KeyStore.getInstance(new File(System.getProperty("java.home"), "lib/security/cacerts"), PASS.toCharArray());
            for (Enumeration<String> e = ca.aliases(); e.hasMoreElements(); ) {
                String alias = e.nextElement();
                if (ca.isCertificateEntry(alias)) trust.setCertificateEntry(alias, ca.getCertificate(alias));
            }
        } catch (Exception e) {
            log("JDK cacerts not copied: " + e);
        }
        File trustFile = new File(dir, "trust.p12");
        try (FileOutputStream o = new FileOutputStream(trustFile)) {
            trust.store(o, PASS.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", trustFile.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, tmf.getTrustManagers(), null);
        SSLContext.setDefault(client);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(key, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    // ------------------------------------------------------------------ requests

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = (ex instanceof HttpsExchange ? "https://" : "http://") + (host == null ? "127.0.0.1:" + port() : host) + "/";
        Map<String, String> p = new HashMap<>();
        List<Store.Upload> uploads = new ArrayList<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), p);
        } else if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (m.find()) multipart(body, m.group(1), p, uploads);
        }

        if (path.startsWith("files/") || path.startsWith("photo/")) {
            File f = store.file(path.substring(path.indexOf('/') + 1));
            if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, mime(f.getName()), Files.readAllBytes(f.toPath()));
        } else if (path.equals("DDApi/mobile/getAppinfo")) {
            // the update check (update.example, www.appupdate.example): {"data":{app_url, app_name, ...}}
            JsonObject info = "app_key".equals(p.get("key")) ? store.appInfo(Store.v(p, "val")) : null;
            if (info == null) {
                send(ex, 404, "text/plain", "no such app".getBytes(StandardCharsets.UTF_8));
            } else {
                JsonObject o = new JsonObject();
                o.add("data", info);
                json(ex, o, base);
            }
        } else if (path.equals("v1/mobile/getapprecommend")) {
            // the recommended-app list (api.appstore.example)
            json(ex, envelope(0, "ok", store.recommend(p)), base);
        } else if (path.startsWith("geosearch/") || path.startsWith("cloudrgc/")) {
            // the Baidu cloud search that CloudSearchCenter calls
            json(ex, store.cloud(path, ex.getRequestURI().getRawQuery(), p), base);
        } else if (path.startsWith("sns/")) {
            // WeChat's web API (api.weixin.qq.com), which WXEntryActivity asks for the signed-in user
            json(ex, store.wechat(path, p), base);
        } else if (path.startsWith("v1/auth/")) {
            JsonObject o;
            try {
                o = store.auth(path, p);
            } catch (Store.ApiException e) {
                o = new JsonObject();
                o.addProperty("errcode", e.code);
                o.addProperty("ret", 1);
                o.addProperty("msg", e.getMessage());
            }
            json(ex, o, base);
        } else if (path.startsWith("v1/")) {
            JsonObject o;
            try {
                o = envelope(0, "ok", store.api(path, ex.getRequestMethod(), p, uploads));
            } catch (Store.ApiException e) {
                o = envelope(e.code, e.getMessage(), null);
            }
            json(ex, o, base);
        } else {
            String[] page = store.page("/" + path);
            if (page == null) {
                send(ex, 404, "text/html; charset=utf-8", "<html><body>404 Not Found</body></html>".getBytes(StandardCharsets.UTF_8));
            } else {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page[0] + "</title></head><body><h1>"
                        + page[0] + "</h1><p>" + (page.length > 1 ? page[1] : "") + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("ret", code == 0 ? 0 : 1);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static void json(HttpExchange ex, JsonObject o, String base) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(o).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private static void form(String text, Map<String, String> p) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to p (JSON-encoded strings are decoded); the other parts are uploads. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, List<Store.Upload> uploads) {
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
        if (pos < 0) return;
        pos += next.length - 2;
        while (pos + 2 <= body.length && body[pos] != '-') {
            int start = pos + 2;   // past the CRLF after the boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int end = headEnd < 0 ? -1 : indexOf(body, next, headEnd + 4);
            if (end < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, end);
            String name = group("(?i)[;\\s]name=\"([^\"]*)\"", head);
            String fileName = group("(?i)filename=\"([^\"]*)\"", head);
            String type = group("(?im)^content-type:\\s*(\\S+)", head);
            if (fileName == null && TEXT_PARTS.contains(name)) {
                String text = new String(data, StandardCharsets.UTF_8);
                if (type != null && type.contains("json") || text.trim().startsWith("\"") && text.trim().endsWith("\"")) {
                    try {
                        text = new JsonParser().parse(text).getAsString();
                    } catch (RuntimeException e) {
                        // not JSON: keep the raw text
                    }
                }
                p.put(name, text);
            } else {
                Store.Upload u = new Store.Upload();
                u.fileName = fileName;
                u.contentType = type;
                u.data = data;
                uploads.add(u);
            }
            pos = end + next.length;
        }
    }

    private static String group(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        Map<String, String> m = new HashMap<>();
        m.put("png", "image/png");
        m.put("jpg", "image/jpeg");
        m.put("jpeg", "image/jpeg");
        m.put("pdf", "application/pdf");
        m.put("mp4", "video/mp4");
        m.put("doc", "application/msword");
        m.put("ppt", "application/vnd.ms-powerpoint");
        m.put("xls", "application/vnd.ms-excel");
        m.put("zip", "application/zip");
        m.put("apk", "application/vnd.android.package-archive");
        return m.containsKey(ext) ? m.get(ext) : "application/octet-stream";
    }

    private static InetAddress loopback() throws IOException {
        return InetAddress.getByAddress(new byte[]{127, 0, 0, 1});
    }

    private static void log(String text) {
        System.out.println("[backend stand-in] " + text);
    }
}
