/*
 * Stands in for the bank's product subscription service (product-subscription API of the digital
 * app's ebankitproductsubscription module): ongoing applications (saved for
 * later; also the list of the ongoing applications page 3029, whose flow Orchestrator starts) and their abort, the documents uploaded to an application. (The on-boarding access-code
 * challenge is OnboardingRoutes'.)
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.GSON;
import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonObject;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;

final class ProductSubscriptionRoutes {

    static final int IN_PROGRESS = 1, CANCELED = 2, PENDING_CONCLUSION = 137;

    static final class Process {
        final int id, productId;
        final String productName, created = DigitalBankServer.date(LocalDateTime.now().minusDays(2));
        int state = IN_PROGRESS;
        Process(int id, int productId, String productName) { this.id = id; this.productId = productId; this.productName = productName; }
    }

    private final DigitalBankServer server;
    private final Map<Bank.Customer, List<Process>> processes = new IdentityHashMap<>();
    /** The documents uploaded to each application instance (public token: applications may start before login). */
    private final Map<Integer, Map<Integer, JsonObject>> documents = new HashMap<>();
    private int nextId = 7001, nextDocument = 1;

    ProductSubscriptionRoutes(DigitalBankServer server) { this.server = server; }

    /** The customer's applications; a new customer has one savings account application saved for later. */
    List<Process> of(Bank.Customer customer) {
        return processes.computeIfAbsent(customer, k -> {
            List<Process> l = new ArrayList<>();
            add(l, 2, "Savings Account");
            return l;
        });
    }

    /** Records an application saved for later (the account opening flow's "save for later"). */
    Process add(List<Process> list, int productId, String productName) {
        Process p = new Process(nextId++, productId, productName);
        if (list != null && !list.contains(p)) list.add(p);
        return p;
    }

    void routes() {
        String base = "/v1/product-subscription";
        server.route("GET", base + "/processes/pending", c -> envelope(pending(server.identity.session(c).customer, c.qs("ProductsIds"))));
        server.route("POST", base + "/orchestrator/abort", c -> {
            JsonObject b = c.json();
            Process p = owned(c, b.has("processId") ? b.get("processId").getAsInt() : -1);
            if (p.state != IN_PROGRESS) throw new Fail(400, "ProcessNotPending", "The application is no longer in progress.");
            p.state = CANCELED;
            return envelope(obj("code", "ProcessAborted", "message", "Your application was cancelled.", "statusId", CANCELED));
        });
        server.route("POST", base + "/orchestrator/(\\d+)/documents", c -> {
            server.identity.anyToken(c);
            JsonObject d = c.json();
            if (!d.has("documentData") || d.get("documentData").isJsonNull() || d.get("documentData").getAsString().isEmpty())
                throw new Fail(400, "InvalidDocument", "The document is empty.");
            // The app names the document it uploads (OpenAccountValidateIdentityViewModel: 5 contract, 6 ID, 7 proof of
            // address) and later gets or deletes it by that id.
            int id = d.has("id") && d.get("id").isJsonPrimitive() ? d.get("id").getAsInt() : nextDocument++;
            d.addProperty("id", id);
            if (!d.has("externalId")) d.addProperty("externalId", UUID.randomUUID().toString());
            documents.computeIfAbsent(Integer.parseInt(c.group(1)), k -> new LinkedHashMap<>()).put(id, d);
            return envelope(true);
        });
        server.route("GET", base + "/orchestrator/(\\d+)/documents/(\\d+)", c -> envelope(document(c)));
        server.route("DELETE", base + "/orchestrator/(\\d+)/documents/(\\d+)", c -> {
            document(c);
            documents.get(Integer.parseInt(c.group(1))).remove(Integer.parseInt(c.group(2)));
            return envelope(true);
        });
    }

    /** The customer's applications in progress (of the given products, or all), as the pending list and page 3029 hand them out. */
    Map<String, Object> pending(Bank.Customer customer, List<String> productIds) {
        List<Object> l = new ArrayList<>();
        for (Process p : of(customer)) {
            if (p.state != IN_PROGRESS || (!productIds.isEmpty() && !productIds.contains(String.valueOf(p.productId)))) continue;
            l.add(obj("processId", p.id, "productName", p.productName, "productId", p.productId, "createdDate", p.created,
                    "taskDefinitionId", PENDING_CONCLUSION, "processStateId", p.state, "name", p.productName + " application"));
        }
        return obj("contents", l, "totalResults", l.size());
    }

    /** Keeps a document the bank hands to an application instance (OnboardingFlows: the contract to read before accepting it). */
    void keep(String instanceId, int documentId, String filename, byte[] pdf) {
        documents.computeIfAbsent(Integer.parseInt(instanceId), k -> new LinkedHashMap<>()).put(documentId, GSON.toJsonTree(obj("id", documentId,
                "filename", filename, "contentType", "application/pdf", "documentData", Base64.getEncoder().encodeToString(pdf),
                "externalId", UUID.randomUUID().toString())).getAsJsonObject());
    }

    /** The documents uploaded to an application instance, by document id (AccountOpeningFlows checks them). */
    Map<Integer, JsonObject> documents(String instanceId) {
        return documents.getOrDefault(Integer.parseInt(instanceId), Map.of());
    }

    private List<Process> mine(Call c) { return of(server.identity.session(c).customer); }

    private Process owned(Call c, int id) {
        for (Process p : mine(c)) if (p.id == id) return p;
        throw new Fail(404, "ProcessNotFound", "The application does not exist.");
    }

    private JsonObject document(Call c) {
        server.identity.anyToken(c);
        JsonObject d = documents.getOrDefault(Integer.parseInt(c.group(1)), Map.of()).get(Integer.parseInt(c.group(2)));
        if (d == null) throw new Fail(404, "DocumentNotFound", "The document does not exist.");
        return d;
    }
}
