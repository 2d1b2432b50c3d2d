/*
 * Stand-in for the mobile bank gateway's open banking (PSD2 account aggregation) services and for the other banks
 * behind them (see MobileBankServer): the banks that can be connected (private/OpenBankingConnect/
 * GetBanksImplementations, GetBankImplementation), a consent at another bank (GetUrlOpenBanking gives the bank's
 * strong-authentication page, openbanking/sca, which the customer opens in the browser to approve it;
 * GetConsentStatus; InsertUserConsent attaches an approved consent), the connected accounts and their movements
 * (GetUserConsentDetailList, GetConsentAcountTransactions, GetConsentAccountTransactionDetail) and removing a connection
 * (DeleteConsent). The other banks hold, for each customer, accounts made from the customer's id (always the same).
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import stubs.mobile.Bank.Customer;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.find;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.text;

final class OpenBankingRoutes {

    /** The other banks: id, name, country code of their IBANs. */
    static final Object[][] BANKS = {{1, "North Bank", "DE"}, {2, "Coast Savings", "ES"}, {3, "Lakeside Credit", "FR"}};
    static final String[] PAYEES = {"Supermarket", "Fuel station", "Pharmacy", "Online store", "Restaurant", "Salary", "Rent"};

    /** A consent at another bank: Received until the customer approves it, then Valid (the names the app's consent states read); attached once inserted. */
    static final class Consent {
        final String id = UUID.randomUUID().toString(), token = UUID.randomUUID().toString().replace("-", "");
        final int bankId;
        final Customer customer;
        final LocalDate created = LocalDate.now();
        String status = "Received";
        boolean attached;

        Consent(int bankId, Customer customer) { this.bankId = bankId; this.customer = customer; }
    }

    /** An account at another bank with its movements (newest first). */
    record External(String resourceId, String name, String iban, String currency, BigDecimal balance, List<Object[]> movements) {
    }

    private final MobileBankServer server;
    private final Map<String, Consent> consents = new LinkedHashMap<>();

    OpenBankingRoutes(MobileBankServer server) {
        this.server = server;
    }

    void register() {
        server.route("private/OpenBankingConnect/GetBanksImplementations", c -> banks());
        server.route("private/OpenBankingConnect/GetBankImplementation", this::bank);
        server.route("private/OpenBankingConnect/GetUrlOpenBanking", this::createConsent);
        server.route("openbanking/sca", this::approve);
        server.route("private/OpenBankingConnect/GetConsentStatus", this::status);
        server.route("private/OpenBankingConnect/InsertUserConsent", this::insert);
        server.route("private/OpenBankingConnect/GetUserConsentDetailList", this::list);
        server.route("private/OpenBankingConnect/GetConsentAcountTransactions", this::transactions);
        server.route("private/OpenBankingConnect/GetConsentAccountTransactionDetail", this::transactionDetail);
        server.route("private/OpenBankingConnect/DeleteConsent", this::delete);
    }

    private static Object[] bankOf(Integer id, String name) {
        for (Object[] b : BANKS) if ((id != null && id.equals(b[0])) || (name != null && name.equalsIgnoreCase((String) b[1]))) return b;
        return null;
    }

    /** The customer's accounts at a bank: one or two, the same every time. */
    static List<External> accounts(Object[] bank, Customer who) {
        Random r = new Random(((String) bank[1] + who.id).hashCode());
        List<External> list = new ArrayList<>();
        int n = 1 + r.nextInt(2);
        for (int i = 0; i < n; i++) {
            String digits = String.format("%018d", Math.abs(r.nextLong()) % 1_000_000_000_000_000_000L);
            BigDecimal balance = BigDecimal.valueOf(r.nextInt(500000), 2);
            List<Object[]> movements = new ArrayList<>();
            for (int d = 0; d < 8; d++) {
                String payee = PAYEES[r.nextInt(PAYEES.length)];
                BigDecimal amount = BigDecimal.valueOf((payee.equals("Salary") ? 1 : -1) * (500 + r.nextInt(20000)), 2);
                movements.add(new Object[]{"T" + i + d, LocalDate.now().minusDays(d * 4L + 1), payee, amount});
            }
            // Every IBAN made here is the country code, the fixed check digits 76 and 18 digits,
            // so all are 22 characters long whatever the country. Real IBANs carry check digits
            // worked out by the mod-97 rule, and their length is set per country: 22 characters in
            // Germany, 24 in Spain and 27 in France.
            list.add(new External(bank[0] + "-" + i, i == 0 ? "Current account" : "Savings account", bank[2] + "76" + digits, "EUR", balance, movements));
        }
        return list;
    }

    private Answer banks() {
        List<Object> list = new ArrayList<>();
        for (Object[] b : BANKS) list.add(map("ReferenceId", String.valueOf(b[0]), "Name", b[1]));
        return ok(map("Banks", list));
    }

    private Answer bank(Call c) {
        Object[] b = bankOf(integer(c.body, "BankId", "ReferenceId", "Id"), text(c.body, "BankName", "Name"));
        if (b == null) return error("OB:1", "The bank does not exist.");
        return ok(map("ReferenceId", String.valueOf(b[0]), "Name", b[1]));
    }

    private Answer createConsent(Call c) {
        Object[] b = bankOf(integer(c.body, "BankId"), text(c.body, "BankName"));
        if (b == null) return error("OB:1", "The bank does not exist.");
        Consent k = new Consent((Integer) b[0], c.session.customer);
        synchronized (consents) {
            consents.put(k.id, k);
        }
        String page = "http://127.0.0.1:" + server.port() + "/openbanking/sca?consentId=" + k.id;
        return ok(map("ConsentStatus", k.status, "ConsentId", k.id, "Links", map("ScaRedirect", map("Value", page)), "Token", k.token));
    }

    /** The other bank's approval page: opening it approves the consent (the customer is signed in there). */
    private Answer approve(Call c) {
        String id = c.query("consentId");
        Consent k;
        synchronized (consents) {
            k = id == null ? null : consents.get(id);
        }
        if (k == null) return error("OB:2", "The consent does not exist.");
        // Opening the page is enough to approve: no credentials or second factor are checked. A
        // real bank under PSD2 strong customer authentication approves a consent only after the
        // customer authenticates.
        if (k.status.equals("Received")) k.status = "Valid";
        return ok(map("ConsentStatus", k.status, "Message", "The access was approved. You can go back to the app."));
    }

    private Consent consent(Call c, String id) {
        synchronized (consents) {
            Consent k = id == null ? null : consents.get(id);
            return k != null && k.customer == c.session.customer ? k : null;
        }
    }

    private Answer status(Call c) {
        Consent k = consent(c, text(c.body, "ConsentId"));
        if (k == null) return error("OB:2", "The consent does not exist.");
        return ok(map("ConsentStatus", k.status));
    }

    private Answer insert(Call c) {
        Consent k = consent(c, text(c.body, "ConsentId"));
        if (k == null) return error("OB:2", "The consent does not exist.");
        if (!k.status.equals("Valid")) return error("OB:3", "The other bank has not approved the access yet.");
        if (k.attached) return error("OB:4", "This account connection already exists.");
        k.attached = true;
        return ok(true);
    }

    private Answer list(Call c) {
        List<Object> items = new ArrayList<>();
        synchronized (consents) {
            for (Consent k : consents.values()) {
                if (k.customer != c.session.customer || !k.attached) continue;
                Object[] b = bankOf(k.bankId, null);
                List<Object> accounts = new ArrayList<>();
                for (External a : accounts(b, k.customer))
                    accounts.add(map("LstBalance", List.of(map("BalanceAmount", map("Amount", Bank.amount(a.balance()), "Currency", a.currency()))),
                            "Name", a.name(), "ResourceId", a.resourceId(), "Status", "enabled", "IBAN", a.iban(), "CashAccountType", "CACC"));
                items.add(map("AccountList", accounts, "ConsentId", k.id, "SourceBankId", k.bankId, "SourceBankName", b[1],
                        "CreationDate", Bank.DATE.format(k.created.atStartOfDay()), "ExpiryDate", Bank.DATE.format(k.created.plusDays(90).atStartOfDay()),
                        // The bank's logo, as one of the header images the app draws (PSD2Utils.getAccountIcon).
                        "LogoPath", "header/logo_ebk_qa.png", "BinLogoList", null, "ReferenceId", String.valueOf(k.bankId)));
            }
        }
        return ok(map("Items", items));
    }

    private External account(Consent k, Call c) {
        JsonElement a = find(c.body, "Account");
        String id = a == null ? null : a.isJsonObject() ? text(a.getAsJsonObject(), "ResourceId", "Iban", "IBAN") : a.getAsString();
        for (External e : accounts(bankOf(k.bankId, null), k.customer))
            if (e.resourceId().equals(id) || e.iban().equals(id)) return e;
        return null;
    }

    private static Map<String, Object> movement(External a, Object[] m, Customer who) {
        BigDecimal amount = (BigDecimal) m[3];
        boolean in = amount.signum() > 0;
        return map("TransactionId", m[0], "BookingDate", Bank.DATE.format(((LocalDate) m[1]).atStartOfDay()),
                "ValueDate", Bank.DATE.format(((LocalDate) m[1]).atStartOfDay()), "TransactionAmount", map("Amount", amount, "Currency", a.currency()),
                "DebtorName", in ? m[2] : who.name, "CreditorName", in ? who.name : m[2]);
    }

    private Answer transactions(Call c) {
        Consent k = consent(c, text(c.body, "ConsentId"));
        if (k == null || !k.attached) return error("OB:2", "The consent does not exist.");
        External a = account(k, c);
        if (a == null) return error("OB:5", "The account does not exist.");
        List<Object> booked = new ArrayList<>();
        for (Object[] m : a.movements()) booked.add(movement(a, m, k.customer));
        return ok(map("Account", map("Iban", a.iban(), "Currency", a.currency()), "AccountTransactions", map("BookedTransactions", booked),
                "AccountBalances", List.of(map("BalanceAmount", map("Amount", Bank.amount(a.balance()), "Currency", a.currency()))),
                "LinkTransactions", null));
    }

    private Answer transactionDetail(Call c) {
        Consent k = consent(c, text(c.body, "ConsentId"));
        if (k == null || !k.attached) return error("OB:2", "The consent does not exist.");
        External a = account(k, c);
        if (a == null) return error("OB:5", "The account does not exist.");
        String id = text(c.body, "TransactionId");
        for (Object[] m : a.movements())
            if (m[0].equals(id)) {
                BigDecimal amount = (BigDecimal) m[3];
                boolean in = amount.signum() > 0;
                return ok(map("TransactionId", m[0], "DebtorName", in ? m[2] : k.customer.name, "DebtorAccount", map("Iban", in ? null : a.iban()),
                        "CreditorName", in ? k.customer.name : m[2], "CreditorAccount", map("Iban", in ? a.iban() : null), "MandateId", null,
                        "TransactionAmount", map("Amount", amount, "Currency", a.currency()),
                        "BookingDate", Bank.DATE.format(((LocalDate) m[1]).atStartOfDay()), "ValueDate", Bank.DATE.format(((LocalDate) m[1]).atStartOfDay()),
                        "RemittanceInformationUnstructured", m[2], "BankTransactionCode", in ? "PMNT-RCDT" : "PMNT-ICDT"));
            }
        return error("OB:6", "The movement does not exist.");
    }

    private Answer delete(Call c) {
        JsonElement ids = find(c.body, "ConsentsId");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) return error("OB:7", "No connection was chosen.");
        for (JsonElement e : ids.getAsJsonArray()) {
            Consent k = consent(c, e.getAsString());
            if (k == null || !k.attached) return error("OB:2", "The consent does not exist.");
            synchronized (consents) {
                consents.remove(k.id);
            }
        }
        return ok(true);
    }
}
