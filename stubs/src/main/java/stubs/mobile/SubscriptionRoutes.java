/*
 * Stand-in for the mobile bank gateway's product subscription service (see MobileBankServer), the server-driven
 * flows of digital onboarding and account opening: the products on offer (public/ProductSubscription/products,
 * FlowDefinition/{productId}, getNewAccount), a subscription's steps (create, execute with the actions continue, back,
 * save and cancel; the step's client id names the app's page), its documents (document upload and delete,
 * document/{instanceId}/{documentId} download) and the customer's pending subscriptions
 * (private/ProductSubscription/pendingProcesses, resume, abort). Finishing onboarding makes a new customer of the
 * bank with the chosen user name and password and a current account; finishing account opening opens the account in
 * the customer's contract. Field names follow the app's request and response classes (@SerializedName).
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.Contract;
import stubs.mobile.Bank.Customer;
import stubs.mobile.Bank.Process;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.find;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.text;

final class SubscriptionRoutes {

    static final int CONTINUE = 1, BACK = 2, SAVE = 3, CANCEL = 4;
    static final int IN_PROGRESS = 1, COMPLETED = 2, ABORTED = 3, SAVED = 4;
    static final int ONBOARDING = 1, CURRENT_ACCOUNT = 2, SAVINGS_ACCOUNT = 3;
    /** The catalogue's product types: becoming a customer, opening an account (the app asks for each type's products). */
    static final int NEW_CUSTOMER_PRODUCTS = 1, ACCOUNT_OPENING_PRODUCTS = 2;
    /** Onboarding's steps after the app's own intro page, whose Continue creates the subscription. */
    static final String[] ONBOARDING_STEPS = {"OB_PersonalDataConsent", "OB_NewClientName", "OB_LoginDetails",
            "OB_NewClient", "OB_ClientInformation", "OB_OTPValidation", "OB_TermsAndConditions", "OB_Conclusion"};
    /** The stepper's groups of each flow (the app sizes its step indicator by them). */
    static final List<String> ONBOARDING_GROUPS = List.of("Consents", "About you", "Contacts", "Confirmation");
    static final List<String> OPENING_GROUPS = List.of("Product", "Personal data", "Documents", "Conclusion");
    static final String[] OPENING_STEPS = {"AO_ProductDetail", "AO_PersonalInformation", "AO_Address", "AO_TermsAndConditions",
            "AO_PersonalDocuments", "AO_Conclusion"};
    /** Products on offer: id, name, account type it opens (Bank types; 0 a customer), needs a session, catalogue type. */
    static final Object[][] PRODUCTS = {{ONBOARDING, "Become a customer", 0, false, NEW_CUSTOMER_PRODUCTS},
            {CURRENT_ACCOUNT, "Everyday account", Bank.CURRENT, true, ACCOUNT_OPENING_PRODUCTS},
            {SAVINGS_ACCOUNT, "Growth savings", Bank.SAVING, true, ACCOUNT_OPENING_PRODUCTS}};
    /** Documents of account opening: id, name, upload (the customer sends it) or download (the bank's). */
    static final Object[][] DOCUMENTS = {{1, "IDCard", true}, {2, "ProofOfAddress", true}, {3, "AccountOpeningTermsAndConditions", false},
            {4, "AccountOpeningContract", false}, {5, "AccountOpeningPriceList", false}};

    private final MobileBankServer server;
    private final Bank bank;
    private final AtomicInteger ids = new AtomicInteger(300);

    SubscriptionRoutes(MobileBankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        server.route("public/ProductSubscription/products", this::products);
        server.route("public/ProductSubscription/FlowDefinition/*", this::flowDefinition);
        server.route("public/ProductSubscription/getNewAccount", this::newAccount);
        server.route("public/ProductSubscription/create", this::create);
        server.route("public/ProductSubscription/execute", this::execute);
        server.route("public/ProductSubscription/document", this::document);
        server.route("public/ProductSubscription/document/*", this::download);
        server.route("private/ProductSubscription/pendingProcesses", this::pending);
        server.route("private/ProductSubscription/resume", this::resume);
        server.route("private/ProductSubscription/abort", this::abort);
    }

    private static Object[] product(Integer id) {
        for (Object[] p : PRODUCTS) if (id != null && id.equals(p[0])) return p;
        return null;
    }

    private static String[] steps(Process p) {
        return p.productId == ONBOARDING ? ONBOARDING_STEPS : OPENING_STEPS;
    }

    private Answer products(Call c) {
        String type = c.query("productTypeId");
        List<Object> list = new ArrayList<>();
        for (Object[] p : PRODUCTS) {
            if (type != null && !type.isBlank() && !type.equals(String.valueOf(p[4]))) continue;
            list.add(map("Id", p[0], "AllowMultiple", (Integer) p[0] != ONBOARDING, "PersistTempData", true, "ProductTypeId", p[4],
                    "ProcessTypeId", 1, "RequireSession", p[3], "Products", List.of(), "TotalElements", 0));
        }
        return ok(map("Id", 0, "AllowMultiple", true, "Products", list, "TotalElements", list.size()));
    }

    private Answer flowDefinition(Call c) {
        Integer id = null;
        try {
            id = Integer.valueOf(c.segmentAfter("FlowDefinition"));
        } catch (RuntimeException ignored) {
            // unreadable id
        }
        Object[] p = product(id);
        if (p == null) return error("PSB:1", "The product does not exist.");
        List<Object> steps = new ArrayList<>();
        for (String s : (Integer) p[0] == ONBOARDING ? ONBOARDING_STEPS : OPENING_STEPS) {
            // The documents step names the documents the customer will send (the app lists them before the opening starts).
            List<Object> documents = new ArrayList<>();
            if (s.equals("AO_PersonalDocuments"))
                for (Object[] d : DOCUMENTS)
                    if ((Boolean) d[2]) documents.add(map("Id", d[0], "ExternalReferenceId", d[1], "Download", false, "Upload", true, "AlreadyUploaded", false));
            steps.add(map("ClientId", s, "Documents", documents));
        }
        return ok(map("ProductId", p[0], "Name", p[1], "Steps", steps));
    }

    /** The number the next account opened would get (shown before the customer commits). */
    private Answer newAccount(Call c) {
        long n = 100000000L + ids.get() + 1;
        return ok(map("AccountNumber", String.format("%04d%08d", Bank.CURRENT, n % 100000000L), "Included", true));
    }

    private Process process(Call c, Integer id) {
        synchronized (bank.processes) {
            for (Process p : bank.processes)
                if (id != null && p.id == id && (p.customer == null ? Integer.valueOf(p.id).equals(c.session.onboarding) : p.customer == c.session.customer))
                    return p;
        }
        return null;
    }

    private List<Object> documents(Process p) {
        List<Object> list = new ArrayList<>();
        if (p.productId == ONBOARDING) return list;
        // The documents step asks for the customer's documents; the other steps show the bank's.
        boolean upload = steps(p)[p.step].equals("AO_PersonalDocuments");
        for (Object[] d : DOCUMENTS)
            if ((Boolean) d[2] == upload) list.add(map("Id", d[0], "ExternalReferenceId", d[1], "Download", !(Boolean) d[2], "Upload", d[2],
                    "AlreadyUploaded", p.uploads.containsKey((Integer) d[0]), "Filename", p.uploads.getOrDefault((Integer) d[0], d[1] + ".pdf")));
        return list;
    }

    /** A subscription's current step, as create/execute/resume answer it. */
    private Map<String, Object> stepView(Process p) {
        String[] steps = steps(p);
        List<Integer> actions = new ArrayList<>();
        boolean last = p.step == steps.length - 1;
        if (!last) actions.add(CONTINUE);
        if (p.step > 0 && !last) actions.add(BACK);
        if (!last && p.productId != ONBOARDING) actions.add(SAVE);
        if (!last) actions.add(CANCEL);
        JsonObject body = p.data.deepCopy();
        body.remove("Password");
        if (p.result != null) body.addProperty("AccountNumber", p.result);
        return map("CurrentStep", map("ClientId", steps[p.step], "Actions", actions, "Body", body.toString(), "Documents", documents(p)),
                "InstanceId", p.id, "Groups", p.productId == ONBOARDING ? ONBOARDING_GROUPS : OPENING_GROUPS, "ProductId", p.productId, "Status", map("StatusId", p.state));
    }

    private Answer create(Call c) {
        Integer productId = integer(c.body, "ProductId");
        Object[] product = product(productId);
        if (product == null) return error("PSB:1", "The product does not exist.");
        if ((Boolean) product[3] && c.session.customer == null) return error("COR:0002", "Please sign in to subscribe to this product.");
        boolean force = Boolean.parseBoolean(String.valueOf(text(c.body, "Force")));
        synchronized (bank.processes) {
            if (c.session.customer != null && !force)
                for (Process p : bank.processes)
                    if (p.customer == c.session.customer && p.productId == productId && (p.state == IN_PROGRESS || p.state == SAVED))
                        return error("PSB:2", "You already have a subscription of this product in progress.");
            Process p = new Process(ids.incrementAndGet(), productId, c.session.customer);
            prefill(p, product);
            bank.processes.add(p);
            if (c.session.customer == null) c.session.onboarding = p.id;
            return ok(stepView(p));
        }
    }

    /** What the bank already knows, in the shapes of the steps' bodies: terms not yet accepted, the consents to ask, the customer's data. */
    private static void prefill(Process p, Object[] product) {
        p.data.addProperty("AcceptTermsConditions", false);
        if (p.customer == null) {
            p.data.add("AvailableConsents", MobileBankServer.GSON.toJsonTree(PublicRoutes.consentList(null)));
            return;
        }
        Customer who = p.customer;
        String[] names = who.name.split(" ", 2);
        p.data.addProperty("CustomName", (String) product[1]);
        p.data.addProperty("FirstName", names[0]);
        p.data.addProperty("LastName", names.length > 1 ? names[1] : "");
        p.data.addProperty("Nationality", who.kyc.getOrDefault("Country", "PT"));
        p.data.addProperty("Country", who.kyc.get("Country"));
        p.data.addProperty("PostCode", who.kyc.get("PostCode"));
        p.data.addProperty("StreetAddress", who.kyc.get("FirstAddress"));
        p.data.addProperty("TownCity", who.kyc.get("City"));
    }

    /** The summary the conclusion step shows: what was entered, grouped as the app's Conclusion reads it. */
    private static void summarise(Process p) {
        JsonObject address = new JsonObject();
        for (String k : new String[]{"Country", "PostCode", "StreetAddress", "TownCity"}) if (p.data.has(k)) address.add(k, p.data.get(k));
        JsonObject offer = new JsonObject();
        if (p.data.has("CustomName")) offer.add("CustomName", p.data.get("CustomName"));
        JsonObject person = new JsonObject();
        for (String k : new String[]{"FirstName", "LastName", "BirthDate", "Nationality"}) if (p.data.has(k)) person.add(k, p.data.get(k));
        p.data.addProperty("AutomaticApproval", true);
        p.data.add("Address", address);
        p.data.add("ProductOffer", offer);
        p.data.add("PersonalInformation", person);
    }

    /** The step's data: the Body sent (an object, or JSON text), merged into what the subscription holds. */
    private static void merge(Process p, Call c) {
        JsonElement body = find(c.body, "Body");
        if (body != null && body.isJsonPrimitive()) {
            try {
                body = JsonParser.parseString(body.getAsString());
            } catch (RuntimeException e) {
                body = null;
            }
        }
        if (body != null && body.isJsonObject())
            for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) p.data.add(e.getKey(), e.getValue());
    }

    private static String field(Process p, String... names) {
        return text(p.data, names);
    }

    /** What the step needs before the customer goes on; null when it may. */
    private String check(Process p, Call c) {
        String step = steps(p)[p.step];
        switch (step) {
            case "OB_PersonalDataConsent" -> {
                // The step's answers (Consents: ConsentId, IsAnswerGiven) say yes to every mandatory consent.
                List<Integer> given = new ArrayList<>();
                JsonElement answers = p.data.get("Consents");
                if (answers != null && answers.isJsonArray())
                    for (JsonElement a : answers.getAsJsonArray())
                        if (a.isJsonObject() && "true".equals(text(a.getAsJsonObject(), "IsAnswerGiven")))
                            given.add(integer(a.getAsJsonObject(), "ConsentId"));
                if (!given.containsAll(PublicRoutes.mandatoryConsents())) return "Please accept to go on.";
            }
            case "AO_TermsAndConditions", "OB_TermsAndConditions" -> {
                String accepted = field(p, "AcceptTermsConditions", "Consent", "Accepted");
                if (accepted != null && !Boolean.parseBoolean(accepted)) return "Please accept to go on.";
            }
            case "OB_NewClientName", "AO_PersonalInformation" -> {
                String name = field(p, "ClientName", "FirstName", "Name");
                if (name == null || name.isBlank()) return "Please enter your name.";
            }
            case "OB_LoginDetails" -> {
                String alias = field(p, "UserName", "Alias", "Username");
                String password = field(p, "Password", "EncryptedPwd");
                if (alias == null || !alias.matches("[A-Za-z0-9._-]{4,20}")) return "The user name must have 4 to 20 letters or digits.";
                if (bank.customer(alias) != null) return "This user name is taken.";
                // Sealed with the session (the app's interaction id), as the one-time code below.
                password = password == null ? null : AuthRoutes.revealSession(c, password);
                if (password == null || password.length() < 4) return "The password must have at least 4 characters.";
                p.data.addProperty("Alias", alias.trim());
                p.data.addProperty("Password", password);
            }
            case "OB_NewClient" -> {
                String id = field(p, "IdNumber", "PassportNumber");
                if (id == null || id.isBlank()) return "Please enter the number of your identity document.";
            }
            case "OB_ClientInformation" -> {
                String phone = field(p, "MobileNumber", "Phone", "PhoneNumber");
                String email = field(p, "EmailAddress", "Email");
                if (phone == null || !phone.replaceAll("[\\s+]", "").matches("[0-9]{6,15}")) return "The phone number is not valid.";
                if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return "The e-mail address is not valid.";
            }
            case "OB_OTPValidation" -> {
                String code = field(p, "SMSToken", "Otp", "Code");
                if (p.otp == null || code == null || !p.otp.equals(AuthRoutes.revealSession(c, code.trim()).trim())) return "The code is not valid.";
                p.otp = null;
            }
            case "AO_Address" -> {
                String address = field(p, "StreetAddress", "FirstAddress");
                if (address == null || address.isBlank()) return "Please enter your address.";
            }
            case "AO_PersonalDocuments" -> {
                for (Object[] d : DOCUMENTS)
                    if ((Boolean) d[2] && !p.uploads.containsKey((Integer) d[0])) return "Please send the document " + d[1] + ".";
            }
            default -> {
                return null;
            }
        }
        return null;
    }

    /** The last step: the subscription takes effect. */
    private void complete(Process p) {
        p.state = COMPLETED;
        if (p.productId == ONBOARDING) {
            String alias = field(p, "Alias");
            String name = field(p, "ClientName", "Name");
            String phone = field(p, "MobileNumber", "Phone").replaceAll("[\\s]", "");
            String extension = field(p, "MobileNumberExtension");
            Customer who = new Customer(bank.nextId(""), alias.toLowerCase(), field(p, "Password"),
                    "", name, name.split(" ")[0], field(p, "EmailAddress", "Email"),
                    phone.startsWith("+") ? phone : (extension == null || extension.isBlank() ? "+351" : extension.trim()) + phone);
            Contract k = new Contract(20000 + p.id, "CD-" + (20000 + p.id), name + " - personal");
            who.contracts.add(k);
            Account a = bank.open(who, k, Bank.CURRENT, "Current account", "Everyday account", "EUR");
            a.isDefault = true;
            synchronized (bank) {
                bank.customers.put(who.username, who);
            }
            // The onboarding's data consent and terms steps were accepted: the mandatory consents.
            who.acceptedConsents.addAll(PublicRoutes.mandatoryConsents());
            who.kyc.put("Phone", phone);
            who.kyc.put("Email", who.email);
            p.result = a.number;
        } else {
            Customer who = p.customer;
            Object[] product = product(p.productId);
            // The account takes the name the customer gave it on the product's step.
            String name = p.data.has("CustomName") ? p.data.get("CustomName").getAsString()
                    : (Integer) product[2] == Bank.SAVING ? "Savings account" : "Current account";
            Account a = bank.open(who, who.contracts.get(0), (Integer) product[2], name, (String) product[1], "EUR");
            p.result = a.number;
        }
    }

    private Answer execute(Call c) {
        Process p = process(c, integer(c.body, "InstanceId"));
        if (p == null) return error("PSB:3", "The subscription does not exist.");
        if (p.state == COMPLETED || p.state == ABORTED) return error("PSB:4", "The subscription is over.");
        Integer action = integer(c.body, "ActionId");
        String[] steps = steps(p);
        if (action == null) return error("PSB:5", "The action is missing.");
        switch (action) {
            case CONTINUE -> {
                merge(p, c);
                // Contacts of someone who is already a customer: the app's error step leads them to recover their access.
                String email = field(p, "EmailAddress", "Email");
                if (steps[p.step].equals("OB_ClientInformation") && email != null
                        && bank.customers.values().stream().anyMatch(x -> x.email.equalsIgnoreCase(email.trim())))
                    return error("PRD:0001", "You are already a customer of the bank. Please recover your access.");
                String problem = check(p, c);
                if (problem != null) return error("PSB:6", problem);
                p.step = Math.min(p.step + 1, steps.length - 1);
                p.state = IN_PROGRESS;
                if (steps[p.step].equals("OB_OTPValidation")) {
                    p.otp = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
                    p.data.addProperty("Username", field(p, "Alias"));
                }
                if (p.step == steps.length - 1) {
                    complete(p);
                    summarise(p);
                }
            }
            case BACK -> {
                if (p.step == 0) return error("PSB:7", "This is the first step.");
                p.step--;
            }
            case SAVE -> {
                if (p.customer == null) return error("PSB:8", "Please sign in to save a subscription.");
                merge(p, c);
                p.state = SAVED;
            }
            case CANCEL -> p.state = ABORTED;
            default -> {
                return error("PSB:5", "This action does not exist.");
            }
        }
        Map<String, Object> view = stepView(p);
        // Saved for later or cancelled, the subscription has no step to show now (the app leaves the flow).
        if (action == SAVE || action == CANCEL) view.remove("CurrentStep");
        return ok(view);
    }

    /** POST uploads a document of the subscription; DELETE removes it. */
    private Answer document(Call c) {
        Process p = process(c, integer(c.body, "InstanceId"));
        if (p == null) return error("PSB:3", "The subscription does not exist.");
        Integer id = integer(c.body, "DocumentId", "Id");
        Object[] doc = null;
        for (Object[] d : DOCUMENTS) if (d[0].equals(id)) doc = d;
        if (doc == null || !(Boolean) doc[2]) return error("PSB:9", "This document cannot be sent.");
        if (c.exchange.getRequestMethod().equalsIgnoreCase("DELETE")) {
            if (p.uploads.remove(id) == null) return error("PSB:10", "The document was not sent.");
            return ok(map("OperationResult", true));
        }
        String data = text(c.body, "DocumentData");
        if (data == null || data.isBlank()) return error("PSB:11", "The document is empty.");
        try {
            java.util.Base64.getMimeDecoder().decode(data);
        } catch (IllegalArgumentException e) {
            return error("PSB:12", "The document is not valid.");
        }
        String name = text(c.body, "Filename");
        p.uploads.put(id, name == null || name.isBlank() ? doc[1] + ".pdf" : name);
        return ok(map("OperationResult", true));
    }

    private Answer download(Call c) {
        String[] parts = c.path.split("/");
        Integer instance = null, id = null;
        try {
            instance = Integer.valueOf(parts[parts.length - 2]);
            id = Integer.valueOf(parts[parts.length - 1]);
        } catch (RuntimeException ignored) {
            // unreadable ids
        }
        Process p = process(c, instance);
        if (p == null) return error("PSB:3", "The subscription does not exist.");
        for (Object[] d : DOCUMENTS)
            if (d[0].equals(id)) {
                if ((Boolean) d[2]) return error("PSB:13", "This document is the customer's.");
                Object[] product = product(p.productId);
                return ok(map("DocumentData", Pdf.base64((String) d[1], List.of("Product: " + product[1], "Subscription: " + p.id,
                        "Customer: " + (p.customer == null ? String.valueOf(field(p, "Name")) : p.customer.name))),
                        "Filename", d[1] + ".pdf", "ContentType", "application/pdf"));
            }
        return error("PSB:14", "The document does not exist.");
    }

    private Answer pending(Call c) {
        List<Object> list = new ArrayList<>();
        synchronized (bank.processes) {
            for (Process p : bank.processes) {
                if (p.customer != c.session.customer || (p.state != IN_PROGRESS && p.state != SAVED)) continue;
                Object[] product = product(p.productId);
                list.add(map("ProcessId", (double) p.id, "ProductId", p.productId, "CreatedDate", Bank.DATE.format(p.created),
                        "TaskDefinitionId", p.step + 1, "ProcessStateId", p.state, "Name", p.data.has("CustomName") ? p.data.get("CustomName").getAsString() : product[1],
                        "ProductName", product[1]));
            }
        }
        return ok(map("ProductPendingProcessList", list, "TotalElements", list.size()));
    }

    private Integer processId(Call c) {
        String id = text(c.body, "ProcessId");
        try {
            return id == null ? null : (int) Double.parseDouble(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Answer resume(Call c) {
        Process p = process(c, processId(c));
        if (p == null || p.customer == null) return error("PSB:3", "The subscription does not exist.");
        if (p.state != IN_PROGRESS && p.state != SAVED) return error("PSB:4", "The subscription is over.");
        p.state = IN_PROGRESS;
        return ok(stepView(p));
    }

    private Answer abort(Call c) {
        Process p = process(c, processId(c));
        if (p == null || p.customer == null) return error("PSB:3", "The subscription does not exist.");
        if (p.state != IN_PROGRESS && p.state != SAVED) return error("PSB:4", "The subscription is over.");
        p.state = ABORTED;
        return ok(map());
    }
}
