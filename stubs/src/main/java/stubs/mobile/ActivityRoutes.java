/*
 * Stand-in for the mobile bank gateway's activity services (see MobileBankServer): the operation history with its
 * filter (private/operations/operationsFilter, operationStatusIn), pending operations and their approval
 * (private/operations/GetOperations, GetNotExecutedNewOperationsCount, getOperationAuthorizeDetail, bulk/approval,
 * bulk/cancel, cancelOperation, private/transaction/executeAuthorization), the values of the pending-operations filter
 * (private/operations/operationCreators, pendingTransactionTypes, corporateGroups) and the state of the customer's
 * credentials (private/security/credentialsState). A pending operation is an order waiting to run (scheduled or
 * stored); approving it runs it now, cancelling it stops it. Field names follow the app's response classes.
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.mobile.Bank.Customer;
import stubs.mobile.Bank.Operation;
import stubs.mobile.Bank.Scheduled;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.DashboardRoutes.operationView;
import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.amount;
import static stubs.mobile.MobileRoutes.day;
import static stubs.mobile.MobileRoutes.find;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.text;

final class ActivityRoutes {

    private final MobileBankServer server;
    private final Bank bank;
    private final TransfersRoutes engine;

    ActivityRoutes(MobileBankServer server, TransfersRoutes engine) {
        this.server = server;
        this.bank = server.bank;
        this.engine = engine;
    }

    void register() {
        server.route("private/operations/operationsFilter", this::history);
        server.route("private/operations/operationStatusIn", c -> statuses());
        server.route("private/operations/GetOperations", this::operations);
        server.route("private/operations/GetNotExecutedNewOperationsCount", this::notExecutedCount);
        server.route("private/operations/getOperationAuthorizeDetail", this::authorizeDetail);
        server.route("private/operations/bulk/approval", c -> bulk(c, true));
        server.route("private/operations/bulk/cancel", c -> bulk(c, false));
        server.route("private/operations/cancelOperation", this::cancel);
        server.route("private/transaction/executeAuthorization", this::execute);
        server.route("private/operations/operationCreators", c -> ok(map("OperationCreators",
                List.of(map("AliasValue", c.session.customer.username, "UserId", c.session.customer.id)))));
        server.route("private/operations/pendingTransactionTypes", this::transactionTypes);
        server.route("private/operations/corporateGroups", this::corporateGroups);
        server.route("private/security/credentialsState", c -> ok(map("Credentials", credentials(c.session.customer))));
    }

    /** The customer's credentials and their state (1 active, 2 locked); the authenticator app's (TOTP, 38) once registered. */
    private static List<Object> credentials(Customer who) {
        List<Object> list = new ArrayList<>(List.of(map("AccessCodeTypeId", Bank.PASSWORD, "AccessCodeStatusId", who.locked() ? 2 : 1),
                map("AccessCodeTypeId", Bank.PIN, "AccessCodeStatusId", who.locked() ? 2 : 1)));
        if (who.totpActive) list.add(map("AccessCodeTypeId", 38, "AccessCodeStatusId", 1));
        return list;
    }

    private Answer statuses() {
        List<Object> list = new ArrayList<>();
        for (int s : new int[]{Bank.PENDING, Bank.EXECUTED, Bank.CANCELLED, Bank.EXPIRED, Bank.NOT_EXECUTED, Bank.SCHEDULED_CANCELLED})
            list.add(map("Description", DashboardRoutes.statusName(s), "OperationStatus", String.valueOf(s)));
        return ok(map("Operations", list));
    }

    private static <T> List<T> page(List<T> all, Integer page, Integer size) {
        int pageSize = size == null || size <= 0 ? Math.max(all.size(), 1) : size;
        int index = page == null || page <= 1 ? 0 : page - 1;
        int start = Math.min(all.size(), index * pageSize);
        return all.subList(start, Math.min(all.size(), start + pageSize));
    }

    /** The history: by status, dates, amounts and account, newest first, in pages. */
    private Answer history(Call c) {
        engine.runDue(c);
        Integer status = integer(c.body, "Status");
        LocalDate from = day(text(c.body, "InitialDate"));
        LocalDate to = day(text(c.body, "FinalDate"));
        BigDecimal min = amount(text(c.body, "InitialAmount"));
        BigDecimal max = amount(text(c.body, "FinalAmount"));
        String account = text(c.body, "AccountNumber");
        List<Operation> hits = new ArrayList<>();
        for (Operation o : bank.operations(c.session.customer)) {
            LocalDate d = o.created.toLocalDate();
            if (status != null && status > 0 && o.status != status) continue;
            if ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
            if ((min != null && min.signum() > 0 && o.value.compareTo(min) < 0) || (max != null && max.signum() > 0 && o.value.compareTo(max) > 0)) continue;
            if (account != null && !account.isBlank() && !account.equals(o.account)) continue;
            hits.add(o);
        }
        Integer size = integer(c.body, "PageSize");
        List<Object> list = new ArrayList<>();
        for (Operation o : page(hits, integer(c.body, "Page"), size)) list.add(operationView(o));
        int pages = size == null || size <= 0 ? 1 : Math.max(1, (hits.size() + size - 1) / size);
        return ok(map("PageCount", pages, "RecordCount", hits.size(), "OperationList", list));
    }

    private static List<Integer> ints(JsonElement e) {
        List<Integer> out = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsInt());
        return out;
    }

    /** Operations by status, transaction, account, amount and dates (the pending-operations lists). */
    private List<Operation> select(Call c) {
        engine.runDue(c);
        List<Integer> statuses = ints(find(c.body, "StatusIds"));
        List<Integer> transactions = ints(find(c.body, "TransactionIds"));
        LocalDate from = day(text(c.body, "BeginDate"));
        LocalDate to = day(text(c.body, "EndDate"));
        String min = text(c.body, "MinTransactionValue");
        String max = text(c.body, "MaxTransactionValue");
        BigDecimal lo = min == null ? null : amount(min);
        BigDecimal hi = max == null ? null : amount(max);
        String beneficiary = text(c.body, "BeneficiaryAccount");
        List<Operation> hits = new ArrayList<>();
        for (Operation o : bank.operations(c.session.customer)) {
            LocalDate d = o.created.toLocalDate();
            if (!statuses.isEmpty() && !statuses.contains(o.status)) continue;
            if (!transactions.isEmpty() && !transactions.contains(o.transactionId)) continue;
            if ((from != null && d.isBefore(from)) || (to != null && d.isAfter(to))) continue;
            if ((lo != null && lo.signum() > 0 && o.value.compareTo(lo) < 0) || (hi != null && hi.signum() > 0 && o.value.compareTo(hi) > 0)) continue;
            if (beneficiary != null && !beneficiary.isBlank() && !beneficiary.equals(o.destination)) continue;
            hits.add(o);
        }
        return hits;
    }

    private Answer operations(Call c) {
        List<Operation> hits = select(c);
        List<Object> list = new ArrayList<>();
        for (Operation o : page(hits, integer(c.body, "PageNumber"), integer(c.body, "PageSize"))) list.add(operationView(o));
        return ok(map("TotalRows", hits.size(), "OperationList", list));
    }

    private Answer notExecutedCount(Call c) {
        int n = 0;
        for (Operation o : bank.operations(c.session.customer)) if (o.status == Bank.NOT_EXECUTED) n++;
        return ok(map("OperationsCount", n));
    }

    private Operation operation(Call c) {
        return bank.operation(c.session.customer, text(c.body, "operationId", "OperationId"));
    }

    private Answer authorizeDetail(Call c) {
        Operation o = operation(c);
        if (o == null) return error("OPR:1", "The operation does not exist.");
        List<Object> rows = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, String> e : o.details.entrySet())
            rows.add(map("ContactDetailValueIdField", ++i, "TransactionIdField", o.transactionId, "TransactionLabelIdField", i,
                    "TransactionLabelVersionIdField", 1, "TransactionLabelDescriptionField", e.getKey(), "LabelValueField", e.getValue(),
                    "CustomerVisibleField", true, "CreationDateField", Bank.DATE.format(o.created), "LabelTypeIdField", 1, "IsEditableField", false));
        List<Object> authorizations = new ArrayList<>();
        if (o.status == Bank.EXECUTED)
            authorizations.add(map("AnAuthorization", true, "AuthorizationAliasValue", o.customer.username, "Reason", null,
                    "AuthorizationCreationDate", Bank.DATE.format(o.effective == null ? o.created : o.effective), "AuthorizationProfileValue", "Owner"));
        return ok(map("Authorizations", authorizations, "OperationDetail", map("ContactDetailValues", rows, "OperationStatusId", o.status,
                "TransactionEffectiveDate", o.effective == null ? null : Bank.DATE.format(o.effective), "CreationDate", Bank.DATE.format(o.created),
                "TransactionId", o.transactionId, "TransactionValue", Bank.amount(o.value), "TransactionCurrency", o.currency),
                "Combinations", List.of()));
    }

    private Scheduled orderOf(Customer who, Operation o) {
        synchronized (who.scheduled) {
            for (Scheduled s : who.scheduled) if (s.operation == o) return s;
        }
        return null;
    }

    /** Runs a pending operation now (its stored request); the order behind it stops. */
    private Answer runNow(Call c, Operation o) {
        if (o.status != Bank.PENDING && o.status != Bank.NOT_EXECUTED) return error("OPR:2", "The operation is not pending.");
        if (o.path == null || o.request == null) return error("OPR:3", "This operation cannot be run.");
        Answer a = engine.runStored(c, o.path, o.request);
        boolean done = Boolean.TRUE.equals(a.json().get("Success"));
        if (!done) return a;
        Scheduled s = orderOf(c.session.customer, o);
        if (s != null && s.periodicity == null) {
            s.next = null;
            engine.settle(c.session.customer, s, a);
        }
        return a;
    }

    private Answer stop(Call c, Operation o, String reason) {
        if (o.status != Bank.PENDING && o.status != Bank.NOT_EXECUTED) return error("OPR:2", "The operation is not pending.");
        Scheduled s = orderOf(c.session.customer, o);
        if (s != null) s.cancelled = true;
        o.status = Bank.CANCELLED;
        if (reason != null && !reason.isBlank()) o.details.put("Cancellation reason", reason);
        return ok(true);
    }

    private Answer cancel(Call c) {
        Operation o = operation(c);
        if (o == null) return error("OPR:1", "The operation does not exist.");
        return stop(c, o, text(c.body, "Reason"));
    }

    private Answer execute(Call c) {
        Operation o = operation(c);
        if (o == null) return error("OPR:1", "The operation does not exist.");
        String credential = server.core.checkCredential(c, o.transactionId);
        if (credential != null) return error("TRX:1", credential);
        Answer a = runNow(c, o);
        boolean done = Boolean.TRUE.equals(a.json().get("Success"));
        return ok(map("Success", done, "Message", done ? "The operation was executed." : TransfersRoutes.message(a),
                "Items", List.of(map("Description", DashboardRoutes.statusName(done ? Bank.EXECUTED : o.status), "EntityId",
                        done && a.json().get("OperationId") != null ? a.json().get("OperationId") : o.id))));
    }

    private Answer bulk(Call c, boolean approve) {
        JsonElement ids = find(c.body, "Collection");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) return error("BLK:1", "No operation was chosen.");
        if (approve) {
            String credential = server.core.checkCredential(c, TransfersRoutes.TX_BULK_APPROVAL);
            if (credential != null) return error("TRX:1", credential);
        }
        List<String> failed = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) {
            Operation o = bank.operation(c.session.customer, e.getAsString());
            Answer a = o == null ? error("OPR:1", "The operation does not exist.") : approve ? runNow(c, o) : stop(c, o, text(c.body, "Reason"));
            if (!Boolean.TRUE.equals(a.json().get("Success"))) failed.add(e.getAsString() + ": " + TransfersRoutes.message(a));
        }
        if (!failed.isEmpty()) return error("BLK:2", String.join("; ", failed));
        // As the other transactions' answers, the approval carries its progress, which its end page reads.
        return approve ? TransfersRoutes.progress(ok(true), TransfersRoutes.SUCCESS) : ok(true);
    }

    private Answer transactionTypes(Call c) {
        List<Object> list = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (Operation o : bank.operations(c.session.customer))
            if (!seen.contains(o.transactionId)) {
                seen.add(o.transactionId);
                list.add(map("Name", DashboardRoutes.TRANSACTION_NAMES.getOrDefault(o.transactionId, "Operation"), "Id", o.transactionId));
            }
        return ok(map("TransactionTypes", list));
    }

    @SuppressWarnings("unchecked")
    private Answer corporateGroups(Call c) {
        Object all = ((Map<String, Object>) server.core.products(c).json().get("Result")).get("CustomerProducts");
        return ok(map("CorporateGroups", List.of(map("LstAccounts", all, "Name", c.session.contract.name))));
    }
}
