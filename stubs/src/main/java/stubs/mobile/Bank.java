/*
 * Stand-in for the core banking data behind the mobile app's bank gateway: customers (user name, password, PIN),
 * contracts (the login profiles), accounts and cards with balances and movements. In memory only, seeded in code;
 * used by MobileBankServer. Not a real bank and holds no real data.
 */
package stubs.mobile;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

final class Bank {

    /** Product types as the app's product lists and pages tell them apart. */
    static final int SAVING = 1, CREDIT_CARD = 2, DEBIT_CARD = 3, LOAN = 12, CURRENT = 18;
    /** Access code types (the app's CredentialType ids). */
    static final int PASSWORD = 1, FINGERPRINT = 30, PIN = 35;
    /** Product status "active". */
    static final String ACTIVE = "1";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    static final class Customer {
        final String id, username, name, shortName, email, phone;
        String password, pin;
        int failedAttempts;
        LocalDateTime lastAccess = LocalDateTime.now().minusDays(3);
        final List<Contract> contracts = new ArrayList<>();

        Customer(String id, String username, String password, String pin, String name, String shortName, String email, String phone) {
            this.id = id; this.username = username; this.password = password; this.pin = pin; this.name = name;
            this.shortName = shortName; this.email = email; this.phone = phone;
        }
        boolean locked() { return failedAttempts >= 5; }
        Contract contract(Integer number) {
            return contracts.stream().filter(c -> number != null && c.number == number).findFirst().orElse(null);
        }
    }

    static final class Contract {
        final int number;
        final String dataId, name;
        final List<Account> accounts = new ArrayList<>();

        Contract(int number, String dataId, String name) { this.number = number; this.dataId = dataId; this.name = name; }
        Account account(String number) {
            return accounts.stream().filter(a -> a.number.equals(number) || a.iban.equals(number)).findFirst().orElse(null);
        }
    }

    static final class Account {
        final String id, number, iban, name, productName, currency, branchId, branchName;
        final int type;
        final Customer owner;
        BigDecimal balance, limit;
        final String relatedAccount;
        boolean isDefault;
        final List<Movement> movements = new ArrayList<>();

        Account(Customer owner, String id, String number, String iban, String name, String productName, int type,
                String currency, String balance, String limit, String relatedAccount) {
            this.owner = owner; this.id = id; this.number = number; this.iban = iban; this.name = name;
            this.productName = productName; this.type = type; this.currency = currency; this.balance = money(balance);
            this.limit = limit == null ? null : money(limit); this.relatedAccount = relatedAccount;
            this.branchId = "0001"; this.branchName = "Main Street Branch";
        }
        /** Money that can leave the account: the balance, plus the credit limit of a card. */
        BigDecimal available() { return limit == null ? balance : balance.add(limit); }
        String displayNumber() { return "****" + number.substring(Math.max(0, number.length() - 4)); }
        /** Accounts that money can be moved from or to by transfer. */
        boolean transferable() { return type == CURRENT || type == SAVING; }
    }

    static final class Movement {
        final String id, description, currency, operationNumber;
        final LocalDateTime date;
        final BigDecimal amount, balanceAfter;

        Movement(String id, LocalDateTime date, String description, BigDecimal amount, String currency,
                 BigDecimal balanceAfter, String operationNumber) {
            this.id = id; this.date = date; this.description = description; this.amount = amount;
            this.currency = currency; this.balanceAfter = balanceAfter; this.operationNumber = operationNumber;
        }
    }

    final Map<String, Customer> customers = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(7000);

    static BigDecimal money(String value) { return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP); }

    static String amount(BigDecimal value) { return value.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    String nextId(String prefix) { return prefix + ids.incrementAndGet(); }

    Customer customer(String username) {
        return username == null ? null : customers.get(username.trim().toLowerCase());
    }

    /** The account with this number (or IBAN) anywhere in the bank. */
    Account account(String number) {
        if (number == null) return null;
        for (Customer c : customers.values())
            for (Contract k : c.contracts) {
                Account a = k.account(number.trim());
                if (a != null) return a;
            }
        return null;
    }

    /** Books a movement on the account and moves its balance. */
    private void book(Account account, LocalDateTime when, String description, BigDecimal amount, String operation) {
        account.balance = account.balance.add(amount);
        account.movements.add(0, new Movement(nextId("MV"), when, description, amount, account.currency, account.balance, operation));
    }

    /** Error text of a refused transfer, or null when it can go. */
    synchronized String checkTransfer(Account from, Account to, BigDecimal amount) {
        if (from == null || to == null) return "The account does not exist.";
        if (from == to) return "The source and destination accounts must be different.";
        if (!from.transferable() || !to.transferable()) return "Transfers can only move money between current and savings accounts.";
        if (amount == null || amount.signum() <= 0) return "The amount must be greater than zero.";
        if (!from.currency.equals(to.currency)) return "Both accounts must hold the same currency.";
        if (from.available().compareTo(amount) < 0) return "The balance of the account is not enough for this transfer.";
        return null;
    }

    /** Moves the money and leaves a movement on both accounts; returns the operation number. */
    synchronized String transfer(Account from, Account to, BigDecimal amount, String description) {
        String error = checkTransfer(from, to, amount);
        if (error != null) throw new IllegalStateException(error);
        String operation = nextId("OP");
        LocalDateTime now = LocalDateTime.now().withNano(0);
        String text = description == null || description.isBlank() ? "Transfer" : description.trim();
        book(from, now, text + " to " + to.number, amount.negate(), operation);
        book(to, now, text + " from " + from.number, amount, operation);
        return operation;
    }

    /** Seeds a movement history that ends at the account's opening balance. */
    private void history(Account a, Object... rows) {
        BigDecimal running = a.balance;
        List<Movement> list = new ArrayList<>();
        for (int i = 0; i < rows.length; i += 3) {
            BigDecimal amount = money((String) rows[i + 2]);
            list.add(new Movement(nextId("MV"), LocalDateTime.now().withNano(0).minusDays((Integer) rows[i]).withHour(10),
                    (String) rows[i + 1], amount, a.currency, running, nextId("OP")));
            running = running.subtract(amount);
        }
        a.movements.addAll(list);
    }

    static Bank seeded() {
        Bank b = new Bank();
        Customer john = new Customer("1000001", "jsmith", "Passw0rd!", "1234", "John Smith", "John", "john.smith@example.com", "+351910000001");
        Contract personal = new Contract(11001, "CD-11001", "John Smith - personal");
        Account current = new Account(john, "A1", "000100012345", "PT50000100000001234500001", "Current account", "Everyday account",
                CURRENT, "EUR", "2540.75", null, null);
        current.isDefault = true;
        Account savings = new Account(john, "A2", "000100054321", "PT50000100000005432100002", "Savings account", "Growth savings",
                SAVING, "EUR", "10000.00", null, null);
        Account usd = new Account(john, "A3", "000100077777", "PT50000100000007777700003", "Dollar account", "Foreign currency account",
                CURRENT, "USD", "830.10", null, null);
        Account debit = new Account(john, "C1", "4532000011112222", "4532000011112222", "Debit card", "Classic debit",
                DEBIT_CARD, "EUR", "2540.75", null, current.number);
        Account credit = new Account(john, "C2", "5412000033334444", "5412000033334444", "Credit card", "Gold credit",
                CREDIT_CARD, "EUR", "-312.40", "3000.00", current.number);
        Account loan = new Account(john, "L1", "000300099999", "PT50000100000009999900004", "Home loan", "Mortgage",
                LOAN, "EUR", "-85000.00", null, current.number);
        personal.accounts.addAll(List.of(current, savings, usd, debit, credit, loan));
        b.history(current, 1, "Grocery store", "-64.20", 3, "Salary", "2100.00", 6, "Electricity bill", "-81.35",
                9, "Restaurant", "-42.00", 14, "Cash withdrawal", "-100.00");
        b.history(savings, 10, "Interest", "12.50", 40, "Transfer from current account", "500.00");
        b.history(usd, 5, "Online shop", "-25.90");
        b.history(credit, 2, "Airline tickets", "-280.00", 8, "Bookshop", "-32.40");
        b.history(loan, 15, "Monthly instalment", "450.00");
        john.contracts.add(personal);

        Customer mary = new Customer("1000002", "mjones", "Secret#2", "4321", "Mary Jones", "Mary", "mary.jones@example.com", "+351910000002");
        Contract maryContract = new Contract(12001, "CD-12001", "Mary Jones - personal");
        Account maryCurrent = new Account(mary, "B1", "000200067890", "PT50000100000006789000005", "Current account", "Everyday account",
                CURRENT, "EUR", "815.00", null, null);
        maryCurrent.isDefault = true;
        Account marySavings = new Account(mary, "B2", "000200011223", "PT50000100000001122300006", "Savings account", "Growth savings",
                SAVING, "EUR", "1500.00", null, null);
        maryContract.accounts.addAll(List.of(maryCurrent, marySavings));
        b.history(maryCurrent, 2, "Pharmacy", "-18.60", 4, "Salary", "1400.00");
        mary.contracts.add(maryContract);

        b.customers.put(john.username, john);
        b.customers.put(mary.username, mary);
        return b;
    }
}
