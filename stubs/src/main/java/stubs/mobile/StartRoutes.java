/*
 * Stand-in for the mobile bank gateway's services that the app calls while it starts, before any sign-in
 * (SplashScreenActivity, CorePresenter): security configurations (public/getSecurityConfigurations, with the product
 * subscription's onboarding product and account-opening product type, SubscriptionRoutes), the notes of
 * the latest app version (public/latestUpdateNotes), the cultures and currencies the bank formats with
 * (public/cultureSettings, public/currenciesSettings) and the client log upload (public/LogMultipleRequests, which
 * keeps the entries it receives). Field names follow the app's response classes (@SerializedName).
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;

final class StartRoutes {

    /** The app version whose notes the bank publishes (the version of the program's manifest): no update pending. */
    static final String CURRENT_VERSION = "7.4.0";

    private final MobileBankServer server;
    /** Client log entries received through public/LogMultipleRequests, oldest first. */
    final List<JsonElement> receivedLogs = new ArrayList<>();

    StartRoutes(MobileBankServer server) {
        this.server = server;
    }

    void register() {
        server.route("public/getSecurityConfigurations", c -> securityConfigurations());
        server.route("public/latestUpdateNotes", c -> latestUpdateNotes());
        server.route("public/cultureSettings", c -> cultureSettings());
        server.route("public/currenciesSettings", c -> currencySettings());
        server.route("public/LogMultipleRequests", this::logs);
    }

    /**
     * One sign-in step, no security question at login; password recovery asks one (AuthRoutes). Becoming a customer
     * subscribes the onboarding product; account opening offers the products of its type. The engagement hub (the
     * surveys of SettingsRoutes, one at a time, each to be answered) runs where the setting mobile.bank.surveys turns it on.
     */
    private Answer securityConfigurations() {
        Map<String, Object> configurations = map("MultiStepEnable", false, "QuestionEnable", false, "QuestionsPasswordRecoveryEnable", true,
                "ProductSubscriptionOnBoardingId", SubscriptionRoutes.ONBOARDING,
                "ProductSubscriptionAccountOpeningId", SubscriptionRoutes.ACCOUNT_OPENING_PRODUCTS, "ExtendedProperties", List.of());
        if (Boolean.parseBoolean(MobileBankServer.setting("mobile.bank.surveys")))
            configurations.put("UehConfiguration", map("Enabled", true, "MultipleSurveys", false, "NoResponse", false));
        return ok(configurations);
    }

    private Answer latestUpdateNotes() {
        return ok(map("Number", CURRENT_VERSION, "AndroidDownloadLink", "", "Mandatory", false,
                "ReleaseNotes", List.of(map("IsPreview", "false", "Title", "What's new in " + CURRENT_VERSION,
                        "Description", "Find branches and contacts before you log in.")),
                "ExtendedProperties", List.of()));
    }

    private static Map<String, Object> culture(String isoCode, boolean isDefault, String decimal, String group) {
        return map("ISOCode", isoCode, "_default", isDefault,
                "NumericDecimalSeparator", decimal, "NumericGroupSeparator", group, "NumericNegativePattern", "-n",
                "DateTimeSeparator", " ", "DateFormat", "dd/MM/yyyy", "DateMediumFormat", "dd MMM yyyy",
                "DateCompleteFormat", "d MMMM yyyy", "DateFullFormat", "EEEE, d MMMM yyyy",
                "TimeFormat", "HH:mm", "TimeCompleteFormat", "HH:mm:ss", "TimeFullFormat", "HH:mm:ss",
                "CurrencyToTheRight", !isDefault, "CurrencySymbol", true, "CurrencyGroupSeparator", group,
                "CurrencyDecimalSeparator", decimal, "CurrencyDecimalDigits", 2, "CurrencyCode", false,
                "CurrencyCodeToTheRight", false, "CurrencyCodeSeparator", " ",
                "CurrencyNegativePattern", "-n", "CurrencyPositivePattern", "n");
    }

    private Answer cultureSettings() {
        return ok(map("Cultures", List.of(culture("en-GB", true, ".", ","), culture("pt-PT", false, ",", " ")),
                "ExtendedProperties", List.of()));
    }

    private static Map<String, Object> currency(String symbol) {
        return map("Symbol", symbol, "NegativePattern", "-$n", "PositivePattern", "$n", "Exponent", 2);
    }

    private Answer currencySettings() {
        return ok(map("Settings", map("EUR", currency("€"), "USD", currency("$"), "GBP", currency("£")),
                "ExtendedProperties", List.of()));
    }

    private Answer logs(Call c) {
        synchronized (receivedLogs) {
            receivedLogs.add(c.body);
        }
        return ok(map("OperationResult", true, "ExtendedProperties", List.of()));
    }
}
