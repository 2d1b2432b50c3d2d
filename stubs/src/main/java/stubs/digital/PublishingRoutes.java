/*
 * Stands in for the bank's publishing service (publishing API of the digital app's
 * ebankitpublishing module): the published release of each platform with its release notes, and
 * the content items of each module (product catalogue texts, disclaimers). Public token is enough.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Fail;

final class PublishingRoutes {

    /** The release the store offers: newer than the app's own version, not mandatory. */
    static final String RELEASE = "3.2.0";
    static final boolean MANDATORY = false;

    private final DigitalBankServer server;
    private final Map<String, List<Map<String, Object>>> modules = new LinkedHashMap<>();

    PublishingRoutes(DigitalBankServer server) {
        this.server = server;
        modules.put("PRODUCTSUBSCRIPTION", List.of(
                content("PRD_1", "Everyday Account", "A current account with a debit card and no monthly fee."),
                content("PRD_2", "Savings Account", "Put money aside and earn interest every month."),
                content("PRD_3", "Travel Account", "Hold US dollars for your trips abroad.")));
        modules.put("DISCLAIMERS", List.of(
                content("ETRANSFER", "Before you send", "Transfers sent to a contact cannot be reversed once deposited.")));
        // The marketplace disclaimers, under the content ids that the app's disclaimers.json names for each page.
        modules.put("PAYMENTS", List.of(
                content("billPaymentGlobalTop", "Bill payments", "Bills paid after 8 p.m. reach the payee on the next business day."),
                content("billPaymentGlobalBottom", "Bill payments", "Check the account number you hold with the payee before you pay.")));
        modules.put("CHEQUES", List.of(
                content("chequeDepositGlobalTop", "Cheque deposits", "Keep the cheque for 30 days after you deposit it."),
                content("voidChequeGlobalTop", "Void cheque", "Give this void cheque to set up direct deposits or payments.")));
        modules.put("ETRANSFERS", List.of(
                content("sendMoneyGlobalTop", "E-transfers", "Transfers sent to a contact cannot be reversed once deposited."),
                content("requestMoneyGlobalTop", "E-transfers", "A request expires after 30 days if it is not paid.")));
    }

    static Map<String, Object> content(String id, String title, String text) {
        return obj("id", id, "title", title, "description", text, "valueAsText", text, "valueAsHtml", "<p>" + text + "</p>",
                "properties", Map.of(), "children", List.of());
    }

    void routes() {
        server.route("GET", "/v1/publishing/release-notes/([^/]+)", c -> {
            server.identity.anyToken(c);
            String date = DigitalBankServer.date(LocalDateTime.now().minusDays(3));
            List<Object> notes = new ArrayList<>();
            notes.add(obj("title", "Faster sign-in", "description", "Sign in with your user name and a code sent to your phone.",
                    "contentType", "ReleaseNote", "created", date, "modified", date, "internalID", 1, "isPreview", false));
            notes.add(obj("title", "Secure messages", "description", "Reply to the bank's messages from the message itself.",
                    "contentType", "ReleaseNote", "created", date, "modified", date, "internalID", 2, "isPreview", false));
            return envelope(obj("date", date, "number", RELEASE, "isMandatory", MANDATORY,
                    "releaseNotes", obj("totalResults", notes.size(), "releaseNotes", notes),
                    "androidDownloadLink", "https://play.google.com/store/apps/details?id=com.obledor.digital", "iosDownloadLink", null));
        });
        server.route("GET", "/v1/publishing/modules/([^/]+)/contents", c -> {
            server.identity.anyToken(c);
            return envelope(modules.getOrDefault(c.group(1).toUpperCase(), List.of()));
        });
        server.route("GET", "/v1/publishing/modules/([^/]+)/contents/([^/]+)", c -> {
            server.identity.anyToken(c);
            for (Map<String, Object> m : modules.getOrDefault(c.group(1).toUpperCase(), List.of()))
                if (m.get("id").equals(c.group(2))) return envelope(m);
            throw new Fail(404, "ContentNotFound", "The content does not exist.");
        });
    }
}
