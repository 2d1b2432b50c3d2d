/*
 * Stands in for the bank's operations back office as the digital app's base screens use it: the operation
 * history of the signed-in contract (MUC operationHistory, with its filters and paging) and related operations,
 * the operations awaiting authorisation (overview counts, decline one or many), the scheduled operations (list,
 * cancel, skip the next recurrence) and the managing of favourites (rename/hide one, reorder and hide many,
 * copy, delete) and of products (rename, hide, reorder). Everything reads and changes the contract's operations,
 * favourites and accounts in the in-memory Bank.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.date;
import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;

final class ProductsRoutes {

    /** Operation status ids (the app's OperationStatusType). */
    static final int PENDING = 1, EXECUTED = 4, NOT_EXECUTED = 5, CANCELLED = 7, SCHEDULED = 12;
    /** Operations awaiting the authorisation of another user of the contract, seeded once per contract. */
    private static final String[][] AWAITING = {{"Supplier payment", "250.00"}, {"Office rent", "900.00"}};

    private final DigitalBankServer server;
    /** Schedule ids the app sees, by operation id, handed out in the order operations are listed. */
    private final Map<String, Integer> scheduleIds = new HashMap<>();
    /** Operations whose next recurrence is skipped, by operation id. */
    private final Map<String, Boolean> skipped = new HashMap<>();
    /** Reason given when an operation was declined, by operation id. */
    private final Map<String, String> declineReasons = new HashMap<>();
    private final List<Bank.Contract> seeded = new ArrayList<>();

    ProductsRoutes(DigitalBankServer server) { this.server = server; }

    void routes() {
        personalizationRoutes();
        server.route("GET", "/v1/muc/operationHistory", this::history);
        server.route("GET", "/v1/muc/operationhistory/listrelatedoperations", c -> {
            Bank.Contract k = contract(c);
            operation(k, c.q("OperationId"));
            return envelope(obj("contents", List.of(), "totalResults", 0));
        });
        server.route("GET", "/v1/operations/operations/overview", c -> {
            Bank.Contract k = contract(c);
            long pending = k.operations.stream().filter(o -> status(o) == PENDING).count();
            long failed = k.operations.stream().filter(o -> status(o) == NOT_EXECUTED).count();
            return envelope(obj("pendingAuthorization", pending, "awaitingThirdPartyAuthorization", 0,
                    "notExecuted", failed, "hoursInterval", 24));
        });
        server.route("POST", "/v1/muc/operations/([^/]+)/cancel", c -> {
            Bank.Contract k = contract(c);
            decline(k, c.group(1), reason(c.json()));
            return envelope(true);
        });
        server.route("POST", "/v1/muc/bulk-operations/cancel", c -> {
            Bank.Contract k = contract(c);
            JsonObject req = c.json();
            List<String> ids = new ArrayList<>();
            if (req.has("operationIds") && req.get("operationIds").isJsonArray())
                for (JsonElement e : req.getAsJsonArray("operationIds")) ids.add(e.getAsString());
            if (ids.isEmpty()) throw new Fail(400, "NoOperations", "Choose the operations to decline.");
            for (String id : ids) operation(k, id);           // all or none
            for (String id : ids) decline(k, id, reason(req));
            return envelope(true);
        });
        server.route("GET", "/v1/schedule/scheduled-operations", this::scheduled);
        server.route("POST", "/v1/schedule/scheduled-operations/([^/]+)/cancel", c -> {
            Bank.Contract k = contract(c);
            Bank.Operation op = scheduledOperation(k, c.group(1));
            replace(k, op, "Cancelled");
            return envelope(true);
        });
        server.route("POST", "/v1/schedule/scheduled-operations/([^/]+)/skip", c -> {
            Bank.Contract k = contract(c);
            Bank.Operation op = scheduledOperation(k, c.group(1));
            JsonObject req = c.json();
            boolean skip = req.has("skipNextRecurrence") && req.get("skipNextRecurrence").getAsBoolean();
            if (frequency(op) == 0) throw new Fail(400, "NotRecurrent", "Only a recurrent operation can skip a date.");
            synchronized (skipped) { skipped.put(op.id(), skip); }
            return envelope(true);
        });
        server.route("PUT", "/v1/personalization/favourites", c -> {
            Bank.Contract k = contract(c);
            JsonElement body = com.google.gson.JsonParser.parseString(c.body.isBlank() ? "[]" : c.body);
            if (!body.isJsonArray()) throw new Fail(400, "InvalidRequest", "A list of favourites is expected.");
            for (JsonElement e : body.getAsJsonArray()) favourite(k, e.getAsJsonObject().get("id").getAsInt());
            for (JsonElement e : body.getAsJsonArray()) {
                JsonObject item = e.getAsJsonObject();
                Bank.Favourite f = favourite(k, item.get("id").getAsInt());
                if (item.has("order") && !item.get("order").isJsonNull()) f.order = item.get("order").getAsInt();
                if (item.has("visibility") && !item.get("visibility").isJsonNull()) f.visible = item.get("visibility").getAsBoolean();
            }
            return envelope(true);
        });
        server.route("PUT", "/v1/personalization/favourites/([^/]+)", c -> {
            Bank.Contract k = contract(c);
            Bank.Favourite f = favourite(k, id(c.group(1)));
            JsonObject req = c.json();
            if (req.has("name") && !req.get("name").isJsonNull()) {
                String name = req.get("name").getAsString().trim();
                if (name.isEmpty()) throw new Fail(400, "InvalidName", "Give the favourite a name.");
                if (k.favourites.stream().anyMatch(o -> o != f && o.name.equalsIgnoreCase(name)))
                    throw new Fail(400, "DuplicateName", "A favourite with this name already exists.");
                f.name = name;
            }
            if (req.has("visibility") && !req.get("visibility").isJsonNull()) f.visible = req.get("visibility").getAsBoolean();
            return envelope(obj("id", f.id, "functionalityId", f.functionalityId, "name", f.name, "visibility", f.visible,
                    "order", f.order, "labels", List.of(), "creationDate", date(f.created), "isShared", false));
        });
        server.route("DELETE", "/v1/personalization/favourites/([^/]+)", c -> {
            Bank.Contract k = contract(c);
            Bank.Favourite f = favourite(k, id(c.group(1)));
            k.favourites.remove(f);
            return envelope(true);
        });
        server.route("POST", "/v1/personalization/favourites/([^/]+)/copy", c -> {
            Bank.Contract k = contract(c);
            // One of the contract's own favourites, or one shared with it (copied under its own name while free).
            int favId = id(c.group(1));
            Bank.Favourite shared = k.sharedFavourites.stream().filter(x -> x.id == favId).findFirst().orElse(null);
            Bank.Favourite f = shared != null ? shared : favourite(k, favId);
            String name = shared != null ? f.name : f.name + " (copy)";
            for (int n = 2; nameTaken(k, name); n++) name = f.name + " (copy " + n + ")";
            Bank.Favourite copy = server.bank.addFavourite(k, f.functionalityId, name, new LinkedHashMap<>(f.data));
            return envelope(obj("id", copy.id, "functionalityId", copy.functionalityId, "name", copy.name,
                    "visibility", copy.visible, "isShared", false, "originalFavouriteId", f.id, "order", copy.order,
                    "creationDate", date(copy.created), "isNew", true));
        });
    }

    // ---------------------------------------------------------------- products personalization

    private void personalizationRoutes() {
        server.route("GET", "/v1/personalization/products", c -> {
            Bank.Contract k = contract(c);
            List<String> ids = c.qs("InternalIds");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Bank.Account a : k.accounts)
                if (ids.isEmpty() || ids.contains(a.internalId)) list.add(personalization(k, a));
            return envelope(list);
        });
        server.route("PUT", "/v1/personalization/products", c -> {
            Bank.Contract k = contract(c);
            JsonObject req = c.json();
            if (!req.has("products") || !req.get("products").isJsonArray())
                throw new Fail(400, "InvalidRequest", "A list of products is expected.");
            for (JsonElement e : req.getAsJsonArray("products")) product(k, str(e.getAsJsonObject(), "internalId"));
            for (JsonElement e : req.getAsJsonArray("products")) {
                JsonObject item = e.getAsJsonObject();
                Bank.Account a = product(k, str(item, "internalId"));
                if (has(item, "order")) a.order = item.get("order").getAsInt();
                if (has(item, "isVisible")) a.visible = item.get("isVisible").getAsBoolean();
                if (has(item, "name")) rename(a, item.get("name").getAsString());
            }
            return envelope(true);
        });
        server.route("POST", "/v1/personalization/products/([^/]+)", c -> {
            Bank.Contract k = contract(c);
            Bank.Account a = product(k, c.group(1));
            JsonObject req = c.json();
            if (has(req, "name")) rename(a, req.get("name").getAsString());
            if (has(req, "visibility")) a.visible = req.get("visibility").getAsBoolean();
            if (has(req, "order")) a.order = req.get("order").getAsInt();
            return envelope(obj("isSuccess", true, "product", personalization(k, a)));
        });
    }

    static Map<String, Object> personalization(Bank.Contract k, Bank.Account a) {
        return obj("id", k.accounts.indexOf(a) + 1, "internalId", a.internalId, "name", a.alias,
                "order", a.order != null ? a.order : k.accounts.indexOf(a), "isVisible", a.visible, "isMain", a.main,
                "extendedProperties", List.of());
    }

    private static Bank.Account product(Bank.Contract k, String internalId) {
        Bank.Account a = k.account(internalId);
        if (a == null) throw new Fail(404, "ProductNotFound", "No such product in this contract.");
        return a;
    }

    /** A blank name goes back to the bank's name for the product. */
    private static void rename(Bank.Account a, String name) {
        String alias = name == null ? "" : name.trim();
        if (alias.length() > 50) throw new Fail(400, "InvalidName", "Use at most 50 characters.");
        a.alias = alias.isEmpty() ? null : alias;
    }

    private static boolean has(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull(); }

    private static String str(JsonObject o, String key) { return has(o, key) ? o.get(key).getAsString() : null; }

    // ---------------------------------------------------------------- operation history

    private Object history(Call c) {
        Bank.Contract k = contract(c);
        LocalDateTime from = time(c.q("BeginDate")), to = time(c.q("EndDate"));
        BigDecimal min = number(c.q("MinTransactionValue")), max = number(c.q("MaxTransactionValue"));
        List<Integer> statuses = ints(c.qs("StatusIds")), transactions = ints(c.qs("TransactionIds"));
        boolean include = "true".equalsIgnoreCase(c.q("TransactionInclusionMode"));
        boolean authorizable = "true".equalsIgnoreCase(c.q("CanAuthorize"));
        List<Bank.Operation> all = k.operations.stream()
                .filter(o -> from == null || !o.date().isBefore(from))
                .filter(o -> to == null || !o.date().isAfter(to))
                .filter(o -> min == null || o.amount().compareTo(min) >= 0)
                .filter(o -> max == null || o.amount().compareTo(max) <= 0)
                .filter(o -> statuses.isEmpty() || statuses.contains(status(o)))
                .filter(o -> transactions.isEmpty() || transactions.contains(o.functionalityId()) == include)
                .filter(o -> !authorizable || status(o) == PENDING)
                .sorted(Comparator.comparing(Bank.Operation::date).reversed()).toList();
        int size = Math.max(1, c.qInt("PageSize", 20)), number = Math.max(1, c.qInt("PageNumber", 1));
        List<Map<String, Object>> contents = all.stream().skip((long) (number - 1) * size).limit(size)
                .map(o -> operationDto(k, o)).toList();
        return envelope(obj("contents", contents, "totalResults", all.size()));
    }

    private Map<String, Object> operationDto(Bank.Contract k, Bank.Operation o) {
        Bank.Account from = k.account(String.valueOf(o.input() == null ? null : o.input().get("accountNumber")));
        int status = status(o);
        return obj("operationType", 1, "statusId", status, "updateDate", date(o.date()),
                "expirationDate", date(o.date().plusDays(7)), "canAuthorize", status == PENDING,
                "canCancel", status == PENDING || status == SCHEDULED, "operationId", o.id(), "channelId", 13,
                "productInternalId", from == null ? null : from.internalId,
                "productTypeId", from == null ? null : String.valueOf(from.type),
                "productDisplayNumber", from == null ? null : from.displayNumber(), "transactionId", o.functionalityId(),
                "transactionValue", o.amount(), "transactionCurrency", o.currency(),
                "transactionDescription", o.description(), "creationDate", date(o.date()));
    }

    // ---------------------------------------------------------------- scheduled operations

    Object scheduled(Call c) {
        Bank.Contract k = contract(c);
        List<String> accounts = c.qs("AccountIds");
        List<Integer> transactions = ints(c.qs("TransactionTypeIds"));
        int type = c.qInt("ScheduleTypeId", -1);
        BigDecimal min = number(c.q("AmountFrom")), max = number(c.q("AmountTo"));
        List<Bank.Operation> all = k.operations.stream().filter(o -> "Scheduled".equals(o.state()))
                .filter(o -> accounts.isEmpty() || accounts.contains(String.valueOf(o.input().get("accountNumber"))))
                .filter(o -> transactions.isEmpty() || transactions.contains(o.functionalityId()))
                .filter(o -> type < 0 || (frequency(o) == 0 ? 1 : 2) == type)
                .filter(o -> min == null || o.amount().compareTo(min) >= 0)
                .filter(o -> max == null || o.amount().compareTo(max) <= 0)
                .sorted(Comparator.comparing(this::nextExecution)).toList();
        int size = Math.max(1, c.qInt("PageSize", 20)), number = Math.max(1, c.qInt("PageNumber", 1));
        Bank.Customer customer = server.identity.session(c).customer;
        List<Map<String, Object>> contents = all.stream().skip((long) (number - 1) * size).limit(size).map(o -> {
            LocalDate start = day(o.input().get("scheduleStartDate")), end = day(o.input().get("scheduleEndDate"));
            return obj("id", scheduleId(o), "operationType", 1, "periodicity", frequency(o) == 0 ? 8
                            : code(o.input().get("scheduleFrequency")),
                    "amount", o.amount(), "transactionType", o.functionalityId(),
                    "totalRecurrences", frequency(o) == 0 ? 1 : null,
                    "nextExecution", date(nextExecution(o).atStartOfDay()),
                    "beginDate", date((start == null ? o.date().toLocalDate() : start).atStartOfDay()),
                    "endDate", end == null ? null : date(end.atStartOfDay()), "operationId", o.id(),
                    "currency", o.currency(), "accountNumber", String.valueOf(o.input().get("accountNumber")),
                    "ownerUserId", customer.id, "statusId", 1, "createdBy", customer.name, "channelId", 13,
                    "segmentId", k.segmentId, "customerId", customer.id, "ownerCustomerId", customer.id,
                    "userId", customer.id, "contractUserRelationId", k.relationId, "contractId", k.number,
                    "applicationId", 1, "skipNextRecurrence", skipped.getOrDefault(o.id(), false),
                    "description", o.description());
        }).toList();
        return envelope(obj("pageIndex", number, "pageSize", size, "totalResults", all.size(),
                "totalPages", (all.size() + size - 1) / size, "contents", contents));
    }

    private int scheduleId(Bank.Operation o) {
        synchronized (scheduleIds) { return scheduleIds.computeIfAbsent(o.id(), id -> scheduleIds.size() + 1); }
    }

    private Bank.Operation scheduledOperation(Bank.Contract k, String scheduleId) {
        return k.operations.stream().filter(o -> "Scheduled".equals(o.state()))
                .filter(o -> String.valueOf(scheduleId(o)).equals(scheduleId)).findFirst()
                .orElseThrow(() -> new Fail(404, "ScheduleNotFound", "This scheduled operation was not found."));
    }

    /** Days between recurrences (TransferFrequency 1..7 of the generic items), 0 for a one-off date. */
    private static int frequency(Bank.Operation o) {
        Object recurrence = o.input() == null ? null : o.input().get("scheduleRecurrenceTypeId");
        if (recurrence == null || ((Number) recurrence).intValue() != 2) return 0;
        try {
            return switch (code(o.input().get("scheduleFrequency"))) {
                case 1 -> 1; case 2 -> 15; case 3 -> 30; case 4 -> 91; case 5 -> 182; case 6 -> 7; default -> 365;
            };
        } catch (NumberFormatException e) {
            return 30;
        }
    }

    /** A code the input holds as text or as a number ("3", 3, 3.0). */
    private static int code(Object v) { return (int) Double.parseDouble(String.valueOf(v)); }

    private LocalDate nextExecution(Bank.Operation o) {
        LocalDate start = day(o.input() == null ? null : o.input().get("scheduleStartDate"));
        LocalDate next = start == null ? o.date().toLocalDate() : start;
        int every = frequency(o);
        if (every > 0) {
            while (next.isBefore(LocalDate.now())) next = next.plusDays(every);
            if (skipped.getOrDefault(o.id(), false)) next = next.plusDays(every);
        }
        return next;
    }

    // ---------------------------------------------------------------- pending operations

    private void decline(Bank.Contract k, String operationId, String reason) {
        Bank.Operation op = operation(k, operationId);
        if (status(op) != PENDING) throw new Fail(400, "NotPending", "This operation is not awaiting authorisation.");
        declineReasons.put(op.id(), reason);
        replace(k, op, "Cancelled");
    }

    private static String reason(JsonObject req) {
        return req.has("reason") && !req.get("reason").isJsonNull() ? req.get("reason").getAsString() : null;
    }

    /** The operations another user of the contract left for authorisation, added the first time it is used. */
    void seed(Bank.Contract k) {
        synchronized (seeded) {
            if (seeded.contains(k)) return;
            seeded.add(k);
            Bank.Account from = k.accounts.stream().filter(a -> a.main).findFirst().orElse(null);
            if (from == null || k.segmentId != 2 && k.number != 1001) return;
            for (int i = 0; i < AWAITING.length; i++) {
                Map<String, Object> input = new LinkedHashMap<>();
                input.put("accountNumber", from.internalId);
                input.put("amount", Double.parseDouble(AWAITING[i][1]));
                input.put("currency", from.currency);
                input.put("description", AWAITING[i][0]);
                k.operations.add(new Bank.Operation(UUID.randomUUID().toString(), Orchestrator.OWN_TRANSFER,
                        LocalDateTime.now().minusHours(3L + i), "Pending", AWAITING[i][0], Bank.money(AWAITING[i][1]),
                        from.currency, input));
            }
        }
    }

    // ---------------------------------------------------------------- shared

    private Bank.Contract contract(Call c) {
        Bank.Contract k = server.identity.session(c).contract;
        seed(k);
        return k;
    }

    private static Bank.Operation operation(Bank.Contract k, String id) {
        return k.operations.stream().filter(o -> o.id().equalsIgnoreCase(String.valueOf(id))).findFirst()
                .orElseThrow(() -> new Fail(404, "OperationNotFound", "This operation was not found."));
    }

    private static void replace(Bank.Contract k, Bank.Operation op, String state) {
        k.operations.set(k.operations.indexOf(op), new Bank.Operation(op.id(), op.functionalityId(), op.date(), state,
                op.description(), op.amount(), op.currency(), op.input()));
    }

    static int status(Bank.Operation o) {
        return switch (o.state()) {
            case "Pending" -> PENDING;
            case "Executed" -> EXECUTED;
            case "Cancelled" -> CANCELLED;
            case "Scheduled" -> SCHEDULED;
            default -> NOT_EXECUTED;
        };
    }

    private static Bank.Favourite favourite(Bank.Contract k, int id) {
        return k.favourites.stream().filter(f -> f.id == id).findFirst()
                .orElseThrow(() -> new Fail(404, "FavouriteNotFound", "This favourite was not found."));
    }

    private static boolean nameTaken(Bank.Contract k, String name) {
        return k.favourites.stream().anyMatch(f -> f.name.equalsIgnoreCase(name));
    }

    private static int id(String s) {
        try { return Integer.parseInt(s); } catch (NumberFormatException e) { throw new Fail(404, "NotFound", "Not found."); }
    }

    private static List<Integer> ints(List<String> values) {
        List<Integer> out = new ArrayList<>();
        for (String v : values) for (String part : v.split(",")) if (!part.isBlank()) out.add(Integer.parseInt(part.trim()));
        return out;
    }

    private static BigDecimal number(String v) {
        try { return v == null || v.isBlank() ? null : new BigDecimal(v); } catch (NumberFormatException e) { return null; }
    }

    private static LocalDateTime time(String v) {
        if (v == null || v.isBlank()) return null;
        try { return LocalDateTime.parse(v.length() > 23 ? v.substring(0, 23) : v); }
        catch (DateTimeParseException e) {
            try { return LocalDate.parse(v.substring(0, 10)).atStartOfDay(); } catch (RuntimeException e2) { return null; }
        }
    }

    private static LocalDate day(Object v) {
        if (v == null) return null;
        try { return LocalDate.parse(String.valueOf(v).substring(0, 10)); } catch (RuntimeException e) { return null; }
    }
}
