/*
 * Stand-in for the mobile app's bank gateway, which cannot be had here: the REST API behind the base URL that the
 * app reads from its native key library (MobileApplicationClass.getProjectEndpointRelease) and calls through its
 * Retrofit interface (api.ApiService / BankingApi: "public/..." and "private/..." POST paths). One small HTTP
 * server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson) answering in the JSON shapes of the app's own response
 * classes (envelope: Status/Error/Messages/RefreshAccounts/Result), computed from an in-memory bank (Bank) and
 * the request. Sessions ride on the ITS_MTS_SESSION_ID cookie; private/ paths need a logged-in session.
 * Endpoints of this file: sign-in (alias credentials, login, profile selection, transaction configuration,
 * logout), products, account lists, details and movements, and transfers inside the bank (MobileRoutes).
 */
package stubs.mobile;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MobileBankServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String SESSION_COOKIE = "ITS_MTS_SESSION_ID";
    /** A session left alone this long is over, as at the bank. */
    static final Duration IDLE = Duration.ofMinutes(15);

    /** One gateway session (one cookie); it becomes logged in when a login succeeds. */
    static final class Session {
        final String id = UUID.randomUUID().toString().replace("-", "");
        Bank.Customer customer;
        Bank.Contract contract;
        /** The customer who is recovering access (password recovery) or enrolling, before any login. */
        Bank.Customer recovering;
        boolean recoveryQuestionsPassed;
        /** The onboarding subscription this (not logged-in) session started. */
        Integer onboarding;
        /** Signed in with the first level; the one-time code of the second level is still due. */
        boolean secondFactorPending;
        /** The security question last asked of this session. */
        String questionKey;
        String token;
        Instant lastSeen = Instant.now();
    }

    /** What a handler gets: the request body (decrypted when the app sealed it), headers and the session. */
    static final class Call {
        final HttpExchange exchange;
        final JsonObject body;
        /** The request path without the leading "/" (and "api/"), as sent. */
        String path = "";
        Session session;
        /** The identity server's grant behind an "Authorization: Bearer" header, if any. */
        Identity.Grant grant;
        boolean sealed;
        /** A call the bank makes itself (cart checkout, scheduled orders): already authorised, runs at once. */
        boolean internal;

        Call(HttpExchange exchange, JsonObject body, Session session) {
            this.exchange = exchange; this.body = body; this.session = session;
        }
        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }
        /** A query parameter of the URL (GET endpoints with @Query), or null. */
        String query(String name) {
            for (Map.Entry<String, String> e : Identity.form(exchange.getRequestURI().getRawQuery()).entrySet())
                if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            return null;
        }
        /** The path segment after the given one (path parameters), or null. */
        String segmentAfter(String segment) {
            String[] parts = path.split("/");
            for (int i = 0; i < parts.length - 1; i++) if (parts[i].equalsIgnoreCase(segment)) return parts[i + 1];
            return null;
        }
    }

    /** An answer: a JSON envelope and the HTTP status. */
    record Answer(int status, Map<String, Object> json) {
    }

    interface Handler {
        Answer handle(Call call);
    }

    final Bank bank = Bank.seeded();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Identity identity = new Identity(this);
    /** Sign-in, products and own transfers: the routes other route files build on. */
    final MobileRoutes core;
    /** The crash-report service the settings page uploads logs to (its own file). */
    public final CrashReportRoutes crashReports = new CrashReportRoutes(this);
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    /** Private paths that a recovering (not logged-in) session may call. */
    private final java.util.Set<String> recoveryRoutes = new java.util.HashSet<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "mobile-bank");
        t.setDaemon(true);
        return t;
    });

    private MobileBankServer(HttpServer server) {
        this.server = server;
        core = new MobileRoutes(this);
        core.register();
        new StartRoutes(this).register();
        new PublicRoutes(this).register();
        new AuthRoutes(this).register();
        new DashboardRoutes(this).register();
        new ProductsRoutes(this).register();
        TransfersRoutes transfers = new TransfersRoutes(this);
        transfers.register();
        new SchedulesRoutes(this, transfers).register();
        new ActivityRoutes(this, transfers).register();
        new PaymentsRoutes(this, transfers).register();
        new MessagesRoutes(this).register();
        new DocumentsRoutes(this, transfers).register();
        new SubscriptionRoutes(this).register();
        new SavingsLoansRoutes(this, transfers).register();
        new SettingsRoutes(this).register();
        new OpenBankingRoutes(this).register();
        crashReports.register();
        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static MobileBankServer start(int port) {
        try {
            MobileBankServer s = new MobileBankServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the mobile bank stand-in on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app takes as its project endpoint (Retrofit wants the trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The issuer URL the app takes as its identity server endpoint. */
    public String identityUrl() {
        return "http://127.0.0.1:" + port() + "/" + Identity.PREFIX;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        MobileBankServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
        System.out.flush();
        Thread.currentThread().join();
    }

    /** A route; a path ending in "/*" also takes what follows it (path parameters, read from Call.path). */
    void route(String path, Handler handler) {
        routes.put(path.toLowerCase(), handler);
    }

    /** The handler registered for a path (one service calling another's logic). */
    Handler routeOf(String path) {
        return routes.get(path.toLowerCase());
    }

    /**
     * The one-time code the bank last "sent by SMS" to this user, or null: what the customer reads on the phone.
     * The start and the tests type it in where the program asks for it.
     */
    public String lastOtp(String username) {
        Bank.Customer c = bank.customer(username);
        if (c != null) return c.otp;
        synchronized (bank.processes) {
            for (Bank.Process p : bank.processes)
                if (p.otp != null && p.data.has("Alias") && p.data.get("Alias").getAsString().equalsIgnoreCase(String.valueOf(username))) return p.otp;
        }
        return null;
    }

    /** A private route that a session recovering its access may call before it logs in. */
    void recoveryRoute(String path, Handler handler) {
        route(path, handler);
        recoveryRoutes.add(path.toLowerCase());
    }

    /** The handler of a path: the exact route, else the longest "prefix/*" route. */
    private Handler handler(String path) {
        String p = path.toLowerCase();
        Handler h = routes.get(p);
        for (int i = p.lastIndexOf('/'); h == null && i > 0; i = p.lastIndexOf('/', i - 1)) h = routes.get(p.substring(0, i) + "/*");
        return h;
    }

    /** A setting of this machine's stand-ins: the first of these system properties (or environment) that is set. */
    static String setting(String... names) {
        for (String n : names) {
            String v = System.getProperty(n);
            if (v == null) v = System.getenv(n.replace('.', '_'));
            if (v != null) return v;
        }
        return null;
    }

    /** The key text of the app's credential encryption (passwords and transaction tokens). */
    static String credentialKeyText() {
        return setting("mobile.bank.textKey", "native.keysMobile.MobileApplicationClass.getObledorTextKey",
                "native.keysMobile.com.obledor.android.ebankitdemo.MobileApplicationClass.getObledorTextKey");
    }

    /** The key text of the app's body encryption. */
    static String bodyKeyText() {
        return setting("mobile.bank.encryptKey", "native.keysMobile.MobileApplicationClass.getEncryptTextKey",
                "native.keysMobile.com.obledor.android.ebankitdemo.MobileApplicationClass.getEncryptTextKey");
    }

    // ---------------------------------------------------------------- envelope

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Answer ok(Object result) {
        return new Answer(200, map("Status", "Ok", "Success", true, "Messages", List.of(), "RefreshAccounts", false,
                "Result", result));
    }

    /** A business error: the app passes Message on to the screen. */
    static Answer error(String code, String message) {
        return new Answer(200, map("Status", "Error", "Success", false, "Messages", List.of(), "RefreshAccounts", false,
                "Error", map("Code", code, "Type", "Business", "Message", message, "Description", message,
                        "IsBusinessError", true, "VisibleToHuman", true)));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("^api/", "");
            if (identity.serve(ex, path)) return;
            Session session = session(ex);
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = new JsonObject();
            if (!raw.isBlank()) {
                JsonElement parsed = JsonParser.parseString(raw);
                if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
            }
            Call call = new Call(ex, body, session);
            call.path = path;
            unseal(call);
            String auth = call.header("Authorization");
            call.grant = identity.bearer(auth);
            Handler h = handler(path);
            Answer answer;
            if (auth != null && !auth.isBlank() && call.grant == null) {
                answer = new Answer(401, error("COR:0002", "The access token is not valid. Please sign in again.").json());
            } else if (h == null) {
                System.err.println("mobile bank stand-in: no service at " + ex.getRequestMethod() + " " + path);
                answer = new Answer(404, error("GW:404", "This service is not available: " + path).json());
            } else if (path.toLowerCase().startsWith("private/") && session.customer == null
                    && !(session.recovering != null && recoveryRoutes.contains(path.toLowerCase()))
                    // A logout ends the session whether a customer signed in on it or not (the recovery's ends so).
                    && !path.equalsIgnoreCase("private/customer/logout")) {
                answer = error("COR:0002", "Your session has expired. Please sign in again.");
            } else if (path.toLowerCase().startsWith("private/") && session.secondFactorPending
                    && !path.equalsIgnoreCase("private/transaction/sendOtp") && !path.equalsIgnoreCase("private/customer/logout")) {
                answer = error("LOGIN:25", "Please confirm the sign-in with the code sent to your phone.");
            } else {
                answer = h.handle(call);
            }
            String json = GSON.toJson(answer.json());
            if (call.sealed) json = GSON.toJson(map("Status", "Ok", "Data", Crypto.seal(Crypto.bodyKey(bodyKeyText()), deviceSalt(call), json)));
            send(ex, answer.status(), json, call.session);
        } catch (RuntimeException e) {
            System.err.println("mobile bank stand-in: " + ex.getRequestURI().getPath() + " failed");
            e.printStackTrace();
            send(ex, 500, GSON.toJson(error("GW:500", "The request could not be processed: " + e.getMessage()).json()), null);
        }
    }

    private static String deviceSalt(Call call) {
        String id = call.header("ITSAPP-DEVICEID");
        return id == null ? "" : id;
    }

    /** Reads a body the app sealed ({"StringValue": ...} with the body key, salted with the device id). */
    private void unseal(Call call) {
        String key = bodyKeyText();
        if (key == null || call.body.size() > 2 || !call.body.has("StringValue") || !call.body.get("StringValue").isJsonPrimitive()) return;
        String plain = Crypto.open(Crypto.bodyKey(key), deviceSalt(call), call.body.get("StringValue").getAsString());
        if (plain == null) return;
        JsonElement inner = JsonParser.parseString(plain);
        if (!inner.isJsonObject()) return;
        for (String k : new ArrayList<>(call.body.keySet())) call.body.remove(k);
        inner.getAsJsonObject().entrySet().forEach(e -> call.body.add(e.getKey(), e.getValue()));
        call.sealed = true;
    }

    /** The session of the cookie, or a new one; an idle session is dropped. */
    private Session session(HttpExchange ex) {
        String id = null;
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(SESSION_COOKIE)) id = kv[1];
            }
        Session s = id == null ? null : sessions.get(id);
        if (s != null && s.lastSeen.plus(IDLE).isBefore(Instant.now())) {
            sessions.remove(s.id);
            s = null;
        }
        if (s == null) {
            s = new Session();
            sessions.put(s.id, s);
        }
        s.lastSeen = Instant.now();
        return s;
    }

    /** A fresh session id for a customer who has just signed in (the old id stops working). */
    Session renew(Session old) {
        sessions.remove(old.id);
        Session s = new Session();
        sessions.put(s.id, s);
        return s;
    }

    private void send(HttpExchange ex, int status, String json, Session session) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        if (session != null) ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + session.id + "; Path=/; HttpOnly");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
