/*
 * Stand-in for the mobile bank gateway's services behind the private area's shell and dashboard (see
 * MobileBankServer): the latest operations and an operation's details (private/operations/lastOperations,
 * operationDetail, operationDetailFav, GetRelatedOperations), the unread-message counter
 * (private/messaging/messageNewCount), the customer's picture (private/favorits/customerImage,
 * insertCustomerImage), the customer's product groups (private/customer/GetCorporateCustomGroups,
 * GetCorporateGroupAccountByIdGroup) and the currencies the bank works with (private/customer/currencies).
 * Operations are the bank's record of what the customer did (Bank.Operation); field names follow the app's
 * response classes (@SerializedName).
 */
package stubs.mobile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.Operation;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.text;

/**
 * Answers the dashboard's requests from the current session's customer and contract and from the
 * bank's operation records, with each handler bound to its path in register(). The operation lists
 * and detail answers are built by operationView and operationDetailView, and the latest-operations
 * list stops after LATEST entries. Product groups are rebuilt on each call from the contract's
 * account types, and only kinds that have at least one account are listed. groupAccounts numbers
 * the groups in the same order as groups(), and keeps only the entries of the core products answer
 * whose Number belongs to the chosen group.
 */
final class DashboardRoutes {

    /** How many operations the dashboard's latest-operations list holds. */
    static final int LATEST = 10;
    /** Currencies: ISO code, numeric code, symbol, name, country. */
    static final String[][] CURRENCIES = {{"EUR", "978", "€", "Euro", "European Union"}, {"USD", "840", "$", "US Dollar", "United States"},
            {"GBP", "826", "£", "Pound Sterling", "United Kingdom"}, {"CHF", "756", "CHF", "Swiss Franc", "Switzerland"}};
    /** Transaction names of the operations the bank records (transaction id -> name). */
    static final Map<Integer, String> TRANSACTION_NAMES = Map.ofEntries(Map.entry(0, "Account movement"),
            Map.entry(3, "Service payment"), Map.entry(4, "Transfer between own accounts"), Map.entry(5, "Transfer to another customer"),
            Map.entry(6, "Transfer to another bank"), Map.entry(10, "Cart checkout"), Map.entry(21, "Credit limit change"),
            Map.entry(29, "Card payment option change"), Map.entry(163, "Payment"), Map.entry(168, "Recharge"),
            Map.entry(172, "Card cancellation"), Map.entry(248, "Term deposit"), Map.entry(279, "Cheque book request"),
            Map.entry(354, "Credit card payment"), Map.entry(974, "Mobile top-up"), Map.entry(2064, "Access code change"),
            Map.entry(2096, "Personal data export"), Map.entry(3002, "Social banking transfer"), Map.entry(3004, "Personal data erasure"));
    static final String[] STATUS_NAMES = {"", "Pending", "Executed", "Cancelled", "Expired", "Not executed", "Partially executed",
            "Scheduling cancelled", "Pending not executed"};

    private final MobileBankServer server;
    private final Bank bank;

    DashboardRoutes(MobileBankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        server.route("private/operations/lastOperations", this::lastOperations);
        server.route("private/operations/operationDetail", this::operationDetail);
        server.route("private/operations/operationDetailFav", this::operationDetail);
        server.route("private/operations/GetRelatedOperations", this::relatedOperations);
        server.route("private/messaging/messageNewCount", c -> ok(map("Count",
                c.session.customer.messages.stream().filter(m -> m.toCustomer && !m.read && !m.deleted).count())));
        server.route("private/favorits/customerImage", this::customerImage);
        server.route("private/favorits/insertCustomerImage", this::insertCustomerImage);
        server.route("private/customer/GetCorporateCustomGroups", this::groups);
        server.route("private/customer/GetCorporateGroupAccountByIdGroup", this::groupAccounts);
        server.route("private/customer/currencies", c -> currencies());
    }

    static String statusName(int status) {
        return status > 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "Unknown";
    }

    /** One operation as the app's operation lists show it. */
    static Map<String, Object> operationView(Operation o) {
        return map("OperationStatusId", o.status, "OperationId", o.id, "TransactionDescription",
                TRANSACTION_NAMES.getOrDefault(o.transactionId, "Operation") + " - " + o.description,
                "CreationDate", Bank.DATE.format(o.created), "TransactionValue", o.value, "TransactionCurrency", o.currency,
                "AccountNumber", o.account, "TransactionId", o.transactionId, "StatusIsNew", false, "ExtendedPropertyList", List.of(),
                "OperationStatusDescription", statusName(o.status), "RelationTypeId", 1, "ChannelId", PublicRoutes.CHANNEL,
                "ExpirationDate", o.status == Bank.PENDING ? Bank.DATE.format(o.created.plusDays(30)) : null,
                "CanAuthorize", o.status == Bank.PENDING, "CanCancel", o.status == Bank.PENDING,
                "ChannelDescription", "Mobile", "OriginalAliasValue", o.customer.username);
    }

    private Answer lastOperations(Call c) {
        List<Object> list = new ArrayList<>();
        for (Operation o : bank.operations(c.session.customer)) {
            if (list.size() == LATEST) break;
            list.add(operationView(o));
        }
        return ok(map("OperationList", list));
    }

    static Map<String, Object> operationDetailView(Operation o) {
        List<Object> rows = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, String> e : o.details.entrySet())
            rows.add(map("ContactDetailId", ++i, "LabelValue", e.getValue(), "TransactionLabelDescription", e.getKey(), "CustomerVisible", true));
        return map("OperationAuthorizationDetails", map("AuthorizerList", List.of(), "TotalRows", 0),
                "HasRelatedOperations", false, "ContactDetailValues", rows,
                "TransactionDescription", TRANSACTION_NAMES.getOrDefault(o.transactionId, "Operation") + " - " + o.description,
                "TransactionValue", Bank.amount(o.value), "TransactionCurrency", o.currency, "TransactionId", o.transactionId,
                "ChannelId", PublicRoutes.CHANNEL, "OperationStatusDescription", statusName(o.status), "OperationStatusId", o.status,
                "CreationDate", Bank.DATE.format(o.created), "AliasValue", o.customer.username,
                "TransactionEffectiveDate", o.effective == null ? null : Bank.DATE.format(o.effective),
                "CombinationGroup", null, "AccountNumber", o.account);
    }

    private Answer operationDetail(Call c) {
        Operation o = bank.operation(c.session.customer, text(c.body, "OperationId", "ObjectValue"));
        if (o == null) return error("OPR:1", "The operation does not exist.");
        Map<String, Object> view = operationDetailView(o);
        // Unformatted (a transfer's form filled in from a favourite or an operation): the transfer's values under the ids
        // its input reads (1 source account, 2 destination, 3 description, 4 e-mail, 5 amount, 6 currency).
        if ("true".equalsIgnoreCase(text(c.body, "NotFormatted")) && (o.transactionId == 4 || o.transactionId == 5))
            view.put("ContactDetailValues", transferValues("ContactDetailId", o.account, o.destination, o.description,
                    o.request == null ? null : text(o.request, "RecipientEmail"), Bank.amount(o.value), o.currency));
        return ok(view);
    }

    /** A transfer's values, in the order of the ids its input reads them by (from 1), each under idKey (as the answer names it). */
    static List<Object> transferValues(String idKey, String... values) {
        String[] labels = {"Source account", "Destination account", "Description", "E-mail", "Amount", "Currency"};
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < values.length; i++)
            rows.add(map(idKey, i + 1, "LabelValue", values[i], "TransactionLabelDescription", labels[i], "CustomerVisible", true));
        return rows;
    }

    /** Operations on the same account with the same transaction (e.g. the earlier runs of a repeated transfer). */
    private Answer relatedOperations(Call c) {
        Operation o = bank.operation(c.session.customer, text(c.body, "OperationId", "ObjectValue"));
        if (o == null) return error("OPR:1", "The operation does not exist.");
        List<Object> list = new ArrayList<>();
        for (Operation x : bank.operations(c.session.customer))
            if (x != o && x.transactionId == o.transactionId && x.account.equals(o.account)) list.add(operationView(x));
        return ok(map("OperationList", list, "PageCount", 1, "RecordCount", list.size()));
    }

    private Answer customerImage(Call c) {
        String image = c.session.customer.image;
        if (image == null) return error("IMG:1", "There is no picture.");
        return ok(image);
    }

    private Answer insertCustomerImage(Call c) {
        String image = text(c.body, "ImageBase64", "Image");
        if (image == null || image.isBlank()) {
            c.session.customer.image = null;
            return ok(true);
        }
        try {
            java.util.Base64.getMimeDecoder().decode(image);
        } catch (IllegalArgumentException e) {
            return error("IMG:2", "The picture is not valid.");
        }
        c.session.customer.image = image;
        return ok(true);
    }

    /** The customer's product groups: one per kind of product the contract holds. */
    private List<Object[]> groupsOf(Call c) {
        List<Object[]> groups = new ArrayList<>();
        int[][] kinds = {{1, Bank.CURRENT, Bank.SAVING}, {2, Bank.CREDIT_CARD, Bank.DEBIT_CARD, Bank.PREPAID_CARD}, {3, Bank.LOAN}};
        String[] names = {"Accounts", "Cards", "Loans"};
        for (int g = 0; g < kinds.length; g++) {
            List<Account> accounts = new ArrayList<>();
            for (Account a : c.session.contract.accounts)
                for (int k = 1; k < kinds[g].length; k++) if (a.type == kinds[g][k]) accounts.add(a);
            if (!accounts.isEmpty()) groups.add(new Object[]{kinds[g][0], names[g], accounts});
        }
        return groups;
    }

    private Answer groups(Call c) {
        List<Object> list = new ArrayList<>();
        int order = 0;
        for (Object[] g : groupsOf(c))
            list.add(map("IdGroup", g[0], "Name", g[1], "Order", ++order, "isShared", false, "isOwner", true, "isVisible", true));
        return ok(map("CorporateCustomGroupList", list, "TotalRows", list.size()));
    }

    @SuppressWarnings("unchecked")
    private Answer groupAccounts(Call c) {
        Integer id = integer(c.body, "IdGroup");
        int order = 0;
        for (Object[] g : groupsOf(c)) {
            order++;
            if (!g[0].equals(id)) continue;
            List<String> numbers = new ArrayList<>();
            for (Account a : (List<Account>) g[2]) numbers.add(a.number);
            Object all = server.core.products(c).json().get("Result");
            List<Object> products = new ArrayList<>();
            for (Object p : (List<Object>) ((Map<String, Object>) all).get("CustomerProducts"))
                if (numbers.contains(((Map<String, Object>) p).get("Number"))) products.add(p);
            return ok(map("LstAccounts", products, "IdGroup", id, "Name", g[1], "Order", order));
        }
        return error("GRP:1", "The group does not exist.");
    }

    private Answer currencies() {
        List<Object> list = new ArrayList<>();
        for (String[] k : CURRENCIES)
            list.add(map("Code", Integer.valueOf(k[1]), "Country", k[4], "Description", k[3], "CurrencyDescription", k[3],
                    "CurrencySymbol", k[2], "Id", k[0], "Name", k[0], "DecimalPlaces", 2, "Pattern", "#,##0.00"));
        return ok(map("Currencies", list, "DefaultCurrency", "EUR"));
    }
}
