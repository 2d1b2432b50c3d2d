/*
 * Stand-in for the mobile bank gateway's authentication and enrolment services (see MobileBankServer): password
 * recovery (public/security/identityKeys, ValidateRecoverUser, validateRecoverQuestions, private/security/sendOtp,
 * public/security/validateRecoverToken), login security questions (public/GetUserLoginQuestions,
 * CheckUserSecurityQuestionStatus, ValidateSecurityQuestion), second factor (public/TwoFactorAuthentication,
 * private/transaction/sendOtp), login with an identity-server token (public/loginToken), security question setup
 * (private/security/recoverQuestionGroup, defineSecurityQuestionsNoCredentials, defineRecoverQuestions), one-time
 * code channels (private/security/customer/Otp/getDeliveryType, setDeliveryType, customer/otp/availables,
 * getAccessCodeTypeDeliveryChannels/{id}), access code change (private/customer/changeAccessCode), alias activation
 * (private/security/activateAndCustomizeAlias, private/customer/register), KYC data (private/kyc/data) and the
 * onboarding checks (public/onboarding/register/checkAliasAvailable, resendOTP, SetCookies). One-time codes are
 * "sent by SMS": the bank keeps the last one per customer (MobileBankServer.lastOtp reads it).
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import stubs.mobile.Bank.Customer;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.find;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.text;

final class AuthRoutes {

    /** Security questions of the bank: key, text, group. */
    static final String[][] QUESTIONS = {
            {"1", "In which city were you born?", "1"}, {"2", "What was the name of your first pet?", "2"},
            {"3", "What was the name of your first school?", "1"}, {"4", "What is your favourite book?", "2"}};
    /** Identity data a customer proves who they are with when recovering access: key, the name the app shows. */
    static final String[][] IDENTITY_KEYS = {{"EMAIL", "E-mail address"}, {"PHONE", "Phone number"}};
    /** OTP delivery channels: delivery type id, description. */
    static final Object[][] CHANNELS = {{1, "SMS"}, {2, "E-mail"}};
    static final int OTP = 21;

    private final MobileBankServer server;
    private final Bank bank;

    AuthRoutes(MobileBankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        server.route("public/security/identityKeys", c -> identityKeys());
        server.route("public/security/ValidateRecoverUser", this::validateRecoverUser);
        server.route("public/security/validateRecoverQuestions", this::validateRecoverQuestions);
        server.recoveryRoute("private/security/sendOtp", this::sendRecoverOtp);
        server.route("public/security/validateRecoverToken", this::validateRecoverToken);
        server.route("public/GetUserLoginQuestions", this::loginQuestion);
        server.route("public/CheckUserSecurityQuestionStatus", this::questionStatus);
        server.route("public/ValidateSecurityQuestion", this::validateQuestion);
        server.route("public/TwoFactorAuthentication", this::twoFactor);
        server.route("private/transaction/sendOtp", this::sendTransactionOtp);
        server.route("public/loginToken", this::loginToken);
        server.route("private/security/recoverQuestionGroup", c -> questionGroups());
        server.route("private/security/defineSecurityQuestionsNoCredentials", this::defineQuestions);
        server.route("private/security/defineRecoverQuestions", this::defineQuestions);
        server.route("private/security/customer/Otp/getDeliveryType", c -> ok(map("DeliveryChannelId", c.session.customer.otpChannel)));
        server.route("private/security/customer/Otp/setDeliveryType", this::setDeliveryType);
        server.route("private/security/customer/otp/availables", c -> ok(channels(OTP)));
        server.route("private/security/getAccessCodeTypeDeliveryChannels/*", this::deliveryChannels);
        server.route("private/customer/changeAccessCode", this::changeAccessCode);
        server.route("private/security/activateAndCustomizeAlias", this::activateAlias);
        server.route("private/customer/register", this::register);
        server.route("private/kyc/data", this::kyc);
        server.route("public/onboarding/register/checkAliasAvailable", this::aliasAvailable);
        server.route("public/onboarding/register/resendOTP", this::resendOnboardingOtp);
        server.route("public/onboarding/SetCookies", c -> ok(map()));
    }

    // ---------------------------------------------------------------- credentials

    /** A credential's type: AccessCodeTypeId, else the CredentialType name the app put in FingerprintCredentialType. */
    static Integer credentialType(JsonObject cred) {
        Integer id = integer(cred, "AccessCodeTypeId");
        if (id != null) return id;
        String name = text(cred, "FingerprintCredentialType");
        if (name == null) return null;
        return switch (name) {
            case "PASSWORD" -> Bank.PASSWORD;
            case "PIN" -> Bank.PIN;
            case "OTP" -> OTP;
            case "FINGERPRINT" -> Bank.FINGERPRINT;
            default -> null;
        };
    }

    /** The plain value of a login-form credential (sealed with the key text, salt "device model + alias"). */
    static String reveal(String sent, String alias) {
        String key = MobileBankServer.credentialKeyText();
        if (key == null || sent == null) return sent;
        for (String model : Crypto.PHONE_MODELS) {
            String plain = Crypto.open(Crypto.credentialKey(key), model + alias, sent);
            if (plain != null) return plain;
        }
        return sent;
    }

    /** The plain value of a credential sealed with the session ("interaction id") as salt, as transaction tokens are. */
    static String revealSession(Call c, String sent) {
        String key = MobileBankServer.credentialKeyText();
        if (key == null || sent == null) return sent;
        String plain = Crypto.open(Crypto.credentialKey(key), c.session.id, sent.trim());
        return plain == null ? sent : plain;
    }

    private static List<JsonObject> credentials(JsonObject body, String... names) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = find(body, names);
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    private static String mask(String phone) {
        return phone.length() <= 4 ? phone : "*".repeat(phone.length() - 3) + phone.substring(phone.length() - 3);
    }

    // ---------------------------------------------------------------- password recovery

    private Answer identityKeys() {
        List<Object> list = new ArrayList<>();
        for (String[] k : IDENTITY_KEYS) list.add(map("Key", k[0], "Value", k[1]));
        return ok(map("IdentityKeys", list));
    }

    /** Alias plus one identity item (key EMAIL or PHONE, text = the customer's value). */
    private Answer validateRecoverUser(Call c) {
        String alias = text(c.body, "Alias");
        Customer who = bank.customer(alias);
        JsonElement items = find(c.body, "Items");
        boolean proven = false;
        if (who != null && items != null && items.isJsonArray())
            for (JsonElement e : items.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                String key = text(e.getAsJsonObject(), "Key");
                String value = text(e.getAsJsonObject(), "Text");
                if (key == null || value == null) continue;
                String digits = value.replaceAll("[^0-9]", "");
                if (key.toUpperCase().contains("EMAIL")) proven = value.trim().equalsIgnoreCase(who.email);
                else if (key.toUpperCase().contains("PHONE")) proven = !digits.isEmpty() && who.phone.replaceAll("[^0-9]", "").endsWith(digits);
                if (!proven) break;
            }
        // Data that matches no customer is a "false" result: the app warns that the data is wrong.
        if (!proven) return ok(false);
        if (who.locked()) return error("LOGIN:3", "Access is blocked after too many failed attempts. Please contact the bank.");
        c.session.recovering = who;
        c.session.recoveryQuestionsPassed = false;
        return ok(true);
    }

    /** The answers to the recovering customer's questions (Value = question key, Text = answer). */
    private Answer validateRecoverQuestions(Call c) {
        Customer who = c.session.recovering;
        if (who == null) return error("REC:2", "Please identify yourself first.");
        List<JsonObject> answers = credentials(c.body, "SecurityAnswers");
        if (answers.isEmpty()) return error("REC:3", "Please answer the security questions.");
        for (JsonObject a : answers) {
            String expected = who.questions.get(text(a, "Value"));
            if (expected == null || !expected.equalsIgnoreCase(String.valueOf(text(a, "Text")).trim()))
                return error("REC:4", "The answers are not correct.");
        }
        c.session.recoveryQuestionsPassed = true;
        return ok(true);
    }

    private Answer sendRecoverOtp(Call c) {
        Customer who = c.session.customer != null ? c.session.customer : c.session.recovering;
        if (c.session.customer == null && !c.session.recoveryQuestionsPassed)
            return error("REC:5", "Please answer the security questions first.");
        bank.sendOtp(who);
        return ok(map("OperationResult", true));
    }

    /** The one-time code and the new access code: the new code replaces the customer's password (or PIN). */
    private Answer validateRecoverToken(Call c) {
        Customer who = c.session.recovering;
        String alias = text(c.body, "Alias");
        if (who == null || (alias != null && !alias.isBlank() && bank.customer(alias) != who))
            return error("REC:2", "Please identify yourself first.");
        String otp = null, newCode = null;
        Integer newType = null;
        for (JsonObject cred : credentials(c.body, "Credentials")) {
            Integer type = credentialType(cred);
            String value = text(cred, "Password");
            String salt = alias != null && !alias.isBlank() ? alias : who.username;
            if (type != null && type == OTP) otp = reveal(value, salt);
            else {
                newCode = reveal(value, salt);
                newType = type;
            }
        }
        if (!bank.useOtp(who, otp)) return error("REC:6", "The code is not valid or has expired.");
        if (newCode == null || newCode.length() < 4) return error("REC:7", "The new access code must have at least 4 characters.");
        if (newType != null && newType == Bank.PIN) who.pin = newCode;
        else who.password = newCode;
        who.failedAttempts = 0;
        c.session.recovering = null;
        return ok(map("OperationResult", true));
    }

    // ---------------------------------------------------------------- login questions, second factor

    private Answer loginQuestion(Call c) {
        Customer who = bank.customer(text(c.body, "UserAlias"));
        if (who == null || who.questions.isEmpty()) return error("SQ:1", "There are no security questions for this user.");
        List<String> keys = new ArrayList<>(who.questions.keySet());
        String key = keys.get(ThreadLocalRandom.current().nextInt(keys.size()));
        c.session.recovering = who;
        c.session.questionKey = key;
        return ok(map("Description", questionText(key), "Value", key));
    }

    private Answer questionStatus(Call c) {
        Customer who = bank.customer(text(c.body, "UserAlias"));
        if (who == null) return error("SQ:1", "There are no security questions for this user.");
        return ok(map("OperationResult", !who.questions.isEmpty()));
    }

    private Answer validateQuestion(Call c) {
        Customer who = c.session.customer != null ? c.session.customer : c.session.recovering;
        String key = text(c.body, "QuestionKey");
        if (who == null || key == null) return error("SQ:2", "Please ask for a question first.");
        String expected = who.questions.get(key);
        boolean right = expected != null && expected.equalsIgnoreCase(String.valueOf(text(c.body, "Answer")).trim());
        if (!right) {
            who.failedAttempts++;
            return error("SQ:3", "The answer is not correct.");
        }
        return ok(map("OperationResult", true));
    }

    private Answer twoFactor(Call c) {
        Customer who = c.session.customer != null ? c.session.customer : c.session.recovering;
        if (who == null) return error("COR:0002", "Your session has expired. Please sign in again.");
        List<JsonObject> sent = credentials(c.body, "ListAuthCredentials");
        if (sent.isEmpty()) return error("LOGIN:25", "Please enter the code.");
        for (JsonObject cred : sent) {
            Integer type = credentialType(cred);
            String value = text(cred, "Password");
            String plain = revealSession(c, value);
            boolean right = type != null && type == OTP ? bank.useOtp(who, plain)
                    : type != null && type == Bank.PIN ? who.pin.equals(plain) : who.password.equals(plain);
            if (!right) return error("LOGIN:25", "The code is not valid or has expired.");
        }
        c.session.secondFactorPending = false;
        return ok(true);
    }

    private Answer sendTransactionOtp(Call c) {
        Customer who = c.session.customer;
        Integer channel = integer(c.body, "DeliveryTypeId");
        int type = channel == null ? who.otpChannel : channel;
        bank.sendOtp(who);
        String receiver = type == 2 ? who.email : who.phone;
        return ok(map("OtpMessageReceiver", receiver, "DeliveryTypeId", type,
                "MaskedOtpReceiver", type == 2 ? receiver.charAt(0) + "***" + receiver.substring(receiver.indexOf('@')) : mask(receiver)));
    }

    /** Login with the user's identity-server token (Authorization: Bearer), as public/login does with one. */
    private Answer loginToken(Call c) {
        if (c.grant == null || c.grant.customer() == null) return error("LOGIN:1", "The sign-in token is not valid.");
        return server.routeOf("public/login").handle(c);
    }

    // ---------------------------------------------------------------- security questions setup

    static String questionText(String key) {
        for (String[] q : QUESTIONS) if (q[0].equals(key)) return q[1];
        return null;
    }

    private Answer questionGroups() {
        List<Object> groups = new ArrayList<>();
        for (String g : new String[]{"1", "2"}) {
            List<Object> questions = new ArrayList<>();
            for (String[] q : QUESTIONS) if (q[2].equals(g)) questions.add(map("Description", q[1], "Value", q[0], "Text", null));
            groups.add(map("ListOfQuestion", questions));
        }
        return ok(map("QuestionGroup", groups));
    }

    /** New questions and answers (Value = question key, Text = answer) replace the customer's. */
    private Answer defineQuestions(Call c) {
        String credential = server.core.checkCredential(c, 2066);
        if (credential != null) return error("TRX:1", credential);
        List<JsonObject> list = credentials(c.body, "Questions");
        if (list.size() < 2) return error("SQ:4", "Please answer two questions.");
        java.util.Map<String, String> answers = new java.util.LinkedHashMap<>();
        for (JsonObject q : list) {
            String key = text(q, "Value");
            String answer = text(q, "Text");
            if (questionText(key) == null) return error("SQ:5", "The question does not exist.");
            if (answer == null || answer.isBlank()) return error("SQ:6", "Please answer every question.");
            answers.put(key, answer.trim());
        }
        c.session.customer.questions.clear();
        c.session.customer.questions.putAll(answers);
        return ok(true);
    }

    // ---------------------------------------------------------------- OTP channels, access codes

    private List<Object> channels(int accessCodeType) {
        List<Object> list = new ArrayList<>();
        int priority = 0;
        for (Object[] ch : CHANNELS)
            list.add(map("DeliveryTypeId", ch[0], "AccessCodeTypeId", accessCodeType, "Description", ch[1], "ShortLanguageId", "en",
                    "Active", true, "Code", ch[1], "PriorityLevel", ++priority, "CorporationId", null, "ChannelId", PublicRoutes.CHANNEL));
        return list;
    }

    private Answer deliveryChannels(Call c) {
        String id = c.segmentAfter("getAccessCodeTypeDeliveryChannels");
        Integer type = null;
        try {
            type = id == null ? integer(c.body, "accessCodeTypeId") : Integer.valueOf(id);
        } catch (NumberFormatException ignored) {
            // unreadable id
        }
        if (type == null) return error("OTP:1", "The access code type is missing.");
        return ok(map("DeliveryChannels", type == OTP ? channels(type) : List.of()));
    }

    private Answer setDeliveryType(Call c) {
        Integer id = integer(c.body, "DeliveryChannelId");
        boolean known = false;
        for (Object[] ch : CHANNELS) known |= id != null && id.equals(ch[0]);
        if (!known) return error("OTP:2", "This delivery channel does not exist.");
        c.session.customer.otpChannel = id;
        return ok(map("OperationResult", true));
    }

    /** The old code must be the customer's; the new one replaces it (password, or PIN). */
    private Answer changeAccessCode(Call c) {
        Customer who = c.session.customer;
        Integer type = integer(c.body, "AccessCodeTypeId");
        String old = reveal(text(c.body, "OldAcessCode", "OldAccessCode"), who.username);
        String neu = reveal(text(c.body, "NewAcessCode", "NewAccessCode"), who.username);
        boolean pin = type != null && type == Bank.PIN;
        String credential = server.core.checkCredential(c, 0);
        if (credential != null) return error("TRX:1", credential);
        if (!(pin ? who.pin : who.password).equals(old)) return error("ACD:1", "The current access code is not correct.");
        if (neu == null || neu.length() < 4) return error("ACD:2", "The new access code must have at least 4 characters.");
        if (neu.equals(old)) return error("ACD:3", "The new access code must be different from the current one.");
        if (pin) who.pin = neu;
        else who.password = neu;
        return ok(map("OperationResult", true));
    }

    /**
     * Registration of the app at the first sign-in: the SMS code sent for it (extended property ActivationCode)
     * activates the alias; then as activateAndCustomizeAlias.
     */
    private Answer register(Call c) {
        Customer who = c.session.customer;
        if (!who.activated) {
            String code = null;
            JsonElement props = find(c.body, "ExtendedProperties");
            if (props != null && props.isJsonArray())
                for (JsonElement p : props.getAsJsonArray())
                    if (p.isJsonObject() && "ActivationCode".equalsIgnoreCase(text(p.getAsJsonObject(), "ID"))) code = text(p.getAsJsonObject(), "Value");
            if (code == null || !bank.useOtp(who, code.trim())) return error("REG:2", "The activation code is not valid or has expired.");
            who.activated = true;
        }
        Answer a = activateAlias(c);
        return Boolean.TRUE.equals(a.json().get("Success")) ? ok(true) : a;
    }

    /** Activation: an optional new password (EncryptedPwd) and security answers. */
    private Answer activateAlias(Call c) {
        Customer who = c.session.customer;
        String pwd = text(c.body, "EncryptedPwd");
        if (pwd != null && !pwd.isBlank()) {
            String plain = revealSession(c, pwd);
            if (plain.length() < 4) return error("REG:1", "The password must have at least 4 characters.");
            who.password = plain;
        }
        JsonElement answers = find(c.body, "SecurityAnswers");
        if (answers != null && answers.isJsonArray())
            for (JsonElement a : answers.getAsJsonArray())
                if (a.isJsonObject() && questionText(text(a.getAsJsonObject(), "Value")) != null)
                    who.questions.put(text(a.getAsJsonObject(), "Value"), text(a.getAsJsonObject(), "Text"));
        return ok(map("OperationResult", true));
    }

    // ---------------------------------------------------------------- KYC, onboarding

    static final String[] KYC_FIELDS = {"Country", "FullCountryName", "City", "PostCode", "FirstAddress", "SecondAddress",
            "Phone", "InternationalCode", "InternationalCodeId", "Email"};

    /** GET reads the customer's data; POST replaces it (e-mail and phone checked). */
    private Answer kyc(Call c) {
        Customer who = c.session.customer;
        if (c.exchange.getRequestMethod().equalsIgnoreCase("GET")) {
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            for (String f : KYC_FIELDS) out.put(f, who.kyc.get(f));
            return ok(out);
        }
        String credential = server.core.checkCredential(c, 3057);
        if (credential != null) return error("TRX:1", credential);
        String email = text(c.body, "Email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return error("KYC:1", "The e-mail address is not valid.");
        String phone = text(c.body, "Phone");
        if (phone != null && !phone.replaceAll("[\\s+]", "").matches("[0-9]{6,15}")) return error("KYC:2", "The phone number is not valid.");
        for (String f : KYC_FIELDS) {
            String v = text(c.body, f);
            if (v != null) who.kyc.put(f, v);
        }
        return ok(true);
    }

    private Answer aliasAvailable(Call c) {
        String alias = text(c.body, "Alias");
        if (alias == null || alias.isBlank()) return error("ONB:1", "Please choose a user name.");
        if (!alias.matches("[A-Za-z0-9._-]{4,20}")) return error("ONB:2", "The user name must have 4 to 20 letters or digits.");
        return ok(map("OperationResult", bank.customer(alias) == null));
    }

    /** A new code for the onboarding in progress in this session (sent to the phone it gave). */
    private Answer resendOnboardingOtp(Call c) {
        synchronized (bank.processes) {
            for (Bank.Process p : bank.processes)
                if (Integer.valueOf(p.id).equals(c.session.onboarding) && p.state == SubscriptionRoutes.IN_PROGRESS && p.otp != null) {
                    p.otp = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
                    return ok(map("OperationResult", true));
                }
        }
        return error("ONB:3", "There is no code to send again.");
    }
}
