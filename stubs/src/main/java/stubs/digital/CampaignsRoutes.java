/*
 * Stands in for the bank's campaigns service (POST /v1/campaigns/external of the digital app's CampaignsApi): the
 * marketing campaigns published on each screen position that the app asks for (CoreUIConstants.EbkCampaignPosition:
 * dashboard bottom 48, onboarding 52, start wizard 46, transaction end 53). Public or private token.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class CampaignsRoutes {

    /** The published campaigns: {position, title, text, call to action}. */
    private static final Object[][] CAMPAIGNS = {
            {48, "Save as you spend", "Round up every card payment into your savings account.", "Start saving"},
            {52, "Welcome aboard", "Your account is ready: add money and order your card.", "Get started"},
            {46, "Go paperless", "Get your statements in the app instead of on paper.", "Turn on"},
            {53, "Pay friends instantly", "Send money to a contact with just their e-mail address.", "Try it"} };

    private final DigitalBankServer server;

    CampaignsRoutes(DigitalBankServer server) { this.server = server; }

    void routes() {
        server.route("POST", "/v1/campaigns/external", c -> {
            server.identity.anyToken(c);
            JsonObject req = c.json();
            Set<Integer> positions = new HashSet<>();
            if (req.has("positions")) for (JsonElement e : req.getAsJsonArray("positions")) positions.add(e.getAsInt());
            List<Object> list = new ArrayList<>();
            for (Object[] k : CAMPAIGNS) if (positions.contains((Integer) k[0])) list.add(campaign(k));
            return envelope(list);
        });
    }

    /** CampaignsExternalDTO with one content item. */
    private static Map<String, Object> campaign(Object[] k) {
        UUID id = UUID.nameUUIDFromBytes(((String) k[1]).getBytes(StandardCharsets.UTF_8));
        return obj("campaignId", id.toString(), "campaignDescription", k[1], "contentId", id.toString(), "contentKey", 1,
                "isDefault", true, "mediaTypeDescription", "Image", "positionKey", k[0], "video", List.of(),
                "content", List.of(obj("title", k[1], "contentDescription", k[2], "ctaLabel", k[3], "alternativeText", k[1])));
    }
}
