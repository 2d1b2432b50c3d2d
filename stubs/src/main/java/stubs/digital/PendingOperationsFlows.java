/*
 * Stands in for the orchestrator flow 742 of the digital app (part of Orchestrator): the contract's operations that
 * wait for the customer's authorisation, the same operations of the in-memory Bank that ProductsRoutes counts on
 * the dashboard widget, lists in the history and declines. The list page (TRX00742PendingOperationsInputFormPage)
 * shows the operations of the asked view (1 awaiting my approval; 2 awaiting others and 3 not executed hold none
 * here), narrowed by the filters page's parameters (creators, currencies, accounts, amounts); approving some leads
 * to the confirmation page with their details, and confirming carries each one out (the money leaves the account,
 * with a movement, and reaches the own account it names, if any) and marks it executed (the end page).
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.Orchestrator.Instance;

final class PendingOperationsFlows implements Orchestrator.Flow {

    static final String LIST_PAGE = "TRX00742PendingOperationsInputFormPage",
            CONFIRM_PAGE = "TRX00742PendingOperationsConfirmationPage", END_PAGE = "TRX00742PendingOperationsEndPage";
    /** Operation views (the list's tabs). */
    static final int AWAITING_ME = 1, AWAITING_OTHERS = 2, NOT_EXECUTED = 3;
    /** The transactions of the pending-operations screens: single cancel and approval, bulk approval and cancel. */
    static final List<Integer> TRANSACTIONS = List.of(740, 742, 3023, 3024);
    /** Who left the operations for authorisation (ProductsRoutes seeds them as another user of the contract). */
    static final String CO_SIGNER_ID = "co-signer", CO_SIGNER = "Sam Carter";

    private final DigitalBankServer server;
    /** The operations an instance in progress is approving. */
    private final Map<Instance, List<String>> chosen = Collections.synchronizedMap(new WeakHashMap<>());

    PendingOperationsFlows(DigitalBankServer server) { this.server = server; }

    /** The contract's operations awaiting authorisation. */
    private List<Bank.Operation> pendingOf(Bank.Contract k) {
        server.products.seed(k);
        synchronized (k.operations) {
            return k.operations.stream().filter(o -> ProductsRoutes.status(o) == ProductsRoutes.PENDING).toList();
        }
    }

    public boolean start(Instance in, Call c) {
        int view;
        try { view = c.q("OperationView") == null ? AWAITING_ME : Integer.parseInt(c.q("OperationView")); }
        catch (NumberFormatException e) { return false; }
        list(in, view);
        // The filters page's choices (PendingOperationsListFilter's parameters) narrow the list.
        List<String> creators = split(c.q("CreatorIds")), currencies = split(c.q("Currencies")), accounts = split(c.q("AccountNumbers"));
        BigDecimal min = decimal(c.q("MinAmountValue")), max = decimal(c.q("MaxAmountValue"));
        in.info.put("Pending_Operations", (view == AWAITING_ME ? pendingOf(in.session.contract) : List.<Bank.Operation>of()).stream()
                .filter(o -> (creators == null || creators.contains(CO_SIGNER_ID))
                        && (currencies == null || currencies.contains(o.currency()))
                        && (accounts == null || accounts.contains(String.valueOf(o.input().get("accountNumber"))))
                        && (min == null || o.amount().compareTo(min) >= 0) && (max == null || o.amount().compareTo(max) <= 0))
                .map(PendingOperationsFlows::item).toList());
        return true;
    }

    /** The list page asks again (another tab, new filters, after a decline): its operations as they now stand. */
    public void query(Instance in, Call c) {
        if (LIST_PAGE.equals(in.page)) start(in, c);
    }

    private static List<String> split(String v) { return v == null || v.isBlank() ? null : List.of(v.split(",")); }

    private static BigDecimal decimal(String v) {
        try { return v == null ? null : new BigDecimal(v); } catch (NumberFormatException e) { return null; }
    }

    /** The list page of [view]: its operations and what the screen offers around them. */
    private void list(Instance in, int view) {
        Bank.Contract k = in.session.contract;
        in.page = LIST_PAGE;
        in.groupIds = null;
        in.actions = null;
        in.body = new JsonObject();
        in.body.add("OperationIds", new JsonArray());
        in.info.clear();
        in.info.put("Pending_Operations", view == AWAITING_ME ? pendingOf(k).stream().map(PendingOperationsFlows::item).toList() : List.of());
        in.info.put("Operation_Views", List.of(obj("key", AWAITING_ME, "value", "Awaiting my approval"),
                obj("key", AWAITING_OTHERS, "value", "Awaiting others"), obj("key", NOT_EXECUTED, "value", "Not executed")));
        in.info.put("Filters", obj("OperationView", view));
        in.info.put("Operation_Status", List.of(obj("key", ProductsRoutes.PENDING, "value", "Pending"),
                obj("key", ProductsRoutes.NOT_EXECUTED, "value", "Not executed")));
        in.info.put("Operation_Creators", List.of(obj("userId", CO_SIGNER_ID, "aliasValue", CO_SIGNER)));
        in.info.put("Available_Currencies", k.accounts.stream().map(a -> a.currency).distinct().sorted().toList());
        in.info.put("Available_Products", k.accounts.stream().filter(Bank.Account::isTransferable).map(a -> obj(
                "InternalId", a.internalId, "DisplayName", a.name, "DisplayNumber", a.displayNumber(), "Group", a.type,
                "CustomerName", in.session.customer.name)).toList());
        in.info.put("Available_Groups", List.of());
        in.info.put("Available_Transactions", TRANSACTIONS.stream().map(t -> obj("TransactionId", t, "HasAuthorization", true)).toList());
    }

    private static Map<String, Object> item(Bank.Operation o) {
        boolean pending = ProductsRoutes.status(o) == ProductsRoutes.PENDING;
        return obj("accountNumber", String.valueOf(o.input().get("accountNumber")), "canAuthorize", pending, "canCancel", pending,
                "channelId", 13, "creationDate", Bank.DATE.format(o.date()), "expirationDate", Bank.DATE.format(o.date().plusDays(7)),
                "operationId", o.id(), "statusId", ProductsRoutes.status(o), "transactionValue", o.amount().doubleValue(),
                "transactionId", o.functionalityId(), "transactionCurrency", o.currency(),
                "transactionDescription", o.description(), "updateDate", Bank.DATE.format(o.date()));
    }

    public void step(Instance in, int action, JsonObject request) {
        String inputData = Orchestrator.str(request, "inputData");
        switch (in.page) {
            case LIST_PAGE -> { if (action == Orchestrator.CONTINUE) choose(in, inputData); }
            case CONFIRM_PAGE -> {
                if (action == Orchestrator.BACK) list(in, AWAITING_ME);
                else if (action == Orchestrator.CONTINUE) approve(in);
            }
            default -> { }
        }
    }

    /** The operations the customer ticked must still wait for an authorisation. */
    private void choose(Instance in, String inputData) {
        List<Bank.Operation> pending = pendingOf(in.session.contract), picked = new ArrayList<>();
        JsonElement ids = null;
        try { ids = JsonParser.parseString(inputData == null ? "{}" : inputData).getAsJsonObject().get("OperationIds"); }
        catch (RuntimeException ignored) { }
        if (ids != null && ids.isJsonArray())
            for (JsonElement id : ids.getAsJsonArray())
                pending.stream().filter(o -> o.id().equalsIgnoreCase(id.getAsString())).findFirst().ifPresent(picked::add);
        if (picked.isEmpty()) {
            in.validations = List.of(obj("name", "OperationIds", "message", "Choose the operations to approve."));
            in.feedback = List.of(obj("type", 1, "title", "Nothing to approve",
                    "messages", List.of("These operations no longer wait for your approval."), "dismissable", true));
            return;
        }
        chosen.put(in, picked.stream().map(Bank.Operation::id).toList());
        in.page = CONFIRM_PAGE;
        in.groupIds = List.of(1, 2, 3);   // list, confirmation, end: the confirmation is a multi-step page, with its buttons
        in.actions = List.of(obj("actionId", Orchestrator.CONTINUE), obj("actionId", Orchestrator.BACK), obj("actionId", Orchestrator.CANCEL));
        in.body = new JsonObject();
        in.body.add("reason", JsonNull.INSTANCE);
        details(in, picked);
    }

    /** Carries out each chosen operation that is still pending and that its account can pay, all or none. */
    private void approve(Instance in) {
        Bank.Contract k = in.session.contract;
        List<String> ids = chosen.getOrDefault(in, List.of());
        List<Bank.Operation> pending = pendingOf(k), picked = pending.stream().filter(o -> ids.contains(o.id())).toList();
        List<String> refused = new ArrayList<>();
        for (Bank.Operation o : picked) {
            Bank.Account from = k.account(String.valueOf(o.input().get("accountNumber")));
            if (from == null || o.amount().compareTo(from.available()) > 0) refused.add(o.description());
        }
        if (picked.size() != ids.size() || !refused.isEmpty()) {
            in.feedback = List.of(obj("type", 1, "title", "Not approved", "messages",
                    List.of("These operations can no longer be carried out: " + String.join(", ", refused) + "."), "dismissable", true));
            return;
        }
        List<Bank.Operation> done = new ArrayList<>();
        synchronized (k.operations) {
            for (Bank.Operation o : picked) {
                Bank.Account from = k.account(String.valueOf(o.input().get("accountNumber")));
                Bank.Account to = k.account(String.valueOf(o.input().get("destinationAccountNumber")));
                from.book(o.amount().negate(), o.description() + (to == null ? "" : " - to " + to.displayNumber()), "TRF");
                if (to != null) to.book(o.amount(), o.description() + " - from " + from.displayNumber(), "TRF");
                Bank.Operation executed = new Bank.Operation(o.id(), o.functionalityId(), LocalDateTime.now(), "Executed",
                        o.description(), o.amount(), o.currency(), o.input());
                k.operations.set(k.operations.indexOf(o), executed);
                done.add(executed);
            }
        }
        chosen.remove(in);
        in.operationId = done.get(done.size() - 1).id();
        in.page = END_PAGE;
        in.status = Orchestrator.COMPLETED;
        in.actions = null;
        in.body = new JsonObject();
        in.body.addProperty("OperationId", in.operationId);
        in.body.addProperty("OperationStatus", ProductsRoutes.EXECUTED);
        details(in, done);
    }

    /** The confirmation and end pages' additional information: the labels and details of [ops]. */
    private void details(Instance in, List<Bank.Operation> ops) {
        Bank.Operation first = ops.get(0);
        Bank.Account from = in.session.contract.account(String.valueOf(first.input().get("accountNumber")));
        List<Map<String, Object>> labels = new ArrayList<>();
        String[][] rows = {{"From", from == null ? "" : from.name + " " + from.displayNumber()},
                {"Amount", first.amount().toPlainString() + " " + first.currency()},
                {"Description", first.description()}, {"Created by", CO_SIGNER}};
        for (int i = 0; i < rows.length; i++)
            labels.add(obj("name", rows[i][0], "value", rows[i][1], "order", i, "type", 0, "labelId", i + 1));
        in.info.clear();
        in.info.put("Operation_Labels", List.of(obj("name", "details", "order", 0, "labels", labels)));
        in.info.put("Operation_Details", obj("accountNumber", String.valueOf(first.input().get("accountNumber")),
                "aliasTypeId", 0, "aliasValue", CO_SIGNER, "channel_Id", 13, "creationDate", Bank.DATE.format(first.date()),
                "isAccessRestricted", false, "operationStatus_Id", ProductsRoutes.status(first),
                "operationStatusDescription", first.state(), "originalOperationUserId", UUID.nameUUIDFromBytes(CO_SIGNER_ID.getBytes()).toString(),
                "TransactionCurrency", first.currency(), "transactionDescription", first.description(),
                "transactionEffectiveDate", Bank.DATE.format(LocalDateTime.now().withNano(0)),
                "transactionId", first.functionalityId(), "transactionValue", first.amount().doubleValue()));
        in.info.put("Operations_Metadata", ops.size() > 1 ? ops.stream().map(PendingOperationsFlows::item).toList() : List.of());
    }
}
