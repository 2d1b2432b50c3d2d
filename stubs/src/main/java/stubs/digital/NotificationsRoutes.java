/*
 * Stands in for the bank's notification subscriptions service (notifications API of the digital
 * app's ebankitnotifications module): global alert subscriptions per source (and account), alerts
 * per account, the customer's channels and language. What is switched on stays on for the next read.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.envelope;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;

final class NotificationsRoutes {

    /** One subscribed alert: notification id, operator, frequency, threshold. */
    record Alert(int notificationId, Integer operatorId, Integer frequencyId, Double value) { }

    static final class Settings {
        /** "sourceId|accountNumber" -> notification id -> alert; only active alerts are kept. */
        final Map<String, Map<Integer, Alert>> global = new LinkedHashMap<>();
        /** account internal id -> notification id -> alert. */
        final Map<String, Map<Integer, Alert>> accounts = new LinkedHashMap<>();
        List<Integer> channels = new ArrayList<>(List.of(5));
        String language = "en-GB";
    }

    private final DigitalBankServer server;
    private final Map<Bank.Customer, Settings> settings = new IdentityHashMap<>();

    /** The routes of one stand-in server (their settings back the orchestrator pages of NotificationsFlows). */
    NotificationsRoutes(DigitalBankServer server) { this.server = server; }

    Settings of(Bank.Customer customer) { return settings.computeIfAbsent(customer, k -> new Settings()); }

    void routes() {
        String base = "/v1/notifications";
        server.route("GET", base + "/subscriptions", c -> {
            Settings s = mine(c);
            String source = c.q("sourceId");
            List<Object> l = new ArrayList<>();
            s.global.forEach((key, alerts) -> {
                String[] k = key.split("\\|", -1);
                if (source != null && !source.equals(k[0])) return;
                alerts.values().forEach(a -> l.add(obj("notificationId", a.notificationId(), "operatorId", a.operatorId(),
                        "accountNumber", k[1].isEmpty() ? null : k[1], "frequencyId", a.frequencyId(), "value", a.value(), "channels", s.channels)));
            });
            return envelope(l);
        });
        server.route("POST", base + "/subscriptions", c -> {
            Settings s = mine(c);
            for (JsonElement e : array(c)) {
                JsonObject o = e.getAsJsonObject();
                String key = num(o, "sourceId") + "|" + (str(o, "accountNumber") == null ? "" : str(o, "accountNumber"));
                apply(s.global.computeIfAbsent(key, k -> new LinkedHashMap<>()), o.getAsJsonArray("subscriptionNotifications"));
            }
            return envelope(true);
        });
        server.route("GET", base + "/subscriptions/products/([^/]+)", c -> {
            Settings s = mine(c);
            List<Object> l = new ArrayList<>();
            s.accounts.getOrDefault(account(c), Map.of()).values().forEach(a -> l.add(obj("notificationId", a.notificationId(),
                    "operatorId", a.operatorId(), "frequencyId", a.frequencyId(), "value", a.value(), "channels", s.channels)));
            return envelope(l);
        });
        server.route("POST", base + "/subscriptions/products/([^/]+)", c -> {
            Settings s = mine(c);
            String id = account(c);
            apply(s.accounts.computeIfAbsent(id, k -> new LinkedHashMap<>()), c.json().getAsJsonArray("subscriptions"));
            return envelope(true);
        });
        server.route("POST", base + "/customer/channels", c -> {
            List<Integer> l = new ArrayList<>();
            for (JsonElement e : array(c)) l.add(e.getAsInt());
            if (l.isEmpty()) throw new Fail(400, "InvalidChannels", "Choose at least one channel.");
            mine(c).channels = l;
            return envelope(true);
        });
        server.route("POST", base + "/customer/language", c -> {
            String culture = str(c.json(), "culture");
            if (culture == null || culture.isBlank()) throw new Fail(400, "InvalidLanguage", "Choose a language.");
            mine(c).language = culture;
            return envelope(true);
        });
    }

    private Settings mine(Call c) { return of(server.identity.session(c).customer); }

    /** The path's account, which must be one of the session contract's products. */
    private String account(Call c) {
        String id = c.group(1);
        for (Bank.Account a : server.identity.session(c).contract.accounts) if (a.internalId.equals(id)) return id;
        throw new Fail(404, "ProductNotFound", "The product does not exist.");
    }

    private static void apply(Map<Integer, Alert> alerts, JsonArray changes) {
        if (changes == null) return;
        for (JsonElement e : changes) {
            JsonObject o = e.getAsJsonObject();
            int id = num(o, "notificationId");
            if (o.has("isActive") && o.get("isActive").getAsBoolean()) {
                alerts.put(id, new Alert(id, opt(o, "operatorId"), opt(o, "frequencyId"),
                        o.has("value") && !o.get("value").isJsonNull() ? o.get("value").getAsDouble() : null));
            } else alerts.remove(id);
        }
    }

    private static JsonArray array(Call c) {
        try {
            JsonElement e = JsonParser.parseString(c.body);
            if (e.isJsonArray()) return e.getAsJsonArray();
        } catch (RuntimeException ignored) { }
        throw new Fail(400, "InvalidRequest", "The request body is not a JSON list.");
    }

    private static int num(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }
    private static Integer opt(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : null; }
    private static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
}
