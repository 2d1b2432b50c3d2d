/*
 * Stands in for the orchestrator flows of the digital app's corporate account groups (part of
 * Orchestrator): 3079 the products of one of the contract's accounting groups, 3080 the same list
 * for customising the group's products. A query with GroupId switches the group shown; a contract
 * without groups gets the no-groups page. The groups are AccountGroupsRoutes'.
 */
package stubs.digital;

import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.Orchestrator.Instance;

final class AccountGroupsFlows implements Orchestrator.Flow {

    static final String PRODUCTS_PAGE = "TRX03079InputPage", CUSTOMISE_PAGE = "TRX03080EndPage",
            NO_GROUPS_PAGE = "NoAvailableGroupsPage";

    private final AccountGroupsRoutes groups;

    AccountGroupsFlows(AccountGroupsRoutes groups) { this.groups = groups; }

    public boolean start(Instance in, Call c) {
        show(groups, in, c.q("GroupId"));
        return true;
    }

    /** A query of the page; with GroupId, the page shows that group's products. */
    public void query(Instance in, Call c) {
        if (c.q("GroupId") != null) show(groups, in, c.q("GroupId"));
    }

    private static void show(AccountGroupsRoutes groups, Instance in, String groupId) {
        List<AccountGroupsRoutes.Group> own = groups.groups(in.session.contract);
        if (own.isEmpty()) {
            in.page = NO_GROUPS_PAGE;
            in.status = Orchestrator.COMPLETED;
            return;
        }
        AccountGroupsRoutes.Group g = own.stream().filter(x -> String.valueOf(x.id).equals(groupId)).findFirst()
                .orElse(own.get(0));
        List<Map<String, Object>> products = groups.productsJson(in.session, g, List.of());
        in.page = "3079".equals(in.functionality) ? PRODUCTS_PAGE : CUSTOMISE_PAGE;
        in.info.put("Allow_Schedule", false);
        in.info.put("Available_Groups", groups.groupsJson(in.session.contract));
        in.info.put("Selected_Group_Id", g.id);
        in.info.put("Available_Products", products);
        in.info.put("Selected_Product_Id", products.isEmpty() ? "" : products.get(0).get("internalId"));
    }
}
