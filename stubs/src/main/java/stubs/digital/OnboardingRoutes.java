/*
 * Stands in for the bank's settings of countries (GET /v1/settings/configurations/countries, SettingsApi.countries of the
 * digital app's ebankitbase), which the registration's contacts page (ebankitonboardingui) asks with the public token for
 * the dialling codes of its mobile number: the countries the bank serves, filtered by TwoCharCode / ThreeCharCode when
 * given; the access-code challenge of the registration's SMS step (POST /v1/user/users/{userId}/access-codes/{accessCodeId}
 * /challenge, ebankitproductsubscription's UserApi), which sends a new code (OnboardingFlows). The user-name check of the
 * registration is DigitalBankServer's alias-availability route.
 * Stand-in only: GET /stub/onboarding/{mobile}/otp gives the last code "sent" to a number (there is no SMS here).
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Fail;

final class OnboardingRoutes {

    /** Two- and three-letter codes, name, dialling code. */
    static final String[][] COUNTRIES = {{"CA", "CAN", "Canada", "+1"}, {"FR", "FRA", "France", "+33"},
            {"DE", "DEU", "Germany", "+49"}, {"IE", "IRL", "Ireland", "+353"}, {"PT", "PRT", "Portugal", "+351"},
            {"ES", "ESP", "Spain", "+34"}, {"GB", "GBR", "United Kingdom", "+44"}, {"US", "USA", "United States", "+1"}};

    private final DigitalBankServer server;

    OnboardingRoutes(DigitalBankServer server) { this.server = server; }

    void routes() {
        server.route("GET", "/v1/settings/configurations/countries", c -> {
            server.identity.anyToken(c);
            String two = c.q("TwoCharCode"), three = c.q("ThreeCharCode");
            List<Map<String, Object>> l = new ArrayList<>();
            for (String[] k : COUNTRIES)
                if ((two == null || two.equalsIgnoreCase(k[0])) && (three == null || three.equalsIgnoreCase(k[1])))
                    l.add(obj("abbreviation", k[0], "defaultName", k[2], "internationalCode", k[3], "displayName", k[2]));
            return envelope(l);
        });
        server.route("POST", "/v1/user/users/([^/]+)/access-codes/([^/]+)/challenge", c -> {
            server.identity.anyToken(c);
            JsonObject b = c.json();
            int delivery = b.has("deliveryTypeId") ? b.get("deliveryTypeId").getAsInt() : 1;
            return envelope(server.onboarding.challenge(c.group(1), c.group(2), delivery));
        });
        server.route("GET", "/stub/onboarding/([^/]+)/otp", c -> {
            String code = server.onboarding.lastCode(c.group(1));
            if (code == null) throw new Fail(404, "NotFound", "No code was sent to this number.");
            return obj("otp", code);
        });
    }
}
