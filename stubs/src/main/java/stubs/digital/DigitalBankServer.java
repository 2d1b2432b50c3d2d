/*
 * Stand-in for the digital app's remote side, which cannot be had here: its bank gateway (the base URL the app
 * calls "serviceRootEndpoint"/PROJECT_ENDPOINT: the /v1/... REST API, the MUC API and the orchestrator engine)
 * and its identity server (IDENTITY_BASE_URL: OpenID discovery, token, userinfo and the API login calls
 * /connect/apiauthorize, /api/login/validate, /api/login/requestotp). One small HTTP server on 127.0.0.1,
 * JDK com.sun.net.httpserver + Gson, answering with the JSON shapes of the app's own response classes,
 * computed from an in-memory bank (Bank) and the request. Sign-in: Identity. Orchestrator flows: Orchestrator.
 */
package stubs.digital;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class DigitalBankServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Bank bank = Bank.seeded();
    final Identity identity;
    final Orchestrator orchestrator;
    /** Routes whose state the orchestrator flows share (NotificationsFlows, SettingsFlows, AccountGroupsFlows, AccountOpeningFlows). */
    final NotificationsRoutes notifications = new NotificationsRoutes(this);
    final SettingsRoutes settings = new SettingsRoutes(this);
    final AccountGroupsRoutes accountGroups = new AccountGroupsRoutes(this);
    final ProductsRoutes products = new ProductsRoutes(this);
    final ProductSubscriptionRoutes subscriptions = new ProductSubscriptionRoutes(this);
    /** The registrations in progress (Orchestrator's "onboarding" flow; OnboardingRoutes' access-code challenge). */
    final OnboardingFlows onboarding = new OnboardingFlows(this);
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Route> routes = new ArrayList<>();

    private DigitalBankServer(HttpServer server) {
        this.server = server;
        this.identity = new Identity(this);
        this.orchestrator = new Orchestrator(this);
        identity.routes(this);
        orchestrator.routes(this);
        gatewayRoutes();
        new SecureMessagesRoutes(this).routes();
        new ApiAuthenticationRoutes(this).routes();
        notifications.routes();
        new PublishingRoutes(this).routes();
        new CampaignsRoutes(this).routes();
        subscriptions.routes();
        new MarketplaceRoutes(this).routes();
        new ChequesRoutes(this).routes();
        new ProfileRoutes(this).routes();
        new OperationDocumentsRoutes(this).routes();
        new OnboardingRoutes(this).routes();
        settings.routes();
        accountGroups.routes();
        products.routes();
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port (see port()). */
    public static DigitalBankServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            DigitalBankServer s = new DigitalBankServer(http);
            http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        DigitalBankServer s = start(port);
        System.out.println(s.port());
        System.out.flush();
    }

    String baseUrl() { return "http://127.0.0.1:" + port(); }

    // ---------------------------------------------------------------- plumbing

    interface Handler { Object handle(Call call) throws Exception; }

    record Route(String method, Pattern pattern, Handler handler) { }

    /** One request: method, path groups, query (multi-valued), headers and body. */
    static final class Call {
        final String method, path, body;
        final Map<String, List<String>> query, headers;
        Matcher groups;

        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath();
            query = parseForm(ex.getRequestURI().getRawQuery());
            headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            headers.putAll(ex.getRequestHeaders());
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        String group(int i) { return URLDecoder.decode(groups.group(i), StandardCharsets.UTF_8); }
        String q(String name) {
            for (Map.Entry<String, List<String>> e : query.entrySet())
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            return null;
        }
        List<String> qs(String name) {
            return query.entrySet().stream().filter(e -> e.getKey().equalsIgnoreCase(name))
                    .flatMap(e -> e.getValue().stream()).collect(Collectors.toList());
        }
        int qInt(String name, int fallback) {
            try { return q(name) == null ? fallback : Integer.parseInt(q(name)); } catch (NumberFormatException e) { return fallback; }
        }
        String header(String name) {
            List<String> v = headers.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
        JsonObject json() {
            if (body.isBlank()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(body);
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) { }
            throw new Fail(400, "InvalidRequest", "The request body is not a JSON object.");
        }
        Map<String, String> form() {
            Map<String, String> m = new LinkedHashMap<>();
            parseForm(body).forEach((k, v) -> m.put(k, v.isEmpty() ? "" : v.get(0)));
            return m;
        }
    }

    /** A reply with its own status, content type and text. */
    record Reply(int status, String contentType, String text) {
        static Reply json(int status, Object body) { return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body)); }
    }

    /** A refusal: becomes {"error": {...}} with the given HTTP status. */
    static final class Fail extends RuntimeException {
        final int status;
        final String code;
        Fail(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = new Call(ex);
            reply = dispatch(call);
        } catch (Fail f) {
            reply = Reply.json(f.status, envelopeError(f.code, f.getMessage()));
        } catch (Exception e) {
            reply = Reply.json(500, envelopeError("InternalError", String.valueOf(e)));
        }
        byte[] bytes = reply.text().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.contentType());
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
        ex.close();
    }

    private Reply dispatch(Call call) throws Exception {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern().matcher(call.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method().equals("*") && !r.method().equals(call.method)) continue;
            call.groups = m;
            Object result;
            synchronized (bank) { result = r.handler().handle(call); }
            return result instanceof Reply reply ? reply : Reply.json(200, result);
        }
        throw pathKnown ? new Fail(405, "MethodNotAllowed", call.method + " is not served on " + call.path)
                : new Fail(404, "NotFound", "No service at " + call.path);
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            m.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return m;
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key/value pairs, keeping their order and leaving null values out. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The app's ResponseObject envelope: {"result": ..., "operationId": ...}. */
    static Map<String, Object> envelope(Object result) { return obj("result", result); }

    static Map<String, Object> envelopeError(String code, String message) {
        return obj("error", obj("errorCode", code, "message", message));
    }

    static String date(LocalDateTime t) { return Bank.DATE.format(t); }

    // ---------------------------------------------------------------- gateway REST API

    private void gatewayRoutes() {
        // Accounting (AccountingApi)
        route("GET", "/v1/accounting/products", c -> products(c));
        route("GET", "/v1/accounting/account/([^/]+)/transactions", c -> accountTransactions(c));
        route("GET", "/v1/accounting/cards/([^/]+)/transactions", c -> cardTransactions(c));
        route("GET", "/v1/accounting/account/([^/]+)/daily-balances", c -> dailyBalances(c));
        // MUC (MucApi): interaction, contract list/select, alias availability
        route("POST", "/v1/muc/interaction/([^/]+)", c -> {
            identity.session(c).interactionId = c.group(1);
            return envelope(true);
        });
        route("DELETE", "/v1/muc/interaction", c -> {
            identity.session(c).interactionId = null;
            return envelope(true);
        });
        route("GET", "/v1/muc/contract/list", c -> envelope(identity.session(c).customer.contracts.stream()
                .map(k -> obj("id", k.number, "name", k.name, "contractUserRelationId", k.relationId)).toList()));
        route("POST", "/v1/muc/contract/select", c -> {
            Identity.Session s = identity.session(c);
            return envelope(profile(s.customer, s.contract));
        });
        route("POST", "/v1/muc/contract/select/([^/]+)", c -> {
            Identity.Session s = identity.session(c);
            Bank.Contract k = null;
            try { k = s.customer.contract(Integer.parseInt(c.group(1))); } catch (NumberFormatException ignored) { }
            if (k == null) throw new Fail(404, "ContractNotFound", "The contract does not belong to this user.");
            s.contract = k;
            return envelope(profile(s.customer, k));
        });
        // true when no customer signs in under that alias (user name); public token is enough
        route("GET", "/v1/muc/registration/alias-availability", c -> {
            identity.anyToken(c);
            String alias = c.q("AliasValue");
            if (alias == null || alias.isBlank() || c.q("AliasTypeId") == null)
                throw new Fail(400, "InvalidAlias", "AliasValue and AliasTypeId are required.");
            return envelope(bank.customer(alias) == null);
        });
        // Settings
        route("GET", "/v1/settings/core/status", c -> {
            identity.anyToken(c);
            return envelope(obj("isOffline", false, "isOfflineAccount", false, "isOfflineProduct", false,
                    "isOfflineCustomer", false));
        });
        route("GET", "/v1/settings/globalization/list", c -> {
            identity.anyToken(c);
            return envelope(cultures(c.q("applicationClient")));
        });
        route("GET", "/v1/settings/globalization/currencies", c -> {
            identity.anyToken(c);
            return envelope(List.of(currency("EUR", "Euro", "\u20ac"), currency("USD", "US Dollar", "$"),
                    currency("GBP", "Pound Sterling", "\u00a3")));
        });
        route("GET", "/v1/settings/resources/generic-items", c -> {
            identity.anyToken(c);
            return envelope(genericItems(c.q("TableName")));
        });
        // Personalization: favourites list
        route("GET", "/v1/personalization/favourites", c -> favourites(c));
        // Devices logout: a device of the list (SettingsRoutes) is logged out remotely; without one, the caller's own session ends
        route("POST", "/v1/devices/logout", c -> settings.logoutDevice(c));
    }

    private static final Map<String, Integer> TYPE_NAMES = Map.of("SavingAccount", Bank.SAVING,
            "CreditCard", Bank.CREDIT_CARD, "DebitCard", Bank.DEBIT_CARD, "Chequebook", 8, "Loan", Bank.LOAN,
            "PrepaidCard", 19, "CurrentAccount", Bank.CURRENT);

    /** Reads "types" values: numeric ids or the product type names (an object's toString carries its name). */
    static List<Integer> productTypes(List<String> raw) {
        List<Integer> types = new ArrayList<>();
        for (String value : raw) for (String t : value.split(",")) {
            String v = t.trim();
            if (v.matches("-?\\d+")) { types.add(Integer.parseInt(v)); continue; }
            TYPE_NAMES.forEach((name, id) -> {
                if (v.equals(name) || v.contains("$" + name + "@") || v.endsWith("$" + name)) types.add(id);
            });
        }
        return types;
    }

    private Object products(Call c) {
        Identity.Session s = identity.session(c);
        List<Integer> types = productTypes(c.qs("types"));
        int fid = c.qInt("FunctionalityId", -1);
        List<Map<String, Object>> list = s.contract.accounts.stream()
                .filter(a -> types.isEmpty() || types.contains(a.type))
                .filter(a -> fid != Orchestrator.OWN_TRANSFER || a.isTransferable())
                .map(a -> product(s.customer, a, s.contract.accounts.indexOf(a)))
                .sorted(Comparator.comparingInt(p -> (Integer) p.get("order"))).toList();
        return envelope(obj("totalResults", list.size(), "contents", list));
    }

    /** One product in the app's ProductDTO shape. */
    static Map<String, Object> product(Bank.Customer owner, Bank.Account a, int order) {
        List<Map<String, Object>> balances = new ArrayList<>();
        balances.add(obj("type", Bank.BALANCE, "amount", a.balance));
        balances.add(obj("type", Bank.AVAILABLE, "amount", a.available()));
        if (a.limit != null) balances.add(obj("type", Bank.LIMIT, "amount", a.limit));
        return obj("customerName", owner.name, "customerId", owner.id, "number", a.number, "internalId", a.internalId,
                "name", a.name, "displayName", a.alias != null ? a.alias : a.name, "group", a.type, "displayNumber", a.displayNumber(),
                "serviceFee", 0.0, "balances", balances, "currency", a.currency, "status", a.status,
                "linkedId", a.linkedId, "linkedDisplayNumber", a.linkedId == null ? null : "***" + a.linkedId.substring(a.linkedId.length() - 4),
                "isVisible", a.visible, "isDefault", a.main, "order", a.order != null ? a.order : order,
                "extendedProperties", List.of(), "hasNameCustomization", a.alias != null, "isMain", a.main);
    }

    private Bank.Account ownAccount(Call c, boolean card) {
        Identity.Session s = identity.session(c);
        Bank.Account a = s.contract.account(c.group(1));
        if (a == null || a.isCard() != card)
            throw new Fail(404, "ProductNotFound", "No such " + (card ? "card" : "account") + " in this contract.");
        return a;
    }

    /** Movements of an account, filtered by DateFrom/DateTo, ordered and paged as asked. */
    private static List<Bank.Movement> page(Call c, Bank.Account a, int[] totals) {
        LocalDateTime from = parseDay(c.q("DateFrom"), false), to = parseDay(c.q("DateTo"), true);
        boolean descending = c.q("OrderDescending") == null || "true".equalsIgnoreCase(c.q("OrderDescending"));
        Comparator<Bank.Movement> order = "amount".equalsIgnoreCase(c.q("OrderBy"))
                ? Comparator.comparing(Bank.Movement::amount) : Comparator.comparing(Bank.Movement::date);
        List<Bank.Movement> all = a.movements.stream()
                .filter(m -> from == null || !m.date().isBefore(from)).filter(m -> to == null || !m.date().isAfter(to))
                .sorted(descending ? order.reversed() : order).toList();
        int size = Math.max(1, c.qInt("PageSize", 20)), number = Math.max(1, c.qInt("PageNumber", 1));
        totals[0] = all.size();
        totals[1] = (all.size() + size - 1) / size;
        return all.stream().skip((long) (number - 1) * size).limit(size).toList();
    }

    static LocalDateTime parseDay(String v, boolean endOfDay) {
        if (v == null || v.isBlank()) return null;
        try {
            LocalDate d = LocalDate.parse(v.substring(0, Math.min(10, v.length())));
            return endOfDay ? d.atTime(23, 59, 59) : d.atStartOfDay();
        } catch (RuntimeException e) {
            throw new Fail(400, "InvalidDate", "Dates are expected as yyyy-MM-dd: " + v);
        }
    }

    private Object accountTransactions(Call c) {
        Bank.Account a = ownAccount(c, false);
        int[] totals = new int[2];
        List<Map<String, Object>> contents = page(c, a, totals).stream().map(m -> obj(
                "accountNumber", a.number, "transactionId", m.id(), "dateTime", date(m.date()),
                "valueDateTime", date(m.date()), "description", m.description(), "value", m.amount(),
                "creditValue", m.amount().signum() > 0 ? m.amount() : BigDecimal.ZERO,
                "debitValue", m.amount().signum() < 0 ? m.amount().negate() : BigDecimal.ZERO,
                "balance", m.balanceAfter(), "currency", a.currency, "transactionTypeId", m.typeId(),
                "extendedProperties", List.of())).toList();
        return envelope(obj("totalPages", totals[1], "totalResults", totals[0], "contents", contents));
    }

    private Object cardTransactions(Call c) {
        Bank.Account a = ownAccount(c, true);
        int[] totals = new int[2];
        List<Map<String, Object>> contents = page(c, a, totals).stream().map(m -> obj(
                "amount", m.amount(), "currency", a.currency, "date", date(m.date()), "description", m.description(),
                "transactionId", m.id(), "transactionTypeId", m.typeId(), "valueDate", date(m.date()),
                "extendedProperties", List.of())).toList();
        return envelope(obj("totalPages", totals[1], "totalResults", totals[0], "contents", contents));
    }

    /** End-of-day balances for the last numberOfDays days, worked back from the movements. */
    private Object dailyBalances(Call c) {
        Bank.Account a = ownAccount(c, false);
        int days = Math.min(366, Math.max(1, c.qInt("numberOfDays", 30)));
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = days - 1; i >= 0; i--) {
            LocalDateTime end = today.minusDays(i).atTime(23, 59, 59);
            BigDecimal later = a.movements.stream().filter(m -> m.date().isAfter(end))
                    .map(Bank.Movement::amount).reduce(BigDecimal.ZERO, BigDecimal::add);
            list.add(obj("balance", a.balance.subtract(later), "date", date(end.withSecond(0))));
        }
        return envelope(obj("currency", a.currency, "balances", list));
    }

    /** The app's UserProfileDTO for a contract the customer holds. */
    Map<String, Object> profile(Bank.Customer customer, Bank.Contract k) {
        List<Integer> rules = new ArrayList<>();
        for (int i = 1; i <= 3200; i++) rules.add(i);
        for (int i = 5000; i <= 5100; i++) rules.add(i);
        List<Map<String, Object>> accounts = k.accounts.stream().map(a -> obj("internalId", a.internalId,
                "accountNumber", a.number, "typeId", String.valueOf(a.type), "isIncluded", true,
                "customerId", customer.id, "customerName", customer.name, "securityFilters", List.of())).toList();
        return obj("contractNumber", k.number, "contractUserRelationId", k.relationId, "customerId", customer.id,
                "contractName", k.name, "profileTypeId", 1, "segmentId", k.segmentId, "userRelationTypeId", 1,
                "extendedPropertiesSetId", k.propertiesSetId, "extendedProperties", List.of(), "transactionRules", rules,
                "lastAccessChannelId", 13, "lastAccessDate", date(k.lastAccess),
                "accountFilters", obj("allowNewAccounts", true, "defaultAccountFilters", List.of(), "accounts", accounts),
                "applyMenuFilters", false);
    }

    /** Culture settings (the columns of the app's cultureSettings table): amounts as "1,234.56 EUR". */
    private static List<Map<String, Object>> cultures(String client) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : new String[][]{{"en-GB", ".", ",", "dd/MM/yyyy"}, {"en-US", ".", ",", "MM/dd/yyyy"},
                {"pt-PT", ",", " ", "dd/MM/yyyy"}})
            list.add(obj("applicationClient", client, "isoCode", c[0], "active", true, "isDefault", c[0].equals("en-GB"),
                    "rightToLeft", false, "numericDecimalSeparator", c[1], "numericGroupSeparator", c[2],
                    "currencyToTheRight", true, "currencySymbol", false, "currencyGroupSeparator", c[2],
                    "currencyDecimalSeparator", c[1], "currencyDecimalDigits", 2, "currencyCode", true,
                    "currencyCodeToTheRight", true, "currencyCodeSeparator", " ", "dateFormat", c[3],
                    "dateMediumFormat", "dd MMM yyyy", "dateCompleteFormat", "d MMMM yyyy",
                    "dateFullFormat", "EEEE, d MMMM yyyy", "dateTimeSeparator", " ", "timeFormat", "HH:mm",
                    "timeCompleteFormat", "HH:mm:ss", "timeFullFormat", "HH:mm:ss"));
        return list;
    }

    private static Map<String, Object> currency(String code, String name, String symbol) {
        return obj("code", code, "name", name, "exponent", 2, "symbol", symbol);
    }

    private static List<Map<String, Object>> genericItems(String table) {
        if ("ScheduleEndType".equalsIgnoreCase(table)) {
            String[] ends = {"Until cancelled", "After a number of transfers", "On a date"};
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = 0; i < ends.length; i++)
                items.add(obj("description", ends[i], "display", ends[i], "language", "en-GB",
                        "tableDescription", "End of a recurring transfer", "tableName", "ScheduleEndType", "value", String.valueOf(i + 1)));
            return items;
        }
        if (!"TransferFrequency".equalsIgnoreCase(table)) return List.of();
        String[] names = {"Daily", "Twice a month", "Monthly", "Quarterly", "Every six months", "Weekly", "Yearly"};
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < names.length; i++)
            items.add(obj("description", names[i], "display", names[i], "language", "en-GB",
                    "tableDescription", "Transfer frequency", "tableName", "TransferFrequency", "value", String.valueOf(i + 1)));
        return items;
    }

    private Object favourites(Call c) {
        Identity.Session s = identity.session(c);
        int fid = c.qInt("FunctionalityId", -1);
        String visibility = c.q("Visibility");
        List<Bank.Favourite> all = s.contract.favourites.stream()
                .filter(f -> fid < 0 || f.functionalityId == fid)
                .filter(f -> visibility == null || Boolean.parseBoolean(visibility) == f.visible)
                .sorted(Comparator.comparingInt(f -> f.order)).toList();
        boolean ignorePaging = c.q("PageSize") == null || "true".equalsIgnoreCase(c.q("IgnorePagination"));
        int size = Math.max(1, c.qInt("PageSize", Math.max(1, all.size()))), number = Math.max(1, c.qInt("PageNumber", 1));
        List<Map<String, Object>> contents = all.stream().skip(ignorePaging ? 0 : (long) (number - 1) * size)
                .limit(ignorePaging ? all.size() : size)
                .map(f -> obj("id", f.id, "functionalityId", f.functionalityId, "name", f.name, "image", "",
                        "creationDate", date(f.created), "visibility", f.visible, "order", f.order, "isShared", false))
                .toList();
        return envelope(obj("total", all.size(), "pageSize", ignorePaging ? null : size,
                "pageNumber", ignorePaging ? null : number, "contents", contents));
    }
}
