/*
 * Stand-in for the mobile bank gateway's public services of the pre-login area (see MobileBankServer): branches and
 * ATMs (public/branches), the bank's contacts (public/contacts), the content service (public/content,
 * public/contentByGroup), countries and phone codes (public/countries, public/InternationalCodes), the balance
 * widgets of a device (public/widgets/getWidgets and private/widgets/insertWidget, modifyWidget, deleteWidget),
 * campaigns (public/CampaignPositions, CampaignContent, CampaignResponse, CampaignResponseCodes,
 * CampaignResponseTypes), public consents (public/Consent/getConsents), the push token of a device
 * (public/notifications/updatepushtoken) and single log entries (public/LogRequest). Field names follow the app's
 * response classes (@SerializedName).
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.Branch;
import stubs.mobile.Bank.Content;
import stubs.mobile.Bank.Widget;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.find;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.text;

final class PublicRoutes {

    /** The mobile channel's id at the campaign engine. */
    static final int CHANNEL = 2;
    /** Campaign positions of the mobile channel: key (the app's CampaignPosition), description. */
    static final Object[][] POSITIONS = {{1, "Pre-login"}, {2, "Pre-login pop-up"}, {3, "Dashboard top"},
            {4, "Dashboard bottom"}, {5, "Dashboard pop-up"}, {6, "Products top"}, {7, "Products bottom"},
            {8, "Transaction result"}, {9, "For you"}};
    /** Campaigns: content key, position key, title, text, link. */
    static final Object[][] CAMPAIGNS = {
            {101, 3, "Save every month", "Open a savings account in minutes and put money aside automatically.", "https://bank.example/savings"},
            {102, 4, "Travel insurance", "Cover for your trips abroad, from 2 EUR a day.", "https://bank.example/travel"},
            {103, 1, "New: pay with your phone", "Add your cards to your phone wallet and pay contactless.", "https://bank.example/wallet"},
            {104, 9, "Home loan", "Rates from 3.1% for your new home.", "https://bank.example/homeloan"},
            {105, 9, "Credit card cashback", "1% back on every purchase with the Gold card.", "https://bank.example/gold"},
            {106, 8, "Refer a friend", "You and your friend each get 20 EUR.", "https://bank.example/refer"},
    };
    /** Campaign response codes and types: key, description. */
    static final Object[][] RESPONSE_CODES = {{1, "Interested"}, {2, "Not interested"}, {3, "Remind me later"}};
    static final Object[][] RESPONSE_TYPES = {{1, "View"}, {2, "Click"}, {3, "Close"}};
    /** Consents the bank asks for: id, version, mandatory, description, text. */
    static final Object[][] CONSENTS = {
            {1, 3, true, "Terms and conditions", "I accept the terms and conditions of the bank's digital channels."},
            {2, 1, false, "Marketing", "I agree to receive news and offers from the bank."},
            {3, 2, true, "Privacy policy", "I have read the privacy policy and how the bank uses my data."},
    };
    /** Countries: ISO code, phone code, name. */
    static final String[][] COUNTRIES = {{"PT", "351", "Portugal"}, {"ES", "34", "Spain"}, {"FR", "33", "France"},
            {"GB", "44", "United Kingdom"}, {"DE", "49", "Germany"}, {"US", "1", "United States"}, {"BR", "55", "Brazil"}};

    private final MobileBankServer server;
    private final Bank bank;
    private final AtomicInteger widgetIds = new AtomicInteger(500);
    /** Campaign responses received: position, content, response type and code, customer id. */
    final List<Map<String, Object>> campaignResponses = new ArrayList<>();
    /** Push tokens by device id. */
    final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** Single log entries received. */
    final List<JsonElement> receivedLogs = new ArrayList<>();

    PublicRoutes(MobileBankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        server.route("public/branches", c -> branches());
        server.route("public/contacts", c -> contacts());
        server.route("public/content", this::content);
        server.route("public/contentByGroup", this::contentByGroup);
        server.route("public/countries", c -> countries());
        server.route("public/InternationalCodes", c -> internationalCodes());
        server.route("public/widgets/getWidgets", this::widgets);
        server.route("private/widgets/insertWidget", this::insertWidget);
        server.route("private/widgets/modifyWidget", this::modifyWidgets);
        server.route("private/widgets/deleteWidget", this::deleteWidgets);
        server.route("public/CampaignPositions", c -> campaignPositions());
        server.route("public/CampaignContent", this::campaignContent);
        server.route("public/CampaignResponse", this::campaignResponse);
        server.route("public/CampaignResponseCodes", c -> ok(map("ObledorResponseCodes", keyed(RESPONSE_CODES, "ResponseCodeKey"))));
        server.route("public/CampaignResponseTypes", c -> ok(map("ResponseTypes", keyed(RESPONSE_TYPES, "ResponseTypeKey"))));
        server.route("public/Consent/getConsents", this::consents);
        server.route("private/Consent/getConsents", this::consents);
        server.route("private/Consent/getUserConsents", this::userConsents);
        server.route("private/Consent/Insert", this::acceptConsents);
        server.route("private/Consent/Update", this::acceptConsents);
        server.route("public/notifications/updatepushtoken", this::pushToken);
        server.route("public/LogRequest", this::log);
    }

    // ---------------------------------------------------------------- branches, contacts, content

    private Answer branches() {
        List<Object> list = new ArrayList<>();
        for (Branch b : bank.branches)
            list.add(map("Name", b.name(), "Address", map("Street", b.street(), "City", b.city(), "ZipCode", b.zipCode()),
                    "Coordinates", map("Latitude", b.latitude(), "Longitude", b.longitude()),
                    "Contacts", map("Phone", b.phone(), "Email", b.email()), "WorkingPeriod", b.hours(), "BranchType", b.type()));
        return ok(map("Branches", list, "ExtendedProperties", List.of()));
    }

    private static Map<String, Object> contentView(String id, String title, String description, String text) {
        // A content without a page has an empty link (the terms page matches the link against a URL pattern).
        return map("ContentId", id, "Link", "", "ValueAsHtml", "<p>" + text + "</p>", "ValueAsText", text, "Title", title,
                "Description", description, "ContentImage", null);
    }

    /** The contacts as content entries matched by description (website, phone, email, facebook, linkedin). */
    private Answer contacts() {
        List<Object> list = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, String> e : bank.contacts.entrySet())
            list.add(contentView("CT" + (++i), e.getKey(), e.getKey(), e.getValue()));
        return ok(map("Content", list));
    }

    private List<Content> matching(Call c, boolean byKey) {
        String module = text(c.body, "ContentModule");
        String key = text(c.body, "ContentKey");
        List<Content> hits = new ArrayList<>();
        for (Content k : bank.contents)
            if ((module == null || module.isBlank() || k.module().equalsIgnoreCase(module))
                    && (!byKey || key == null || key.isBlank() || k.key().equalsIgnoreCase(key))) hits.add(k);
        return hits;
    }

    private Answer content(Call c) {
        String key = text(c.body, "ContentKey");
        for (Content k : bank.contents)
            if (k.key().equalsIgnoreCase(key == null ? "" : key)) return ok(contentView(k.id(), k.title(), k.key(), k.text()));
        return error("CNT:1", "This content is not available.");
    }

    private Answer contentByGroup(Call c) {
        List<Object> list = new ArrayList<>();
        for (Content k : matching(c, text(c.body, "ContentModule") == null)) list.add(contentView(k.id(), k.title(), k.key(), k.text()));
        return ok(map("Content", list));
    }

    private Answer countries() {
        List<Object> list = new ArrayList<>();
        for (String[] k : COUNTRIES)
            list.add(map("InternationalCode", k[1], "Abbreviation", k[0], "DefaultName", k[2], "TranslationList", List.of(map("TranslatedName", k[2]))));
        return ok(list);
    }

    private Answer internationalCodes() {
        List<Object> list = new ArrayList<>();
        for (String[] k : COUNTRIES) list.add(map("Country", k[2], "CodeValue", "+" + k[1], "CodeId", k[1]));
        return ok(map("lstOfInternationalCode", list));
    }

    // ---------------------------------------------------------------- widgets

    private static String device(Call c) {
        String id = c.header("ITSAPP-DEVICEID");
        return id == null ? "" : id;
    }

    private Map<String, Object> widgetView(Widget w) {
        Account a = bank.account(w.accountNumber);
        boolean removed = a == null || a.owner != w.customer;
        BigDecimal balance = removed ? BigDecimal.ZERO : a.balance;
        Double percentage = null;
        if (w.percentage && w.valueForPercentage != null && w.valueForPercentage != 0)
            percentage = balance.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(w.valueForPercentage), 2, RoundingMode.HALF_UP).doubleValue();
        return map("Id", w.id, "IsVisibleInSystemWidget", w.visibleInSystemWidget, "Name", w.name, "Order", w.order, "Type", w.type,
                "IsVisibleInPreLogin", w.visibleInPreLogin, "Image", w.image,
                "WidgetAccount", map("AccountName", removed ? w.name : a.name, "AccountNumber", w.accountNumber,
                        "IsPercentage", w.percentage, "ValueForPercentage", w.valueForPercentage, "Balance", balance.doubleValue(),
                        "Percentage", percentage, "Currency", removed ? null : a.currency, "IsRemoved", removed));
    }

    private Answer widgetList(List<Widget> list) {
        List<Object> out = new ArrayList<>();
        List<Widget> sorted = new ArrayList<>(list);
        sorted.sort((x, y) -> Integer.compare(x.order, y.order));
        for (Widget w : sorted) out.add(widgetView(w));
        return ok(map("Widgets", out, "Count", out.size()));
    }

    /** The widgets of this device (before login: what the device's owner chose to show). */
    private Answer widgets(Call c) {
        synchronized (bank.widgets) {
            return widgetList(bank.widgets.getOrDefault(device(c), List.of()));
        }
    }

    private void apply(Widget w, JsonObject in) {
        String v;
        if ((v = text(in, "Name")) != null) w.name = v;
        if ((v = text(in, "AccountNumber")) != null) w.accountNumber = v;
        if ((v = text(in, "Image")) != null) w.image = v;
        Integer n;
        if ((n = integer(in, "Type")) != null) w.type = n;
        if ((n = integer(in, "Order")) != null) w.order = n;
        if ((v = text(in, "IsVisibleInSystemWidget")) != null) w.visibleInSystemWidget = Boolean.parseBoolean(v);
        if ((v = text(in, "IsVisibleInPreLogin")) != null) w.visibleInPreLogin = Boolean.parseBoolean(v);
        if ((v = text(in, "IsPercentage")) != null) w.percentage = Boolean.parseBoolean(v);
        if ((v = text(in, "ValueForPercentage")) != null) {
            try {
                w.valueForPercentage = Double.valueOf(v);
            } catch (NumberFormatException ignored) {
                // keeps the old value
            }
        }
    }

    private Answer insertWidget(Call c) {
        Account a = bank.account(text(c.body, "AccountNumber"));
        if (a == null || a.owner != c.session.customer) return error("WDG:1", "The account does not exist.");
        synchronized (bank.widgets) {
            List<Widget> list = bank.widgets.computeIfAbsent(device(c), k -> new ArrayList<>());
            list.removeIf(w -> w.customer != c.session.customer);
            for (Widget w : list)
                if (w.accountNumber.equals(a.number)) return error("WDG:2", "This account already has a widget on this device.");
            Widget w = new Widget(widgetIds.incrementAndGet(), c.session.customer);
            w.name = a.name;
            w.accountNumber = a.number;
            w.order = list.size() + 1;
            w.visibleInPreLogin = true;
            w.visibleInSystemWidget = true;
            apply(w, c.body);
            w.accountNumber = a.number;
            list.add(w);
            return widgetList(list);
        }
    }

    private List<JsonObject> widgetInputs(Call c) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = find(c.body, "Widgets");
        if (e != null && e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) out.add(x.getAsJsonObject());
        return out;
    }

    private Answer modifyWidgets(Call c) {
        synchronized (bank.widgets) {
            List<Widget> list = bank.widgets.computeIfAbsent(device(c), k -> new ArrayList<>());
            for (JsonObject in : widgetInputs(c)) {
                Integer id = integer(in, "Id");
                Widget w = list.stream().filter(x -> id != null && x.id == id && x.customer == c.session.customer).findFirst().orElse(null);
                if (w == null) return error("WDG:3", "The widget does not exist.");
                String account = w.accountNumber;
                apply(w, in);
                w.accountNumber = account;
            }
            return widgetList(list);
        }
    }

    private Answer deleteWidgets(Call c) {
        synchronized (bank.widgets) {
            List<Widget> list = bank.widgets.computeIfAbsent(device(c), k -> new ArrayList<>());
            for (JsonObject in : widgetInputs(c)) {
                Integer id = integer(in, "Id");
                if (!list.removeIf(x -> id != null && x.id == id && x.customer == c.session.customer))
                    return error("WDG:3", "The widget does not exist.");
            }
            return widgetList(list);
        }
    }

    // ---------------------------------------------------------------- campaigns

    private static UUID uuid(String kind, Object key) {
        return UUID.nameUUIDFromBytes((kind + key).getBytes());
    }

    private Answer campaignPositions() {
        List<Object> list = new ArrayList<>();
        for (Object[] p : POSITIONS)
            list.add(map("PositionId", uuid("position", p[0]), "Description", p[1], "ChannelId", CHANNEL, "ChannelName", "Mobile",
                    "PositionKey", p[0]));
        return ok(map("ObledorPositions", list));
    }

    private Answer campaignContent(Call c) {
        List<Integer> positions = new ArrayList<>();
        JsonElement e = find(c.body, "Positions");
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) positions.add(x.getAsInt());
        List<Object> list = new ArrayList<>();
        for (Object[] k : CAMPAIGNS) {
            if (!positions.isEmpty() && !positions.contains((Integer) k[1])) continue;
            list.add(map("CampaignDescription", k[2], "ContentId", uuid("content", k[0]), "ContentKey", k[0],
                    "CampaignId", uuid("campaign", k[0]), "PositionId", uuid("position", k[1]), "PositionKey", k[1],
                    // The dashboard's banners show custom media (title, text, button); the other positions text.
                    "MediaTypeCode", dashboard(k) ? "mt_CFL" : "mt_Text", "MediaTypeDescription", dashboard(k) ? "Custom media" : "Text", "IsDefault", false,
                    "CampaignImages", List.of(map("ImageDesktop", null, "ImagePhone", null, "ImageTablet", null,
                            "ContentDescription", k[3], "ClickToReadMore", k[4], "Title", k[2], "ClickUrl", k[4], "CtaLabel", "Learn more")),
                    "CampaignVideos", List.of()));
        }
        return ok(map("CampaignsContent", list));
    }

    private static boolean dashboard(Object[] campaign) {
        return campaign[1].equals(3) || campaign[1].equals(4);
    }

    private Answer campaignResponse(Call c) {
        Integer content = integer(c.body, "ContentKey");
        boolean known = false;
        for (Object[] k : CAMPAIGNS) known |= content != null && content.equals(k[0]);
        if (!known) return error("CMP:1", "The campaign does not exist.");
        synchronized (campaignResponses) {
            campaignResponses.add(map("PositionKey", integer(c.body, "PositionKey"), "ContentKey", content,
                    "ResponseTypeKey", integer(c.body, "ResponseTypeKey"), "ResponseCodeKey", integer(c.body, "ResponseCodeKey"),
                    "Customer", c.session.customer == null ? text(c.body, "UserId") : c.session.customer.id));
        }
        return ok(map("Success", true));
    }

    private static List<Object> keyed(Object[][] rows, String keyName) {
        List<Object> list = new ArrayList<>();
        for (Object[] r : rows) list.add(map(keyName, r[0], "Description", r[1]));
        return list;
    }

    // ---------------------------------------------------------------- consents

    static List<Object> consentList(Bank.Customer who) {
        List<Object> list = new ArrayList<>();
        int seq = 0;
        for (Object[] k : CONSENTS) {
            boolean accepted = who != null && who.acceptedConsents.contains((Integer) k[0]);
            seq++;
            list.add(map("VersionId", k[1], "ConsentId", k[0], "Content", map("Content", k[4], "AcceptContent", "Accept",
                    "DeclineContent", "Decline"), "Mandatory", k[2], "Description", k[3], "Accepted", accepted,
                    "ConsentTypeId", k[0], "Sequence", seq));
        }
        return list;
    }

    /** The ids of the consents every customer must accept. */
    static List<Integer> mandatoryConsents() {
        List<Integer> ids = new ArrayList<>();
        for (Object[] k : CONSENTS) if ((Boolean) k[2]) ids.add((Integer) k[0]);
        return ids;
    }

    /** Consents to ask for: after login, only those the customer has not accepted yet. */
    private Answer consents(Call c) {
        List<Object> list = consentList(c.session.customer);
        if (c.session.customer != null) list.removeIf(m -> Boolean.TRUE.equals(((Map<?, ?>) m).get("Accepted")));
        return ok(map("ListConsents", list));
    }

    private Answer userConsents(Call c) {
        return ok(map("ListConsents", consentList(c.session.customer)));
    }

    /** Insert/Update: each entry carries a consent id and whether it is accepted (default: accepted). */
    private Answer acceptConsents(Call c) {
        JsonElement e = find(c.body, "Consents");
        if (e == null || !e.isJsonArray() || e.getAsJsonArray().isEmpty()) return error("CNS:1", "No consent was sent.");
        for (JsonElement x : e.getAsJsonArray()) {
            Integer id = x.isJsonObject() ? integer(x.getAsJsonObject(), "ConsentId", "Id") : x.isJsonPrimitive() ? x.getAsInt() : null;
            String accepted = x.isJsonObject() ? text(x.getAsJsonObject(), "IsAnswerGiven", "Accepted", "Accept", "Value") : "true";
            Object[] consent = null;
            for (Object[] k : CONSENTS) if (id != null && id.equals(k[0])) consent = k;
            if (consent == null) return error("CNS:2", "The consent does not exist.");
            boolean yes = accepted == null || !accepted.equalsIgnoreCase("false");
            if (!yes && (Boolean) consent[2]) return error("CNS:3", "This consent is mandatory.");
            if (yes) c.session.customer.acceptedConsents.add(id);
            else c.session.customer.acceptedConsents.remove(id);
        }
        return ok(true);
    }

    // ---------------------------------------------------------------- push token, logs

    private Answer pushToken(Call c) {
        // The app's input carries no fields of its own; a token sent in the device info is kept.
        String token = text(c.body, "pushToken", "PushToken", "Token");
        synchronized (pushTokens) {
            pushTokens.put(device(c), token);
        }
        return ok(map("OperationResult", true));
    }

    private Answer log(Call c) {
        synchronized (receivedLogs) {
            receivedLogs.add(c.body);
        }
        return ok(map("OperationResult", true));
    }
}
