/*
 * Stand-in for the mobile app's identity server (the OAuth / OpenID Connect issuer whose base URL the app reads from
 * its native key library, MobileApplicationClass.getProjectIdsEndpointRelease, and talks to through AppAuth in
 * core/utils/oauth/AuthManager). Served by MobileBankServer under /ids: discovery, an authorize page that signs in
 * with the bank's user name and password, the token endpoint (client_credentials, authorization_code with PKCE,
 * refresh_token), userinfo and end-session. Tokens are opaque and live in memory; the gateway honours them as
 * "Authorization: Bearer ..." (a user's token signs that user in at public/login).
 */
package stubs.mobile;

import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubs.mobile.MobileBankServer.GSON;
import static stubs.mobile.MobileBankServer.map;

/**
 * Answers the /ids paths of the server and keeps three in-memory maps: one-time codes, access
 * tokens and refresh tokens. A sign-in at authorize checks the bank customer's password, counts
 * failed attempts and stores a two-minute code with its redirect URI and PKCE challenge. token
 * consumes that code or a refresh token, or makes a client grant. It then issues a fresh
 * 900-second access token and, for a customer, a new refresh token. bearer is how the gateway
 * resolves those access tokens.
 */
final class Identity {

    static final String PREFIX = "ids";
    static final long TOKEN_SECONDS = 900;

    /** An issued token or code: who it stands for (null for a client token) and until when. */
    record Grant(Bank.Customer customer, String clientId, String scope, Instant expires, String redirectUri, String challenge,
                 String challengeMethod) {
        boolean live() { return Instant.now().isBefore(expires); }
    }

    private final MobileBankServer server;
    private final Map<String, Grant> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Grant> codes = new ConcurrentHashMap<>();

    Identity(MobileBankServer server) {
        this.server = server;
    }

    /** The live grant of a bearer header value ("Bearer x" or "x"); null when unknown or expired. */
    Grant bearer(String header) {
        if (header == null) return null;
        String token = header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : header.trim();
        Grant g = accessTokens.get(token);
        return g != null && g.live() ? g : null;
    }

    /** Handles a request under /ids; false when the path is not the identity server's. */
    boolean serve(HttpExchange ex, String path) throws IOException {
        if (!path.equalsIgnoreCase(PREFIX) && !path.toLowerCase().startsWith(PREFIX + "/")) return false;
        String sub = path.length() > PREFIX.length() ? path.substring(PREFIX.length() + 1) : "";
        String base = "http://127.0.0.1:" + server.port() + "/" + PREFIX;
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        if (ex.getRequestMethod().equalsIgnoreCase("POST")) q.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        switch (sub.toLowerCase()) {
            case ".well-known/openid-configuration" -> json(ex, 200, map("issuer", base,
                    "authorization_endpoint", base + "/connect/authorize", "token_endpoint", base + "/connect/token",
                    "userinfo_endpoint", base + "/connect/userinfo", "end_session_endpoint", base + "/connect/endsession",
                    "jwks_uri", base + "/.well-known/jwks", "response_types_supported", List.of("code"),
                    "subject_types_supported", List.of("public"), "id_token_signing_alg_values_supported", List.of("RS256"),
                    "grant_types_supported", List.of("authorization_code", "client_credentials", "refresh_token"),
                    "code_challenge_methods_supported", List.of("plain", "S256"),
                    "scopes_supported", List.of("openid", "profile", "offline_access", "Scope.Trusted")));
            // Discovery advertises RS256 ID tokens and a JWKS URI, but this key set is empty and
            // token responses carry no id_token, which an OpenID Connect provider returns for the
            // openid scope.
            case ".well-known/jwks" -> json(ex, 200, map("keys", List.of()));
            case "connect/authorize" -> authorize(ex, q);
            case "connect/token" -> token(ex, q);
            case "connect/userinfo" -> {
                Grant g = bearer(ex.getRequestHeaders().getFirst("Authorization"));
                if (g == null || g.customer() == null) json(ex, 401, map("error", "invalid_token"));
                else json(ex, 200, map("sub", g.customer().id, "name", g.customer().name,
                        "preferred_username", g.customer().username, "email", g.customer().email));
            }
            case "connect/endsession" -> {
                String back = q.get("post_logout_redirect_uri");
                if (back == null) json(ex, 200, map("signedOut", true));
                else redirect(ex, back + (q.containsKey("state") ? "?state=" + enc(q.get("state")) : ""));
            }
            default -> json(ex, 404, map("error", "not_found"));
        }
        return true;
    }

    /**
     * GET shows the sign-in form; a request carrying username and password (the form's POST, or the same fields on
     * the query) signs in and redirects to redirect_uri with a one-time code.
     */
    private void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        String redirect = q.get("redirect_uri");
        if (redirect == null || !"code".equals(q.get("response_type"))) {
            json(ex, 400, map("error", "invalid_request", "error_description", "response_type=code and redirect_uri are needed."));
            return;
        }
        String user = q.getOrDefault("username", q.get("login_hint"));
        if (q.get("password") == null) {
            StringBuilder hidden = new StringBuilder();
            q.forEach((k, v) -> {
                if (!k.equals("password")) hidden.append("<input type=\"hidden\" name=\"").append(html(k)).append("\" value=\"").append(html(v)).append("\">");
            });
            page(ex, "<html><body><h1>Sign in</h1><form method=\"post\">" + hidden
                    + "<label>User name <input name=\"username\" value=\"" + html(user == null ? "" : user) + "\"></label>"
                    + "<label>Password <input type=\"password\" name=\"password\"></label><button>Sign in</button></form></body></html>");
            return;
        }
        Bank.Customer who = server.bank.customer(user);
        String sep = redirect.contains("?") ? "&" : "?";
        String state = q.containsKey("state") ? "&state=" + enc(q.get("state")) : "";
        if (who == null || who.locked() || !who.password.equals(q.get("password"))) {
            if (who != null && !who.locked()) who.failedAttempts++;
            String why = who != null && who.locked() ? "The user is locked" : "The user name or the password is not correct";
            redirect(ex, redirect + sep + "error=access_denied&error_description=" + enc(why) + state);
            return;
        }
        who.failedAttempts = 0;
        String code = UUID.randomUUID().toString();
        codes.put(code, new Grant(who, q.get("client_id"), q.get("scope"), Instant.now().plusSeconds(120), redirect,
                q.get("code_challenge"), q.getOrDefault("code_challenge_method", "plain")));
        redirect(ex, redirect + sep + "code=" + enc(code) + state);
    }

    private void token(HttpExchange ex, Map<String, String> q) throws IOException {
        String type = q.getOrDefault("grant_type", "");
        String client = q.get("client_id");
        String basic = ex.getRequestHeaders().getFirst("Authorization");
        if (client == null && basic != null && basic.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(basic.substring(6).trim()), StandardCharsets.UTF_8);
            client = URLDecoder.decode(pair.split(":", 2)[0], StandardCharsets.UTF_8);
        }
        Grant from;
        switch (type) {
            case "client_credentials" -> from = new Grant(null, client, q.getOrDefault("scope", "Scope.Trusted"), Instant.MAX, null, null, null);
            case "authorization_code" -> {
                Grant c = codes.remove(q.getOrDefault("code", ""));
                if (c == null || !c.live() || !c.redirectUri().equals(q.get("redirect_uri")) || !pkce(c, q.get("code_verifier"))) {
                    json(ex, 400, map("error", "invalid_grant", "error_description", "The code is not valid."));
                    return;
                }
                from = c;
            }
            case "refresh_token" -> {
                Grant r = refreshTokens.remove(q.getOrDefault("refresh_token", ""));
                if (r == null || r.customer().locked()) {
                    json(ex, 400, map("error", "invalid_grant", "error_description", r == null ? "The refresh token is not valid." : "The user is locked"));
                    return;
                }
                from = r;
            }
            default -> {
                json(ex, 400, map("error", "unsupported_grant_type"));
                return;
            }
        }
        String access = UUID.randomUUID().toString().replace("-", "");
        accessTokens.put(access, new Grant(from.customer(), client, from.scope(), Instant.now().plusSeconds(TOKEN_SECONDS), null, null, null));
        Map<String, Object> answer = new LinkedHashMap<>(map("access_token", access, "token_type", "Bearer",
                "expires_in", TOKEN_SECONDS, "scope", from.scope()));
        if (from.customer() != null) {
            String refresh = UUID.randomUUID().toString().replace("-", "");
            refreshTokens.put(refresh, new Grant(from.customer(), client, from.scope(), Instant.MAX, null, null, null));
            answer.put("refresh_token", refresh);
        }
        json(ex, 200, answer);
    }

    private static boolean pkce(Grant code, String verifier) {
        if (code.challenge() == null) return true;
        if (verifier == null) return false;
        if (!"S256".equals(code.challengeMethod())) return code.challenge().equals(verifier);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(hash).equals(code.challenge());
        } catch (Exception e) {
            return false;
        }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static String html(String s) { return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;"); }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        write(ex, status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static void page(HttpExchange ex, String html) throws IOException {
        write(ex, 200, "text/html; charset=utf-8", html);
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    private static void write(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
