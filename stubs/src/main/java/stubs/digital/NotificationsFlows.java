/*
 * Stands in for the orchestrator flows of the digital app's notifications (part of Orchestrator):
 * 3058 global alerts, 3059 channels and language, 3060 alerts of one account, 3087 the history of
 * notifications sent, 3088 one of them. The settings pages are built from the bank's alert
 * catalogue and the customer's settings in NotificationsRoutes, so an alert switched on there is on
 * when the page opens again; saving goes through the notifications API, not through the flow. The
 * history is what the bank sent: one "Incoming transfer" notification for each credit on an account
 * whose alert 301 is on, on the customer's channels.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.obj;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.Orchestrator.Instance;

final class NotificationsFlows implements Orchestrator.Flow {

    static final String GLOBAL_PAGE = "TRX03058InputPage", CHANNELS_PAGE = "TRX03059InputPage",
            ACCOUNT_PAGE = "TRX03060InputPage";

    /** Source groups of the catalogue: {sourceId, name}; 5 generic, 2 security. */
    private static final Object[][] SOURCES = { {5, "General"}, {2, "Security"} };
    /** Alerts: {id, sourceId, group name, alert name, mandatory, frequencies (ids), operators (ids)}. */
    private static final Object[][] GLOBAL = {
            {101, 5, "Account activity", "Weekly balance summary", false, List.of("1", "2"), List.of()},
            {102, 5, "Account activity", "New secure message", false, List.of(), List.of()},
            {201, 2, "Access", "Sign-in from a new device", true, List.of(), List.of()},
            {202, 2, "Access", "Password changed", false, List.of(), List.of()} };
    private static final Object[][] ACCOUNT = {
            {301, 0, "Movements", "Incoming transfer", false, List.of(), List.of("1", "2")},
            {302, 0, "Movements", "Balance below a limit", false, List.of("1"), List.of("2")} };
    private static final List<Map<String, Object>> FREQUENCIES = List.of(obj("id", 1, "name", "Daily"), obj("id", 2, "name", "Weekly"));
    private static final List<Map<String, Object>> OPERATORS = List.of(obj("id", 1, "name", "Above"), obj("id", 2, "name", "Below"));
    /** The program's channel ids (NotificationsChannelsLanguageViewModel): 1 SMS, 2 e-mail, 5 push. */
    private static final Map<Integer, String> CHANNELS = Map.of(1, "SMS", 2, "Email", 5, "Push");
    private static final List<Map<String, Object>> LANGUAGES = List.of(
            obj("isoCode", "en-GB", "description", "English"), obj("isoCode", "pt-PT", "description", "Portuguese"));

    private final NotificationsRoutes routes;

    NotificationsFlows(NotificationsRoutes routes) { this.routes = routes; }

    static final String HISTORY_PAGE = "TRX03087InputPage", DETAILS_PAGE = "TRX03088InputPage";
    private static final int INCOMING_TRANSFER = 301, ACCOUNTS_SOURCE = 1;

    /** A query of the history page: the next page, or the same list filtered. */
    public void query(Instance in, Call c) {
        if ("3087".equals(in.functionality)) start(in, c);
    }

    /** The notifications the bank sent the customer, newest first: {messageId, account, movement}. */
    private static List<Object[]> sent(NotificationsRoutes.Settings s, Instance in) {
        List<Object[]> l = new ArrayList<>();
        for (Bank.Account a : in.session.contract.accounts) {
            if (!s.accounts.getOrDefault(a.internalId, Map.of()).containsKey(INCOMING_TRANSFER)) continue;
            for (Bank.Movement m : a.movements)
                if (m.amount().signum() > 0) l.add(new Object[] {m.id().hashCode() & 0x7fffffff, a, m});
        }
        l.sort((x, y) -> ((Bank.Movement) y[2]).date().compareTo(((Bank.Movement) x[2]).date()));
        return l;
    }

    private static String text(Object[] n) {
        Bank.Account a = (Bank.Account) n[1];
        Bank.Movement m = (Bank.Movement) n[2];
        return m.amount().toPlainString() + " " + a.currency + " received on " + a.displayNumber() + ": " + m.description();
    }

    private static List<Integer> ints(String csv) {
        List<Integer> l = new ArrayList<>();
        if (csv != null) for (String p : csv.replaceAll("[\\[\\] ]", "").split(",")) if (!p.isEmpty()) l.add((int) Double.parseDouble(p));
        return l;
    }

    private static void history(NotificationsRoutes.Settings s, Instance in, Call c) {
        in.page = HISTORY_PAGE;
        int number = c.q("pageNumber") == null ? 1 : Integer.parseInt(c.q("pageNumber"));
        int size = c.q("pageSize") == null ? 20 : Integer.parseInt(c.q("pageSize"));
        List<Integer> sources = ints(c.q("sourceIds")), channels = ints(c.q("channelIds"));
        String from = c.q("beginDateFrom"), to = c.q("beginDateTo");
        List<Object[]> all = new ArrayList<>();
        for (Object[] n : sent(s, in)) {
            String day = ((Bank.Movement) n[2]).date().toLocalDate().toString();
            if (!sources.isEmpty() && !sources.contains(ACCOUNTS_SOURCE)) continue;
            if (!channels.isEmpty() && channels.stream().noneMatch(s.channels::contains)) continue;
            if (from != null && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (to != null && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            all.add(n);
        }
        List<Object> contents = new ArrayList<>();
        for (int i = (number - 1) * size; i < Math.min(all.size(), number * size); i++) {
            Object[] n = all.get(i);
            contents.add(obj("messageId", n[0], "opOperationRel", 0, "sourceId", ACCOUNTS_SOURCE, "notificationId", INCOMING_TRANSFER,
                    "subject", "Incoming transfer", "messageText", text(n),
                    "sentDateTime", ((Bank.Movement) n[2]).date().toString(), "channels", s.channels));
        }
        in.info.put("Notification_Alert_History", obj("totalResults", all.size(), "contents", contents));
        in.info.put("Notification_Alert_History_Days_To_Search", 60);
        in.info.put("Filters", obj("pageNumber", number, "pageSize", size, "orderBy", 0, "channelIds", channels,
                "sourceIds", sources, "beginDateFrom", from, "beginDateTo", to));
        List<Object> active = new ArrayList<>();
        CHANNELS.keySet().stream().sorted().forEach(id -> active.add(obj("id", id, "name", CHANNELS.get(id),
                "isActive", s.channels.contains(id), "isEnable", true)));
        in.info.put("Notifications_ActiveChannels", active);
        in.info.put("Notifications_Sources", List.of(obj("key", ACCOUNTS_SOURCE, "value", "Accounts")));
    }

    private static void details(NotificationsRoutes.Settings s, Instance in, Call c) {
        in.page = DETAILS_PAGE;
        String id = c.q("NotifId");
        Object[] n = sent(s, in).stream().filter(x -> String.valueOf(x[0]).equals(id)).findFirst().orElse(null);
        if (n == null) {
            in.page = Orchestrator.ERROR_PAGE;
            in.status = Orchestrator.FAILED;
            return;
        }
        String channels = String.join(", ", s.channels.stream().map(CHANNELS::get).toList());
        in.info.put("Notification_Alert_Detail", obj("account", ((Bank.Account) n[1]).displayNumber(), "channel", channels,
                "clientId", in.session.customer.username, "date", ((Bank.Movement) n[2]).date().toString(), "entity", "Bank",
                "id", n[0], "message", text(n), "source", "Accounts", "sourceId", ACCOUNTS_SOURCE, "status", "Sent",
                "subject", "Incoming transfer", "type", obj("id", INCOMING_TRANSFER, "name", "Incoming transfer")));
    }

    public boolean start(Instance in, Call c) {
        NotificationsRoutes.Settings s = routes.of(in.session.customer);
        switch (in.functionality) {
            case "3058" -> {
                in.page = GLOBAL_PAGE;
                List<Object> sources = new ArrayList<>();
                for (Object[] src : SOURCES) {
                    Map<Integer, NotificationsRoutes.Alert> on = s.global.getOrDefault(src[0] + "|", Map.of());
                    sources.add(obj("sourceId", src[0], "name", src[1], "groups", groups(GLOBAL, (Integer) src[0], on)));
                }
                in.info.put("Notifications_Global", sources);
                in.info.put("Notifications_Frequencies", FREQUENCIES);
            }
            case "3059" -> {
                in.page = CHANNELS_PAGE;
                List<Object> active = new ArrayList<>(), preferred = new ArrayList<>();
                CHANNELS.keySet().stream().sorted().forEach(id -> active.add(obj("id", id, "name", CHANNELS.get(id),
                        "isActive", s.channels.contains(id), "isEnable", true)));
                for (Integer id : s.channels) preferred.add(obj("channelId", id, "isActive", true));
                in.info.put("Notifications_ActiveChannels", active);
                in.info.put("CustomerPreferences_Channels", preferred);
                in.info.put("CustomerPreferences_Language", obj("culture", s.language));
                in.info.put("Notifications_Languages", LANGUAGES);
            }
            case "3087" -> history(s, in, c);
            case "3088" -> details(s, in, c);
            default -> {
                in.page = ACCOUNT_PAGE;
                List<Bank.Account> accounts = in.session.contract.accounts;
                String id = c.q("AccountId") != null ? c.q("AccountId") : accounts.isEmpty() ? "" : accounts.get(0).internalId;
                List<Map<String, Object>> products = new ArrayList<>();
                for (Bank.Account a : accounts) products.add(DigitalBankServer.product(in.session.customer, a, products.size()));
                Map<Integer, NotificationsRoutes.Alert> on = s.accounts.getOrDefault(id, Map.of());
                in.info.put("Available_Products", products);
                in.info.put("Notifications_Account", obj("sourceId", 0, "name", "Account", "groups", groups(ACCOUNT, 0, on)));
                in.info.put("Notifications_Frequencies", FREQUENCIES);
                in.info.put("Notifications_Operators", OPERATORS);
                in.info.put("Account_Id", id);
                in.info.put("Selected_Product_Id", id);
            }
        }
        return true;
    }

    /** The catalogue's alerts of one source, grouped by group name, with the customer's subscriptions. */
    private static List<Object> groups(Object[][] catalogue, int sourceId, Map<Integer, NotificationsRoutes.Alert> on) {
        Map<String, List<Object>> byGroup = new java.util.LinkedHashMap<>();
        for (Object[] n : catalogue) {
            if ((Integer) n[1] != sourceId) continue;
            NotificationsRoutes.Alert a = on.get((Integer) n[0]);
            byGroup.computeIfAbsent((String) n[2], k -> new ArrayList<>()).add(obj("id", n[0], "name", n[3],
                    "isMandatory", n[4], "isSubscribed", a != null || (Boolean) n[4],
                    "operatorId", a == null ? null : a.operatorId(), "frequencyId", a == null ? null : a.frequencyId(),
                    "value", a == null ? null : a.value(), "frequencies", n[5], "operators", n[6]));
        }
        List<Object> l = new ArrayList<>();
        int id = sourceId * 10;
        for (Map.Entry<String, List<Object>> e : byGroup.entrySet()) l.add(obj("id", ++id, "name", e.getKey(), "notifications", e.getValue()));
        return l;
    }
}
