/*
 * Stands in for the bank's registration of a new digital customer (functionality "onboarding", part of Orchestrator),
 * which the digital app's ebankitonboardingui step classes drive before sign-in with the public token: the contacts
 * (mobile number with its country's dialling code, e-mail), the code sent by SMS to that number (sent again on the
 * access-code challenge, OnboardingRoutes), the customer's name, the user name and password (sent sealed under the
 * flow's interaction id, as the API login seals them), the bank's consents (SettingsRoutes' list; the mandatory ones
 * must be accepted, the answers become the new customer's consents), the contract documents to read (kept for the
 * instance by ProductSubscriptionRoutes) and accept. Accepting them opens the customer with a personal contract and an
 * empty current account; they can then sign in with that user name and password. A number or e-mail that a customer
 * already has leads to the already-registered page. Steps come as action 1 with the variation: "1" continue, "2" back,
 * "3" cancel.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;
import stubs.digital.Orchestrator.Instance;

final class OnboardingFlows implements Orchestrator.Flow {

    static final String CONTACTS_PAGE = "OnBoardingPersonalInformationContactsPage",
            SMS_PAGE = "OnBoardingPersonalInformationSmsTokenPage", NAME_PAGE = "OnBoardingLoginDetailsNamePage",
            CREDENTIALS_PAGE = "OnBoardingLoginDetailsCredentialsPage", CONSENTS_PAGE = "OnBoardingConsentsPage",
            CONTRACTING_PAGE = "OnBoardingContractingPage",
            ALL_SET_PAGE = "OnBoardingAllSetPage", ALREADY_REGISTERED_PAGE = "OnBoardingAlreadyRegisteredPage",
            CANCELLED_PAGE = "EndPS_Page";
    static final List<String> STEPS = List.of(CONTACTS_PAGE, SMS_PAGE, NAME_PAGE, CREDENTIALS_PAGE, CONSENTS_PAGE, CONTRACTING_PAGE);
    static final String USERNAME_PATTERN = "^[A-Za-z0-9._-]{4,20}$", NAME_PATTERN = "^[\\p{L} ]{2,60}$";

    /** A registration in progress. */
    private static final class Registration {
        final String interaction = UUID.randomUUID().toString(), userId = UUID.randomUUID().toString(),
                accessCodeId = UUID.randomUUID().toString();
        String extension, mobile, email, code, name, username, password;
        LocalDateTime codeSent;
        int wrongCodes;
        /** The customer to be, from the credentials step on (the bank knows them once the contract is accepted). */
        Bank.Customer customer;
    }

    private final DigitalBankServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Registration> registrations = new HashMap<>();
    /** The last code "sent" to each mobile number (digits of dialling code and number). */
    private final Map<String, String> outbox = new HashMap<>();

    OnboardingFlows(DigitalBankServer server) { this.server = server; }

    /** The access-code challenge of the SMS step: a new code to the registration's number (the step's user and access code). */
    Map<String, Object> challenge(String userId, String accessCodeId, int deliveryTypeId) {
        for (Registration r : registrations.values())
            if (r.userId.equals(userId) && r.accessCodeId.equals(accessCodeId) && r.mobile != null) {
                if (deliveryTypeId != 1) throw new Fail(400, "DeliveryTypeNotAvailable", "The code can only be sent by SMS.");
                sendCode(r);
                return obj("deliveryTypeId", deliveryTypeId, "receiver", "***" + r.mobile.substring(r.mobile.length() - 4),
                        "tokenId", UUID.randomUUID().toString());
            }
        throw new Fail(404, "AccessCodeNotFound", "There is no registration waiting for this code.");
    }

    /** The last code "sent" to a mobile number (dialling code and number), or null. */
    String lastCode(String mobile) { return outbox.get(digits(mobile)); }

    public boolean start(Instance in, Call c) {
        registrations.put(in.id, new Registration());
        in.groupIds = List.of(1, 2, 3);   // about you, login details, contract
        show(in, CONTACTS_PAGE);
        return true;
    }

    public void step(Instance in, int action, JsonObject request) {
        Registration r = registrations.get(in.id);
        String variation = variation(request);
        if ("3".equals(variation)) {
            in.page = CANCELLED_PAGE;
            in.status = Orchestrator.ABORTED;
            in.actions = List.of();
            registrations.remove(in.id);
            return;
        }
        int at = STEPS.indexOf(in.page);
        if ("2".equals(variation)) {
            if (at > 0) show(in, STEPS.get(at == STEPS.indexOf(NAME_PAGE) ? 0 : at - 1));
            return;
        }
        if (at < 0) { in.clientType = Orchestrator.CLOSE; return; }
        JsonObject form;
        try {
            JsonElement data = request.get("inputData");
            form = JsonParser.parseString(data == null || data.isJsonNull() ? "{}" : data.getAsString()).getAsJsonObject();
        } catch (RuntimeException e) {
            refuse(in, List.of(field("inputData", "The form could not be read.")));
            return;
        }
        List<Map<String, Object>> errors = new ArrayList<>();
        switch (in.page) {
            case CONTACTS_PAGE -> {
                String extension = text(form, "MobileNumberExtension"), mobile = digits(text(form, "MobileNumber")),
                        email = text(form, "EmailAddress");
                if (extension == null || !extension.matches("^\\+?\\d{1,4}$"))
                    errors.add(field("MobileNumberExtension", "Choose your country's dialling code."));
                if (mobile.length() < 6 || mobile.length() > 15) errors.add(field("MobileNumber", "Enter a valid mobile number."));
                if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                    errors.add(field("EmailAddress", "Enter a valid e-mail address."));
                if (!errors.isEmpty()) break;
                r.extension = digits(extension);
                r.mobile = mobile;
                r.email = email.trim();
                in.body = form;
                if (registered(r)) {
                    in.page = ALREADY_REGISTERED_PAGE;
                    in.status = Orchestrator.COMPLETED;
                    in.actions = List.of();
                    registrations.remove(in.id);
                    return;
                }
                sendCode(r);
                show(in, SMS_PAGE);
                return;
            }
            case SMS_PAGE -> {
                String code = Identity.reveal(text(form, "SMSToken"), r.interaction);
                if (r.codeSent == null || r.codeSent.isBefore(LocalDateTime.now().minusMinutes(5)))
                    errors.add(field("SMSToken", "The code has expired. Ask for a new code."));
                else if (code == null || !code.equals(r.code)) {
                    errors.add(field("SMSToken", "The code is not correct."));
                    if (++r.wrongCodes >= 3) { sendCode(r); errors.add(field("SMSToken", "A new code was sent.")); }
                }
                if (errors.isEmpty()) { r.code = null; show(in, NAME_PAGE); return; }
            }
            case NAME_PAGE -> {
                String name = text(form, "ClientName");
                if (name == null || !name.trim().matches(NAME_PATTERN))
                    errors.add(field("ClientName", "Enter your name in letters."));
                else { r.name = name.trim().replaceAll("\\s+", " "); show(in, CREDENTIALS_PAGE); return; }
            }
            case CREDENTIALS_PAGE -> {
                String username = text(form, "UserName");
                String password = Identity.reveal(text(form, "Password"), r.interaction),
                        confirm = Identity.reveal(text(form, "PasswordConfirm"), r.interaction);
                if (username == null || !username.trim().matches(USERNAME_PATTERN))
                    errors.add(field("UserName", "Choose a user name of 4 to 20 letters, digits, dots, dashes or underscores."));
                else if (server.bank.customer(username) != null) errors.add(field("UserName", "This user name is taken."));
                if (password == null || !password.matches(ProfileFlows.PASSWORD_PATTERN))
                    errors.add(field("Password", "Choose a password of 8 to 20 characters with a letter and a digit."));
                else if (username != null && password.toLowerCase(Locale.ROOT).contains(username.trim().toLowerCase(Locale.ROOT)))
                    errors.add(field("Password", "The password must not contain the user name."));
                if (password != null && !password.equals(confirm)) errors.add(field("PasswordConfirm", "The passwords do not match."));
                if (errors.isEmpty()) {
                    r.username = username.trim();
                    r.password = password;
                    r.customer = new Bank.Customer(r.username, r.password, UUID.randomUUID().toString(), r.name, r.email,
                            "+" + r.extension + " " + r.mobile, false);
                    show(in, CONSENTS_PAGE);
                    return;
                }
            }
            case CONSENTS_PAGE -> {
                List<SettingsRoutes.Consent> consents = server.settings.consents(r.customer);
                Map<Integer, Boolean> answers = new HashMap<>();
                JsonElement given = form.get("Consents");
                if (given != null && given.isJsonArray())
                    for (JsonElement e : given.getAsJsonArray()) {
                        JsonObject o = e.getAsJsonObject();
                        for (SettingsRoutes.Consent k : consents)
                            if (k.id == o.get("ConsentId").getAsInt() && k.version == o.get("VersionId").getAsInt())
                                answers.put(k.id, o.get("Accepted").getAsBoolean());
                    }
                for (SettingsRoutes.Consent k : consents)
                    if (k.mandatory && !answers.getOrDefault(k.id, false))
                        errors.add(field("Consents", "Accept \"" + k.title + "\" to register."));
                if (errors.isEmpty()) {
                    for (SettingsRoutes.Consent k : consents) k.accepted = answers.getOrDefault(k.id, false);
                    show(in, CONTRACTING_PAGE);
                    return;
                }
                show(in, CONSENTS_PAGE);
            }
            case CONTRACTING_PAGE -> {
                if (!form.has("AcceptTermsConditions") || !form.get("AcceptTermsConditions").getAsBoolean())
                    errors.add(field("AcceptTermsConditions", "Accept the contract to finish your registration."));
                else if (server.bank.customer(r.username) != null) {
                    errors.add(field("UserName", "This user name is taken."));
                    show(in, CREDENTIALS_PAGE);
                } else { open(in, r); return; }
            }
            default -> { }
        }
        refuse(in, errors);
    }

    /** Opens the customer: a personal contract with an empty current account; they sign in with the chosen credentials. */
    private void open(Instance in, Registration r) {
        Bank.Customer customer = r.customer;
        int number = server.bank.customers.stream().flatMap(c -> c.contracts.stream()).mapToInt(k -> k.number).max().orElse(1000) + 1;   // a number no contract has
        Bank.Contract contract = new Bank.Contract(number, r.name + " - Personal", 1);
        contract.accounts.add(new Bank.Account(String.format(Locale.ROOT, "ACC-%d-01", contract.number),
                String.format(Locale.ROOT, "%05d%09d", contract.number, random.nextInt(1_000_000_000)), "Everyday Account",
                Bank.CURRENT, "EUR", "0.00", null, null, true));
        customer.contracts.add(contract);
        server.bank.customers.add(customer);
        registrations.remove(in.id);
        in.operationId = customer.id;
        in.body = new JsonObject();
        in.page = ALL_SET_PAGE;
        in.status = Orchestrator.COMPLETED;
        in.actions = List.of();
        in.info.put("PS_IsFinal", true);
    }

    /** Moves to [page] with the body and additional information it reads. */
    private void show(Instance in, String page) {
        Registration r = registrations.get(in.id);
        JsonObject b = new JsonObject();
        in.info.remove("PS_Documents");
        switch (page) {
            case CONTACTS_PAGE -> {
                b.addProperty("MobileNumber", r.mobile);
                b.addProperty("EmailAddress", r.email);
                b.addProperty("PhoneTypeId", 4);
            }
            case SMS_PAGE -> {
                b.addProperty("OtpReceiver", "***" + r.mobile.substring(r.mobile.length() - 4));
                b.addProperty("DeliveryTypeId", "1");
                b.addProperty("UserId", r.userId);
                b.addProperty("AccessCodeId", r.accessCodeId);
            }
            case NAME_PAGE -> b.addProperty("ClientName", r.name);
            case CREDENTIALS_PAGE -> {
                b.addProperty("ClientName", r.name);
                b.addProperty("UserName", r.username);
            }
            case CONSENTS_PAGE -> {
                b.addProperty("ConsentsAnswered", false);
                List<Map<String, Object>> available = new ArrayList<>();
                for (SettingsRoutes.Consent k : server.settings.consents(r.customer))
                    available.add(obj("ConsentId", k.id, "ConsentTypeId", k.typeId, "Description", k.title, "VersionId", k.version,
                            "IsMandatory", k.mandatory, "Accepted", false, "Sequence", k.sequence, "TotalUserCount", 0,
                            "Content", obj("Content", "<h3>" + k.title + "</h3><p>" + k.content + "</p>",
                                    "AcceptContent", "I accept", "DeclineContent", "I do not accept")));
                b.add("AvailableConsents", DigitalBankServer.GSON.toJsonTree(available));
            }
            case CONTRACTING_PAGE -> {
                b.addProperty("AcceptTermsConditions", false);
                server.subscriptions.keep(in.id, 1, "Contract.pdf", OperationDocumentsRoutes.pdf("Digital banking contract",
                        r.name + ", user " + r.username, "Personal contract with an everyday account in EUR"));
                server.subscriptions.keep(in.id, 2, "TermsAndConditions.pdf", OperationDocumentsRoutes.pdf("Terms and conditions",
                        "of the bank's digital services"));
                in.info.put("PS_Documents", List.of(download(1, "OnboardingContract"), download(2, "OnboardingTermsAndConditions")));
            }
            default -> { }
        }
        in.page = page;
        in.body = b;
        in.info.put("PS_OBLEDOR-INTERACTION", r.interaction);
        in.info.put("PS_IsFinal", CONTRACTING_PAGE.equals(page));
        in.info.put("PS_Order", STEPS.indexOf(page));
        in.info.put("PS_StepName", page);
        in.actions = CONTACTS_PAGE.equals(page)
                ? List.of(action("1"), action("3"))
                : List.of(action("1"), action("2"), action("3"));
    }

    /** A customer already has this mobile number or e-mail address. */
    private boolean registered(Registration r) {
        for (Bank.Customer c : server.bank.customers)
            if (digits(c.phone).equals(r.extension + r.mobile) || c.email.equalsIgnoreCase(r.email)) return true;
        return false;
    }

    private void sendCode(Registration r) {
        r.code = String.format("%06d", random.nextInt(1_000_000));
        r.codeSent = LocalDateTime.now();
        r.wrongCodes = 0;
        outbox.put(r.extension + r.mobile, r.code);
    }

    private static void refuse(Instance in, List<Map<String, Object>> errors) {
        in.validations = errors;
        if (!errors.isEmpty())
            in.feedback = List.of(obj("type", 1, "title", "Please check the form",
                    "messages", errors.stream().map(e -> e.get("message")).toList(), "dismissable", true));
    }

    /** A document of the contracting page to read (ContractingDocumentItemAdapter's row). */
    private static Map<String, Object> download(int id, String reference) {
        return obj("alreadyUploaded", false, "externalReferenceId", reference, "id", id, "isDownload", true, "isUpload", false);
    }

    private static Map<String, Object> action(String variation) { return obj("actionId", 1, "variation", variation); }

    private static String variation(JsonObject request) {
        try { return request.getAsJsonObject("actionVariation").get("variation").getAsString(); }
        catch (RuntimeException e) { return "1"; }
    }

    private static String digits(String v) { return v == null ? "" : v.replaceAll("\\D", ""); }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static Map<String, Object> field(String name, String message) { return obj("name", name, "message", message); }
}
