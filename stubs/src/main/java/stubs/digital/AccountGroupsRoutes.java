/*
 * Stands in for the bank's accounting groups service of corporate customers (the digital app's
 * ebankitaccountgroups module): the groups a contract's accounts are sorted into
 * (GET /v1/accounting/groups) and the products of one group (GET /v1/accounting/groups/{groupId}/products,
 * filtered by product type when ProductTypes is given); the orchestrator pages that show them are in
 * AccountGroupsFlows. A business contract starts with a main group
 * holding its current accounts and a group holding its savings; a personal contract has no groups.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Fail;

final class AccountGroupsRoutes {

    static final class Group {
        final int id;
        final String name, created = DigitalBankServer.date(LocalDateTime.now().minusMonths(6).withNano(0));
        final boolean main;
        final List<String> accounts = new ArrayList<>();

        Group(int id, String name, boolean main) { this.id = id; this.name = name; this.main = main; }
    }

    private final DigitalBankServer server;
    private final Map<Bank.Contract, List<Group>> groups = new IdentityHashMap<>();

    /** The groups of one stand-in server, shared by its routes and its orchestrator flows (AccountGroupsFlows). */
    AccountGroupsRoutes(DigitalBankServer server) { this.server = server; }

    /** The contract's groups; business and corporate-group contracts (segments 2 and 3) sort their accounts into two. */
    synchronized List<Group> groups(Bank.Contract contract) {
        return groups.computeIfAbsent(contract, k -> {
            List<Group> list = new ArrayList<>();
            if (k.segmentId != 2 && k.segmentId != 3) return list;
            Group operations = new Group(k.number * 10 + 1, "Operations", true);
            Group reserves = new Group(k.number * 10 + 2, "Reserves", false);
            for (Bank.Account a : k.accounts) (a.type == Bank.SAVING ? reserves : operations).accounts.add(a.internalId);
            list.add(operations);
            list.add(reserves);
            return list;
        });
    }

    void routes() {
        server.route("GET", "/v1/accounting/groups", c -> {
            Identity.Session s = server.identity.session(c);
            List<Map<String, Object>> list = new ArrayList<>();
            return envelope(groupsJson(s.contract));
        });
        server.route("GET", "/v1/accounting/groups/([^/]+)/products", c -> {
            Identity.Session s = server.identity.session(c);
            int id;
            try { id = Integer.parseInt(c.group(1)); } catch (NumberFormatException e) { id = -1; }
            final int groupId = id;
            Group g = groups(s.contract).stream().filter(x -> x.id == groupId).findFirst()
                    .orElseThrow(() -> new Fail(404, "GroupNotFound", "This group is not on your contract."));
            return envelope(productsJson(s, g, c.query.getOrDefault("ProductTypes", List.of())));
        });
    }

    /** AccountingGroupsListDTO of each group of the contract. */
    List<Map<String, Object>> groupsJson(Bank.Contract contract) {
        List<Map<String, Object>> list = new ArrayList<>();
        List<Group> own = groups(contract);
        for (int i = 0; i < own.size(); i++) {
            Group g = own.get(i);
            list.add(obj("id", g.id, "name", g.name, "isMain", g.main, "isEditable", !g.main, "isVisible", true,
                    "order", i, "numberOfProducts", g.accounts.size(), "creationDate", g.created,
                    "properties", new LinkedHashMap<String, String>(), "updateDate", g.created));
        }
        return list;
    }

    /** ProductDTO of the group's accounts, of the given product types only when some are given. */
    List<Map<String, Object>> productsJson(Identity.Session s, Group g, List<String> types) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (String internalId : g.accounts) {
            Bank.Account a = s.contract.account(internalId);
            if (a != null && (types.isEmpty() || types.contains(String.valueOf(a.type))))
                products.add(DigitalBankServer.product(s.customer, a, products.size()));
        }
        return products;
    }
}
