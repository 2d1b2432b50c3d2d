/*
 * Stand-in for the mobile bank gateway's profile and security settings services (see MobileBankServer): devices and
 * their biometric access codes (public/login also signs in with a fingerprint or device credential of a registered
 * device; private/DevicesManagement/GetDevices, ManageDevices, private/security/manageAccessCode,
 * deleteUserDeviceAccessCode), user names (private/security/allUserAlias, newLoginAlias), secure verification
 * (private/security/customer/getSecureVerification, setSecureVerification), the authenticator app (TOTP, RFC 6238:
 * private/security/customer/totp/uri/generation, totp/code/validate, private/transaction/RegisterAuthenticatorApp,
 * RemoveAuthenticatorApp), alerts (private/notifications/GetCultures, GetCustomerData, InsertCustomerData, getchannels,
 * getgroups/{sourceId}, getactivenotifications/{sourceId}, getsubscriptions, subscribe), social banking subscription
 * (private/socialBanking/subscribe), personal data export and erasure requests (private/ExportData/AuditDataTypes,
 * AuditDataFiles, SendDataToWorkFlow, private/ForgetData/getReasons, SendToWorkflow) and surveys
 * (private/userengagementhub/getAvailableSurvey, setSurveyResponse). Field names follow the app's classes.
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.Customer;
import stubs.mobile.Bank.Device;
import stubs.mobile.Bank.Operation;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;
import stubs.mobile.MobileBankServer.Handler;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.find;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.own;
import static stubs.mobile.MobileRoutes.text;

final class SettingsRoutes {

    static final int DEVICE_AUTHENTICATION = 34;
    static final String ISSUER = "Bank";
    static final Object[][] CULTURES = {{1, "en-GB", "English"}, {2, "pt-PT", "Portuguese"}};
    /** Alert channels, groups and notifications: id, name (notifications: id, group, name, mandatory). */
    static final Object[][] ALERT_CHANNELS = {{1, "SMS"}, {2, "E-mail"}, {3, "Push"}};
    static final Object[][] ALERT_GROUPS = {{1, "Accounts"}, {2, "Cards"}, {3, "Security"}};
    static final Object[][] ALERT_NOTIFICATIONS = {{101, 1, "Balance below a value", false}, {102, 1, "Salary received", false},
            {201, 2, "Card payment above a value", false}, {301, 3, "New device signed in", true}};
    static final String[] AUDIT_TYPES = {"Profile", "Accounts", "Operations", "Messages", "Devices"};
    static final String[][] FORGET_REASONS = {{"1", "I no longer use the bank's services"}, {"2", "Privacy concerns"}, {"3", "Other"}};
    /** Surveys: id, name, type (as the app's survey types: 1 thumbs up or down, 2 five stars), question, transaction it follows (0 none: the dashboard's). */
    static final Object[][] SURVEYS = {{1, "App satisfaction", 2, "How do you rate our app?", 0},
            {2, "Transfer experience", 1, "Was it easy to make this transfer?", 4}};

    private final MobileBankServer server;
    private final Bank bank;
    /** Export files made for customers: id, customer, name, content (Base64). */
    private final List<Object[]> exportFiles = new ArrayList<>();
    /** Survey answers: survey, customer, answer, comment. */
    final List<Map<String, Object>> surveyAnswers = new ArrayList<>();

    SettingsRoutes(MobileBankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        Handler login = server.routeOf("public/login");
        server.route("public/login", c -> login(c, login));
        server.route("private/DevicesManagement/GetDevices", this::devices);
        server.route("private/DevicesManagement/ManageDevices", this::manageDevices);
        server.route("private/security/manageAccessCode", this::registerAccessCode);
        server.route("private/security/deleteUserDeviceAccessCode", this::deleteAccessCode);
        server.route("private/security/allUserAlias", c -> ok(map("MainAlias", c.session.customer.username,
                "AlternativeAlias", c.session.customer.alternativeAlias)));
        server.route("private/security/newLoginAlias", this::newAlias);
        server.route("private/security/customer/getSecureVerification", this::secureVerification);
        server.route("private/security/customer/setSecureVerification", this::setSecureVerification);
        server.route("private/security/customer/totp/uri/generation", this::totpUri);
        server.route("private/security/customer/totp/code/validate", this::totpValidate);
        server.route("private/transaction/RegisterAuthenticatorApp", this::totpRegister);
        server.route("private/transaction/RemoveAuthenticatorApp", this::totpRemove);
        server.route("private/notifications/GetCultures", c -> cultures());
        server.route("private/notifications/GetCustomerData", c -> ok(map("Culture", c.session.customer.culture)));
        server.route("private/notifications/InsertCustomerData", this::setCulture);
        server.route("private/notifications/getchannels", c -> alertChannels());
        server.route("private/notifications/getgroups/*", c -> alertGroups());
        server.route("private/notifications/getactivenotifications/*", c -> activeNotifications());
        server.route("private/notifications/getsubscriptions", this::alertSubscriptions);
        server.route("private/notifications/subscribe", this::subscribe);
        server.route("private/socialBanking/subscribe", this::socialSubscribe);
        server.route("private/ExportData/AuditDataTypes", c -> auditTypes());
        server.route("private/ExportData/SendDataToWorkFlow", this::exportData);
        server.route("private/ExportData/AuditDataFiles", this::auditFiles);
        server.route("private/ForgetData/getReasons", c -> forgetReasons());
        server.route("private/ForgetData/SendToWorkflow", this::forgetData);
        server.route("private/userengagementhub/getAvailableSurvey", this::surveys);
        server.route("private/userengagementhub/setSurveyResponse", this::surveyResponse);
    }

    // ---------------------------------------------------------------- devices and biometric login

    private static String deviceId(JsonObject body) {
        return text(body, "deviceId", "DeviceId");
    }

    /**
     * Login: a fingerprint or device credential signs in when this device has that access code registered and
     * not blocked (the app seals it with the device's key); other credentials go to the bank's password check.
     * The device of a successful login is remembered.
     */
    private Answer login(Call c, Handler passwordLogin) {
        Customer who = bank.customer(text(c.body, "Alias"));
        // Under OAuth the app sends no user name: the bearer token (refreshed from the device's stored sign-in) names the customer.
        if (who == null && c.grant != null) who = c.grant.customer();
        JsonElement creds = find(c.body, "Credentials");
        Integer biometric = null;
        if (creds != null && creds.isJsonArray())
            for (JsonElement e : creds.getAsJsonArray()) {
                Integer type = e.isJsonObject() ? AuthRoutes.credentialType(e.getAsJsonObject()) : null;
                if (e.isJsonObject() && type == null && text(e.getAsJsonObject(), "AccessCodeTypeId") != null)
                    type = integer(e.getAsJsonObject(), "AccessCodeTypeId");
                if (type != null && (type == Bank.FINGERPRINT || type == DEVICE_AUTHENTICATION)) biometric = type;
            }
        Answer answer;
        if (biometric != null) {
            String id = deviceId(c.body);
            Device d = who == null || id == null ? null : who.devices.get(id);
            if (who == null || who.locked()) return error("LOGIN:1", "The user name or the credentials are not correct.");
            if (d == null || d.blocked || !d.accessCodes.containsKey(biometric))
                return biometric == Bank.FINGERPRINT ? error("14", "Fingerprint sign-in is not active on this device.")
                        : error("LOGIN:5", "Quick access is not active on this device.");
            answer = server.core.signedIn(c, who);
        } else {
            answer = passwordLogin.handle(c);
        }
        if (Boolean.TRUE.equals(answer.json().get("Success")) && c.session.customer != null) {
            String id = deviceId(c.body);
            if (id != null && !id.isBlank()) {
                Device d = c.session.customer.devices.computeIfAbsent(id, k -> new Device(k, text(c.body, "deviceModel"),
                        text(c.body, "deviceFamily"), text(c.body, "deviceApplication")));
                if (d.blocked) {
                    c.session.customer = null;
                    return error("LOGIN:4", "This device is blocked. Please contact the bank.");
                }
            }
        }
        return answer;
    }

    private Answer devices(Call c) {
        List<Object> list = new ArrayList<>();
        for (Device d : c.session.customer.devices.values()) {
            list.add(map("AccessCodeId", accessCodeId(c.session.customer, d), "DeviceFamily", d.family, "DeviceModel", d.model,
                    "CreationDate", Bank.DATE.format(d.created), "StatusDescription", d.blocked ? "Blocked" : "Active",
                    "StatusId", d.blocked ? 2 : 1, "DeviceId", d.id, "DeviceOS", "Android", "DeviceApplication", d.application));
        }
        return ok(map("ListDevices", list));
    }

    /** The id of a device's access code, as the device list gives it and ManageDevices names it: 1 + its place. */
    private static int accessCodeId(Bank.Customer who, Device device) {
        return 1 + new ArrayList<>(who.devices.values()).indexOf(device);
    }

    /** Blocks (status 2) or unblocks (1) the devices whose access codes (AuthenticationId) are listed. */
    private Answer manageDevices(Call c) {
        Integer status = integer(c.body, "AccessCodeStatus");
        JsonElement list = find(c.body, "DevicesCredential");
        List<String> ids = new ArrayList<>();
        if (list != null && list.isJsonArray())
            for (JsonElement e : list.getAsJsonArray()) ids.add(e.isJsonObject() ? text(e.getAsJsonObject(), "AuthenticationId") : e.getAsString());
        else if (list != null && list.isJsonObject()) ids.add(text(list.getAsJsonObject(), "AuthenticationId"));
        if (status == null || (status != 1 && status != 2) || ids.isEmpty() || ids.contains(null)) return error("DEV:1", "No device was chosen.");
        List<Device> chosen = new ArrayList<>();
        for (String id : ids) {
            Device d = null;
            for (Device each : c.session.customer.devices.values())
                if (String.valueOf(accessCodeId(c.session.customer, each)).equals(id.replaceAll("\\.0$", ""))) d = each;
            if (d == null) return error("DEV:2", "The device does not exist.");
            chosen.add(d);
        }
        for (Device d : chosen) d.blocked = status == 2;
        return ok(true);
    }

    private Answer registerAccessCode(Call c) {
        String id = deviceId(c.body);
        Integer type = integer(c.body, "TypeId");
        String key = text(c.body, "SecurityKey");
        if (id == null || type == null || key == null || key.isBlank()) return error("BIO:1", "The device key is missing.");
        if (type != Bank.FINGERPRINT && type != DEVICE_AUTHENTICATION) return error("BIO:2", "This access code type cannot be registered.");
        Device d = c.session.customer.devices.computeIfAbsent(id, k -> new Device(k, null, null, null));
        if (d.blocked) return error("DEV:3", "This device is blocked.");
        d.accessCodes.put(type, key);
        return ok(map("Success", true, "Result", id + ":" + type));
    }

    private Answer deleteAccessCode(Call c) {
        Device d = c.session.customer.devices.get(String.valueOf(deviceId(c.body)));
        Integer type = integer(c.body, "CredentialType");
        if (d == null || type == null || d.accessCodes.remove(type) == null) return error("BIO:3", "There is no such access code on this device.");
        return ok(map("OperationResult", true));
    }

    private Answer newAlias(Call c) {
        String alias = text(c.body, "NewAliasValue");
        if (alias == null || !alias.matches("[A-Za-z0-9._-]{4,20}")) return error("ALS:1", "The user name must have 4 to 20 letters or digits.");
        Customer other = bank.customer(alias);
        if (other != null && other != c.session.customer) return error("ALS:2", "This user name is taken.");
        // The simulation (step 1's check) only validates the new name.
        if ("true".equalsIgnoreCase(c.header("ITSAPP-ISSIMULATION"))) return ok(true);
        String credential = server.core.checkCredential(c, 3025);
        if (credential != null) return error("TRX:1", credential);
        c.session.customer.alternativeAlias = alias.trim();
        return ok(true);
    }

    // ---------------------------------------------------------------- secure verification, authenticator app

    private Answer secureVerification(Call c) {
        Customer who = c.session.customer;
        List<Object> types = new ArrayList<>();
        int priority = 0;
        for (Object[] ch : AuthRoutes.CHANNELS)
            types.add(map("priority_level", ++priority, "access_code_type_id", AuthRoutes.OTP, "delivery_type_id", ch[0], "active", true,
                    "is_default", ch[0].equals(who.otpChannel), "description", ch[1], "code", ch[1], "channel_id", PublicRoutes.CHANNEL));
        return ok(map("UserId", who.id, "DeliveryChannelId", who.otpChannel, "AvailableDeliveryTypes", types,
                "AllOperations", who.verifyAllOperations, "AlwaysAtLogin", who.verifyAtLogin));
    }

    private Answer setSecureVerification(Call c) {
        Customer who = c.session.customer;
        Integer channel = integer(c.body, "DeliveryChannelId");
        Integer atLogin = integer(c.body, "AlwaysAtLogin");
        boolean known = false;
        for (Object[] ch : AuthRoutes.CHANNELS) known |= channel != null && channel.equals(ch[0]);
        if (!known) return error("OTP:2", "This delivery channel does not exist.");
        if (atLogin != null && (atLogin < 0 || atLogin > 2)) return error("OTP:3", "This login option does not exist.");
        who.otpChannel = channel;
        who.verifyAllOperations = Boolean.parseBoolean(String.valueOf(text(c.body, "AllOperations")));
        if (atLogin != null) who.verifyAtLogin = atLogin;
        return ok(true);
    }

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    static String base32(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte x : bytes) {
            buffer = (buffer << 8) | (x & 0xff);
            bits += 8;
            while (bits >= 5) {
                b.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        if (bits > 0) b.append(BASE32.charAt((buffer << (5 - bits)) & 31));
        return b.toString();
    }

    static byte[] unbase32(String s) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0, bits = 0;
        for (char ch : s.toUpperCase().toCharArray()) {
            int v = BASE32.indexOf(ch);
            if (v < 0) continue;
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out.write((buffer >> (bits - 8)) & 0xff);
                bits -= 8;
            }
        }
        return out.toByteArray();
    }

    /** The RFC 6238 code (HMAC-SHA1, 30 s, 6 digits) of a secret for a time step. */
    static String totp(String secret, long step) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(unbase32(secret), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a code is the secret's for now (one step of clock drift either way). */
    static boolean totpMatches(String secret, String code) {
        if (secret == null || code == null) return false;
        long step = System.currentTimeMillis() / 30000;
        for (long s = step - 1; s <= step + 1; s++) if (totp(secret, s).equals(code.trim())) return true;
        return false;
    }

    private Answer totpUri(Call c) {
        Customer who = c.session.customer;
        if (who.totpActive) return error("TOTP:1", "An authenticator app is already registered.");
        byte[] secret = new byte[20];
        new SecureRandom().nextBytes(secret);
        who.totpSecret = base32(secret);
        String uri = "otpauth://totp/" + ISSUER + ":" + who.username + "?secret=" + who.totpSecret + "&issuer=" + ISSUER
                + "&algorithm=SHA1&digits=6&period=30";
        // Sealed with the session (the app's interaction id), as the app opens it.
        String keyText = MobileBankServer.credentialKeyText();
        return ok(map("Uri", keyText == null ? uri : Crypto.seal(Crypto.credentialKey(keyText), c.session.id, uri)));
    }

    /** The app's value as sent: sealed with the session like the credential token, or plain. */
    private static String revealed(Call c, String value) {
        String keyText = MobileBankServer.credentialKeyText();
        String open = keyText == null || value == null ? null : Crypto.open(Crypto.credentialKey(keyText), c.session.id, value);
        return open != null ? open : value;
    }

    private Answer totpValidate(Call c) {
        Customer who = c.session.customer;
        String code = revealed(c, text(c.body, "StringValue"));
        if (!totpMatches(who.totpSecret, code)) code = revealed(c, text(c.body, "StringValue2"));
        if (!totpMatches(who.totpSecret, code)) return error("TOTP:2", "The code is not valid.");
        return ok(true);
    }

    /**
     * Registers the app whose secret was generated. The composite key is "$TOTP$" algorithm "$0$" secret, sealed as
     * the credential token is (with the session): it must name the secret generated for this customer.
     */
    private Answer totpRegister(Call c) {
        Customer who = c.session.customer;
        if (who.totpSecret == null) return error("TOTP:3", "Please scan the code first.");
        String sealed = text(c.body, "CompositeKey");
        String keyText = MobileBankServer.credentialKeyText();
        String composite = sealed == null ? null : keyText == null ? sealed : Crypto.open(Crypto.credentialKey(keyText), c.session.id, sealed);
        String[] parts = composite == null ? new String[0] : composite.split("\\$");
        if (parts.length != 5 || !parts[1].equals("TOTP") || !parts[4].equals(who.totpSecret)) return error("TOTP:5", "The authenticator key is not valid.");
        String credential = server.core.checkCredential(c, 200075);
        if (credential != null) return error("TRX:1", credential);
        who.totpActive = true;
        return ok(true);
    }

    private Answer totpRemove(Call c) {
        Customer who = c.session.customer;
        if (!who.totpActive) return error("TOTP:4", "There is no authenticator app.");
        String credential = server.core.checkCredential(c, 0);
        if (credential != null) return error("TRX:1", credential);
        who.totpActive = false;
        who.totpSecret = null;
        return ok(true);
    }

    // ---------------------------------------------------------------- alerts

    private Answer cultures() {
        List<Object> list = new ArrayList<>();
        for (Object[] k : CULTURES) list.add(map("IdCulture", k[0], "Description", k[1], "RTLEnabled", false, "Enabled", true, "Text", k[2]));
        return ok(map("CultureList", list));
    }

    private Answer setCulture(Call c) {
        String culture = text(c.body, "Culture");
        for (Object[] k : CULTURES)
            if (k[1].equals(culture) || String.valueOf(k[0]).equals(culture)) {
                c.session.customer.culture = (String) k[1];
                return ok(true);
            }
        return error("ALR:1", "This language is not available.");
    }

    private static List<Object> rows(Object[][] table, String idName) {
        List<Object> list = new ArrayList<>();
        for (Object[] r : table) list.add(map(idName, r[0], "Name", r[1]));
        return list;
    }

    private Answer alertChannels() {
        List<Object> list = new ArrayList<>();
        for (Object[] r : ALERT_CHANNELS) list.add(map("AlertChannelId", r[0], "Name", r[1], "Active", true));
        return ok(map("AlertChanel", list));
    }

    private Answer alertGroups() {
        return ok(map("AlertGroups", rows(ALERT_GROUPS, "AlertNotificationGroupId")));
    }

    private Answer activeNotifications() {
        List<Object> list = new ArrayList<>();
        for (Object[] n : ALERT_NOTIFICATIONS) {
            Object[] group = ALERT_GROUPS[(Integer) n[1] - 1];
            Map<String, String> templates = new LinkedHashMap<>();
            for (Object[] ch : ALERT_CHANNELS) templates.put(String.valueOf(ch[0]), n[2] + " ({0})");
            list.add(map("Group", map("AlertNotificationGroupId", group[0], "Name", group[1]), "Name", n[2], "AlertNotificationId", n[0],
                    "Mandatory", n[3], "MandatoryChannels", (Boolean) n[3] ? List.of(3) : List.of(), "ChannelNotificationTemplate", templates,
                    "IncludeFrequency", false, "Frequencies", List.of(),
                    "Operators", List.of(map("AlertOperatorId", 1, "Name", "below"), map("AlertOperatorId", 2, "Name", "above"))));
        }
        return ok(map("AlertNotifications", list));
    }

    private Answer alertSubscriptions(Call c) {
        String account = text(c.body, "AccountNumber");
        Customer who = c.session.customer;
        String key = account == null ? "" : account;
        JsonElement subs = who.alerts.get(key);
        return ok(map("AlertSubscriptions", map("Subscriptions", subs == null ? List.of() : subs, "Language", who.culture,
                "Active", subs != null, "DateSubscription", null, "ContractId", String.valueOf(c.session.contract.number),
                "AccountNumber", account, "CustomerNumber", who.id, "SourceId", 1)));
    }

    /** The account's subscriptions become the ones sent (each notification must exist). */
    private Answer subscribe(Call c) {
        String account = text(c.body, "AccountNumber");
        if (account != null && !account.isBlank() && own(c, account) == null) return error("ACC:1", "The account does not exist.");
        JsonElement subs = find(c.body, "Subscriptions");
        if (subs == null || !subs.isJsonArray()) return error("ALR:2", "No alert was chosen.");
        for (JsonElement s : subs.getAsJsonArray()) {
            Integer id = s.isJsonObject() ? integer(s.getAsJsonObject(), "NotificationId", "AlertNotificationId") : null;
            boolean known = false;
            for (Object[] n : ALERT_NOTIFICATIONS) known |= n[0].equals(id);
            if (!known) return error("ALR:3", "This alert does not exist.");
            // The bank keeps "no operator" as operator 0 (the app clears it again when it reads the list).
            JsonObject sub = s.getAsJsonObject();
            if (!sub.has("Operator") || sub.get("Operator").isJsonNull())
                sub.add("Operator", MobileBankServer.GSON.toJsonTree(map("AlertOperatorId", 0, "Name", "")));
        }
        c.session.customer.alerts.put(account == null ? "" : account, subs);
        return ok(map("Success", true));
    }

    private Answer socialSubscribe(Call c) {
        String number = text(c.body, "Account");
        Account a = own(c, number);
        // Id 1 subscribes (SmashingFlag: replacing a subscription the customer has), 2 ends the subscription.
        Integer execution = integer(c.body, "Id");
        if (execution != null && execution == 2) {
            c.session.customer.socialAccount = null;
            return ok(true);
        }
        if (a == null || !a.transferable()) return error("SOC:1", "Please choose the account that receives the transfers.");
        if (!Boolean.parseBoolean(String.valueOf(text(c.body, "AuthorizeSensibleData"))))
            return error("SOC:2", "Please allow your phone number to be shown to your contacts.");
        c.session.customer.socialAccount = a.number;
        return ok(true);
    }

    // ---------------------------------------------------------------- personal data

    private Answer auditTypes() {
        List<Object> list = new ArrayList<>();
        for (String t : AUDIT_TYPES) list.add(map("Description", t));
        return ok(map("AuditDataTypeList", list));
    }

    /** Makes the export file of the chosen data (a PDF of what the bank holds); AuditDataFiles hands it out. */
    private Answer exportData(Call c) {
        JsonElement types = find(c.body, "AuditDataTypes");
        List<String> chosen = new ArrayList<>();
        if (types != null && types.isJsonArray())
            for (JsonElement t : types.getAsJsonArray()) if (t.isJsonObject()) chosen.add(text(t.getAsJsonObject(), "Description"));
        if (chosen.isEmpty()) return error("EXP:1", "Please choose the data to export.");
        String credential = server.core.checkCredential(c, 2096);
        if (credential != null) return error("TRX:1", credential);
        Customer who = c.session.customer;
        List<String> lines = new ArrayList<>();
        for (String t : chosen) {
            lines.add("== " + t);
            switch (t) {
                case "Profile" -> lines.addAll(List.of("Name: " + who.name, "User name: " + who.username, "E-mail: " + who.email, "Phone: " + who.phone));
                case "Accounts" -> c.session.contract.accounts.forEach(a -> lines.add(a.number + " " + a.shownName() + " " + Bank.amount(a.balance) + " " + a.currency));
                case "Operations" -> bank.operations(who).forEach(o -> lines.add(o.created.toLocalDate() + " " + o.description + " " + Bank.amount(o.value) + " " + o.currency));
                case "Messages" -> who.messages.forEach(m -> lines.add(m.created.toLocalDate() + " " + m.subject));
                case "Devices" -> who.devices.values().forEach(d -> lines.add(d.id + " " + d.model));
                default -> {
                    return error("EXP:2", "This kind of data does not exist: " + t);
                }
            }
        }
        Operation op = bank.record(who, 2096, "Personal data export", java.math.BigDecimal.ZERO, "EUR", "", Bank.EXECUTED);
        synchronized (exportFiles) {
            exportFiles.add(new Object[]{exportFiles.size() + 1, who, "personal-data-" + op.created.toLocalDate() + ".pdf",
                    Pdf.base64("Personal data of " + who.name, lines), op.created});
        }
        return ok(map("OperationNumber", op.id, "AccountFirstHolderName", who.name, "Cost", "0.00"));
    }

    private Answer auditFiles(Call c) {
        String only = c.query("idExportDataFile");
        List<Object> list = new ArrayList<>();
        synchronized (exportFiles) {
            for (Object[] f : exportFiles) {
                if (f[1] != c.session.customer || (only != null && !only.isBlank() && !only.equals(String.valueOf(f[0])))) continue;
                String content = (String) f[3];
                list.add(map("FileContent", content, "FileType", "application/pdf", "FileName", f[2], "FileId", f[0],
                        "CreationDate", Bank.DATE.format((java.time.LocalDateTime) f[4]), "FileSize", Base64.getDecoder().decode(content).length));
            }
        }
        return ok(map("AuditDataFileList", list));
    }

    private Answer forgetReasons() {
        List<Object> list = new ArrayList<>();
        for (String[] r : FORGET_REASONS) list.add(map("Language", "en", "Display", r[1], "Description", r[1], "Value", r[0]));
        return ok(map("ListReasons", list));
    }

    /** A request to erase the customer's data: recorded as a pending operation for the bank to handle. */
    private Answer forgetData(Call c) {
        JsonElement reason = find(c.body, "Reason");
        String value = reason != null && reason.isJsonObject() ? text(reason.getAsJsonObject(), "Value") : null;
        String text = reason != null && reason.isJsonObject() ? text(reason.getAsJsonObject(), "ReasonText", "Description") : null;
        String known = null;
        for (String[] r : FORGET_REASONS) if (r[0].equals(value)) known = r[1];
        if (known == null) return error("FGT:1", "Please choose a reason.");
        String credential = server.core.checkCredential(c, 3004);
        if (credential != null) return error("TRX:1", credential);
        Customer who = c.session.customer;
        Operation op = bank.record(who, 3004, "Request to erase personal data", java.math.BigDecimal.ZERO, "EUR", "", Bank.PENDING);
        op.details.put("Reason", known + (text == null || text.isBlank() ? "" : " - " + text));
        return ok(map("OperationNumber", op.id, "AccountFirstHolderName", who.name, "Cost", "0.00"));
    }

    // ---------------------------------------------------------------- surveys

    private boolean answered(Customer who, Object survey) {
        synchronized (surveyAnswers) {
            for (Map<String, Object> a : surveyAnswers) if (a.get("Survey").equals(survey) && a.get("Customer") == who) return true;
        }
        return false;
    }

    private Answer surveys(Call c) {
        Integer trx = integer(c.body, "Trx");
        boolean all = Boolean.parseBoolean(String.valueOf(text(c.body, "AllAvailableSurveys")));
        List<Object> list = new ArrayList<>();
        for (Object[] s : SURVEYS) {
            if (answered(c.session.customer, s[0])) continue;
            if (!all && !s[4].equals(trx == null ? 0 : trx)) continue;
            list.add(map("SurveyId", s[0], "Name", s[1], "SurveyType", s[2], "AllowUserComment", true, "Question", s[3], "CallOut", s[1]));
        }
        return ok(map("SurveyList", list, "TotalAvailable", list.size()));
    }

    private Answer surveyResponse(Call c) {
        Integer id = integer(c.body, "SurveyId");
        Object[] survey = null;
        for (Object[] s : SURVEYS) if (s[0].equals(id)) survey = s;
        if (survey == null) return error("SRV:1", "The survey does not exist.");
        if (answered(c.session.customer, id)) return error("SRV:2", "You have already answered this survey.");
        boolean none = Boolean.parseBoolean(String.valueOf(text(c.body, "NoResponse")));
        String answer = text(c.body, "UserResponse");
        if (!none && (answer == null || answer.isBlank())) return error("SRV:3", "Please answer the question.");
        synchronized (surveyAnswers) {
            surveyAnswers.add(map("Survey", id, "Customer", c.session.customer, "Answer", none ? null : answer, "Comment", text(c.body, "UserComment")));
        }
        boolean happy = !none && (survey[2].equals(2) ? answer.trim().matches("[45]") : answer.trim().equalsIgnoreCase("true"));
        return ok(map("result", true, "storeAction", happy ? 1 : 0));
    }
}
