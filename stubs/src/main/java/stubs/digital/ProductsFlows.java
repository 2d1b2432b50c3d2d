/*
 * Stands in for the orchestrator flows of the digital app's operation details and of the base pages that list from
 * the bank (part of Orchestrator): 2021 takes the operation id (query OpId, from the history, the pending or the
 * scheduled operations) and hands out the details page with that operation of the signed-in contract, its status and
 * its labels; 1797 opens the operations history with its filter choices (the page lists through MUC operationHistory);
 * 3061 lists the contract's scheduled operations (as GET scheduled-operations, restarted after a cancel or skip);
 * 2040 lists the favourites to manage (the customer's own, or with query FavouritesView 2 those shared with the
 * contract), 2095 the products of one type (query group, by default current accounts) to customise, in the
 * customer's order, and 2097 opens the dashboard's widget settings (their changes go through
 * the personalization routes or stay on the phone). Every page only closes.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.date;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;
import stubs.digital.Orchestrator.Instance;

final class ProductsFlows implements Orchestrator.Flow {

    static final String DETAILS_PAGE = "TRX02021OperationDetailsPage", HISTORY_PAGE = "TRX01797OperationsHistoryPage",
            SCHEDULED_PAGE = "TRX03061ScheduledOperationsListPage", FAVOURITES_PAGE = "TRX02040CustomiseFavouritesPage",
            PRODUCTS_PAGE = "TRX02095CustomiseProductsPage", WIDGETS_PAGE = "TRX02097CustomiseDashboardWidgetsPage";
    static final String[] FUNCTIONALITIES = {"2021", "1797", "3061", "2040", "2095", "2097"};

    private final DigitalBankServer server;

    ProductsFlows(DigitalBankServer server) { this.server = server; }

    public boolean start(Instance in, Call c) {
        switch (in.functionality) {
            case "1797" -> {
                in.page = HISTORY_PAGE;
                in.info.put("Operation_Status_Filter", List.of(obj("key", "1", "value", "Pending"),
                        obj("key", "4", "value", "Executed"), obj("key", "7", "value", "Cancelled"),
                        obj("key", "12", "value", "Scheduled")));
                Bank.Customer me = in.session.customer;
                in.info.put("Operation_Creators", List.of(obj("aliasValue", me.username, "userId", String.valueOf(me.id))));
                return true;
            }
            case "3061" -> {
                in.page = SCHEDULED_PAGE;
                scheduled(in, c);
                return true;
            }
            case "2040" -> {
                in.page = FAVOURITES_PAGE;
                in.info.put("Favourites_Types", List.of(obj("key", 1, "value", "My favourites"), obj("key", 2, "value", "Shared with me")));
                favourites(in, c);
                return true;
            }
            case "2095" -> {
                in.page = PRODUCTS_PAGE;
                // The page lists one product type, the query's group, in the customer's order (body) with each product's details.
                Bank.Contract k = in.session.contract;
                int group = c.q("group") == null ? Bank.CURRENT : Integer.parseInt(c.q("group"));
                List<Map<String, Object>> products = new ArrayList<>(), order = new ArrayList<>();
                for (Bank.Account a : k.accounts)
                    if (a.type == group) {
                        products.add(DigitalBankServer.product(in.session.customer, a, k.accounts.indexOf(a)));
                        order.add(ProductsRoutes.personalization(k, a));
                    }
                order.sort(java.util.Comparator.comparingInt(p -> (Integer) p.get("order")));
                in.info.put("Available_Products", products);
                in.body.addProperty("group", group);
                in.body.add("products", DigitalBankServer.GSON.toJsonTree(order));
                return true;
            }
            case "2097" -> {
                in.page = WIDGETS_PAGE;
                return true;
            }
            default -> { }
        }
        Bank.Contract k = in.session.contract;
        String id = c.q("OpId");
        Bank.Operation op = k.operations.stream().filter(o -> o.id().equalsIgnoreCase(String.valueOf(id))).findFirst()
                .orElseThrow(() -> new Fail(404, "OperationNotFound", "This operation was not found."));
        Bank.Account from = k.account(op.input() == null ? null : String.valueOf(op.input().get("accountNumber")));
        Bank.Account to = k.account(op.input() == null ? null : String.valueOf(op.input().get("destinationAccountNumber")));
        Bank.Customer me = in.session.customer;
        in.page = DETAILS_PAGE;
        in.operationId = op.id();
        in.info.put("Operation_Details", obj("aliasName", "username", "aliasTypeId", 1, "aliasValue", me.username,
                "channel_Id", 13, "contactDetailId", 0, "contactId", me.contactId, "creationDate", date(op.date()),
                "customerId", me.id, "isAccessRestricted", false, "isUserAdherent", true,
                "operationAuthorizationsDetail", obj("contents", List.of(), "totalResults", 0),
                "operationStatus_Id", ProductsRoutes.status(op), "operationStatusDescription", op.state(),
                "originalOperationUserId", me.contactId, "hasRelatedOperations", false, "profileValue", "Owner",
                "relatedOperations", obj("contents", List.of(), "totalResults", 0),
                "transactionCurrency", op.currency(), "transactionDescription", op.description(),
                "transactionEffectiveDate", date(op.date()), "transactionId", op.functionalityId(),
                "transactionValue", op.amount(), "productInternalId", from == null ? null : from.internalId,
                "productTypeId", from == null ? null : String.valueOf(from.type)));
        List<Map<String, Object>> labels = new ArrayList<>();
        if (from != null) labels.add(obj("name", "From", "value", from.name + " " + from.displayNumber(), "order", 0));
        if (to != null) labels.add(obj("name", "To", "value", to.name + " " + to.displayNumber(), "order", 1));
        labels.add(obj("name", "Amount", "value", Orchestrator.money(op.amount(), op.currency()), "order", 2));
        in.info.put("Operation_Labels", List.of(obj("name", "transaction_details", "order", 0, "labels", labels)));
        return true;
    }

    /** These pages have nothing to carry out: any action closes them. */
    public void step(Instance in, int action, JsonObject request) { in.clientType = Orchestrator.CLOSE; }

    /** The scheduled operations page asks again with its filters and page, the favourites page with its tab. */
    public void query(Instance in, Call c) {
        if (SCHEDULED_PAGE.equals(in.page)) scheduled(in, c);
        if (FAVOURITES_PAGE.equals(in.page)) favourites(in, c);
    }

    /** The favourites of the view of query FavouritesView: the customer's own (1), or those shared with the contract (2). */
    private static void favourites(Instance in, Call c) {
        boolean shared = "2".equals(c.q("FavouritesView"));
        Bank.Contract k = in.session.contract;
        in.info.put("Favourites_List", (shared ? k.sharedFavourites : k.favourites).stream().sorted(
                java.util.Comparator.comparingInt(f -> f.order)).map(f -> obj("id", f.id,
                "operationId", java.util.UUID.nameUUIDFromBytes(String.valueOf(f.id).getBytes()).toString(),
                "functionalityId", f.functionalityId, "name", f.name, "image", "", "creationDate", date(f.created),
                "sharedDate", shared ? date(f.created) : null, "visibility", f.visible, "order", f.order, "isNew", false,
                "isRecentlyShared", shared, "isShared", shared)).toList());
    }

    /** The contract's scheduled operations as the schedule API lists them for the query of [c]. */
    @SuppressWarnings("unchecked")
    private void scheduled(Instance in, Call c) {
        Map<String, Object> list = (Map<String, Object>) ((Map<String, Object>) server.products.scheduled(c)).get("result");
        in.info.put("Scheduled_Operations", list);
        in.info.put("Allow_Schedule", true);
        in.info.put("Filters", obj("pageNumber", list.get("pageIndex"), "pageSize", list.get("pageSize")));
        in.info.put("Personalization_List", List.of());
        // A contract whose accounts sit in groups (AccountGroupsRoutes): its groups as the filter page (523) reads them,
        // the first one selected with its accounts, which the filter's account picker (page 536) offers.
        List<AccountGroupsRoutes.Group> groups = server.accountGroups.groups(in.session.contract);
        if (!groups.isEmpty()) {
            in.info.put("Available_Groups", groups.stream().map(g -> obj("Id", g.id, "Name", g.name)).toList());
            in.info.put("Selected_Group_Id", groups.get(0).id);
            in.info.put("Available_Products", server.accountGroups.productsJson(in.session, groups.get(0), List.of()));
        }
        String[] frequencies = {"Daily", "Twice a month", "Monthly", "Quarterly", "Every six months", "Weekly", "Yearly"};
        List<Map<String, Object>> types = new ArrayList<>();
        for (int i = 0; i < frequencies.length; i++) types.add(obj("id", i + 1, "displayName", frequencies[i]));
        in.info.put("Schedule_Frequency_Types", types);
        in.info.put("Schedule_Recurrence_Types", List.of(obj("id", 1, "displayName", "One-off"), obj("id", 2, "displayName", "Recurrent")));
    }
}
