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

/**
 * Stands in for the orchestrator flow 742 of the digital app (part of Orchestrator): the operations of a contract
 * that wait for an authorisation. A contract's co-signer has left transfers between its accounts for the customer
 * to approve ("awaiting my approval", operation view 1) and the customer has one waiting for the co-signer (view
 * 2). The list page (TRX00742PendingOperationsInputFormPage) shows the operations of the asked view, narrowed by the
 * filters page's parameters (creators, currencies, accounts, beneficiary, amounts); approving
 * some leads to the confirmation page with their details, and confirming carries each one out on the in-memory
 * Bank (the money moves and leaves a movement on both accounts) and takes it off the list (the end page).
 */
final class PendingOperationsFlows implements Orchestrator.Flow {

    static final String LIST_PAGE = "TRX00742PendingOperationsInputFormPage",
            CONFIRM_PAGE = "TRX00742PendingOperationsConfirmationPage", END_PAGE = "TRX00742PendingOperationsEndPage";
    /** Operation views (the list's tabs) and the statuses of an operation. */
    static final int AWAITING_ME = 1, AWAITING_OTHERS = 2, NOT_EXECUTED = 3, PENDING = 1, EXECUTED = 2;
    /** The transactions of the pending-operations screens: single cancel and approval, bulk approval and cancel. */
    static final List<Integer> TRANSACTIONS = List.of(740, 742, 3023, 3024);

    /** A transfer between two accounts of a contract that waits for an authorisation. */
    static final class Pending {
        final UUID id = UUID.randomUUID();
        final Bank.Account from, to;
        final BigDecimal amount;
        final String description, creator;
        final int view;
        final LocalDateTime created = LocalDateTime.now().minusDays(1).withNano(0);

        Pending(Bank.Account from, Bank.Account to, String amount, String description, String creator, int view) {
            this.from = from; this.to = to; this.amount = Bank.money(amount); this.description = description;
            this.creator = creator; this.view = view;
        }
    }

    private final DigitalBankServer server;
    /** Each contract's pending operations, made when its list is first asked for. */
    private final Map<Bank.Contract, List<Pending>> pending = Collections.synchronizedMap(new WeakHashMap<>());
    /** The operations an instance in progress is approving. */
    private final Map<Instance, List<Pending>> chosen = Collections.synchronizedMap(new WeakHashMap<>());

    PendingOperationsFlows(DigitalBankServer server) { this.server = server; }

    List<Pending> pendingOf(Bank.Contract k) {
        return pending.computeIfAbsent(k, contract -> {
            List<Pending> list = Collections.synchronizedList(new ArrayList<>());
            List<Bank.Account> eur = contract.accounts.stream().filter(a -> a.isTransferable() && "EUR".equals(a.currency)).toList();
            if (eur.size() >= 2) {
                list.add(new Pending(eur.get(0), eur.get(1), "250.00", "Quarterly reserve", "Sam Carter", AWAITING_ME));
                list.add(new Pending(eur.get(1), eur.get(0), "75.50", "Office supplies refund", "Sam Carter", AWAITING_ME));
                list.add(new Pending(eur.get(0), eur.get(1), "1200.00", "Equipment fund", "me", AWAITING_OTHERS));
            }
            return list;
        });
    }

    public boolean start(Instance in, Call c) {
        int view;
        try { view = c.q("OperationView") == null ? AWAITING_ME : Integer.parseInt(c.q("OperationView")); }
        catch (NumberFormatException e) { return false; }
        list(in, view);
        // The filters page's choices (PendingOperationsListFilter's parameters) narrow the list.
        List<String> creators = split(c.q("CreatorIds")), currencies = split(c.q("Currencies")), accounts = split(c.q("AccountNumbers"));
        BigDecimal min = decimal(c.q("MinAmountValue")), max = decimal(c.q("MaxAmountValue"));
        String beneficiary = c.q("BeneficiaryAccount");
        in.info.put("Pending_Operations", pendingOf(in.session.contract).stream().filter(p -> p.view == view
                && (creators == null || creators.contains(p.creator.equals("me") ? in.session.customer.id : "co-signer"))
                && (currencies == null || currencies.contains(p.from.currency))
                && (accounts == null || accounts.contains(p.from.internalId))
                && (beneficiary == null || p.to.number.contains(beneficiary) || p.to.internalId.equals(beneficiary))
                && (min == null || p.amount.compareTo(min) >= 0) && (max == null || p.amount.compareTo(max) <= 0))
                .map(this::item).toList());
        return true;
    }

    private static List<String> split(String v) { return v == null || v.isBlank() ? null : List.of(v.split(",")); }

    private static BigDecimal decimal(String v) {
        try { return v == null ? null : new BigDecimal(v); } catch (NumberFormatException e) { return null; }
    }

    /** The list page of [view]: its operations and what the screen offers around them. */
    private void list(Instance in, int view) {
        Bank.Contract k = in.session.contract;
        in.page = LIST_PAGE;
        in.actions = null;
        in.body = new JsonObject();
        in.body.add("OperationIds", new JsonArray());
        in.info.clear();
        in.info.put("Pending_Operations", pendingOf(k).stream().filter(p -> p.view == view).map(this::item).toList());
        in.info.put("Operation_Views", List.of(obj("key", AWAITING_ME, "value", "Awaiting my approval"),
                obj("key", AWAITING_OTHERS, "value", "Awaiting others"), obj("key", NOT_EXECUTED, "value", "Not executed")));
        in.info.put("Filters", obj("OperationView", view));
        in.info.put("Operation_Status", List.of(obj("key", PENDING, "value", "Pending"), obj("key", EXECUTED, "value", "Executed")));
        in.info.put("Operation_Creators", List.of(obj("userId", "co-signer", "aliasValue", "Sam Carter")));
        in.info.put("Available_Currencies", List.of("EUR"));
        in.info.put("Available_Products", k.accounts.stream().filter(Bank.Account::isTransferable).map(a -> obj(
                "InternalId", a.internalId, "DisplayName", a.name, "DisplayNumber", a.displayNumber(), "Group", a.type,
                "CustomerName", in.session.customer.name)).toList());
        in.info.put("Available_Groups", List.of());
        in.info.put("Available_Transactions", TRANSACTIONS.stream().map(t -> obj("TransactionId", t, "HasAuthorization", true)).toList());
    }

    private Map<String, Object> item(Pending p) {
        return obj("accountNumber", p.from.internalId, "canAuthorize", p.view == AWAITING_ME, "canCancel", true,
                "channelId", 1, "creationDate", Bank.DATE.format(p.created), "expirationDate", Bank.DATE.format(p.created.plusDays(30)),
                "operationId", p.id.toString(), "statusId", PENDING, "transactionValue", p.amount.doubleValue(),
                "transactionId", Orchestrator.OWN_TRANSFER, "transactionCurrency", p.from.currency,
                "transactionDescription", p.description, "updateDate", Bank.DATE.format(p.created));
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

    /** The operations the customer ticked must still wait for their approval. */
    private void choose(Instance in, String inputData) {
        List<Pending> mine = pendingOf(in.session.contract), picked = new ArrayList<>();
        JsonElement ids = null;
        try { ids = JsonParser.parseString(inputData == null ? "{}" : inputData).getAsJsonObject().get("OperationIds"); }
        catch (RuntimeException ignored) { }
        if (ids != null && ids.isJsonArray())
            for (JsonElement id : ids.getAsJsonArray())
                mine.stream().filter(p -> p.id.toString().equals(id.getAsString()) && p.view == AWAITING_ME).findFirst().ifPresent(picked::add);
        if (picked.isEmpty()) {
            in.validations = List.of(obj("name", "OperationIds", "message", "Choose the operations to approve."));
            in.feedback = List.of(obj("type", 1, "title", "Nothing to approve",
                    "messages", List.of("These operations no longer wait for your approval."), "dismissable", true));
            return;
        }
        chosen.put(in, picked);
        in.page = CONFIRM_PAGE;
        in.actions = List.of(obj("actionId", Orchestrator.CONTINUE), obj("actionId", Orchestrator.BACK), obj("actionId", Orchestrator.CANCEL));
        in.body = new JsonObject();
        in.body.add("reason", JsonNull.INSTANCE);
        details(in, picked, PENDING);
    }

    /** Carries out each chosen transfer that the source account can still pay, and takes it off the list. */
    private void approve(Instance in) {
        Bank.Contract k = in.session.contract;
        List<Pending> picked = chosen.getOrDefault(in, List.of()), mine = pendingOf(k);
        List<String> refused = new ArrayList<>();
        for (Pending p : picked)
            if (!mine.contains(p) || p.amount.compareTo(p.from.available()) > 0) refused.add(p.description);
        if (!refused.isEmpty()) {
            in.feedback = List.of(obj("type", 1, "title", "Not approved",
                    "messages", List.of("These operations can no longer be carried out: " + String.join(", ", refused) + "."), "dismissable", true));
            return;
        }
        Bank.Operation last = null;
        for (Pending p : picked) {
            last = server.bank.transfer(k, p.from, p.to, p.amount, p.description,
                    obj("accountNumber", p.from.internalId, "destinationAccountNumber", p.to.internalId,
                            "amount", p.amount.doubleValue(), "currency", p.from.currency, "description", p.description));
            mine.remove(p);
        }
        chosen.remove(in);
        in.operationId = last.id();
        in.page = END_PAGE;
        in.status = Orchestrator.COMPLETED;
        in.actions = null;
        in.body = new JsonObject();
        in.body.addProperty("OperationId", last.id());
        in.body.addProperty("OperationStatus", EXECUTED);
        details(in, picked, EXECUTED);
    }

    /** The confirmation and end pages' additional information: the labels and details of [picked]. */
    private void details(Instance in, List<Pending> picked, int status) {
        Pending first = picked.get(0);
        List<Map<String, Object>> labels = new ArrayList<>();
        String[][] rows = {{"From", first.from.name + " " + first.from.displayNumber()},
                {"To", first.to.name + " " + first.to.displayNumber()},
                {"Amount", first.amount.toPlainString() + " " + first.from.currency},
                {"Description", first.description}, {"Created by", first.creator}};
        for (int i = 0; i < rows.length; i++)
            labels.add(obj("name", rows[i][0], "value", rows[i][1], "order", i, "type", 0, "labelId", i + 1));
        in.info.clear();
        in.info.put("Operation_Labels", List.of(obj("name", "details", "order", 0, "labels", labels)));
        in.info.put("Operation_Details", obj("accountNumber", first.from.internalId, "aliasTypeId", 0, "aliasValue", first.creator,
                "channel_Id", 1, "creationDate", Bank.DATE.format(first.created), "isAccessRestricted", false,
                "operationStatus_Id", status, "operationStatusDescription", status == EXECUTED ? "Executed" : "Pending",
                "originalOperationUserId", UUID.nameUUIDFromBytes(first.creator.getBytes()).toString(),
                "TransactionCurrency", first.from.currency, "transactionDescription", first.description,
                "transactionEffectiveDate", Bank.DATE.format(LocalDateTime.now().withNano(0)),
                "transactionId", Orchestrator.OWN_TRANSFER, "transactionValue", first.amount.doubleValue()));
        in.info.put("Operations_Metadata", picked.size() > 1 ? picked.stream().map(this::item).toList() : List.of());
    }
}
