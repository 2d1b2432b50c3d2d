/*
 * Stand-in for the digital app's identity server (sign-in service, IDENTITY_BASE_URL): OpenID discovery, the
 * token endpoint (client_credentials, password, refresh_token and the app's cp_authorization grant), userinfo,
 * end session, and the API login calls of ebankitapiauthentication (/connect/apiauthorize, /api/login/validate,
 * /api/login/requestotp/{interaction}). Accepts the credentials of the in-memory Bank; tokens are HS256 JWTs
 * signed with a key made at start. Part of DigitalBankServer.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.GSON;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;
import stubs.digital.DigitalBankServer.Reply;

/**
 * Keeps sessions, refresh tokens and logins in progress in in-memory maps that the handlers
 * registered by routes all share. A password or cp_authorization token request, or the last step
 * of an API login, goes through issue, which signs the session's claims with the HMAC key filled
 * in the constructor and records a new refresh token. Later calls find the session again through
 * the sid claim, which verify returns only from a token whose signature matches and whose exp has
 * not passed. An API login moves a Login through its listed steps in order, each successful
 * validate call advancing it by one, and the session is made only after the last step.
 */
final class Identity {

    static final long ACCESS_SECONDS = 3600;
    static final String PASSWORD_STEP = "UsernamePassword", OTP_STEP = "SecondFactor", REDEFINE_STEP = "RedefinePassword";

    /** A signed-in user: what the gateway knows from a private token. */
    static final class Session {
        final String id = UUID.randomUUID().toString();
        final Bank.Customer customer;
        Bank.Contract contract;
        String interactionId, refreshToken;
        boolean ended;
        final long authTime = Instant.now().getEpochSecond();

        Session(Bank.Customer customer) { this.customer = customer; this.contract = customer.defaultContract(); }
    }

    /** A login in progress (the "Interaction" of the API login). */
    static final class Login {
        final String id = UUID.randomUUID().toString(), username, clientId;
        final Bank.Customer customer;
        final List<String> steps = new ArrayList<>();
        int step;
        String otp;
        LocalDateTime otpSent;

        Login(String username, String clientId, Bank.Customer customer) {
            this.username = username; this.clientId = clientId; this.customer = customer;
        }
    }

    private final DigitalBankServer server;
    private final byte[] key = new byte[32];
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>(), byRefresh = new HashMap<>();
    private final Map<String, Login> logins = new HashMap<>();
    /** When set, the token and API login calls must carry this client secret (the one the app's settings hold). */
    private final String clientSecret = System.getProperty("digital.clientSecret", System.getenv("DIGITAL_CLIENT_SECRET"));

    Identity(DigitalBankServer server) {
        this.server = server;
        random.nextBytes(key);
    }

    void routes(DigitalBankServer s) {
        s.route("GET", "/\\.well-known/openid-configuration", c -> discovery());
        s.route("GET", "/\\.well-known/jwks", c -> obj("keys", List.of()));
        s.route("POST", "/connect/token", this::token);
        s.route("*", "/connect/userinfo", c -> userInfo(session(c)));
        s.route("*", "/connect/endsession", c -> {
            Session ended = sessionFromIdToken(c.q("id_token_hint"));
            if (ended != null) endSession(ended);
            return new Reply(200, "text/plain; charset=utf-8", "Signed out");
        });
        s.route("POST", "/connect/revocation", c -> {
            Session ended = byRefresh.get(c.form().get("token"));
            if (ended != null) endSession(ended);
            return new Reply(200, "text/plain; charset=utf-8", "");
        });
        s.route("POST", "/connect/apiauthorize", this::apiAuthorize);
        s.route("POST", "/api/login/validate", this::validate);
        s.route("PUT", "/api/login/requestotp/([^/]+)", c -> {
            Login login = logins.get(c.group(1));
            if (login == null || login.customer == null || !OTP_STEP.equals(currentStep(login))) return false;
            sendOtp(login);
            return true;
        });
        // Stand-in only: the one-time code last "sent" for a login interaction (there is no SMS here).
        s.route("GET", "/stub/login/([^/]+)/otp", c -> {
            Login login = logins.get(c.group(1));
            if (login == null || login.otp == null) throw new Fail(404, "NotFound", "No code was sent for this login.");
            return obj("otp", login.otp);
        });
    }

    // ---------------------------------------------------------------- OpenID

    private Map<String, Object> discovery() {
        String base = server.baseUrl();
        return obj("issuer", base, "authorization_endpoint", base + "/connect/authorize",
                "token_endpoint", base + "/connect/token", "userinfo_endpoint", base + "/connect/userinfo",
                "end_session_endpoint", base + "/connect/endsession", "revocation_endpoint", base + "/connect/revocation",
                "jwks_uri", base + "/.well-known/jwks",
                "response_types_supported", List.of("code", "token", "id_token", "code id_token"),
                "subject_types_supported", List.of("public"),
                "id_token_signing_alg_values_supported", List.of("HS256"),
                "scopes_supported", List.of("openid", "profile", "offline_access", "Scope.Trusted"),
                "grant_types_supported", List.of("client_credentials", "password", "refresh_token", "cp_authorization"),
                "token_endpoint_auth_methods_supported", List.of("client_secret_basic", "client_secret_post"));
    }

    private static Reply oauthError(String error, String description) {
        return Reply.json(400, obj("error", error, "error_description", description));
    }

    /** Client id and secret from HTTP Basic (AppAuth's ClientSecretBasic) or from the form. */
    private String client(Call c, Map<String, String> form) {
        String id = form.get("client_id"), secret = form.get("client_secret"), auth = c.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            int colon = pair.indexOf(':');
            id = java.net.URLDecoder.decode(colon < 0 ? pair : pair.substring(0, colon), StandardCharsets.UTF_8);
            secret = colon < 0 ? "" : java.net.URLDecoder.decode(pair.substring(colon + 1), StandardCharsets.UTF_8);
        }
        return clientAllowed(id, secret) ? id : null;
    }

    private boolean clientAllowed(String id, String secret) {
        return id != null && !id.isBlank() && (clientSecret == null || clientSecret.equals(secret));
    }

    private Object token(Call c) {
        Map<String, String> form = c.form();
        String clientId = client(c, form);
        if (clientId == null) return Reply.json(401, obj("error", "invalid_client", "error_description", "Unknown client."));
        String grant = form.getOrDefault("grant_type", "");
        String scope = form.getOrDefault("scope", "");
        switch (grant) {
            case "client_credentials": {
                long now = Instant.now().getEpochSecond();
                String access = sign(obj("iss", server.baseUrl(), "aud", clientId, "client_id", clientId, "scope", scope,
                        "iat", now, "nbf", now, "exp", now + ACCESS_SECONDS, "jti", UUID.randomUUID().toString()));
                return obj("access_token", access, "token_type", "Bearer", "expires_in", ACCESS_SECONDS, "scope", scope);
            }
            case "password": {
                Bank.Customer customer = server.bank.customer(form.get("username"));
                String password = form.get("password"), pin = form.get("pin");
                if (customer == null || customer.locked()
                        || !(password != null && customer.password.equals(password) || pin != null && customer.pin.equals(pin))) {
                    if (customer != null) customer.failedAttempts++;
                    return oauthError("invalid_grant", customer != null && customer.locked()
                            ? "The user is locked." : "The user name or password is not correct.");
                }
                customer.failedAttempts = 0;
                return tokenResponse(newSession(customer), clientId, scope);
            }
            case "refresh_token": {
                Session session = byRefresh.get(form.get("refresh_token"));
                if (session == null || session.ended) return oauthError("invalid_grant", "The refresh token is not valid.");
                byRefresh.remove(session.refreshToken);
                return tokenResponse(session, clientId, scope);
            }
            case "cp_authorization": {
                JsonObject claims = verify(form.get("token"));
                Session session = claims == null || !claims.has("sid") ? null : sessions.get(claims.get("sid").getAsString());
                if (session == null || session.ended) return oauthError("invalid_grant", "The token is not valid.");
                Bank.Contract contract;
                try { contract = session.customer.contract(Integer.parseInt(form.getOrDefault("contractId", ""))); }
                catch (NumberFormatException e) { contract = null; }
                if (contract == null) return oauthError("invalid_grant", "The contract does not belong to this user.");
                session.contract = contract;
                if (form.get("interactionId") != null) session.interactionId = form.get("interactionId");
                byRefresh.remove(session.refreshToken);
                return tokenResponse(session, clientId, scope);
            }
            default:
                return oauthError("unsupported_grant_type", "Grant type '" + grant + "' is not supported.");
        }
    }

    private Map<String, Object> tokenResponse(Session session, String clientId, String scope) {
        Map<String, String> tokens = issue(session, clientId, scope);
        return obj("access_token", tokens.get("accessToken"), "token_type", "Bearer", "expires_in", ACCESS_SECONDS,
                "refresh_token", tokens.get("refreshToken"), "scope", scope);
    }

    /** New access, refresh, id and session tokens for a session (the refresh token replaces the old one). */
    private Map<String, String> issue(Session session, String clientId, String scope) {
        long now = Instant.now().getEpochSecond();
        Map<String, Object> claims = obj("iss", server.baseUrl(), "aud", clientId, "client_id", clientId,
                "sub", session.customer.id, "sid", session.id, "scope", scope, "contract_id", session.contract.number,
                "auth_time", session.authTime, "iat", now, "nbf", now, "exp", now + ACCESS_SECONDS,
                "jti", UUID.randomUUID().toString());
        session.refreshToken = UUID.randomUUID() + "." + UUID.randomUUID();
        byRefresh.put(session.refreshToken, session);
        Map<String, String> tokens = new HashMap<>();
        tokens.put("accessToken", sign(claims));
        tokens.put("refreshToken", session.refreshToken);
        tokens.put("idToken", sign(obj("iss", server.baseUrl(), "aud", clientId, "sub", session.customer.id,
                "sid", session.id, "name", session.customer.name, "preferred_username", session.customer.username,
                "auth_time", session.authTime, "iat", now, "exp", now + ACCESS_SECONDS)));
        tokens.put("sessionToken", session.id);
        return tokens;
    }

    private Session newSession(Bank.Customer customer) {
        Session s = new Session(customer);
        sessions.put(s.id, s);
        return s;
    }

    void endSession(Session s) {
        s.ended = true;
        byRefresh.remove(s.refreshToken);
        s.contract.lastAccess = LocalDateTime.now();
    }

    private Session sessionFromIdToken(String idToken) {
        JsonObject claims = verify(idToken);
        return claims == null || !claims.has("sid") ? null : sessions.get(claims.get("sid").getAsString());
    }

    /** The user-info claims; both OpenID (snake_case) and camelCase keys are given. */
    private Map<String, Object> userInfo(Session s) {
        Bank.Customer u = s.customer;
        Map<String, Object> m = obj("sub", u.id, "name", u.name, "email", u.email, "phone_number", u.phone,
                "preferred_username", u.username, "alias", u.username, "idp", "local", "amr", "pwd",
                "auth_time", s.authTime, "authTime", s.authTime, "contact_id", u.contactId, "contactId", u.contactId,
                "client_user_type", "Customer", "clientUserType", "Customer", "client_channel", "Mobile",
                "clientChannel", "Mobile", "auth_type", "Password", "authType", "Password",
                "corp_id", String.valueOf(s.contract.number), "corpId", String.valueOf(s.contract.number));
        m.put("extra_claims", GSON.toJson(obj("contractId", s.contract.number)));
        m.put("extraClaims", m.get("extra_claims"));
        return m;
    }

    // ---------------------------------------------------------------- API login

    private Object apiAuthorize(Call c) {
        JsonObject body = c.json();
        String clientId = str(body, "client_id"), username = str(body, "X-Username");
        if (!clientAllowed(clientId, str(body, "client_secret")))
            return obj("Error", obj("Error", "The client is not allowed.", "ClientId", clientId));
        if (username == null || username.isBlank())
            return obj("Error", obj("Error", "A user name is required.", "ClientId", clientId));
        Bank.Customer customer = server.bank.customer(username);
        if (customer != null && customer.locked())
            return obj("Error", obj("Error", "The user is locked after too many failed attempts.", "ClientId", clientId));
        // An unknown user gets the same flow and fails at validation, so user names cannot be probed here.
        Login login = new Login(username.trim(), clientId, customer);
        login.steps.add(PASSWORD_STEP);
        if (customer != null && customer.secondFactor) login.steps.add(OTP_STEP);
        if (customer != null && customer.passwordExpired) login.steps.add(REDEFINE_STEP);
        logins.put(login.id, login);
        return obj("LoginFlow", obj("Username", login.username, "Credentials", login.steps, "NextStep", login.steps.get(0),
                "Interaction", login.id));
    }

    private static Map<String, Object> validateError(String code, int http, String message) {
        return obj("error", obj("code", code, "httpCode", http, "message", message));
    }

    private Object validate(Call c) {
        JsonObject body = c.json();
        Login login = logins.get(str(body, "Interaction"));
        if (login == null) return validateError("InvalidInteraction", 400, "This sign-in has expired. Please start again.");
        String type = str(body, "CredentialType"), value = reveal(str(body, "CredentialValue"), login.id);
        String expected = currentStep(login);
        if (!expected.equals(type)) return validateError("UnexpectedStep", 400, "Expected the " + expected + " step.");
        Bank.Customer customer = login.customer;
        if (customer != null && customer.locked()) {
            logins.remove(login.id);
            return validateError("UserLocked", 403, "The user is locked after too many failed attempts.");
        }
        if (PASSWORD_STEP.equals(type)) {
            if (customer == null || value == null || !customer.password.equals(value)) {
                if (customer != null) customer.failedAttempts++;
                return validateError("InvalidCredentials", 401, "The user name or password is not correct.");
            }
        } else if (OTP_STEP.equals(type)) {
            if (login.otp == null || login.otpSent.isBefore(LocalDateTime.now().minusMinutes(5)))
                return validateError("OTPExpired", 401, "The code has expired. Ask for a new otp code.");
            if (!login.otp.equals(value)) {
                customer.failedAttempts++;
                return validateError("InvalidOTP", 401, "The code is not correct.");
            }
        } else if (REDEFINE_STEP.equals(type)) {
            if (value == null || !value.matches(ProfileFlows.PASSWORD_PATTERN) || value.equals(customer.password))
                return validateError("InvalidPassword", 400, "Choose a new password of 8 to 20 characters with a letter and a digit.");
            customer.password = value;
            customer.passwordExpired = false;
        }
        login.step++;
        if (login.step < login.steps.size()) {
            String next = currentStep(login);
            Map<String, String> extra = new HashMap<>();
            if (OTP_STEP.equals(next)) {
                sendOtp(login);
                extra.put("OTPDeliveryType", "SMS");
                extra.put("OTPReceiver", "***" + customer.phone.substring(customer.phone.length() - 4));
            }
            return obj("nextStep", next, "extraProperties", extra);
        }
        customer.failedAttempts = 0;
        logins.remove(login.id);
        Session session = newSession(customer);
        return obj("loginTokens", issue(session, login.clientId, "openid profile offline_access Scope.Trusted"));
    }

    private static String currentStep(Login login) { return login.steps.get(Math.min(login.step, login.steps.size() - 1)); }

    private void sendOtp(Login login) {
        login.otp = String.format("%06d", random.nextInt(1_000_000));
        login.otpSent = LocalDateTime.now();
    }

    /**
     * The credential value as typed. The app's EncryptionServiceImpl sends it as Base64 of a 12-byte IV and the
     * AES-GCM cipher text under the SHA-256 of the interaction id; a value that is not in that form (the data layer
     * called directly) is taken as sent.
     */
    static String reveal(String value, String interaction) {
        if (value == null || interaction == null) return value;
        try {
            byte[] data = Base64.getDecoder().decode(value);
            if (data.length <= 12 + 16) return value;
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(interaction.getBytes(StandardCharsets.UTF_8)), "AES"),
                    new javax.crypto.spec.GCMParameterSpec(128, data, 0, 12));
            return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | java.security.GeneralSecurityException e) {
            return value;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------------------------------------------------------- tokens on gateway calls

    private JsonObject bearer(Call c) {
        String auth = c.header("Authorization");
        if (auth == null || !auth.regionMatches(true, 0, "Bearer ", 0, 7))
            throw new Fail(401, "OAuthTokenInvalid", "A bearer token is required.");
        JsonObject claims = verify(auth.substring(7).trim());
        if (claims == null) throw new Fail(401, "OAuthTokenInvalid", "The token is not valid or has expired.");
        return claims;
    }

    /** Any valid token, public or private. */
    JsonObject anyToken(Call c) { return bearer(c); }

    /** The signed-in session behind a private token. */
    Session session(Call c) {
        JsonObject claims = bearer(c);
        if (!claims.has("sid")) throw new Fail(401, "OAuthTokenInvalid", "This call needs a signed-in user's token.");
        Session s = sessions.get(claims.get("sid").getAsString());
        if (s == null || s.ended) throw new Fail(401, "OAuthTokenInvalid", "The session has ended. Please sign in.");
        return s;
    }

    String sign(Map<String, Object> claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String head = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8));
        String body = b64.encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8));
        return head + "." + body + "." + b64.encodeToString(mac(head + "." + body));
    }

    /** The claims of a token signed here and not expired, else null. */
    JsonObject verify(String token) {
        if (token == null) return null;
        String[] parts = token.split("\\.");
        if (parts.length != 3) return null;
        try {
            byte[] given = Base64.getUrlDecoder().decode(parts[2]);
            if (!MessageDigest.isEqual(given, mac(parts[0] + "." + parts[1]))) return null;
            JsonObject claims = JsonParser.parseString(
                    new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return claims.get("exp").getAsLong() < Instant.now().getEpochSecond() ? null : claims;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private byte[] mac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
