/*
 * Stand-in for the digital bank's core banking data behind its gateway: customers (user name, password, PIN),
 * contracts, accounts and cards with balances and movements, favourites, scheduled and executed operations.
 * In memory only, seeded in code; used by DigitalBankServer. Not a real bank and holds no real data.
 */
package stubs.digital;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Bank {

    /** Product types (the app's IProductType ids). */
    static final int SAVING = 1, CREDIT_CARD = 2, DEBIT_CARD = 3, LOAN = 12, CURRENT = 18, PREPAID_CARD = 19;
    /** Balance types (the app's BalanceType ids). */
    static final int BALANCE = 1, AVAILABLE = 2, LIMIT = 4;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    static final class Customer {
        final String id = UUID.randomUUID().toString(), contactId = UUID.randomUUID().toString();
        final String username, name, email, phone;
        String password, pin;
        final boolean secondFactor;
        int failedAttempts;
        /** The next login asks for a new password (Identity's RedefinePassword step). */
        boolean passwordExpired;
        final List<Contract> contracts = new ArrayList<>();

        Customer(String username, String password, String pin, String name, String email, String phone, boolean secondFactor) {
            this.username = username; this.password = password; this.pin = pin; this.name = name;
            this.email = email; this.phone = phone; this.secondFactor = secondFactor;
        }
        boolean locked() { return failedAttempts >= 5; }
        Contract defaultContract() { return contracts.get(0); }
        Contract contract(int number) {
            return contracts.stream().filter(c -> c.number == number).findFirst().orElse(null);
        }
    }

    static final class Contract {
        final int number, segmentId;
        final String name, relationId = UUID.randomUUID().toString(), propertiesSetId = UUID.randomUUID().toString();
        final List<Account> accounts = new ArrayList<>();
        final List<Favourite> favourites = new ArrayList<>();
        /** Favourites the contract's other users share with it (the customer copies them to their own). */
        final List<Favourite> sharedFavourites = new ArrayList<>();
        final List<Operation> operations = new ArrayList<>();
        LocalDateTime lastAccess = LocalDateTime.now().minusDays(2);

        Contract(int number, String name, int segmentId) { this.number = number; this.name = name; this.segmentId = segmentId; }

        Account account(String idOrNumber) {
            if (idOrNumber == null) return null;
            return accounts.stream().filter(a -> a.internalId.equals(idOrNumber) || a.number.equals(idOrNumber))
                    .findFirst().orElse(null);
        }
    }

    static final class Account {
        final String internalId, number, name, currency;
        final int type;
        BigDecimal balance, limit;
        final String linkedId;
        final boolean main;
        int status = 1;
        /** The customer's own name for the product, whether it is shown, and its place in the lists (personalization). */
        String alias;
        boolean visible = true;
        Integer order;
        final List<Movement> movements = new ArrayList<>();

        Account(String internalId, String number, String name, int type, String currency, String balance,
                String limit, String linkedId, boolean main) {
            this.internalId = internalId; this.number = number; this.name = name; this.type = type;
            this.currency = currency; this.balance = money(balance); this.limit = limit == null ? null : money(limit);
            this.linkedId = linkedId; this.main = main;
        }
        String displayNumber() { return "***" + number.substring(Math.max(0, number.length() - 4)); }
        boolean isCard() { return type == CREDIT_CARD || type == DEBIT_CARD; }
        /** Accounts money can leave from or arrive in. */
        boolean isTransferable() { return (type == CURRENT || type == SAVING) && status == 1; }
        BigDecimal available() { return type == CREDIT_CARD ? limit.add(balance) : balance; }

        /** Books a movement now and returns it; the balance follows. */
        Movement book(BigDecimal amount, String description, String typeId) {
            balance = balance.add(amount);
            Movement m = new Movement(LocalDateTime.now(), description, amount, balance, typeId);
            movements.add(m);
            return m;
        }
    }

    record Movement(String id, LocalDateTime date, String description, BigDecimal amount, BigDecimal balanceAfter,
                    String typeId) {
        Movement(LocalDateTime date, String description, BigDecimal amount, BigDecimal balanceAfter, String typeId) {
            this(UUID.randomUUID().toString(), date, description, amount, balanceAfter, typeId);
        }
    }

    static final class Favourite {
        final int id, functionalityId;
        String name;
        final Map<String, Object> data;
        final LocalDateTime created = LocalDateTime.now();
        boolean visible = true;
        int order;

        Favourite(int id, int functionalityId, String name, Map<String, Object> data, int order) {
            this.id = id; this.functionalityId = functionalityId; this.name = name; this.data = data; this.order = order;
        }
    }

    /** An operation carried out (or scheduled) through the orchestrator. */
    record Operation(String id, int functionalityId, LocalDateTime date, String state, String description,
                     BigDecimal amount, String currency, Map<String, Object> input) { }

    final List<Customer> customers = new ArrayList<>();
    private int nextFavouriteId = 100;

    Customer customer(String username) {
        if (username == null) return null;
        return customers.stream().filter(c -> c.username.equalsIgnoreCase(username.trim())).findFirst().orElse(null);
    }

    Customer customerById(String id) {
        return customers.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
    }

    Favourite addFavourite(Contract contract, int functionalityId, String name, Map<String, Object> data) {
        Favourite f = new Favourite(nextFavouriteId++, functionalityId, name, data, contract.favourites.size());
        contract.favourites.add(f);
        return f;
    }

    /**
     * Moves money between two accounts of one contract: debits the source, credits the target, leaves a
     * movement on each and records the operation. Callers check the rules first (see Orchestrator).
     */
    Operation transfer(Contract contract, Account from, Account to, BigDecimal amount, String description,
                       Map<String, Object> input) {
        amount = amount.setScale(2, RoundingMode.HALF_EVEN);
        String text = description == null || description.isBlank() ? "Transfer to own account" : description;
        from.book(amount.negate(), text + " - to " + to.displayNumber(), "TRF");
        to.book(amount, text + " - from " + from.displayNumber(), "TRF");
        Operation op = new Operation(UUID.randomUUID().toString(), 4, LocalDateTime.now(), "Executed", text,
                amount, from.currency, input);
        contract.operations.add(op);
        return op;
    }

    Operation schedule(Contract contract, int functionalityId, String description, BigDecimal amount, String currency,
                       Map<String, Object> input) {
        Operation op = new Operation(UUID.randomUUID().toString(), functionalityId, LocalDateTime.now(), "Scheduled",
                description, amount, currency, input);
        contract.operations.add(op);
        return op;
    }

    static BigDecimal money(String v) { return new BigDecimal(v).setScale(2, RoundingMode.HALF_EVEN); }

    // ---------------------------------------------------------------- seed

    static Bank seeded() {
        Bank bank = new Bank();
        Random random = new Random(42);

        Customer alex = new Customer("demo", "Demo1234", "1357", "Alex Morgan", "alex.morgan@example.com",
                "+44 7700 900001", false);
        Contract personal = new Contract(1001, "Alex Morgan - Personal", 1);
        personal.accounts.add(withHistory(random, new Account("ACC-1001-01", "00012345678901", "Everyday Account",
                CURRENT, "EUR", "2200.75", null, null, true)));
        // A cheque deposited lately (as 5046 books it), so the account's movements have cheque images to show.
        personal.accounts.get(0).book(money("250.00"), MarketplaceFlows.DEPOSIT_DESCRIPTION, "CHQ");
        personal.accounts.add(withHistory(random, new Account("ACC-1001-02", "00012345678902", "Savings Account",
                SAVING, "EUR", "10000.00", null, null, false)));
        personal.accounts.add(withHistory(random, new Account("ACC-1001-03", "00012345678903", "Travel Account",
                CURRENT, "USD", "820.00", null, null, false)));
        personal.accounts.add(withHistory(random, new Account("CRD-1001-01", "4000123412341111", "Gold Credit Card",
                CREDIT_CARD, "EUR", "-1234.56", "5000.00", "ACC-1001-01", false)));
        personal.accounts.add(withHistory(random, new Account("CRD-1001-02", "5100123412342222", "Debit Card",
                DEBIT_CARD, "EUR", "0.00", null, "ACC-1001-01", false)));
        personal.accounts.add(new Account("LON-1001-01", "00099887766554", "Home Loan", LOAN, "EUR", "-150000.00",
                null, "ACC-1001-01", false));
        personal.accounts.add(new Account("PRP-1001-01", "6011123412343333", "Prepaid Card", PREPAID_CARD, "EUR", "150.00",
                null, "ACC-1001-01", false));
        alex.contracts.add(personal);
        Contract business = new Contract(1002, "Morgan Design Ltd", 2);
        business.accounts.add(withHistory(random, new Account("ACC-1002-01", "00055500011101", "Business Account",
                CURRENT, "EUR", "18250.40", null, null, true)));
        business.accounts.add(withHistory(random, new Account("ACC-1002-02", "00055500011102", "Tax Reserve",
                SAVING, "EUR", "6400.00", null, null, false)));
        alex.contracts.add(business);
        bank.customers.add(alex);
        Map<String, Object> toSavings = new LinkedHashMap<>();
        toSavings.put("accountNumber", "ACC-1001-01");
        toSavings.put("destinationAccountNumber", "ACC-1001-02");
        toSavings.put("amount", 100.0);
        toSavings.put("currency", "EUR");
        toSavings.put("description", "Monthly savings");
        bank.addFavourite(personal, 4, "Monthly savings", toSavings);
        // Shared with the contract by its delegate Sam Rivera (SettingsRoutes' contract users).
        Map<String, Object> toEveryday = new LinkedHashMap<>();
        toEveryday.put("accountNumber", "ACC-1001-02");
        toEveryday.put("destinationAccountNumber", "ACC-1001-01");
        toEveryday.put("amount", 50.0);
        toEveryday.put("currency", "EUR");
        toEveryday.put("description", "Weekly allowance");
        personal.sharedFavourites.add(new Favourite(bank.nextFavouriteId++, 4, "Weekly allowance", toEveryday, 0));

        Customer jamie = new Customer("jsmith", "Secret#2026", "2468", "Jamie Smith", "jamie.smith@example.com",
                "+44 7700 900002", true);
        Contract jamieContract = new Contract(2001, "Jamie Smith - Personal", 1);
        jamieContract.accounts.add(withHistory(random, new Account("ACC-2001-01", "00077700022201", "Current Account",
                CURRENT, "EUR", "640.10", null, null, true)));
        jamieContract.accounts.add(withHistory(random, new Account("ACC-2001-02", "00077700022202", "Rainy Day Savings",
                SAVING, "EUR", "1500.00", null, null, false)));
        jamie.contracts.add(jamieContract);
        bank.customers.add(jamie);

        // A corporate customer whose contract sorts its accounts into groups (segment 3, AccountGroupsRoutes).
        Customer sam = new Customer("scarter", "Groups#2026", "3579", "Sam Carter", "sam.carter@example.com",
                "+44 7700 900003", false);
        Contract samContract = new Contract(3001, "Carter Logistics Group", 3);
        samContract.accounts.add(withHistory(random, new Account("ACC-3001-01", "00088800033301", "Operations Account",
                CURRENT, "EUR", "42310.00", null, null, true)));
        samContract.accounts.add(withHistory(random, new Account("ACC-3001-02", "00088800033302", "Payroll Account",
                CURRENT, "EUR", "15800.00", null, null, false)));
        samContract.accounts.add(withHistory(random, new Account("ACC-3001-03", "00088800033303", "Reserve Savings",
                SAVING, "EUR", "90000.00", null, null, false)));
        sam.contracts.add(samContract);
        bank.customers.add(sam);

        // The demo customer's e-transfer contact Sam Taylor banks here too (EtransferFlows: his e-mail deposits into his account).
        Customer taylor = new Customer("staylor", "Taylor#2026", "4680", "Sam Taylor", "sam.taylor@example.com",
                "+44 7700 900004", false);
        Contract taylorContract = new Contract(4001, "Sam Taylor - Personal", 1);
        taylorContract.accounts.add(withHistory(random, new Account("ACC-4001-01", "00066600044401", "Everyday Account",
                CURRENT, "EUR", "980.00", null, null, true)));
        taylor.contracts.add(taylorContract);
        bank.customers.add(taylor);
        return bank;
    }

    private static final String[][] HISTORY = {
            {"Salary", "2100.00"}, {"Supermarket", "-84.37"}, {"Electricity bill", "-61.20"}, {"Coffee shop", "-4.80"},
            {"Online shop", "-39.99"}, {"Restaurant", "-52.60"}, {"Refund", "19.99"}, {"Fuel", "-70.00"},
            {"Pharmacy", "-12.45"}, {"Transfer received", "150.00"}, {"Mobile phone", "-25.00"}, {"Cinema", "-18.00"}};

    /** Gives an account a past: movements over the last 60 days that end at its current balance. */
    private static Account withHistory(Random random, Account account) {
        int count = 8 + random.nextInt(8);
        List<String[]> picks = new ArrayList<>();
        for (int i = 0; i < count; i++) picks.add(HISTORY[random.nextInt(HISTORY.length)]);
        BigDecimal total = picks.stream().map(p -> money(p[1])).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal running = account.balance.subtract(total);
        LocalDateTime start = LocalDateTime.now().minusDays(60).withNano(0);
        for (int i = 0; i < count; i++) {
            String[] p = picks.get(i);
            LocalDateTime day = start.plusDays(i * 58L / count + random.nextInt(2))
                    .withHour(8 + random.nextInt(10)).withMinute(random.nextInt(60));
            running = running.add(money(p[1]));
            account.movements.add(new Movement(day, p[0], money(p[1]), running, p[1].startsWith("-") ? "DEB" : "CRD"));
        }
        return account;
    }
}
