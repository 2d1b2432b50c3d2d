/*
 * Stand-in for the digital bank's orchestrator engine (/v1/orchestrator/engine/...): keeps one instance per
 * started flow, hands out the pages (clientId, body, additionalInformation, actions) that the app's step
 * classes read, checks each step's input and carries the operation out on the in-memory Bank on the last step.
 * Functionalities: 4 (transfer between own accounts; from TransactionChallenges.THRESHOLD on it asks for a one-time
 * password on TransactionChallenges' credentials page before it executes; its end page offers the receipt as a PDF and
 * by e-mail) and the
 * marketplace flows of MarketplaceFlows (bill payments, payees, stopped cheques) and EtransferFlows (e-transfers).
 * SettingsFlows: 2041 devices, 40 consents, 3082 contract users, 3090 contract limits. AccountGroupsFlows: 3079, 3080.
 * ProfileFlows: StartWizard/502 (asks for a PIN on a first login), 3072 OTP channel, 3096 PIN settings, 2064 password.
 * ProductsFlows: 2021 operation details. PendingOperationsFlows: 742 operations awaiting an authorisation.
 * OnboardingFlows: onboarding (registration of a new customer, before sign-in). 3029: the ongoing applications (the
 * customer's applications in progress, as ProductSubscriptionRoutes lists them).
 * Part of DigitalBankServer.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.GSON;
import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import stubs.digital.DigitalBankServer.Call;

final class Orchestrator {

    static final int OWN_TRANSFER = 4;
    /** Page names (clientId) as the app's *OrchestratorPages.json map them to step classes. */
    static final String INPUT_PAGE = "TRX00004InputFormPage", CONFIRM_PAGE = "TransactionConfirmationPage",
            END_PAGE = "GenericEndPage", RESULT_PAGE = "ResultPage", ERROR_PAGE = "GenericErrorPage";
    /** Client types and statuses (OrchestratorClientType, OrchestratorResponseStatusCode). */
    static final int PAGE = 0, REDIRECT = 1, CLOSE = 2, IN_PROGRESS = 1, COMPLETED = 2, FAILED = 3, ABORTED = 4, NOT_FOUND = 5;
    /** Action ids (OrchestratorBaseViewModel). */
    static final int CONTINUE = 1, BACK = 2, CANCEL = 3;
    /** Functionalities the app starts with its public (pre-login) token: registration (OrchestratorOnBoardingFragment). */
    static final java.util.Set<String> PRE_LOGIN = java.util.Set.of("onboarding");

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger(1000);

    static final class Instance {
        /** A number, as the app reads it (the cheque deposit page sends it back as an Int). */
        final String id = String.valueOf(NEXT_ID.incrementAndGet()), functionality;
        final Identity.Session session;
        String page, syncToken, operationId;
        String clientAction;                                 // a redirect's page action (the ClientAction of an application page)
        int status = IN_PROGRESS, clientType = PAGE;
        JsonObject body = new JsonObject();
        boolean rescheduling;
        JsonObject held;                                     // the operation's input while its access code is challenged
        List<Map<String, Object>> validations = List.of(), feedback = List.of(), labels, actions;
        final Map<String, Object> info = new HashMap<>();   // additional information a flow adds to its pages
        List<Integer> groupIds;                              // the page groups of a flow that shows its progress

        Instance(String functionality, Identity.Session session) { this.functionality = functionality; this.session = session; }
    }

    private final DigitalBankServer server;
    private final Map<String, Instance> instances = new HashMap<>();
    final EtransferFlows etransfers;
    private final TransactionChallenges challenges;
    /** The flows by functionality id. */
    private final Map<String, Flow> flows = new HashMap<>();

    /** A family of flows: how an instance starts (false: it can't), takes a step and answers a query of its page. */
    interface Flow {
        boolean start(Instance in, Call c);
        /** CONTINUE or BACK on an instance in progress (cancelling and finished instances are the orchestrator's). */
        default void step(Instance in, int action, JsonObject request) { }
        default void query(Instance in, Call c) { }
    }

    Orchestrator(DigitalBankServer server) {
        this.server = server;
        this.etransfers = new EtransferFlows(server);
        this.challenges = new TransactionChallenges(server);
        register(new Flow() {
            public boolean start(Instance in, Call c) { startTransfer(in, c); return true; }
            public void step(Instance in, int action, JsonObject request) { transferStep(in, action, str(request, "inputData")); }
        }, "4");
        register(new ProfileFlows(), "StartWizard", "502", "3072", "3096", "2064");
        register(new SettingsFlows(server.settings), "2041", "40", "3082", "3090");
        register(new ProductsFlows(server), ProductsFlows.FUNCTIONALITIES);
        register(new AccountOpeningFlows(server.subscriptions), "521", "3021");
        register((in, c) -> {   // the ongoing applications page: the customer's applications in progress
            in.page = "OngoingApplicationsListPage";
            in.info.put("AccountOpening_PendingProcesses", server.subscriptions.pending(in.session.customer, List.of()));
            return true;
        }, "3029");
        register(new PendingOperationsFlows(server), "742");
        register(new AccountGroupsFlows(server.accountGroups), "3079", "3080");
        register(new NotificationsFlows(server.notifications), "3058", "3059", "3060", "3087", "3088");
        register(etransfers, EtransferFlows.FUNCTIONALITIES.toArray(String[]::new));
        register(new MarketplaceFlows(server), MarketplaceFlows.FUNCTIONALITIES.toArray(String[]::new));
        register(new BaseProductsFlows(server.bank), BaseProductsFlows.FUNCTIONALITIES);
        register(new SecureMessagesFlows(), "424");
        register(server.onboarding, "onboarding");
    }

    private void register(Flow flow, String... functionalities) {
        for (String id : functionalities) flows.put(id, flow);
    }

    void routes(DigitalBankServer s) {
        String base = "/v1/orchestrator/engine";
        s.route("POST", base + "/query", c -> {
            JsonObject req = c.json();
            Instance in = owned(c, str(req, "instanceId"));
            if (in != null && synced(in, str(req, "syncToken"))) flows.get(in.functionality).query(in, c);
            return in == null ? notFound() : synced(in, str(req, "syncToken")) ? reply(in) : outOfSync(in);
        });
        s.route("PUT", base + "/execute", this::execute);
        s.route("GET", base + "/resume/([^/]+)", c -> {
            Instance in = owned(c, c.group(1));
            return in == null ? notFound() : reply(in);
        });
        s.route("DELETE", base + "/([^/]+)", c -> {
            Instance in = owned(c, c.group(1));
            if (in == null) return notFound();
            abort(in);
            return reply(in);
        });
        s.route("POST", base + "/([^/]+)", this::start);
        challenges.routes();
    }

    private Instance owned(Call c, String id) {
        Instance in = id == null ? null : instances.get(id);
        Identity.Session session = caller(c, in == null ? "" : in.functionality);
        return in == null || (in.session == null ? session != null : in.session.customer != session.customer) ? null : in;
    }

    /** The signed-in caller; a flow the app runs before sign-in (PRE_LOGIN) also takes the public token (null session). */
    private Identity.Session caller(Call c, String functionality) {
        return PRE_LOGIN.contains(functionality) && !server.identity.anyToken(c).has("sid") ? null : server.identity.session(c);
    }

    private Object start(Call c) {
        Identity.Session session = caller(c, c.group(1));
        Instance in = new Instance(c.group(1), session);
        Flow flow = flows.get(in.functionality);
        if (flow == null || !flow.start(in, c)) return notFound();
        instances.put(in.id, in);
        return reply(in);
    }

    private Object execute(Call c) {
        JsonObject req = c.json();
        Instance in = owned(c, str(req, "instanceId"));
        if (in == null) return notFound();
        if (!synced(in, str(req, "syncToken"))) return outOfSync(in);
        int action;
        try { action = req.getAsJsonObject("actionVariation").get("actionId").getAsInt(); }
        catch (RuntimeException e) { action = 0; }
        in.validations = List.of();
        in.feedback = List.of();
        if (action == CANCEL) abort(in);
        else if (in.status != IN_PROGRESS) in.clientType = CLOSE;   // a finished flow only closes
        else flows.get(in.functionality).step(in, action, req);
        return reply(in);
    }

    private static void abort(Instance in) {
        in.status = ABORTED;
        in.clientType = CLOSE;
    }

    private static boolean synced(Instance in, String token) { return in.syncToken.equals(token); }

    // ---------------------------------------------------------------- replies

    /** The app's ResponseOrchestrator: {"result": OrchestratorResponseDTO, "operationId": ...}; a new sync token each time. */
    private Map<String, Object> reply(Instance in) {
        in.syncToken = UUID.randomUUID().toString();
        Map<String, Object> dto = obj("instanceId", in.id, "clientStepCount", in.groupIds != null ? in.groupIds.size() : "4".equals(in.functionality) ? 3 : 1,
                "clientId", in.page, "clientType", in.clientType, "status", in.status, "syncToken", in.syncToken, "clientAction", in.clientAction,
                "availableActions", actions(in), "body", GSON.toJson(in.body), "additionalInformation", additional(in),
                "feedback", in.feedback, "validations", in.validations, "groupIds", in.groupIds);
        Map<String, Object> reply = envelope(dto);
        if (in.operationId != null) reply.put("operationId", in.operationId);
        return reply;
    }

    private static Map<String, Object> failure(String clientId, int status, String code, String message) {
        return envelope(obj("clientId", clientId, "clientType", PAGE, "status", status,
                "error", obj("errorCode", code, "message", message)));
    }

    private static Map<String, Object> notFound() {
        return failure(ERROR_PAGE, NOT_FOUND, "OrchestratorNotFound", "This operation is not available.");
    }

    private static Map<String, Object> outOfSync(Instance in) {
        return failure(ERROR_PAGE, FAILED, "SyncTokenInvalid", "This step is out of date. Please start again.");
    }

    private static List<Map<String, Object>> actions(Instance in) {
        if (in.actions != null && in.clientType != CLOSE) return in.actions;
        List<Integer> ids = in.clientType == CLOSE ? List.of() : switch (in.page) {
            case INPUT_PAGE -> List.of(CONTINUE, CANCEL);
            case CONFIRM_PAGE -> List.of(CONTINUE, BACK, CANCEL);
            case TransactionChallenges.CREDENTIALS_PAGE -> List.of(CONTINUE, CANCEL);
            default -> List.of(CONTINUE);
        };
        return ids.stream().map(id -> obj("actionId", id)).toList();
    }

    private Map<String, Object> additional(Instance in) {
        Map<String, Object> info = obj("Functionality_Id", in.functionality);
        info.putAll(in.info);
        if (INPUT_PAGE.equals(in.page)) {
            Bank.Contract k = in.session.contract;
            List<Map<String, Object>> products = new ArrayList<>();
            for (Bank.Account a : k.accounts)
                if (a.isTransferable()) products.add(DigitalBankServer.product(in.session.customer, a, products.size()));
            info.put("Available_Products", products);
            info.put("Target_Available_Products", products);
            groups(in, info);
            info.put("Available_Favourites", k.favourites.stream().filter(f -> f.functionalityId == OWN_TRANSFER)
                    .map(f -> f.id).toList());
            info.put("Allow_Schedule", true);
            info.put("IsRescheduling", in.rescheduling);
        } else if (in.labels != null) {
            info.put("Operation_Labels", List.of(obj("name", "details", "order", 0, "labels", in.labels)));
        }
        if (END_PAGE.equals(in.page)) {
            // The receipt of a transfer between own accounts (OperationDocumentsRoutes), shared or e-mailed from here.
            boolean proof = String.valueOf(OWN_TRANSFER).equals(in.functionality) && in.operationId != null;
            info.put("Operation_Id", in.operationId);
            info.put("Allow_Favourite", true);
            info.put("Reuse_Operation", true);
            info.put("PDF_Proof", proof);
            info.put("Email_Proof", proof);
            info.put("Allow_Campaigns", false);
        }
        return info;
    }

    /**
     * A contract whose accounts sit in groups (AccountGroupsRoutes) gets the transfer form's groups: the form offers
     * the accounts of the source's group and of the beneficiary's (the source's unless the form holds one elsewhere).
     */
    private void groups(Instance in, Map<String, Object> info) {
        List<AccountGroupsRoutes.Group> groups = server.accountGroups.groups(in.session.contract);
        if (groups.isEmpty()) return;
        String from = str(in.body, "accountNumber"), to = str(in.body, "destinationAccountNumber");
        AccountGroupsRoutes.Group source = groups.stream().filter(g -> g.accounts.contains(from)).findFirst().orElse(groups.get(0));
        AccountGroupsRoutes.Group target = groups.stream().filter(g -> g.accounts.contains(to)).findFirst().orElse(source);
        info.put("Available_Groups", server.accountGroups.groupsJson(in.session.contract));
        info.put("Selected_Group_Id", String.valueOf(source.id));
        info.put("Selected_Target_Group_Id", String.valueOf(target.id));
        info.put("Selected_Product_Id", source.accounts.contains(from) ? from : null);
        info.put("Selected_Target_Product_Id", target.accounts.contains(to) ? to : null);
        info.put("Available_Products", transferable(in, source));
        info.put("Target_Available_Products", transferable(in, target));
    }

    private static List<Map<String, Object>> transferable(Instance in, AccountGroupsRoutes.Group group) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (String id : group.accounts) {
            Bank.Account a = in.session.contract.account(id);
            if (a != null && a.isTransferable()) products.add(DigitalBankServer.product(in.session.customer, a, products.size()));
        }
        return products;
    }

    // ---------------------------------------------------------------- functionality 4: transfer between own accounts

    private void startTransfer(Instance in, Call c) {
        Bank.Contract k = in.session.contract;
        JsonObject b = in.body;
        for (String field : new String[]{"accountNumber", "destinationAccountNumber", "description", "beneficiaryName",
                "currency", "recipientEmail", "date", "endDate", "scheduleStartDate", "scheduleEndDate", "scheduleFrequency"})
            b.add(field, JsonNull.INSTANCE);
        b.addProperty("amount", 0.0);
        b.addProperty("branchId", 0);
        b.addProperty("scheduleRecurrenceTypeId", 0);
        b.addProperty("scheduleType", 0);
        // Prefill from a favourite, a past operation (reuse) or a scheduled one (reschedule).
        Map<String, Object> prefill = null;
        String favouriteId = c.q("favouriteId"), operationId = c.q("operationId"), scheduleId = c.q("scheduleId");
        if (favouriteId != null)
            prefill = k.favourites.stream().filter(f -> String.valueOf(f.id).equals(favouriteId)
                    && f.functionalityId == OWN_TRANSFER).map(f -> f.data).findFirst().orElse(null);
        String pastId = operationId != null ? operationId : scheduleId;
        if (pastId != null) {
            for (Bank.Operation op : k.operations)
                if (op.id().equals(pastId) && op.functionalityId() == OWN_TRANSFER) {
                    prefill = op.input();
                    in.rescheduling = scheduleId != null && "Scheduled".equals(op.state());
                }
        }
        if (prefill != null) GSON.toJsonTree(prefill).getAsJsonObject().entrySet().forEach(e -> b.add(e.getKey(), e.getValue()));
        Bank.Account chosen = k.account(c.q("InternalId"));
        if (chosen != null && chosen.isTransferable()) b.addProperty("accountNumber", chosen.internalId);
        in.page = INPUT_PAGE;
    }

    private void transferStep(Instance in, int action, String inputData) {
        switch (in.page) {
            case INPUT_PAGE -> {
                if (action != CONTINUE) return;
                JsonObject input;
                try {
                    input = JsonParser.parseString(inputData == null ? "" : inputData).getAsJsonObject();
                } catch (RuntimeException e) {
                    in.validations = List.of(obj("name", "inputData", "message", "The form could not be read."));
                    return;
                }
                in.body = input;   // the form sends its whole body
                if (checkTransfer(in)) {
                    in.page = CONFIRM_PAGE;
                    in.labels = labels(in, null);
                }
            }
            case CONFIRM_PAGE -> {
                if (action == BACK) { in.page = INPUT_PAGE; return; }
                if (action != CONTINUE) return;
                if (!checkTransfer(in)) { in.page = INPUT_PAGE; return; }
                if (TransactionChallenges.needed(amount(in.body))) {
                    in.held = in.body;
                    challenges.ask(in, money(amount(in.body), in.session.contract.account(str(in.body, "accountNumber")).currency));
                    return;
                }
                carryOut(in);
            }
            case TransactionChallenges.CREDENTIALS_PAGE -> {
                if (action != CONTINUE || !challenges.passed(in, inputData)) return;
                in.body = in.held;
                if (!checkTransfer(in)) { in.page = INPUT_PAGE; return; }
                carryOut(in);
            }
            default -> { }
        }
    }

    /** Checks the form against the bank; fills validations and an error feedback, and says whether it passed. */
    private boolean checkTransfer(Instance in) {
        Bank.Contract k = in.session.contract;
        JsonObject b = in.body;
        List<Map<String, Object>> errors = new ArrayList<>();
        Bank.Account from = k.account(str(b, "accountNumber")), to = k.account(str(b, "destinationAccountNumber"));
        if (from == null || !from.isTransferable()) errors.add(field("accountNumber", "Choose an account to transfer from."));
        if (to == null || !to.isTransferable()) errors.add(field("destinationAccountNumber", "Choose an account to transfer to."));
        else if (to == from) errors.add(field("destinationAccountNumber", "The accounts must be different."));
        else if (from != null && !from.currency.equals(to.currency))
            errors.add(field("destinationAccountNumber", "Both accounts must hold the same currency."));
        BigDecimal amount = amount(b);
        String currency = str(b, "currency");
        if (amount == null || amount.signum() <= 0) errors.add(field("amount", "Enter an amount greater than zero."));
        else if (amount.scale() > 2) errors.add(field("amount", "Use at most two decimal places."));
        else if (amount.compareTo(new BigDecimal("1000000")) > 0) errors.add(field("amount", "The amount is above the limit."));
        else if (amount.compareTo(server.settings.perOperationLimit(k, OWN_TRANSFER)) > 0)
            errors.add(field("amount", "The amount is above the contract's limit per operation."));
        if (from != null && currency != null && !currency.equalsIgnoreCase(from.currency))
            errors.add(field("currency", "The currency must be that of the account (" + from.currency + ")."));
        String description = str(b, "description");
        if (description != null && description.length() > 140) errors.add(field("description", "Use at most 140 characters."));
        String email = str(b, "recipientEmail");
        if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
            errors.add(field("recipientEmail", "Enter a valid e-mail address."));
        int recurrence = recurrence(b);
        LocalDate start = day(str(b, "scheduleStartDate")), end = day(str(b, "scheduleEndDate"));
        if (recurrence < 0 || recurrence > 2) errors.add(field("scheduleRecurrenceTypeId", "Unknown schedule type."));
        if (recurrence > 0) {
            if (start == null || start.isBefore(LocalDate.now()))
                errors.add(field("scheduleStartDate", "Choose a start date from today on."));
            if (recurrence == 2 && !String.valueOf(str(b, "scheduleFrequency")).matches("[1-7]"))
                errors.add(field("scheduleFrequency", "Choose how often to transfer."));
            if (end != null && start != null && end.isBefore(start))
                errors.add(field("scheduleEndDate", "The end date must come after the start date."));
        }
        boolean now = immediate(b);
        if (errors.isEmpty() && now && amount.compareTo(from.available()) > 0)
            errors.add(field("amount", "The amount is more than the available balance of " + money(from.available(), from.currency) + "."));
        in.validations = errors;
        if (!errors.isEmpty())
            in.feedback = List.of(obj("type", 1, "title", "Please check the transfer",
                    "messages", errors.stream().map(e -> e.get("message")).toList(), "dismissable", true));
        return errors.isEmpty();
    }

    private void carryOut(Instance in) {
        Bank.Contract k = in.session.contract;
        JsonObject b = in.body;
        Bank.Account from = k.account(str(b, "accountNumber")), to = k.account(str(b, "destinationAccountNumber"));
        BigDecimal amount = amount(b);
        b.addProperty("accountNumber", from.internalId);
        b.addProperty("destinationAccountNumber", to.internalId);
        b.addProperty("currency", from.currency);
        @SuppressWarnings("unchecked")
        Map<String, Object> input = GSON.fromJson(b, Map.class);
        boolean now = immediate(b);
        Bank.Operation op = now ? server.bank.transfer(k, from, to, amount, str(b, "description"), input)
                : server.bank.schedule(k, OWN_TRANSFER, str(b, "description"), amount, from.currency, input);
        in.operationId = op.id();
        in.page = END_PAGE;
        in.status = COMPLETED;
        in.labels = labels(in, op);
        in.feedback = List.of(obj("type", 4, "title", now ? "Transfer completed" : "Transfer scheduled",
                "messages", List.of(money(amount, from.currency) + (now ? " moved to " : " will move to ") + to.name + "."),
                "dismissable", true));
    }

    /** Summary lines for the confirmation and end pages. */
    private static List<Map<String, Object>> labels(Instance in, Bank.Operation op) {
        Bank.Contract k = in.session.contract;
        JsonObject b = in.body;
        Bank.Account from = k.account(str(b, "accountNumber")), to = k.account(str(b, "destinationAccountNumber"));
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"From", from.name + " " + from.displayNumber()});
        rows.add(new String[]{"To", to.name + " " + to.displayNumber()});
        rows.add(new String[]{"Amount", money(amount(b), from.currency)});
        String description = str(b, "description");
        if (description != null && !description.isBlank()) rows.add(new String[]{"Description", description});
        rows.add(new String[]{immediate(b) ? "Date" : "Starts on", immediate(b) ? LocalDate.now().toString()
                : String.valueOf(day(str(b, "scheduleStartDate")))});
        if (op != null) {
            rows.add(new String[]{"Reference", op.id().substring(0, 8).toUpperCase(Locale.ROOT)});
            if ("Executed".equals(op.state())) rows.add(new String[]{"New balance", money(from.balance, from.currency)});
        }
        List<Map<String, Object>> labels = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++)
            labels.add(obj("name", rows.get(i)[0], "value", rows.get(i)[1], "order", i, "type", 0, "labelId", i + 1));
        return labels;
    }

    /** Immediate unless a schedule starts after today. */
    private static boolean immediate(JsonObject b) {
        int recurrence = recurrence(b);
        LocalDate start = day(str(b, "scheduleStartDate"));
        return recurrence == 0 || recurrence == 1 && start != null && !start.isAfter(LocalDate.now());
    }

    private static int recurrence(JsonObject b) {
        try { return b.has("scheduleRecurrenceTypeId") ? b.get("scheduleRecurrenceTypeId").getAsInt() : 0; }
        catch (RuntimeException e) { return -1; }
    }

    private static BigDecimal amount(JsonObject b) {
        try {
            return b.has("amount") && !b.get("amount").isJsonNull()
                    ? b.get("amount").getAsBigDecimal().stripTrailingZeros() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static LocalDate day(String v) {
        try { return v == null || v.isBlank() ? null : LocalDate.parse(v.substring(0, Math.min(10, v.length()))); }
        catch (RuntimeException e) { return null; }
    }

    static String money(BigDecimal v, String currency) { return String.format(Locale.ROOT, "%,.2f %s", v, currency); }

    private static Map<String, Object> field(String name, String message) { return obj("name", name, "message", message); }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
