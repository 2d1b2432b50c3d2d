/*
 * Stand-in for the mobile bank gateway's services (see MobileBankServer): sign-in (public/GetAliasAvailableCredentials,
 * public/login, public/selectProfile, private/allTransactionConfiguration, private/customer/logout), products and
 * accounts (private/customer/getCustomerProducts, the current, savings and loan account lists, account details and
 * movements) and transfers inside the bank (private/transfers/internalBankTransferTransaction). Field names follow
 * the app's request and response classes (@SerializedName); request fields are read by name, case-insensitively,
 * at the top of the body or one object down.
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.Contract;
import stubs.mobile.Bank.Customer;
import stubs.mobile.Bank.Movement;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;
import stubs.mobile.MobileBankServer.Session;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;

final class MobileRoutes {

    /** The transactions (operation ids) of this bank's mobile channel, as its pages name them. */
    static final int[] TRANSACTIONS = {3, 4, 5, 6, 10, 21, 29, 60, 64, 67, 163, 168, 172, 248, 256, 279, 354, 408, 512, 639, 974,
            1479, 2064, 2066, 2070, 2083, 2084, 2085, 2086, 2096, 3001, 3002, 3004, 3021, 3023, 3024, 3025, 3057, 200075};
    /** Transactions that need a credential ("Required" with a credential type); all others answer "Ok". */
    static final Map<Integer, String> CREDENTIAL_RULES = Map.of();
    /** The menus of the mobile channel: id, parent id, page (the value of the app's ApplicationPageTag: its menus read it with fromString), label. */
    static final String[][] MENUS = {
            {"1", "0", "dashboardPage", "Home"},
            {"2", "0", "productsListPage", "My products"},
            {"3", "0", "moveMoneyPage", "Move money"},
            {"31", "3", "transferPage", "Transfers"},
            {"311", "31", "ownAccountTransferPage", "Between my accounts"},
            {"312", "31", "sameBankTransferPage", "To another customer"},
            {"313", "31", "otherBankTransferPage", "To another bank"},
            {"314", "31", "socialBankingTransferPage", "To a phone contact"},
            // The payments are listed with the transfers: the Pay tab shows the favourites strip only.
            {"315", "31", "creditCardPaymentPage", "Pay a credit card"},
            {"316", "31", "utilityPaymentsPage", "Pay a bill"},
            {"317", "31", "mobileTopUpPage", "Mobile top-up"},
            {"32", "3", "payPage", "Pay"},
            {"4", "0", "activityPage", "Personal activity"},
            {"41", "4", "transactionsHistoryPage", "Operations history"},
            {"42", "4", "scheduledOrdersPage", "Scheduled operations"},
            {"43", "4", "myPendingOperationsPage", "My pending operations"},
            {"44", "4", "pendingOperationsBulkPage", "Approvals"},
            {"45", "4", "transactionCartPage", "Cart"},
            {"46", "4", "requestChequesPage", "Request a cheque book"},
            {"47", "4", "issuedChequesPage", "Issued cheques"},
            {"5", "0", "morePage", "More"},
            {"51", "5", "myProfilePage", "My profile"},
            {"511", "51", "changeProfilePage", "Change profile"},
            {"512", "51", "securityPage", "Security"},
            {"5121", "512", "changeAccessCodePage", "Change password"},
            {"5122", "512", "changeOmnichannelCodePage", "Change user name"},
            {"5123", "512", "biometricSettingsPage", "Fingerprint"},
            {"5124", "512", "devicesManagementPage", "Devices"},
            {"5125", "512", "secureVerificationMFASettingsPage", "Secure verification"},
            {"5126", "512", "authenticatorAppPage", "Authenticator app"},
            {"513", "51", "customizeAccountsPage", "My accounts"},
            {"514", "51", "customizeFavouritesPage", "My favourites"},
            {"515", "51", "widgetsPage", "Widgets"},
            {"516", "51", "notificationsPage", "Notifications"},
            {"5161", "516", "accountNotificationsPage", "Account alerts"},
            {"5162", "516", "securityNotificationsPage", "Security alerts"},
            {"5163", "516", "businessNotificationsPage", "Business alerts"},
            {"5164", "516", "transactionNotificationsPage", "Transaction alerts"},
            {"5165", "516", "genericNotificationsPage", "Other alerts"},
            {"517", "51", "changeProfilePicturePage", "Profile picture"},
            {"52", "5", "messagesPage", "Messages"},
            {"53", "5", "generalSettingsPage", "Settings"},
            {"54", "5", "accountOpeningPage", "Open an account"},
            {"55", "5", "savingsSubscriptionPage", "New term deposit"},
            {"56", "5", "loanSimulationPage", "Loan simulator"},
            {"57", "5", "loyaltyCardsPage", "Loyalty cards"},
            {"58", "5", "watchSettingsPage", "Watch"},
            {"59", "5", "socialBankingSettingsPage", "Social banking"},
    };

    private final MobileBankServer server;
    private final Bank bank;

    MobileRoutes(MobileBankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        server.route("public/GetAliasAvailableCredentials", this::aliasCredentials);
        server.route("public/login", this::login);
        server.route("public/selectProfile", this::selectProfile);
        server.route("private/allTransactionConfiguration", c -> transactionConfiguration());
        server.route("private/customer/logout", this::logout);
        server.route("private/customer/getCustomerProducts", this::products);
        server.route("private/currentAccount/currentAccounts", c -> accounts(c, Bank.CURRENT));
        server.route("private/savings/savingAccounts", c -> accounts(c, Bank.SAVING));
        server.route("private/loans/accounts", c -> accounts(c, Bank.LOAN));
        server.route("private/currentAccount/accountDetail", this::accountDetail);
        server.route("private/currentAccount/transactions", this::movements);
        server.route("private/savings/AccountTransactions", this::movements);
        server.route("private/loans/accountTransactions", this::movements);
        server.route("private/cards/accountTransactions", this::movements);
        server.route("private/transfers/internalBankTransferTransaction", this::transfer);
    }

    // ---------------------------------------------------------------- reading requests

    /** The named field (any case) at the top of the body or one object down, as text; null when absent. */
    static String text(JsonObject o, String... names) {
        JsonElement e = find(o, names);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * The named field at the top of the body or one object down. Names match ignoring case and underscores: the app's
     * Gson writes fields that carry no @SerializedName in lower case with underscores ("accountNumber" -> "account_number").
     */
    static JsonElement find(JsonObject o, String... names) {
        JsonElement top = find1(o, names);
        if (top != null) return top;
        for (Map.Entry<String, JsonElement> e : o.entrySet())
            if (e.getValue().isJsonObject()) {
                JsonElement inner = find1(e.getValue().getAsJsonObject(), names);
                if (inner != null) return inner;
            }
        return null;
    }

    private static String norm(String name) {
        return name.replace("_", "").toLowerCase();
    }

    private static JsonElement find1(JsonObject o, String... names) {
        for (String n : names)
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                if (norm(e.getKey()).equals(norm(n)) && !e.getValue().isJsonNull()) return e.getValue();
        return null;
    }

    static Integer integer(JsonObject o, String... names) {
        String t = text(o, names);
        try {
            return t == null ? null : Integer.valueOf(t.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An amount as the app writes it: "1250.5", "1250,50" or "1.250,50". */
    static BigDecimal amount(String t) {
        if (t == null) return null;
        String s = t.replace(" ", "").replace("\u00a0", "");
        int dot = s.lastIndexOf('.'), comma = s.lastIndexOf(',');
        if (dot >= 0 && comma >= 0) s = dot > comma ? s.replace(",", "") : s.replace(".", "").replace(',', '.');
        else if (comma >= 0) s = s.replace(',', '.');
        try {
            return Bank.money(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A day from "yyyy-MM-dd...", "dd-MM-yyyy..." or Gson's default date text ("Dec 17, 2026, ..."); null when unreadable. */
    static LocalDate day(String t) {
        if (t == null || t.length() < 10) return null;
        try {
            if (Character.isLetter(t.charAt(0))) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("([A-Za-z]{3})[a-z]* (\\d{1,2}), (\\d{4})").matcher(t);
                if (!m.find()) return null;
                return LocalDate.parse(m.group(1) + " " + m.group(2) + " " + m.group(3),
                        java.time.format.DateTimeFormatter.ofPattern("MMM d yyyy", java.util.Locale.ENGLISH));
            }
            String d = t.substring(0, 10).replace('/', '-');
            return d.charAt(4) == '-' ? LocalDate.parse(d) : LocalDate.of(Integer.parseInt(d.substring(6)),
                    Integer.parseInt(d.substring(3, 5)), Integer.parseInt(d.substring(0, 2)));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- sign-in

    /** The credential groups offered to an alias: password, or PIN, each alone at level 1. */
    private Answer aliasCredentials(Call c) {
        String alias = text(c.body, "AliasValue", "Alias");
        if (alias == null || alias.isBlank()) return error("LOGIN:10", "Please enter your user name.");
        // The same groups for every alias, so the answer does not tell who is a customer; a customer who asked for
        // secure verification at every login (AlwaysAtLogin 2) gets a one-time code as the second level.
        Customer who = bank.customer(alias);
        boolean secondLevel = who != null && who.verifyAtLogin == 2;
        List<Object> groups = new ArrayList<>();
        for (int type : new int[]{Bank.PASSWORD, Bank.PIN}) {
            List<Object> creds = new ArrayList<>();
            creds.add(map("AccessCodeTypeId", type, "AccessCodeStatusId", 1, "Level", 1, "IsPrimary", 1));
            if (secondLevel) creds.add(map("AccessCodeTypeId", AuthRoutes.OTP, "AccessCodeStatusId", 1, "Level", 2, "IsPrimary", 0));
            groups.add(map("ListCredentials", creds));
        }
        return ok(map("GroupCredentials", groups, "ExtendedProperties", List.of()));
    }

    /** A sent credential value: the app seals it with the key text and "device model + user name" as salt. */
    static boolean matches(String sent, String alias, String secret) {
        if (sent == null || secret == null) return false;
        String key = MobileBankServer.credentialKeyText();
        if (key == null) return sent.equals(secret);
        for (String model : Crypto.PHONE_MODELS)
            if (secret.equals(Crypto.open(Crypto.credentialKey(key), model + alias, sent))) return true;
        return false;
    }

    Answer login(Call c) {
        String alias = text(c.body, "Alias");
        Customer who = bank.customer(alias);
        JsonElement creds = find(c.body, "Credentials");
        if ((alias == null || alias.isBlank()) && c.grant != null && c.grant.customer() != null) {
            // Signed in at the identity server: the user's access token stands for the credentials.
            who = c.grant.customer();
            if (who.locked()) return error("LOGIN:3", "Access is blocked after too many failed attempts. Please contact the bank.");
            return signedIn(c, who);
        }
        if (who == null || creds == null || !creds.isJsonArray() || creds.getAsJsonArray().isEmpty())
            return error("LOGIN:1", "The user name or the credentials are not correct.");
        if (who.locked()) return error("LOGIN:3", "Access is blocked after too many failed attempts. Please contact the bank.");
        boolean all = true;
        for (JsonElement e : creds.getAsJsonArray()) {
            JsonObject cred = e.getAsJsonObject();
            Integer type = AuthRoutes.credentialType(cred);
            String sent = text(cred, "Password");
            String secret = Objects.equals(type, Bank.PASSWORD) ? who.password : Objects.equals(type, Bank.PIN) ? who.pin : null;
            all &= matches(sent, alias, secret);
        }
        if (!all) {
            who.failedAttempts++;
            return who.locked() ? error("LOGIN:3", "Access is blocked after too many failed attempts. Please contact the bank.")
                    : error("LOGIN:1", "The user name or the credentials are not correct.");
        }
        who.failedAttempts = 0;
        return signedIn(c, who);
    }

    /** Starts the customer's logged-in session (a new session id) and answers with the login result. */
    Answer signedIn(Call c, Customer who) {
        Session s = server.renew(c.session);
        c.session = s;
        s.customer = who;
        s.contract = who.contracts.get(0);
        s.secondFactorPending = who.verifyAtLogin == 2 && c.grant == null;
        s.token = UUID.randomUUID().toString();
        LocalDateTime previous = who.lastAccess;
        who.lastAccess = LocalDateTime.now();
        List<Object> profiles = new ArrayList<>();
        // The customer owns each of their contracts (relation type 5, the owner: the app asks an owner for missing KYC data).
        for (Contract k : who.contracts)
            profiles.add(map("CustomerDataId", k.dataId, "Image", null, "ContractNumber", k.number, "CustomerId", who.id,
                    "LastAccessDate", Bank.DATE.format(previous), "Name", k.name, "SourceId", 1, "UserRelationTypeId", 5));
        return ok(map("Token", s.token, "CustomerId", who.id, "Name", who.name, "ShortName", who.shortName,
                "InteractionId", s.id, "UserProfiles", profiles, "UserType", userType(), "Menus", menus("0"),
                "AccessCodeTypes", accessCodeTypes(),
                "PendingTasks", map("RequiresActivation", !who.activated, "RequiresCredentialUpdate", false,
                        "RequiresSecurityQuestionsDefinition", who.questions.isEmpty(),
                        "RequiresConsentsApproval", !who.acceptedConsents.containsAll(PublicRoutes.mandatoryConsents())),
                "LastSignonData", Bank.DATE.format(previous), "ExtendedProperties", List.of()));
    }

    private static Map<String, Object> userType() {
        return map("AliasType", 1, "Corporate", false);
    }

    private static List<Object> accessCodeTypes() {
        // One-time codes by SMS (the customer's phone) authorise transactions.
        return List.of(map("AccessCodeTypeId", Bank.PASSWORD, "AccessCodeStatusId", 1),
                map("AccessCodeTypeId", Bank.PIN, "AccessCodeStatusId", 1), map("AccessCodeTypeId", AuthRoutes.OTP, "AccessCodeStatusId", 1));
    }

    /** The menu tree under a parent id; every entry also carries its parent id. */
    private static List<Object> menus(String parent) {
        List<Object> list = new ArrayList<>();
        for (String[] m : MENUS)
            if (m[1].equals(parent))
                list.add(map("Id", m[0], "ParentId", m[1], "Url", m[2], "Description", m[3], "Icon", "", "SubMenus", menus(m[0])));
        return list;
    }

    private Answer selectProfile(Call c) {
        Session s = c.session;
        if (s.customer == null) return error("COR:0002", "Your session has expired. Please sign in again.");
        Integer number = integer(c.body, "ContractNumber");
        Contract k = number == null ? s.customer.contracts.get(0) : s.customer.contract(number);
        if (k == null) return error("LOGIN:26", "This profile is not available.");
        s.contract = k;
        List<Object> loginAccounts = new ArrayList<>();
        for (Account a : k.accounts) loginAccounts.add(map("AccountNumber", a.number, "Included", true));
        List<Object> permissions = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        for (int t : TRANSACTIONS) {
            ids.add(t);
            permissions.add(map("OperationId", t, "Ce", true, "Ca", true));
        }
        Account main = k.accounts.stream().filter(a -> a.isDefault).findFirst().orElse(k.accounts.get(0));
        return ok(map("Accounts", map("Accounts", loginAccounts, "AllowNewAccounts", true), "UserType", userType(),
                "ConfigIds", ids, "TransactionsPermissions", permissions, "OperationsIds", ids, "SubscriptionObjects", subscriptions(s.customer),
                "Kyc", map("ActiveKyc", true, "ValidKyc", kycComplete(s.customer), "CanRemind", true), "ProfileType", "1", "WasMigrated", false,
                "UnreadMessages", 0, "TotalMessages", 0, "Token", s.token, "ShortName", s.customer.shortName,
                "Name", s.customer.name, "LastSignonData", Bank.DATE.format(s.customer.lastAccess), "InteractionId", s.id,
                "DefaultAccount", main.number, "DefaultAccountCurrency", main.currency, "CustomerId", s.customer.id,
                "CorporateName", null, "AccessCodeTypes", accessCodeTypes(), "ExtendedProperties", List.of()));
    }

    /**
     * The customer's services as the app reads them after the profile is chosen (SubscriptionsUtils): social banking is
     * open to subscribe, and while subscribed names the receiving account and the profile (customer data id) it was
     * subscribed in.
     */
    private static List<Object> subscriptions(Customer who) {
        List<Object> values = new ArrayList<>();
        for (Contract k : who.contracts)
            if (who.socialAccount != null && k.account(who.socialAccount) != null)
                values.add(map("CustomerDataId", k.dataId, "Account", who.socialAccount, "AuthorizeSensibleData", true));
        return List.of(map("SubscriptionIdentifier", "SocialBanking", "SubscriptionData", map("AvailableForSubscribe", true, "Values", values)));
    }

    /** Whether the bank holds the customer's address, phone and e-mail (else the app asks for them after login). */
    static boolean kycComplete(Customer who) {
        for (String f : new String[]{"Country", "City", "PostCode", "FirstAddress", "Phone", "Email"}) {
            String v = who.kyc.get(f);
            if (v == null || v.isBlank()) return false;
        }
        return true;
    }

    private Answer transactionConfiguration() {
        List<Object> items = new ArrayList<>();
        for (int t : TRANSACTIONS) {
            String type = CREDENTIAL_RULES.get(t);
            items.add(map("ContactTransactionID", t, "Enable", true, "Credential", type == null ? "Ok" : "Required",
                    "CredentialType", type == null ? "" : type, "AllowToCart", TransfersRoutes.CART.contains(t),
                    "AllowSchedule", TransfersRoutes.SCHEDULABLE.contains(t), "AllowToStoreAndForward", TransfersRoutes.SCHEDULABLE.contains(t)));
        }
        return ok(map("Items", items, "ExtendedProperties", List.of()));
    }

    private Answer logout(Call c) {
        server.sessions.remove(c.session.id);
        c.session.customer = null;
        c.session.contract = null;
        c.session.token = null;
        return ok(true);
    }

    // ---------------------------------------------------------------- products and accounts

    /** The balance shown for a product: a debit card shows its account's. */
    BigDecimal balance(Account a) {
        Account linked = a.type == Bank.DEBIT_CARD ? bank.account(a.relatedAccount) : null;
        return linked != null ? linked.balance : a.balance;
    }

    BigDecimal available(Account a) {
        Account linked = a.type == Bank.DEBIT_CARD ? bank.account(a.relatedAccount) : null;
        return linked != null ? linked.available() : a.available();
    }

    Answer products(Call c) {
        List<Integer> types = new ArrayList<>();
        JsonElement filter = find(c.body, "ObjectValue", "ProductTypes", "ProductsTypes", "ListValue");
        if (filter != null && filter.isJsonArray())
            for (JsonElement e : filter.getAsJsonArray()) if (e.isJsonPrimitive()) types.add(e.getAsInt());
        List<Object> list = new ArrayList<>();
        int order = 0;
        for (Account a : c.session.contract.accounts) {
            order++;
            if (!types.isEmpty() && !types.contains(a.type)) continue;
            // A product's id is its number: the app finds the chosen card in the card lists by it, and the chosen account
            // in the account chooser's list (preselection, the own-account transfer's destinations without its source).
            list.add(map("Id", a.number, "Number", a.number, "DisplayNumber", a.displayNumber(), "ExternalNumber", a.iban,
                    "Name", a.shownName(), "ProductName", a.productName, "Type", a.type,
                    "Status", a.card() && a.cardStatus != Bank.CARD_ACTIVE ? String.valueOf(a.cardStatus) : Bank.ACTIVE, "Visible", a.visible,
                    "IsDefault", a.isDefault, "Currency", a.currency, "Balance", Bank.amount(balance(a)),
                    "AvaibleBalance", Bank.amount(available(a)), "Order", order, "BranchId", a.branchId,
                    "EntityId", c.session.customer.id, "CustomerName", c.session.customer.name,
                    "RelatedAccount", a.relatedAccount, "ExtendedProperties", List.of()));
        }
        return ok(map("CustomerProducts", list, "ExtendedProperties", List.of()));
    }

    Map<String, Object> accountView(Account a) {
        // A savings account is shown by its whole number: the app finds the chosen one in the savings list by it.
        return map("AccountNumber", a.number, "TransactionalAccountNumber", a.number, "DisplayAccountNumber", a.type == Bank.SAVING ? a.number : a.displayNumber(),
                "AccountName", a.shownName(), "Iban", a.iban, "IsDefault", a.isDefault, "IsVisible", true, "Currency", a.currency,
                "Balance", Bank.amount(balance(a)), "AvailableBalance", Bank.amount(available(a)), "BranchName", a.branchName,
                "SavingAccountDetail", a.type != Bank.SAVING ? null : map("AccountNumber", a.number,
                        "BeginDate", Bank.DATE.format(LocalDate.now().minusYears(1).atStartOfDay()),
                        "NextMaturityDate", Bank.DATE.format(LocalDate.now().plusMonths(6).atStartOfDay()),
                        "SettlementDays", 30, "InterestRate", "1.50", "CapitalizeInterest", true));
    }

    private Answer accounts(Call c, int type) {
        List<Object> list = new ArrayList<>();
        for (Account a : c.session.contract.accounts) if (a.type == type) list.add(accountView(a));
        return ok(map("GenericAccount", list, "ExtendedProperties", List.of()));
    }

    /** One of the session's own products, by number, IBAN or id. */
    static Account own(Call c, String number) {
        if (number == null) return null;
        for (Account a : c.session.contract.accounts)
            if (a.number.equals(number.trim()) || a.iban.equals(number.trim()) || a.id.equals(number.trim())) return a;
        return null;
    }

    private Answer accountDetail(Call c) {
        Account a = own(c, text(c.body, "ObjectValue", "AccountNumber", "StringValue"));
        if (a == null) return error("ACC:1", "The account does not exist.");
        return ok(map("Account", accountView(a), "AccountIban", map("Iban", a.iban, "Swift", "OBLDPTPL"),
                "Holders", List.of(map("Name", a.owner.name, "Type", "First holder")), "ExtendedProperties", List.of()));
    }

    /** Movements of one own account, newest first, in a date range and pages (index from 0 or 1). */
    Answer movements(Call c) {
        Account a = own(c, text(c.body, "StringValue2", "AccountNumber", "CardNumber"));
        if (a == null) return error("ACC:1", "The account does not exist.");
        LocalDate from = day(text(c.body, "StringValue3", "DateFrom", "StartDate"));
        LocalDate to = day(text(c.body, "StringValue4", "DateTo", "EndDate"));
        Integer page = integer(c.body, "Integer", "PageIndex");
        Integer size = integer(c.body, "Integer2", "PageSize");
        List<Movement> hits = new ArrayList<>();
        for (Movement m : a.movements) {
            LocalDate d = m.date.toLocalDate();
            if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) hits.add(m);
        }
        int pageSize = size == null || size <= 0 ? hits.size() : size;
        int index = page == null || page <= 1 ? 0 : page - 1;
        int start = Math.min(hits.size(), index * Math.max(pageSize, 1));
        int end = Math.min(hits.size(), start + pageSize);
        List<Object> list = new ArrayList<>();
        for (Movement m : hits.subList(start, end))
            list.add(map("AccountTransactionId", m.id, "TransactionalAccountNumber", a.number, "DateTime", Bank.DATE.format(m.date),
                    "ValueDateTime", Bank.DATE.format(m.date), "Description", m.description, "Value", Bank.amount(m.amount),
                    "Currency", m.currency, "Balance", Bank.amount(m.balanceAfter), "OperationNumber", m.operationNumber));
        return ok(map("AccountTransactions", list, "Count", hits.size(), "HasMorePages", end < hits.size(), "ExtendedProperties", List.of()));
    }

    // ---------------------------------------------------------------- transfers

    /**
     * A credential sent with a transaction (OBLEDOR-ACCESSCODETYPE and ITSAPP-TOKEN, sealed with the key text and
     * the session id as salt) must be the customer's; a transaction whose rule asks for one must carry it.
     */
    String checkCredential(Call c, int transaction) {
        if (c.internal) return null;
        String type = c.header("OBLEDOR-ACCESSCODETYPE");
        boolean required = CREDENTIAL_RULES.containsKey(transaction) || TransfersRoutes.NEEDS_CREDENTIAL.contains(transaction);
        if (type == null || type.isBlank() || type.trim().equals("0"))
            return required ? "This operation needs your credentials." : null;
        String token = c.header("ITSAPP-TOKEN");
        String key = MobileBankServer.credentialKeyText();
        String value = key == null ? token : Crypto.open(Crypto.credentialKey(key), c.session.id, token);
        Customer who = c.session.customer;
        JsonObject named = new JsonObject();
        named.addProperty(type.trim().matches("[0-9]+") ? "AccessCodeTypeId" : "FingerprintCredentialType", type.trim());
        Integer id = AuthRoutes.credentialType(named);
        if (id != null && id == AuthRoutes.OTP) return bank.useOtp(who, value) ? null : "The code is not valid or has expired.";
        String secret = Objects.equals(id, Bank.PASSWORD) ? who.password : Objects.equals(id, Bank.PIN) ? who.pin : null;
        return secret != null && secret.equals(value) ? null : "The credentials are not correct.";
    }

    /** Moves money from an own account to any account of the bank (own-account and same-bank transfers). */
    private Answer transfer(Call c) {
        if (!c.internal && c.header("ITSAPP-CART") != null) return error("TRF:9", "The transactions cart is not available.");
        Account from = own(c, text(c.body, "AccountNumber", "OriginAccountNumber", "SourceAccountNumber", "DebitAccountNumber"));
        Account to = bank.account(text(c.body, "DestinationAccountNumber", "DestinationAccount", "BeneficiaryAccountNumber",
                "DestinationIban", "Iban"));
        BigDecimal amount = amount(text(c.body, "Amount"));
        String currency = text(c.body, "Currency");
        if (from == null) return error("TRF:1", "The source account does not exist.");
        if (to == null) return error("TRF:2", "The destination account does not exist.");
        if (currency != null && !currency.isBlank() && !currency.equalsIgnoreCase(from.currency))
            return error("TRF:3", "The transfer currency must be the currency of the source account.");
        boolean ownAccount = to.owner == c.session.customer;
        String credential = checkCredential(c, ownAccount ? 4 : 5);
        if (credential != null) return error("TRX:1", credential);
        String operation;
        try {
            operation = bank.transfer(from, to, amount, text(c.body, "Description", "TransferDescription"));
        } catch (IllegalStateException refused) {
            return error("TRF:4", refused.getMessage());
        }
        Answer answer = ok(map("OperationNumber", operation, "AccountFirstHolderName", to.owner.name, "Cost", "0.00",
                "ExtendedProperties", List.of()));
        answer.json().put("OperationId", operation);
        answer.json().put("RefreshAccounts", true);
        return answer;
    }
}
