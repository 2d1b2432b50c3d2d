/*
 * Stand-in for the bank's e-transfer (Interac-style) orchestrator flows that the digital app's marketplaceetransfersui
 * step classes drive through /v1/orchestrator/engine: 5006 contacts list, 5004 add a contact, 5008 remove a contact,
 * 5012 send money to a contact (debits the account and leaves a movement), 5016 request money from a contact,
 * 5017 fulfil a request received (pays it from an account), 5018 pending e-transfers, 5023 cancel a sent transfer
 * (the money goes back), 5024 cancel a request, 5026 e-transfer history, 5009 autodeposits, 5010 register an
 * autodeposit, 5028 remove one; 5001 create the customer's e-transfer profile, 5002 edit it, 5003 show it, 5005 a
 * contact's details, 5007 edit a contact, 5011 change an autodeposit's account, 5013 an e-transfer received, 5015
 * deposit it (credits the account when the security answer matches), 5014 decline it, 5019 and 5027 a pending or past
 * e-transfer's details, 5025 edit a money request, 5029 send a pending e-transfer's notification again. The customer's
 * profile, contacts, transfers, requests and autodeposits live here, next to the in-memory Bank; money sent to an e-mail
 * or phone a customer of the bank registered for autodeposit goes straight into that customer's account, without a
 * security question. Part of DigitalBankServer (Orchestrator).
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.GSON;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.MarketplaceRoutes.Contact;
import stubs.digital.Orchestrator.Instance;

final class EtransferFlows implements Orchestrator.Flow {

    /** Page names (clientId) of the e-transfer steps. */
    static final String CONTACTS_PAGE = "ManageContactListPage", ADD_CONTACT_PAGE = "ManageContactAddCustomerInputPage",
            DELETE_CONTACT_PAGE = "ManageContactDeleteCustomerInputPage", SEND_PAGE = "SendMoneyCustomerInputPage",
            REQUEST_PAGE = "RequestMoneyCustomerInputPage", FULFIL_PAGE = "FulfillMoneyCustomerInputPage",
            PENDING_PAGE = "PendingEtransfersListPage", CANCEL_SEND_PAGE = "PendingCancelSendCustomerInputPage",
            CANCEL_REQUEST_PAGE = "PendingCancelRequestCustomerInputPage", HISTORY_PAGE = "EtransfersHistoryListPage",
            AUTODEPOSITS_PAGE = "AutodepositListPage", ADD_AUTODEPOSIT_PAGE = "AutodepositAddCustomerInputPage",
            DELETE_AUTODEPOSIT_PAGE = "AutodepositDeleteCustomerInputPage", PROFILE_PAGE = "InteracProfileCreateCustomerInputPage",
            PROFILE_CONSULT_PAGE = "InteracProfileConsultPage", CONTACT_DETAILS_PAGE = "ManageContactDetailsPage",
            RECEIVE_PAGE = "ReceiveMoneyCustomerInputPage", PENDING_DETAILS_PAGE = "PendingEtransferDetailsPage",
            HISTORY_DETAILS_PAGE = "EtransferHistoryDetailsPage", RENOTIFY_PAGE = "RenotifyContactCustomerInputPage";
    static final Set<String> FUNCTIONALITIES = Set.of("5001", "5002", "5003", "5004", "5005", "5006", "5007", "5008",
            "5009", "5010", "5011", "5012", "5013", "5014", "5015", "5016", "5017", "5018", "5019", "5023", "5024", "5025",
            "5026", "5027", "5028", "5029");
    /** Notification methods of the customer's own profile and of an autodeposit: e-mail, e-mail and phone, phone. */
    static final String PROFILE_EMAIL = "EM", PROFILE_EMAIL_PHONE = "EP", PROFILE_PHONE = "PN";
    /** Notification (transfer) methods: 1 e-mail, 2 phone. Statuses of a transfer or request. */
    static final String EMAIL = "1", PHONE = "2", PENDING = "1", COMPLETED = "2", CANCELLED = "3";
    static final int MAX_AUTODEPOSITS = 5;
    /** The flows whose pages are multi-step pages (the form, request or confirmation, then the end page): they show their own buttons. */
    static final Set<String> MULTI_STEP = Set.of("5001", "5002", "5004", "5007", "5010", "5011", "5012", "5016", "5017", "5023", "5024", "5025");
    static final BigDecimal LIMIT = new BigDecimal("3000.00");

    /** A transfer sent, a request made (outgoing), a request received (incoming) or money received (received). */
    static final class Transfer {
        final String id = UUID.randomUUID().toString(), confirmation, kind, contactId, contactName, handle, currency;
        BigDecimal amount;
        final LocalDateTime created = LocalDateTime.now().withNano(0);
        String statusId, accountId, message, question, answer;
        int notifications = 1;

        Transfer(String kind, Contact k, BigDecimal amount, String currency, String accountId, String message, String statusId) {
            this.kind = kind; this.contactId = k.id(); this.contactName = k.name();
            this.handle = k.email() != null ? k.email() : k.phone();
            this.amount = amount; this.currency = currency; this.accountId = accountId; this.message = message;
            this.statusId = statusId;
            this.confirmation = "CA" + id.substring(0, 8).toUpperCase(Locale.ROOT);
        }
    }

    /** An e-mail or phone registered to deposit incoming transfers straight into an account. */
    record Autodeposit(String id, String methodId, String handle, String accountId, String confirmation) { }

    /** The customer's own e-transfer profile: the name and the e-mail and/or phone that senders use. */
    record Profile(String name, String methodId, String email, String phone) { }

    private final DigitalBankServer server;
    private final Map<Bank.Customer, List<Contact>> contacts = new IdentityHashMap<>();
    private final Map<Bank.Customer, List<Transfer>> transfers = new IdentityHashMap<>();
    private final Map<Bank.Customer, List<Autodeposit>> autodeposits = new IdentityHashMap<>();
    private final Map<Bank.Customer, Profile> profiles = new IdentityHashMap<>();

    EtransferFlows(DigitalBankServer server) {
        this.server = server;
        Bank.Customer taylor = server.bank.customer("staylor");   // Sam Taylor deposits what is sent to his e-mail into his account
        autodepositsOf(taylor).add(new Autodeposit("AD-4001", PROFILE_EMAIL, taylor.email, "ACC-4001-01", "AD4001"));
        Bank.Customer demo = server.bank.customer("demo");   // Alex Morgan has an e-transfer profile, notified by e-mail
        profiles.put(demo, new Profile(demo.name, PROFILE_EMAIL, demo.email, null));
    }

    List<Contact> contactsOf(Bank.Customer customer) {
        return contacts.computeIfAbsent(customer, k -> new ArrayList<>(List.of(
                new Contact("C-1", "Sam Taylor", "sam.taylor@example.com", null, null, EMAIL),
                new Contact("C-2", "Robin Lee", null, "5550100200", null, PHONE))));
    }

    /**
     * Each customer starts with one request received from a contact, waiting to be paid, and one e-transfer received
     * from someone outside the contacts, waiting to be deposited (its security answer: "Elm").
     */
    List<Transfer> transfersOf(Bank.Customer customer) {
        return transfers.computeIfAbsent(customer, k -> {
            // The seeded request and e-transfer received are in EUR in this stub, while Interac
            // e-Transfer moves only Canadian dollars.
            Transfer received = new Transfer("received", new Contact("X-1", "Jamie Rivera", "jamie.rivera@example.com", null, null, EMAIL),
                    new BigDecimal("60.00"), "EUR", null, "Rent share", PENDING);
            received.question = "Which street do we live on?";
            received.answer = "Elm";
            return new ArrayList<>(List.of(new Transfer("incoming", contactsOf(customer).get(1), new BigDecimal("25.00"), "EUR",
                    null, "Concert tickets", PENDING), received));
        });
    }

    List<Autodeposit> autodepositsOf(Bank.Customer customer) { return autodeposits.computeIfAbsent(customer, k -> new ArrayList<>()); }

    /** The account of the bank that an e-mail or phone registered for autodeposit deposits into; null when none is. */
    Bank.Account autodepositAccount(String handle) {
        if (handle == null) return null;
        for (Map.Entry<Bank.Customer, List<Autodeposit>> e : autodeposits.entrySet())
            for (Autodeposit a : e.getValue())
                if (sameHandle(a.handle(), handle))
                    for (Bank.Contract k : e.getKey().contracts) if (k.account(a.accountId()) != null) return k.account(a.accountId());
        return null;
    }

    /** The same e-mail (in any case) or the same phone number (its digits). */
    static boolean sameHandle(String a, String b) {
        return a.contains("@") ? a.equalsIgnoreCase(b) : a.replaceAll("\\D", "").equals(b.replaceAll("\\D", ""));
    }

    // ---------------------------------------------------------------- start

    /** Starts one of the flows on a new instance; false when the functionality is not one of these. */
    public boolean start(Instance in, Call c) {
        Bank.Customer me = in.session.customer;
        in.body = new JsonObject();
        switch (in.functionality) {
            case "5006" -> {
                in.page = CONTACTS_PAGE;
                in.body.addProperty("hasProfile", profiles.containsKey(me));
                in.body.add("contacts", GSON.toJsonTree(contactsOf(me).stream().map(EtransferFlows::contactItem).toList()));
            }
            case "5004" -> {
                in.page = ADD_CONTACT_PAGE;
                formInfo(in);
                in.info.put("ConfigurationValidator", obj("fields", List.of(rule("ContactName", "80", null), rule("Email", null, null), rule("Phone", null, null))));
            }
            case "5007" -> {
                Contact k = contact(me, c.q("contactId"));
                if (k == null) return false;
                in.page = ADD_CONTACT_PAGE;
                in.body.addProperty("contactId", k.id());
                in.body.addProperty("contactName", k.name());
                in.body.addProperty("notificationMethodId", k.method());
                in.body.addProperty("email", k.email());
                if (k.phone() != null) in.body.add("phone", GSON.toJsonTree(obj("mobileNumber", k.phone())));
                formInfo(in);
                in.info.put("ConfigurationValidator", obj("fields", List.of(rule("ContactName", "80", null), rule("Email", null, null), rule("Phone", null, null))));
            }
            case "5005" -> {
                Contact k = contact(me, c.q("contactId"));
                if (k == null) return false;
                in.page = CONTACT_DETAILS_PAGE;
                in.body = details(k.name(), List.of(label("Name", k.name(), 0), label("E-mail", k.email(), 1),
                        label("Phone", k.phone(), 2), label("Notified by", EMAIL.equals(k.method()) ? "E-mail" : "Phone", 3)));
            }
            case "5001", "5002" -> {
                Profile p = profiles.get(me);
                if ("5002".equals(in.functionality) && p == null) return false;   // edit what exists; creating again starts from it
                in.page = PROFILE_PAGE;
                in.body.addProperty("name", p != null ? p.name() : me.name);
                in.body.addProperty("notificationMethodId", p != null ? p.methodId() : PROFILE_EMAIL);
                in.body.addProperty("email", p != null ? p.email() : me.email);
                if (p != null && p.phone() != null) in.body.add("phone", GSON.toJsonTree(obj("mobileNumber", p.phone())));
                in.info.put("NotificationMethods", List.of(obj("id", PROFILE_EMAIL, "description", "E-mail"),
                        obj("id", PROFILE_EMAIL_PHONE, "description", "E-mail and phone"), obj("id", PROFILE_PHONE, "description", "Phone")));
                in.info.put("PhoneNumberInternationalCode", List.of(obj("id", "1", "description", "+1")));
                in.info.put("ConfigurationValidator", obj("fields", List.of("Name", "Email", "PhoneNumber").stream().map(n -> {   // the fields the form fills in
                    Map<String, Object> r = rule(n, "80", null);
                    r.put("attributes", obj("data-val-regex", "", "data-val-regex-pattern", ""));
                    return r;
                }).toList()));
            }
            case "5003" -> {
                Profile p = profiles.get(me);
                if (p == null) return false;
                in.page = PROFILE_CONSULT_PAGE;
                in.body = details("Profile", List.of(label("Name", p.name(), 0), label("E-mail", p.email(), 1), label("Phone", p.phone(), 2)));
            }
            case "5008" -> {
                Contact k = contact(me, c.q("contactId"));
                if (k == null) return false;
                in.page = DELETE_CONTACT_PAGE;
                in.body.addProperty("contactId", k.id());
                in.body.addProperty("contactName", k.name());
            }
            case "5012", "5016" -> {
                in.page = "5012".equals(in.functionality) ? SEND_PAGE : REQUEST_PAGE;
                in.body.addProperty("contactId", c.q("contactId"));
                in.body.addProperty("amount", 0.0);
                in.body.addProperty("addToContactList", false);
                in.body.addProperty("hasAutodeposit", false);
                in.body.addProperty("isAddedContact", false);
                in.body.addProperty("addRemmitanceDetails", false);
                in.body.addProperty("maxRemittanceDocuments", 5);
                formInfo(in);
                in.info.put("Contacts", contactsOf(me).stream().map(k -> obj("id", k.id(), "description", k.name())).toList());
                in.info.put("Available_Favourites", List.of());
                if ("5012".equals(in.functionality)) remittanceRules(in);
                Contact preset = contact(me, c.q("contactId"));
                if (preset != null) in.body.addProperty("transferMethod", preset.method());
            }
            case "5025" -> {
                Transfer t = transfer(me, c.q("paymentId"), "outgoing");
                if (t == null || !PENDING.equals(t.statusId)) return false;
                in.page = REQUEST_PAGE;
                in.body.addProperty("paymentId", t.id);
                in.body.addProperty("contactId", t.contactId);
                in.body.addProperty("accountId", t.accountId);
                in.body.addProperty("amount", t.amount);
                in.body.addProperty("description", t.message);
                in.body.addProperty("addRemmitanceDetails", false);
                in.body.addProperty("maxRemittanceDocuments", 5);
                formInfo(in);
                in.info.put("Contacts", contactsOf(me).stream().map(k -> obj("id", k.id(), "description", k.name())).toList());
                in.info.put("Available_Favourites", List.of());
                in.info.put("ConfigurationValidator", obj("fields", List.of(rule("Amount", "10", 0.01))));   // the form shows the amount it changes
            }
            case "5013", "5014", "5015" -> {
                Transfer t = transfer(me, c.q("paymentId"), "received");
                if (t == null || !PENDING.equals(t.statusId)) return false;
                in.page = RECEIVE_PAGE;
                in.body.addProperty("paymentId", t.id);
                in.body.addProperty("sender", t.contactName);
                in.body.addProperty("senderMessage", t.message);
                in.body.addProperty("amount", t.amount);
                in.body.addProperty("currency", t.currency);
                in.body.addProperty("amountFormatted", Orchestrator.money(t.amount, t.currency));
                in.body.addProperty("securityQuestion", t.question);
                in.info.put("Checking_Accounts", accounts(in));
                in.info.put("ConfigurationValidator", obj("fields", List.of()));
            }
            case "5019", "5027" -> {
                Transfer t = transfer(me, c.q("paymentId"), null);
                if (t == null || ("5019".equals(in.functionality) && !PENDING.equals(t.statusId))) return false;
                Map<String, Object> shown = item(t);
                in.page = "5019".equals(in.functionality) ? PENDING_DETAILS_PAGE : HISTORY_DETAILS_PAGE;
                in.body = details("Details", List.of(label("Contact", t.contactName, 0), label("Amount", (String) shown.get("amountFormatted"), 1),
                        label("Status", (String) shown.get("statusDescription"), 2), label("Date", (String) shown.get("creationDate"), 3),
                        label("Message", t.message, 4), label("Reference", t.confirmation, 5),
                        label("Notifications sent", "sent".equals(t.kind) || "outgoing".equals(t.kind) ? String.valueOf(t.notifications) : null, 6)));
            }
            case "5029" -> {
                Transfer t = transfer(me, c.q("paymentId"), null);
                if (t == null || !PENDING.equals(t.statusId) || !(t.kind.equals("sent") || t.kind.equals("outgoing"))) return false;
                in.page = RENOTIFY_PAGE;
                in.body.addProperty("paymentId", t.id);
            }
            case "5017" -> {
                Transfer t = transfer(me, c.q("paymentId"), "incoming");
                if (t == null || !PENDING.equals(t.statusId)) return false;
                in.page = FULFIL_PAGE;
                in.body.addProperty("paymentId", t.id);
                in.body.addProperty("requestor", t.contactName);
                in.body.addProperty("requestorLegalName", t.contactName);
                in.body.addProperty("amount", t.amount);
                in.body.addProperty("currency", t.currency);
                in.body.addProperty("requestorMessage", t.message);
                in.body.addProperty("amountFormatted", Orchestrator.money(t.amount, t.currency));
                in.info.put("Checking_Accounts", accounts(in));
            }
            case "5018" -> {
                in.page = PENDING_PAGE;
                String view = c.q("OperationView");   // the list's tab: e-transfers ("Send") or requests ("Request"); none: all
                in.body.add("pendingTransfers", GSON.toJsonTree(transfersOf(me).stream()
                        .filter(t -> PENDING.equals(t.statusId) && (view == null || view.equals(operation(t)))).map(EtransferFlows::pendingItem).toList()));
                in.body.addProperty("currentOperation", view == null ? "Send" : view);
                in.body.add("operations", GSON.toJsonTree(List.of("Send", "Request")));
                in.info.put("Status", List.of(obj("id", PENDING, "description", "Pending")));
                in.info.put("ConfigurationValidator", obj("fields", List.of()));
            }
            case "5023", "5024" -> {
                Transfer t = transfer(me, c.q("paymentId"), "5023".equals(in.functionality) ? "sent" : "outgoing");
                if (t == null || !PENDING.equals(t.statusId)) return false;
                in.page = "5023".equals(in.functionality) ? CANCEL_SEND_PAGE : CANCEL_REQUEST_PAGE;
                in.body.addProperty("paymentId", t.id);
            }
            case "5026" -> {
                in.page = HISTORY_PAGE;
                in.body.add("historyTransfers", GSON.toJsonTree(transfersOf(me).stream().map(EtransferFlows::item).toList()));
                List<Map<String, Object>> statuses = List.of(obj("id", PENDING, "description", "Pending"),
                        obj("id", COMPLETED, "description", "Completed"), obj("id", CANCELLED, "description", "Cancelled"));
                in.body.add("historyStatus", GSON.toJsonTree(statuses));
                in.info.put("Status", statuses);
                in.info.put("TransferMethods", List.of(obj("id", EMAIL, "description", "E-mail"), obj("id", PHONE, "description", "Phone")));
                in.info.put("BeneficiaryAccounts", List.of());
                in.info.put("ConfigurationValidator", obj("fields", List.of()));
            }
            case "5009" -> {
                in.page = AUTODEPOSITS_PAGE;
                in.body.addProperty("hasProfile", profiles.containsKey(me));
                in.body.addProperty("hasAccounts", !accounts(in).isEmpty());
                in.body.add("autodeposits", GSON.toJsonTree(autodepositsOf(me).stream().map(a -> autodeposit(in, a)).toList()));
                in.body.addProperty("maxActiveAutodeposits", String.valueOf(MAX_AUTODEPOSITS));
            }
            case "5010" -> {
                in.page = ADD_AUTODEPOSIT_PAGE;
                in.body.addProperty("hasAccounts", !accounts(in).isEmpty());
                autodepositForm(in);
            }
            case "5011" -> {
                Autodeposit a = autodepositsOf(me).stream().filter(x -> x.id().equals(c.q("autodepositId"))).findFirst().orElse(null);
                if (a == null) return false;
                in.page = ADD_AUTODEPOSIT_PAGE;
                in.body.addProperty("autodepositId", a.id());
                in.body.addProperty("notificationMethodId", a.methodId());
                in.body.addProperty("notificationMethodDescription", PROFILE_EMAIL.equals(a.methodId()) ? "E-mail" : "Phone");
                if (PROFILE_EMAIL.equals(a.methodId())) in.body.addProperty("email", a.handle());
                else in.body.add("phone", GSON.toJsonTree(obj("mobileNumber", a.handle())));
                in.body.addProperty("accountId", a.accountId());
                in.body.addProperty("hasAccounts", true);
                autodepositForm(in);
            }
            case "5028" -> {
                Autodeposit a = autodepositsOf(me).stream().filter(x -> x.id().equals(c.q("autodepositId"))).findFirst().orElse(null);
                if (a == null) return false;
                in.page = DELETE_AUTODEPOSIT_PAGE;
                in.body.addProperty("autodepositId", a.id());
            }
            default -> { return false; }
        }
        if (MULTI_STEP.contains(in.functionality)) in.groupIds = List.of(1, 2);   // the form, then the end page: a multi-step page, with its buttons
        return true;
    }

    /** The lists an input form picks from. */
    private void formInfo(Instance in) {
        in.info.put("Checking_Accounts", accounts(in));
        in.info.put("NotificationMethods", List.of(obj("id", EMAIL, "description", "E-mail"), obj("id", PHONE, "description", "Phone")));
        in.info.put("PreferredLanguages", List.of(obj("id", "en", "description", "English"), obj("id", "fr", "description", "French")));
        in.info.put("PhoneNumberInternationalCode", List.of(obj("id", "1", "description", "+1")));
        in.info.put("Countries", List.of(obj("id", "CA", "description", "Canada"), obj("id", "US", "description", "United States")));
        in.info.put("ConfigurationValidator", obj("fields", List.of()));
    }

    /** The autodeposit form's lists and field rules: notified by e-mail or phone (EM/PN), the account to deposit into. */
    private void autodepositForm(Instance in) {
        formInfo(in);
        in.info.put("NotificationMethods", List.of(obj("id", PROFILE_EMAIL, "description", "E-mail"), obj("id", PROFILE_PHONE, "description", "Phone")));
        in.info.put("ConfigurationValidator", obj("fields", List.of(rule("Email", "80", null), rule("Phone", "15", null), rule("AccountId", null, null))));
    }

    /**
     * The send page's remittance entry: the document types, the address types of its sender and beneficiary (1012) and the
     * field rules of a remittance document; the recipient may be typed on its add-contact page (1013, the secondary rules),
     * and the security question is asked unless the recipient has autodeposit.
     */
    private static void remittanceRules(Instance in) {
        in.info.put("DocumentTypes", List.of(obj("id", "INV", "description", "Invoice"), obj("id", "CRN", "description", "Credit note")));
        in.info.put("AddressTypes", List.of(obj("id", "H", "description", "Home"), obj("id", "B", "description", "Business")));
        in.info.put("ConfigurationValidator", obj("fields", List.of(rule("RemittanceDetails", null, null), rule("DocumentType", null, null),
                rule("DocumentNumber", "35", null), rule("DocumentAmount", "12", 0.01), rule("DocumentIssueDate", null, null),
                rule("AddNewContact", null, null), rule("SecurityDetailsInput", null, null), rule("SecurityQuestion", "40", null),
                rule("SecurityAnswer", "25", null), rule("SecurityReAnswer", "25", null))));
        in.info.put("ConfigurationValidatorSecondary", obj("fields", List.of(rule("ContactName", "80", null), rule("Email", null, null))));
    }

    private static Map<String, Object> rule(String name, String maxLength, Double minValue) {
        Map<String, Object> rule = obj("fieldName", name, "isVisible", true, "isRequired", true, "isRequiredMessage", "Fill this in.",
                "regularExpression", "", "regularExpressionMessage", "");
        if (maxLength != null) rule.put("maxLength", maxLength);
        if (minValue != null) { rule.put("minValue", minValue); rule.put("minValueMessage", "Enter at least " + minValue + "."); }
        return rule;
    }

    private List<Map<String, Object>> accounts(Instance in) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Bank.Account a : in.session.contract.accounts)
            if (a.isTransferable()) list.add(DigitalBankServer.product(in.session.customer, a, list.size()));
        return list;
    }

    // ---------------------------------------------------------------- steps

    /** One step: a list page closes; an input page checks its input and carries the operation out. */
    public void step(Instance in, int action, JsonObject request) {
        String inputData = str(request, "inputData");
        if (action != Orchestrator.CONTINUE) return;
        switch (in.page) {
            case CONTACTS_PAGE, PENDING_PAGE, HISTORY_PAGE, AUTODEPOSITS_PAGE, PROFILE_CONSULT_PAGE, CONTACT_DETAILS_PAGE,
                    PENDING_DETAILS_PAGE, HISTORY_DETAILS_PAGE -> close(in);
            case RECEIVE_PAGE -> {
                if ("5013".equals(in.functionality)) close(in);   // the details page: accepting or declining are 5015 and 5014
                else carryOutAndEnd(in, inputData);
            }
            default -> carryOutAndEnd(in, inputData);
        }
    }

    /** Takes the page's input (or its body when none came), checks it and, when it passes, carries it out and ends. */
    private void carryOutAndEnd(Instance in, String inputData) {
        JsonObject input = in.body;
        if (inputData != null && !inputData.isBlank()) {
            try {
                input = JsonParser.parseString(inputData).getAsJsonObject();
            } catch (RuntimeException e) {
                in.validations = List.of(field("inputData", "The form could not be read."));
                return;
            }
        }
        in.body = input;
        List<Map<String, Object>> errors = new ArrayList<>();
        String done = carryOut(in, errors);
        if (!errors.isEmpty()) {
            in.validations = errors;
            in.feedback = List.of(obj("type", 1, "title", "Please check the form",
                    "messages", errors.stream().map(e -> e.get("message")).toList(), "dismissable", true));
            return;
        }
        in.page = Orchestrator.END_PAGE;
        in.status = Orchestrator.COMPLETED;
        in.feedback = List.of(obj("type", 4, "title", done, "messages", List.of(done), "dismissable", true));
    }

    private static void close(Instance in) { in.status = Orchestrator.COMPLETED; in.clientType = Orchestrator.CLOSE; }

    /** Checks the input of the current page (errors) and, when it passes, does the work; the result line. */
    private String carryOut(Instance in, List<Map<String, Object>> errors) {
        Bank.Customer me = in.session.customer;
        JsonObject b = in.body;
        switch (in.page) {
            case ADD_CONTACT_PAGE -> {
                String name = str(b, "contactName"), method = str(b, "notificationMethodId"), email = str(b, "email");
                JsonObject phone = b.has("phone") && b.get("phone").isJsonObject() ? b.getAsJsonObject("phone") : null;
                String number = phone == null ? null : str(phone, "mobileNumber");
                if (name == null || name.isBlank()) errors.add(field("contactName", "Enter the contact's name."));
                else if (name.length() > 80) errors.add(field("contactName", "Use at most 80 characters."));
                if (EMAIL.equals(method)) {
                    if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add(field("email", "Enter a valid e-mail address."));
                } else if (PHONE.equals(method)) {
                    if (number == null || !number.replaceAll("[\\s-]", "").matches("\\+?\\d{7,15}")) errors.add(field("phone", "Enter a valid phone number."));
                } else errors.add(field("notificationMethodId", "Choose how the contact is notified."));
                if (!errors.isEmpty()) return null;
                String handle = EMAIL.equals(method) ? email : number;
                String editId = "5007".equals(in.functionality) ? str(b, "contactId") : null;
                if (editId != null && contact(me, editId) == null) { errors.add(field("contactId", "The contact does not exist.")); return null; }
                for (Contact k : contactsOf(me))
                    if (!k.id().equals(editId) && handle.equalsIgnoreCase(k.email() == null ? String.valueOf(k.phone()) : k.email())) {
                        errors.add(field(EMAIL.equals(method) ? "email" : "phone", "A contact with this " + (EMAIL.equals(method) ? "e-mail" : "phone") + " already exists."));
                        return null;
                    }
                Contact k = new Contact(editId != null ? editId : "C-" + UUID.randomUUID().toString().substring(0, 8), name.trim(),
                        EMAIL.equals(method) ? email : null, PHONE.equals(method) ? number : null, null, method);
                if (editId != null) {
                    contactsOf(me).replaceAll(x -> x.id().equals(editId) ? k : x);
                    in.operationId = k.id();
                    return k.name() + " was updated.";
                }
                contactsOf(me).add(k);
                in.operationId = k.id();
                return k.name() + " was added to your contacts.";
            }
            case DELETE_CONTACT_PAGE -> {
                Contact k = contact(me, str(b, "contactId"));
                if (k == null) { errors.add(field("contactId", "The contact does not exist.")); return null; }
                contactsOf(me).remove(k);
                return k.name() + " was removed from your contacts.";
            }
            case SEND_PAGE -> {
                // A recipient typed on the page comes with no contact id, as its name and e-mail or phone (SendMoneyFragment).
                boolean typed = b.has("isAddedContact") && !b.get("isAddedContact").isJsonNull() && b.get("isAddedContact").getAsBoolean();
                Contact k = typed ? typedRecipient(me, b, errors) : contact(me, str(b, "contactId"));
                Bank.Account from = in.session.contract.account(str(b, "sourceAccount"));
                BigDecimal amount = amount(b);
                if (k == null && !typed) errors.add(field("contactId", "Choose a contact."));
                if (from == null || !from.isTransferable()) errors.add(field("sourceAccount", "Choose an account to send from."));
                checkAmount(amount, errors);
                Bank.Account deposit = k == null ? null : autodepositAccount(k.email() != null ? k.email() : k.phone());
                boolean autodeposit = deposit != null;
                if (!autodeposit) {
                    String q = str(b, "securityQuestion"), a = str(b, "securityAnswer");
                    if (q == null || q.isBlank()) errors.add(field("securityQuestion", "Enter a security question."));
                    // The page checks the answer typed again itself (it sends the one it kept when the page was last left).
                    if (a == null || a.isBlank()) errors.add(field("securityAnswer", "Enter the answer to the security question."));
                }
                if (errors.isEmpty() && amount.compareTo(from.available()) > 0)
                    errors.add(field("amount", "The amount is more than the available balance of " + Orchestrator.money(from.available(), from.currency) + "."));
                if (!errors.isEmpty()) return null;
                amount = amount.setScale(2, RoundingMode.HALF_EVEN);
                if (typed && b.has("addToContactList") && !b.get("addToContactList").isJsonNull() && b.get("addToContactList").getAsBoolean()
                        && contactsOf(me).stream().noneMatch(x -> x.id().equals(k.id()))) contactsOf(me).add(k);
                from.book(amount.negate(), "e-Transfer to " + k.name(), "ETR");
                if (autodeposit) deposit.book(amount, "e-Transfer from " + me.name, "ETR");
                Transfer t = new Transfer("sent", k, amount, from.currency, from.internalId, str(b, "message"),
                        autodeposit ? COMPLETED : PENDING);
                transfersOf(me).add(t);
                in.operationId = t.id;
                List<String> documents = b.has("documents") && b.get("documents").isJsonArray() ? b.getAsJsonArray("documents").asList().stream()
                        .map(d -> str(d.getAsJsonObject(), "number")).toList() : List.of();
                return Orchestrator.money(amount, from.currency) + " sent to " + k.name() + "."
                        + (documents.isEmpty() ? "" : " Remittance documents: " + String.join(", ", documents) + ".");
            }
            case REQUEST_PAGE -> {
                Contact k = contact(me, str(b, "contactId"));
                Bank.Account to = in.session.contract.account(str(b, "accountId"));
                BigDecimal amount = amount(b);
                if (k == null) errors.add(field("contactId", "Choose a contact."));
                if (to == null || !to.isTransferable()) errors.add(field("accountId", "Choose the account to deposit into."));
                checkAmount(amount, errors);
                Transfer edited = "5025".equals(in.functionality) ? transfer(me, str(b, "paymentId"), "outgoing") : null;
                if ("5025".equals(in.functionality) && (edited == null || !PENDING.equals(edited.statusId)))
                    errors.add(field("paymentId", "This request can no longer be changed."));
                if (!errors.isEmpty()) return null;
                if (edited != null) {
                    edited.amount = amount.setScale(2, RoundingMode.HALF_EVEN);
                    edited.accountId = to.internalId;
                    edited.message = str(b, "description");
                    in.operationId = edited.id;
                    return "The request to " + edited.contactName + " is now " + Orchestrator.money(edited.amount, edited.currency) + ".";
                }
                Transfer t = new Transfer("outgoing", k, amount.setScale(2, RoundingMode.HALF_EVEN), to.currency, to.internalId,
                        str(b, "description"), PENDING);
                transfersOf(me).add(t);
                in.operationId = t.id;
                return "Request for " + Orchestrator.money(t.amount, t.currency) + " sent to " + k.name() + ".";
            }
            case FULFIL_PAGE -> {
                Transfer t = transfer(me, str(b, "paymentId"), "incoming");
                Bank.Account from = in.session.contract.account(str(b, "sourceAccount"));
                if (t == null || !PENDING.equals(t.statusId)) errors.add(field("paymentId", "This request can no longer be paid."));
                if (from == null || !from.isTransferable()) errors.add(field("sourceAccount", "Choose an account to pay from."));
                else if (t != null && t.amount.compareTo(from.available()) > 0)
                    errors.add(field("sourceAccount", "The amount is more than the available balance of " + Orchestrator.money(from.available(), from.currency) + "."));
                if (!errors.isEmpty()) return null;
                from.book(t.amount.negate(), "e-Transfer request paid to " + t.contactName, "ETR");
                t.statusId = COMPLETED;
                t.accountId = from.internalId;
                in.operationId = t.id;
                return "You paid " + Orchestrator.money(t.amount, t.currency) + " to " + t.contactName + ".";
            }
            case CANCEL_SEND_PAGE, CANCEL_REQUEST_PAGE -> {
                boolean send = CANCEL_SEND_PAGE.equals(in.page);
                Transfer t = transfer(me, str(b, "paymentId"), send ? "sent" : "outgoing");
                if (t == null || !PENDING.equals(t.statusId)) { errors.add(field("paymentId", "This e-transfer can no longer be cancelled.")); return null; }
                t.statusId = CANCELLED;
                if (send) {
                    Bank.Account from = in.session.contract.account(t.accountId);
                    from.book(t.amount, "e-Transfer to " + t.contactName + " cancelled", "ETR");
                }
                return send ? "The e-transfer was cancelled and the money returned." : "The request was cancelled.";
            }
            case ADD_AUTODEPOSIT_PAGE -> {
                String method = str(b, "notificationMethodId");
                boolean byEmail = PROFILE_EMAIL.equals(method);
                JsonObject phone = b.has("phone") && b.get("phone").isJsonObject() ? b.getAsJsonObject("phone") : null;
                String handle = byEmail ? str(b, "email") : str(phone, "mobileNumber");
                String handleField = byEmail ? "email" : "phone";
                Bank.Account to = in.session.contract.account(str(b, "accountId"));
                if (!byEmail && !PROFILE_PHONE.equals(method)) errors.add(field("notificationMethodId", "Choose e-mail or phone."));
                else if (handle == null || (byEmail ? !handle.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                        : !handle.replaceAll("[\\s-]", "").matches("\\+?\\d{7,15}")))
                    errors.add(field(handleField, "Enter a valid " + (byEmail ? "e-mail address." : "phone number.")));
                if (to == null || !to.isTransferable()) errors.add(field("accountId", "Choose the account to deposit into."));
                List<Autodeposit> mine = autodepositsOf(me);
                if ("5011".equals(in.functionality)) {
                    Autodeposit old = mine.stream().filter(a -> a.id().equals(str(b, "autodepositId"))).findFirst().orElse(null);
                    if (old == null) errors.add(field("autodepositId", "The autodeposit does not exist."));
                    else if (errors.isEmpty() && !sameHandle(old.handle(), handle))
                        errors.add(field(handleField, "The e-mail or phone of an autodeposit can't be changed."));
                    if (!errors.isEmpty()) return null;
                    mine.replaceAll(a -> a == old ? new Autodeposit(old.id(), old.methodId(), old.handle(), to.internalId, old.confirmation()) : a);
                    in.operationId = old.id();
                    return "Money sent to " + handle + " now goes straight into " + to.name + ".";
                }
                if (errors.isEmpty() && autodepositAccount(handle) != null)
                    errors.add(field(handleField, "This " + (byEmail ? "e-mail" : "phone number") + " already has an autodeposit."));
                if (errors.isEmpty() && mine.size() >= MAX_AUTODEPOSITS)
                    errors.add(field("notificationMethodId", "You can register at most " + MAX_AUTODEPOSITS + " autodeposits."));
                if (!errors.isEmpty()) return null;
                String id = UUID.randomUUID().toString();
                mine.add(new Autodeposit(id, method, handle, to.internalId, "AD" + id.substring(0, 8).toUpperCase(Locale.ROOT)));
                in.operationId = id;
                return "Money sent to " + handle + " now goes straight into " + to.name + ".";
            }
            case PROFILE_PAGE -> {
                String name = str(b, "name"), method = str(b, "notificationMethodId"), email = str(b, "email");
                JsonObject phone = b.has("phone") && b.get("phone").isJsonObject() ? b.getAsJsonObject("phone") : null;
                String number = phone == null ? str(b, "mobilePhone") : str(phone, "mobileNumber");
                boolean byEmail = PROFILE_EMAIL.equals(method) || PROFILE_EMAIL_PHONE.equals(method);
                boolean byPhone = PROFILE_PHONE.equals(method) || PROFILE_EMAIL_PHONE.equals(method);
                if (name == null || name.isBlank()) errors.add(field("name", "Enter your name."));
                if (!byEmail && !byPhone) errors.add(field("notificationMethodId", "Choose how you are notified."));
                if (byEmail && (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) errors.add(field("email", "Enter a valid e-mail address."));
                if (byPhone && (number == null || !number.replaceAll("[\\s-]", "").matches("\\+?\\d{7,15}"))) errors.add(field("phone", "Enter a valid phone number."));
                boolean create = "5001".equals(in.functionality);
                if (!create && !profiles.containsKey(me)) errors.add(field("name", "You have no profile yet."));
                if (!errors.isEmpty()) return null;
                profiles.put(me, new Profile(name.trim(), method, byEmail ? email : null, byPhone ? number : null));
                return create ? "Your e-transfer profile was created." : "Your e-transfer profile was updated.";
            }
            case RECEIVE_PAGE -> {
                Transfer t = transfer(me, str(b, "paymentId"), "received");
                if (t == null || !PENDING.equals(t.statusId)) { errors.add(field("paymentId", "This e-transfer can no longer be deposited or declined.")); return null; }
                if ("5014".equals(in.functionality)) {
                    t.statusId = CANCELLED;
                    t.message = str(b, "declineReason") != null ? str(b, "declineReason") : t.message;
                    return "You declined the " + Orchestrator.money(t.amount, t.currency) + " from " + t.contactName + ".";
                }
                Bank.Account to = in.session.contract.account(str(b, "accountId"));
                String answer = str(b, "securityAnswer");
                if (to == null || !to.isTransferable()) errors.add(field("accountId", "Choose the account to deposit into."));
                if (t.answer != null && (answer == null || !t.answer.equalsIgnoreCase(answer.trim())))
                    errors.add(field("securityAnswer", "The answer to the security question is not right."));
                if (!errors.isEmpty()) return null;
                to.book(t.amount, "e-Transfer from " + t.contactName, "ETR");
                t.statusId = COMPLETED;
                t.accountId = to.internalId;
                in.operationId = t.id;
                return Orchestrator.money(t.amount, t.currency) + " from " + t.contactName + " was deposited into " + to.name + ".";
            }
            case RENOTIFY_PAGE -> {
                Transfer t = transfer(me, str(b, "paymentId"), null);
                if (t == null || !PENDING.equals(t.statusId)) { errors.add(field("paymentId", "This e-transfer is no longer pending.")); return null; }
                t.notifications++;
                in.operationId = t.id;
                return t.contactName + " was notified again.";
            }
            case DELETE_AUTODEPOSIT_PAGE -> {
                boolean removed = autodepositsOf(me).removeIf(a -> a.id().equals(str(b, "autodepositId")));
                if (!removed) { errors.add(field("autodepositId", "The autodeposit does not exist.")); return null; }
                return "The autodeposit was removed.";
            }
            default -> { return null; }
        }
    }

    /** The recipient typed on the send page: the contact with its e-mail or phone when there is one, else a new one (errors when unusable). */
    private Contact typedRecipient(Bank.Customer me, JsonObject b, List<Map<String, Object>> errors) {
        String name = str(b, "name"), email = str(b, "email"), phone = str(b, "mobilePhone");
        if (email != null && email.isBlank()) email = null;
        if (phone != null && phone.isBlank()) phone = null;
        if (name == null || name.isBlank()) errors.add(field("name", "Enter the recipient's name."));
        if (email != null ? !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : phone == null || !phone.replaceAll("[\\s-]", "").matches("\\+?\\d{7,15}"))
            errors.add(field(email != null ? "email" : "phone", "Enter the recipient's e-mail address or phone number."));
        if (!errors.isEmpty()) return null;
        String handle = email != null ? email : phone;
        for (Contact k : contactsOf(me)) if (k.email() != null ? sameHandle(k.email(), handle) : k.phone() != null && sameHandle(k.phone(), handle)) return k;
        return new Contact("C-" + UUID.randomUUID().toString().substring(0, 8), name.trim(), email, email != null ? null : phone, null, email != null ? EMAIL : PHONE);
    }

    private static void checkAmount(BigDecimal amount, List<Map<String, Object>> errors) {
        if (amount == null || amount.signum() <= 0) errors.add(field("amount", "Enter an amount greater than zero."));
        else if (amount.scale() > 2) errors.add(field("amount", "Use at most two decimal places."));
        else if (amount.compareTo(LIMIT) > 0) errors.add(field("amount", "The amount is above the e-transfer limit of " + LIMIT + "."));
    }

    // ---------------------------------------------------------------- lookups and shapes

    private Contact contact(Bank.Customer me, String id) {
        if (id == null) return null;
        return contactsOf(me).stream().filter(k -> k.id().equals(id)).findFirst().orElse(null);
    }

    private Transfer transfer(Bank.Customer me, String id, String kind) {
        if (id == null) return null;
        return transfersOf(me).stream().filter(t -> t.id.equals(id) && (kind == null || t.kind.equals(kind))).findFirst().orElse(null);
    }

    /** A transfer as the pending and history lists show it (PendingTransfers / HistoryTransfers). */
    static Map<String, Object> item(Transfer t) {
        String status = PENDING.equals(t.statusId) ? "Pending" : COMPLETED.equals(t.statusId) ? "Completed" : "Cancelled";
        String type = switch (t.kind) { case "sent" -> "Sent"; case "outgoing" -> "Requested"; case "received" -> "Received"; default -> "Request received"; };
        return obj("profileId", "P-1", "paymentId", t.id, "contactId", t.contactId, "contactName", t.contactName,
                "contactEmail", t.handle != null && t.handle.contains("@") ? t.handle : null,
                "contactPhoneNumber", t.handle != null && !t.handle.contains("@") ? t.handle : null,
                "creationDate", t.created.format(Bank.DATE), "statusId", t.statusId, "statusDescription", type + " - " + status,
                "amount", t.amount, "currency", t.currency, "amountFormatted", Orchestrator.money(t.amount, t.currency),
                "confirmationNumber", t.confirmation, "availableRules", List.of());
    }

    /** The pending list's tab a transfer is under: e-transfers sent or received ("Send"), requests made or received ("Request"). */
    private static String operation(Transfer t) { return t.kind.equals("sent") || t.kind.equals("received") ? "Send" : "Request"; }

    /**
     * A pending transfer as the pending list shows it, with what the customer may do with it: see its details; cancel it and
     * send its notification again when the customer made it (a transfer sent, a request made); change it when it is a request made.
     */
    static Map<String, Object> pendingItem(Transfer t) {
        boolean mine = t.kind.equals("sent") || t.kind.equals("outgoing");
        Map<String, Object> shown = item(t);
        shown.put("availableRules", List.of(obj("id", "CanViewDetail", "canAccess", true), obj("id", "CanDelete", "canAccess", mine),
                obj("id", "CanRenotify", "canAccess", mine), obj("id", "CanEdit", "canAccess", t.kind.equals("outgoing"))));
        return shown;
    }

    /** A contact as the contacts page lists it (the app's manageContactList Contacts). */
    static Map<String, Object> contactItem(Contact k) {
        List<Map<String, Object>> rules = List.of(obj("id", "CanEdit", "canAccess", true), obj("id", "CanDelete", "canAccess", true));
        return obj("id", k.id(), "profileId", "P-1", "registrationName", k.name(), "preferredLanguageId", "en",
                "notificationMethodId", k.method(), "oneTime", false, "availableRules", rules,
                "transferMethod", obj("email", k.email(), "phoneNumberInternationalCode", MarketplaceRoutes.phoneCode(k), "phoneNumber", k.phone(),
                        "accountNumber", k.account(), "availableRules", List.of()));
    }

    private static Map<String, Object> autodeposit(Instance in, Autodeposit a) {
        Bank.Account to = in.session.contract.account(a.accountId());
        return obj("id", a.id(), "profileId", "P-1", "notificationMethodId", a.methodId(), "notificationMethodHandle", a.handle(),
                "phoneNumberInternationalCode", PROFILE_PHONE.equals(a.methodId()) ? "1" : "", "accountId", a.accountId(),
                "accountName", to == null ? "" : to.name, "status", obj("id", "A", "description", "Active"),
                "confirmationNumber", a.confirmation(),
                "availableRules", List.of(obj("id", "CanEdit", "canAccess", true), obj("id", "CanDelete", "canAccess", true)), "maxActiveAutodeposits", String.valueOf(MAX_AUTODEPOSITS));
    }

    /** A details page's body (the app's LabelGroupList): one visible group of the labels that have a value. */
    private static JsonObject details(String group, List<Map<String, Object>> labels) {
        List<Map<String, Object>> shown = labels.stream().filter(l -> l.get("value") != null).toList();
        return GSON.toJsonTree(obj("labels", List.of(obj("groupLabel", group, "isVisible", true, "order", 0, "isWarning", false,
                "labels", shown, "subGroups", List.of(), "unfoldable", false)))).getAsJsonObject();
    }

    private static Map<String, Object> label(String label, String value, int order) {
        return obj("label", label, "value", value, "isVisible", true, "order", order, "type", "string");
    }

    private static BigDecimal amount(JsonObject b) {
        try {
            return b.has("amount") && !b.get("amount").isJsonNull() ? b.get("amount").getAsBigDecimal().stripTrailingZeros() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Map<String, Object> field(String name, String message) { return obj("name", name, "message", message); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
