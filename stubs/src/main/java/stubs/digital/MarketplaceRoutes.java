/*
 * Stands in for the bank's marketplace services used by the digital app's marketplace core modules:
 * payees by category (bill payments), provinces of a country, e-transfer contact details and the
 * transfer options of a contact or of a recipient typed on the send page (e-transfers; autodeposit as registered with
 * EtransferFlows).
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;

final class MarketplaceRoutes {

    /** category id, payee id, name, default account number. */
    static final String[][] PAYEES = {
            {"1", "HYDRO", "City Hydro", "HY-0001"}, {"1", "WATER", "City Water Services", "WT-0001"},
            {"2", "PHONE", "North Telecom", "NT-0001"}, {"2", "NET", "FastNet Internet", "FN-0001"},
            {"3", "TAX", "Revenue Agency", "RA-0001"}};
    static final String[][] PROVINCES = {
            {"CA", "ON", "Ontario"}, {"CA", "QC", "Quebec"}, {"CA", "BC", "British Columbia"}, {"CA", "AB", "Alberta"},
            {"US", "NY", "New York"}, {"US", "CA", "California"}};

    /** An e-transfer contact: id, name, e-mail, phone, account, transfer method (1 e-mail, 2 phone, 3 account). */
    record Contact(String id, String name, String email, String phone, String account, String method) { }

    private final DigitalBankServer server;

    MarketplaceRoutes(DigitalBankServer server) { this.server = server; }

    /** The customer's e-transfer contacts, kept by the e-transfer flows (EtransferFlows). */
    List<Contact> contactsOf(Bank.Customer customer) { return server.orchestrator.etransfers.contactsOf(customer); }

    /** Whether e-transfers to the contact's e-mail or phone are deposited without a security question: one registered for autodeposit. */
    boolean hasAutodeposit(Contact k) { return server.orchestrator.etransfers.autodepositAccount(k.email() != null ? k.email() : k.phone()) != null; }

    void routes() {
        server.route("GET", "/v1/payments-ca/managepayee/payeesbycategory/([^/]*)", c -> {
            server.identity.session(c);
            List<Object> l = new ArrayList<>();
            for (String[] p : PAYEES)
                if (p[0].equals(c.group(1)))
                    l.add(obj("id", p[1], "name", p[2], "category", obj("id", Integer.parseInt(p[0])), "defaultAccountNumber", p[3], "active", true));
            return envelope(l);
        });
        server.route("GET", "/v1/etransfers-ca/([^/]+)/provinces/([^/]*)", c -> {
            server.identity.session(c);
            List<Object> l = new ArrayList<>();
            for (String[] p : PROVINCES)
                if (p[0].equalsIgnoreCase(c.group(2))) l.add(obj("id", p[1], "description", p[2], "countryCode", p[0]));
            return envelope(l);
        });
        server.route("GET", "/v1/etransfers-ca/managecontact/([^/]+)", c -> {
            Contact k = contact(c, c.group(1));
            return envelope(obj("id", k.id(), "registrationName", k.name(), "preferredLanguageId", "en", "notificationMethodId", k.method(),
                    "oneTime", false, "transferMethod", obj("email", k.email(), "phoneNumberInternationalCode", phoneCode(k), "phoneNumber", k.phone(), "accountNumber", k.account()),
                    "transferMethods", List.of(obj("id", "1".equals(k.method()) ? "EM" : "2".equals(k.method()) ? "PN" : "AN", "description", method(k.method()))),   // the send page's codes
                    "availableRules", obj("id", "SendMoney", "canAccess", true), "groups", List.of()));
        });
        server.route("POST", "/v1/etransfers-ca/sendmoney/transferoptions", c -> {
            JsonObject b = c.json();
            String id = b.has("contactId") && !b.get("contactId").isJsonNull() ? b.get("contactId").getAsString() : null;
            // A recipient typed on the send page has no contact id: its e-mail or phone is asked about.
            Contact k = id != null ? contact(c, id) : typed(c, text(b, "email"), text(b, "phoneNumber"), text(b, "accountNumber"));
            return envelope(obj("hasAutodeposit", hasAutodeposit(k), "registrationName", k.name(),
                    "legalName", k.name(), "transferMethodId", k.method(), "transferMethodDescription", method(k.method()),
                    "accountNumber", k.account(), "transferOptions", List.of("Immediate"),
                    "availableRules", obj("id", "SendMoney", "canAccess", true), "groups", List.of()));
        });
    }

    /** A contact's phone has its country code, as the customer's own profile's has (+1); none without a phone. */
    static Integer phoneCode(Contact k) { return k.phone() == null ? null : 1; }

    private Contact contact(Call c, String id) {
        for (Contact k : contactsOf(server.identity.session(c).customer)) if (k.id().equals(id)) return k;
        throw new Fail(404, "ContactNotFound", "The contact does not exist.");
    }

    private Contact typed(Call c, String email, String phone, String account) {
        server.identity.session(c);
        if (email == null && phone == null && account == null) throw new Fail(400, "ContactNotFound", "Enter the recipient's e-mail or phone.");
        return new Contact(null, null, email, email != null ? null : phone, account, email != null ? "1" : phone != null ? "2" : "3");
    }

    private static String text(JsonObject b, String key) {
        return b.has(key) && !b.get(key).isJsonNull() && !b.get(key).getAsString().isBlank() ? b.get(key).getAsString() : null;
    }

    private static String method(String id) { return "1".equals(id) ? "E-mail" : "2".equals(id) ? "Phone" : "Account"; }
}
