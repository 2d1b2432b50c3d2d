/*
 * Stands in for the bank's profile pictures (personalization API of the digital app's profile and
 * start-wizard screens): the picture each contract of a customer has set, read back for one
 * contract or for all of the signed-in customer's contracts; setting one replaces it. Also the
 * user API's choice of one-time-password channel (flow 3072 of ProfileFlows), and a done operation
 * saved as a favourite or its proof e-mailed from its result page (stand-in only: GET /stub/outbox lists those sent).
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Fail;

final class ProfileRoutes {

    private final DigitalBankServer server;
    /** Base64 picture by contract number. */
    private final Map<Integer, String> pictures = new HashMap<>();
    /** Operation proofs e-mailed so far. */
    private final List<Map<String, Object>> outbox = new ArrayList<>();

    ProfileRoutes(DigitalBankServer server) { this.server = server; }

    void routes() {
        // The proof of a done operation e-mailed to the address given (kept in the outbox).
        server.route("POST", "/v1/operations/documents/([^/]+)/send", c -> {
            Identity.Session s = server.identity.session(c);
            JsonObject args = c.json().getAsJsonObject("arguments");
            String opId = args != null && args.has("operationId") ? args.get("operationId").getAsString() : "";
            String email = args != null && args.has("email") ? args.get("email").getAsString().trim() : "";
            Bank.Operation op = s.contract.operations.stream().filter(o -> o.id().equalsIgnoreCase(opId)).findFirst()
                    .orElseThrow(() -> new Fail(404, "OperationNotFound", "This operation was not found."));
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
                throw new Fail(400, "InvalidEmail", "This e-mail address is not valid.");
            synchronized (outbox) { outbox.add(obj("to", email, "operationId", op.id(), "description", op.description())); }
            return envelope(true);
        });
        // Stand-in only: the proofs e-mailed so far (there is no mail here).
        server.route("GET", "/stub/outbox", c -> { synchronized (outbox) { return List.copyOf(outbox); } });
        // A done operation saved as a favourite under the customer's name for it (the operation's input is kept).
        server.route("POST", "/v1/personalization/favourites", c -> {
            Identity.Session s = server.identity.session(c);
            JsonObject req = c.json();
            String opId = req.has("operationId") && !req.get("operationId").isJsonNull() ? req.get("operationId").getAsString() : null;
            Bank.Operation op = s.contract.operations.stream().filter(o -> o.id().equalsIgnoreCase(String.valueOf(opId)))
                    .findFirst().orElseThrow(() -> new Fail(404, "OperationNotFound", "This operation was not found."));
            String name = req.has("name") && !req.get("name").isJsonNull() ? req.get("name").getAsString().trim() : "";
            if (name.isEmpty()) throw new Fail(400, "InvalidName", "Give the favourite a name.");
            if (s.contract.favourites.stream().anyMatch(f -> f.name.equalsIgnoreCase(name)))
                throw new Fail(400, "DuplicateName", "A favourite with this name already exists.");
            Bank.Favourite f = server.bank.addFavourite(s.contract, op.functionalityId(), name, op.input());
            return envelope(obj("id", f.id, "functionalityId", f.functionalityId, "name", f.name, "image", null,
                    "visibility", f.visible, "order", f.order, "labels", List.of(),
                    "creationDate", DigitalBankServer.date(f.created), "isShared", false));
        });
        // The customer's one-time-password channel (access code id = customer id), chosen in flow 3072.
        server.route("PUT", "/v1/user/access-codes/([^/]+)/delivery-type/([^/]+)", c -> {
            Identity.Session s = server.identity.session(c);
            if (!s.customer.id.equals(c.group(1))) throw new Fail(404, "AccessCodeNotFound", "This access code is not yours.");
            int type;
            try { type = Integer.parseInt(c.group(2)); } catch (NumberFormatException e) { type = -1; }
            int chosen = type;
            if (ProfileFlows.CHANNELS.stream().noneMatch(ch -> (int) ch[0] == chosen && (boolean) ch[2]))
                throw new Fail(400, "InvalidDeliveryType", "This channel is not available.");
            ProfileFlows.DELIVERY.put(s.customer, type);
            return envelope(true);
        });
        server.route("GET", "/v1/personalization/profileImage", c -> {
            Identity.Session s = server.identity.session(c);
            List<Object> list = new ArrayList<>();
            for (Bank.Contract k : s.customer.contracts) {
                String picture = pictures.get(k.number);
                if (picture != null) list.add(image(k.number, picture));
            }
            return envelope(list);
        });
        server.route("GET", "/v1/personalization/profileImage/([^/]+)", c -> {
            Identity.Session s = server.identity.session(c);
            Bank.Contract k = contract(s, c.group(1));
            String picture = pictures.get(k.number);
            return envelope(picture == null ? List.of() : List.of(image(k.number, picture)));
        });
        server.route("POST", "/v1/personalization/profileImage", c -> {
            Identity.Session s = server.identity.session(c);
            JsonObject req = c.json();
            String relation = req.has("contractUserRelationId") ? req.get("contractUserRelationId").getAsString() : null;
            Bank.Contract k = s.customer.contracts.stream().filter(x -> x.relationId.equals(relation)).findFirst()
                    .orElse(s.contract);
            if (!req.has("profileImage") || req.get("profileImage").getAsString().isBlank())
                throw new Fail(400, "InvalidImage", "The picture is empty.");
            pictures.put(k.number, req.get("profileImage").getAsString());
            return envelope(true);
        });
    }

    private static Bank.Contract contract(Identity.Session s, String id) {
        Bank.Contract k = null;
        try { k = s.customer.contract(Integer.parseInt(id)); } catch (NumberFormatException ignored) { }
        if (k == null) throw new Fail(404, "ContractNotFound", "The contract does not belong to this user.");
        return k;
    }

    private static Map<String, Object> image(int contract, String picture) {
        return obj("type", "1", "profileImage", picture, "contractId", contract);
    }
}
