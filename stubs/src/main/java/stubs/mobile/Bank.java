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
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicLong;

final class Bank {

    /** Product types as the app's product lists and pages tell them apart. */
    static final int SAVING = 1, CREDIT_CARD = 2, DEBIT_CARD = 3, LOAN = 12, CURRENT = 18, PREPAID_CARD = 19;
    /** Card status ids: active, cancelled. */
    static final int CARD_ACTIVE = 1, CARD_CANCELLED = 3;
    /** Access code types (the app's CredentialType ids). */
    static final int PASSWORD = 1, FINGERPRINT = 30, PIN = 35;
    /** Product status "active". */
    static final String ACTIVE = "1";
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS");

    static final class Customer {
        final String id, username, name, shortName, email, phone;
        String password, pin;
        int failedAttempts;
        /** Whether the alias is activated; one registered at the branch activates it at its first sign-in with an SMS code. */
        boolean activated = true;
        LocalDateTime lastAccess = LocalDateTime.now().minusDays(3);
        final List<Contract> contracts = new ArrayList<>();
        /** Security questions: question key -> answer. */
        final Map<String, String> questions = new LinkedHashMap<>();
        /** Know-your-customer data (address, phone, e-mail), by the app's field names. */
        final Map<String, String> kyc = new LinkedHashMap<>();
        /** Consents the customer accepted (consent ids). */
        final Set<Integer> acceptedConsents = new LinkedHashSet<>();
        /** The last one-time code the bank sent to the customer's phone, and until when it holds. */
        String otp;
        LocalDateTime otpExpires;
        /** The customer's picture (Base64), or null. */
        String image;
        /** Preferred OTP delivery channel (1 SMS, 2 e-mail). */
        int otpChannel = 1;
        /** Secure messages, both ways, newest first. */
        final List<Message> messages = new ArrayList<>();
        /** Operations saved as favourites. */
        final List<Favourite> favourites = new ArrayList<>();
        /** Transactions put in the cart, waiting for checkout. */
        final List<CartItem> cart = new ArrayList<>();
        /** The customer's devices by device id (seen at login), with their access codes. */
        final Map<String, Device> devices = new LinkedHashMap<>();
        /** A second user name the customer chose (it logs in too), or null. */
        String alternativeAlias;
        /** Secure verification: OTP channel for it, all operations or not, at login (0 never, 1 new devices, 2 always). */
        boolean verifyAllOperations;
        int verifyAtLogin;
        /** Authenticator app: the shared secret (Base32) and whether it is registered. */
        String totpSecret;
        boolean totpActive;
        /** Culture of the alerts. */
        String culture = "en-GB";
        /** Alert subscriptions by account number (what the app sent, kept as sent). */
        final Map<String, com.google.gson.JsonElement> alerts = new LinkedHashMap<>();
        /** Social banking: the account that receives transfers by phone number, or null when not subscribed. */
        String socialAccount;
        /** Cheque books issued to the customer. */
        final List<ChequeBook> chequeBooks = new ArrayList<>();
        /** Orders to run later: scheduled, periodic, or stored to be forwarded. */
        final List<Scheduled> scheduled = new ArrayList<>();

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
        /** Cards: status, monthly payment option id (credit cards), expiry. */
        int cardStatus = CARD_ACTIVE;
        String paymentOption = "1";
        java.time.LocalDate expires = java.time.LocalDate.now().plusYears(3).withDayOfMonth(1);
        /** Loans: yearly rate (%), amount lent, first day and number of monthly instalments. */
        BigDecimal rate, startingValue;
        java.time.LocalDate startDate;
        int instalments;
        /** The name the customer gave the product (account personalisation), or null. */
        String alias;
        boolean visible = true;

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
        boolean card() { return type == CREDIT_CARD || type == DEBIT_CARD || type == PREPAID_CARD; }
        /** The name shown: the customer's own name for the product, else the bank's. */
        String shownName() { return alias != null && !alias.isBlank() ? alias : name; }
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

    /** A branch or ATM of the bank. */
    record Branch(String name, String street, String city, String zipCode, String latitude, String longitude,
                  String phone, String email, String hours, String type) {
    }

    /** Operation status ids of the app (Operation.OperationStatusType). */
    static final int PENDING = 1, EXECUTED = 2, CANCELLED = 3, EXPIRED = 4, NOT_EXECUTED = 5, SCHEDULED_CANCELLED = 7;

    /** An operation the customer made through a channel: what the history, details and pending lists show. */
    static final class Operation {
        final String id;
        final Customer customer;
        final int transactionId;
        final String description, currency, account;
        final BigDecimal value;
        final LocalDateTime created;
        LocalDateTime effective;
        int status;
        /** Detail rows (label -> value) of the operation, in order. */
        final Map<String, String> details = new LinkedHashMap<>();
        /** What repeats the operation: the service path and request body it was made with (null for seeded ones). */
        String path;
        com.google.gson.JsonObject request;
        /** Destination (account, IBAN, entity, card) as the favourites show it. */
        String destination;

        Operation(String id, Customer customer, int transactionId, String description, BigDecimal value, String currency,
                  String account, int status) {
            this.id = id; this.customer = customer; this.transactionId = transactionId; this.description = description;
            this.value = value; this.currency = currency; this.account = account; this.status = status;
            this.created = LocalDateTime.now().withNano(0);
            this.effective = status == EXECUTED ? created : null;
        }

        /** The same operation made at another time (seeding). */
        Operation(Operation o, LocalDateTime when) {
            this.id = o.id; this.customer = o.customer; this.transactionId = o.transactionId; this.description = o.description;
            this.value = o.value; this.currency = o.currency; this.account = o.account; this.status = o.status;
            this.created = when; this.effective = when;
            this.details.putAll(o.details);
        }
    }

    /** A product subscription (onboarding, account opening) in progress: its product, step and what was entered. */
    static final class Process {
        final int id;
        final int productId;
        /** The customer subscribing (null while a new customer onboards). */
        Customer customer;
        int step;
        /** 1 in progress, 2 completed, 3 aborted, 4 saved for later. */
        int state = 1;
        final com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        /** Uploaded documents: document id -> file name. */
        final Map<Integer, String> uploads = new LinkedHashMap<>();
        final LocalDateTime created = LocalDateTime.now().withNano(0);
        /** Onboarding: the one-time code sent to the phone given, and the account opened at the end. */
        String otp, result;

        Process(int id, int productId, Customer customer) { this.id = id; this.productId = productId; this.customer = customer; }
    }

    /** A device the customer signs in from; access codes (fingerprint 30, device 34) by type, blocked or not. */
    static final class Device {
        final String id, model, family, application;
        final LocalDateTime created = LocalDateTime.now().withNano(0);
        final Map<Integer, String> accessCodes = new LinkedHashMap<>();
        boolean blocked;

        Device(String id, String model, String family, String application) {
            this.id = id; this.model = model; this.family = family; this.application = application;
        }
    }

    /** A cheque book of an account: type, first and last cheque numbers, when issued, where delivered. */
    record ChequeBook(String account, String typeId, String name, long first, long last, java.time.LocalDate issued, String branch) {
    }

    /** An operation the customer saved as a favourite, to repeat it. */
    static final class Favourite {
        final String id;
        final Operation operation;
        String name, image;
        boolean visible = true;
        final boolean ownAccount, numberAccount;
        final String destination;

        Favourite(String id, Operation operation, String name, boolean ownAccount, boolean numberAccount, String destination) {
            this.id = id; this.operation = operation; this.name = name; this.ownAccount = ownAccount;
            this.numberAccount = numberAccount; this.destination = destination;
        }
    }

    /** A transaction waiting in the cart: the service and request to run at checkout, and what the cart shows. */
    static final class CartItem {
        final java.util.UUID id = java.util.UUID.randomUUID();
        final int transactionId;
        final String path, description, currency, account;
        final com.google.gson.JsonObject request;
        final BigDecimal amount;
        final LocalDateTime created = LocalDateTime.now().withNano(0);

        CartItem(int transactionId, String path, com.google.gson.JsonObject request, String description, BigDecimal amount,
                 String currency, String account) {
            this.transactionId = transactionId; this.path = path; this.request = request; this.description = description;
            this.amount = amount; this.currency = currency; this.account = account;
        }
    }

    /** An order to run later: once on a day, or every period from a day (until a day or a number of runs). */
    static final class Scheduled {
        final String id;
        final int transactionId;
        final String path, description, currency, account, periodicity;
        final com.google.gson.JsonObject request;
        final BigDecimal amount;
        final LocalDateTime created = LocalDateTime.now().withNano(0);
        java.time.LocalDate next;
        final java.time.LocalDate until;
        int runsLeft;
        boolean cancelled;
        /** The pending operation that stands for it in the operation lists. */
        Operation operation;
        final List<String> runs = new ArrayList<>();

        Scheduled(String id, int transactionId, String path, com.google.gson.JsonObject request, String description, BigDecimal amount,
                  String currency, String account, String periodicity, java.time.LocalDate next, java.time.LocalDate until, int runs) {
            this.id = id; this.transactionId = transactionId; this.path = path; this.request = request; this.description = description;
            this.amount = amount; this.currency = currency; this.account = account; this.periodicity = periodicity; this.next = next;
            this.until = until; this.runsLeft = runs;
        }
    }

    /** A balance widget a customer put on a device: shown before login and on the home screen. */
    static final class Widget {
        final int id;
        final Customer customer;
        String name, accountNumber, image;
        int type, order;
        boolean visibleInSystemWidget, visibleInPreLogin, percentage;
        Double valueForPercentage;

        Widget(int id, Customer customer) { this.id = id; this.customer = customer; }
    }

    /** A secure message between the bank and a customer (toCustomer: received by the customer). */
    static final class Message {
        final String id, subject, text, relatedId;
        final int type;
        final boolean toCustomer;
        final LocalDateTime created = LocalDateTime.now().withNano(0);
        boolean read, deleted;

        Message(String id, String subject, String text, int type, boolean toCustomer, String relatedId) {
            this.id = id; this.subject = subject; this.text = text; this.type = type; this.toCustomer = toCustomer;
            this.relatedId = relatedId;
        }
    }

    /** A page of the bank's content service: module, key, title and text. */
    record Content(String id, String module, String key, String title, String text) {
    }

    final Map<String, Customer> customers = new java.util.concurrent.ConcurrentHashMap<>();
    /** Widgets by device id (the app's ITSAPP-DEVICEID header). */
    final Map<String, List<Widget>> widgets = new LinkedHashMap<>();
    final List<Content> contents = new ArrayList<>();
    /** Product subscriptions, newest last. */
    final List<Process> processes = new ArrayList<>();
    final List<Branch> branches = new ArrayList<>();
    /** The bank's public contacts: kind (website, phone, email, facebook, linkedin) -> value. */
    final Map<String, String> contacts = new LinkedHashMap<>();
    /** Every operation, newest first. */
    final List<Operation> operations = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(7000);

    /** Records an operation of the customer (newest first) and returns it. */
    synchronized Operation record(Customer customer, int transactionId, String description, BigDecimal value, String currency,
                                  String account, int status) {
        Operation o = new Operation(java.util.UUID.randomUUID().toString(), customer, transactionId, description, value, currency, account, status);
        operations.add(0, o);
        return o;
    }

    Operation operation(Customer customer, String id) {
        if (id == null) return null;
        synchronized (this) {
            for (Operation o : operations) if (o.customer == customer && o.id.equals(id.trim())) return o;
        }
        return null;
    }

    List<Operation> operations(Customer customer) {
        List<Operation> list = new ArrayList<>();
        synchronized (this) {
            for (Operation o : operations) if (o.customer == customer) list.add(o);
        }
        return list;
    }

    /** Sends the customer a new one-time code ("by SMS"): six digits, valid five minutes. */
    synchronized String sendOtp(Customer customer) {
        customer.otp = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        customer.otpExpires = LocalDateTime.now().plusMinutes(5);
        return customer.otp;
    }

    /** Whether the code is the customer's live one-time code; a matching code is used up. */
    synchronized boolean useOtp(Customer customer, String code) {
        if (customer.otp == null || code == null || customer.otpExpires.isBefore(LocalDateTime.now())) return false;
        if (!customer.otp.equals(code.trim())) return false;
        customer.otp = null;
        return true;
    }

    static BigDecimal money(String value) { return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP); }

    static String amount(BigDecimal value) { return value.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    String nextId(String prefix) { return prefix + ids.incrementAndGet(); }

    /** The customer with this user name, or with this alternative alias. */
    Customer customer(String username) {
        if (username == null) return null;
        Customer c = customers.get(username.trim().toLowerCase());
        if (c != null) return c;
        for (Customer x : customers.values())
            if (x.alternativeAlias != null && x.alternativeAlias.equalsIgnoreCase(username.trim())) return x;
        return null;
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
    void book(Account account, LocalDateTime when, String description, BigDecimal amount, String operation) {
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
        LocalDateTime now = LocalDateTime.now().withNano(0);
        String text = description == null || description.isBlank() ? "Transfer" : description.trim();
        Operation op = record(from.owner, from.owner == to.owner ? 4 : 5, text, amount, from.currency, from.number, EXECUTED);
        op.details.put("Source account", from.number);
        op.details.put("Destination account", to.number);
        op.details.put("Beneficiary", to.owner.name);
        op.details.put("Amount", amount(amount) + " " + from.currency);
        op.details.put("Description", text);
        op.destination = to.number;
        book(from, now, text + " to " + to.number, amount.negate(), op.id);
        book(to, now, text + " from " + from.number, amount, op.id);
        return op.id;
    }

    /**
     * Money that leaves the bank from an own account (payments, transfers to other banks): refused (an error text in
     * an IllegalStateException) when the account cannot pay it; else booked, with an executed operation.
     */
    synchronized Operation pay(Account from, BigDecimal amount, String description, int transactionId) {
        if (from == null) throw new IllegalStateException("The account does not exist.");
        if (amount == null || amount.signum() <= 0) throw new IllegalStateException("The amount must be greater than zero.");
        if (from.available().compareTo(amount) < 0) throw new IllegalStateException("The balance of the account is not enough for this payment.");
        Operation op = record(from.owner, transactionId, description, amount, from.currency, from.number, EXECUTED);
        op.details.put("Source account", from.number);
        op.details.put("Amount", amount(amount) + " " + from.currency);
        op.details.put("Description", description);
        book(from, op.created, description, amount.negate(), op.id);
        return op;
    }

    /** An IBAN of this bank for an account number: "PT" + ISO 7064 check digits + bank, branch and account digits. */
    static String iban(String number) {
        String bban = "0001" + "0000" + String.format("%011d", Long.parseLong(number.substring(Math.max(0, number.length() - 11)))) + "00";
        String digits = bban + "2529" + "00"; // P=25, T=29
        int check = 98 - new java.math.BigInteger(digits).mod(java.math.BigInteger.valueOf(97)).intValue();
        return "PT" + String.format("%02d", check) + bban;
    }

    /** Opens a new account in the contract, with a zero balance, and returns it. */
    synchronized Account open(Customer owner, Contract contract, int type, String name, String productName, String currency) {
        long n = 100000000L + ids.incrementAndGet();
        String number = String.format("%04d%08d", type, n % 100000000L);
        Account a = new Account(owner, "N" + n, number, iban(number), name, productName, type, currency, "0.00", null, null);
        contract.accounts.add(a);
        return a;
    }

    /** Seeds a movement history that ends at the account's opening balance. */
    private void history(Account a, Object... rows) {
        BigDecimal running = a.balance;
        List<Movement> list = new ArrayList<>();
        for (int i = 0; i < rows.length; i += 3) {
            BigDecimal amount = money((String) rows[i + 2]);
            list.add(new Movement(nextId("MV"), LocalDateTime.now().withNano(0).minusDays((Integer) rows[i]).withHour(10),
                    (String) rows[i + 1], amount, a.currency, running, java.util.UUID.randomUUID().toString()));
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
        Account prepaid = new Account(john, "C3", "4916000055556666", "4916000055556666", "Prepaid card", "Travel prepaid",
                PREPAID_CARD, "EUR", "150.00", null, current.number);
        loan.rate = money("3.10");
        loan.startingValue = money("120000.00");
        loan.startDate = java.time.LocalDate.now().minusYears(5).withDayOfMonth(5);
        loan.instalments = 360;
        personal.accounts.addAll(List.of(current, savings, usd, debit, credit, loan, prepaid));
        b.history(current, 1, "Grocery store", "-64.20", 3, "Salary", "2100.00", 6, "Electricity bill", "-81.35",
                9, "Restaurant", "-42.00", 14, "Cash withdrawal", "-100.00");
        b.history(savings, 10, "Interest", "12.50", 40, "Transfer from current account", "500.00");
        b.history(usd, 5, "Online shop", "-25.90");
        b.history(credit, 2, "Airline tickets", "-280.00", 8, "Bookshop", "-32.40");
        b.history(loan, 15, "Monthly instalment", "450.00");
        b.history(prepaid, 4, "Museum tickets", "-24.00");
        john.contracts.add(personal);
        // John signed in before on his tablet (the app's install id there, Android's device family 2).
        john.devices.put("3f2a9c4e-6b1d-4e8a-9f70-5c2d8e1b7a64", new Device("3f2a9c4e-6b1d-4e8a-9f70-5c2d8e1b7a64", "Galaxy Tab S9", "2", "Mobile Banking"));

        Customer mary = new Customer("1000002", "mjones", "Secret#2", "4321", "Mary Jones", "Mary", "mary.jones@example.com", "+351910000002");
        Contract maryContract = new Contract(12001, "CD-12001", "Mary Jones - personal");
        Account maryCurrent = new Account(mary, "B1", "000200067890", "PT50000100000006789000005", "Current account", "Everyday account",
                CURRENT, "EUR", "815.00", null, null);
        maryCurrent.isDefault = true;
        Account marySavings = new Account(mary, "B2", "000200011223", "PT50000100000001122300006", "Savings account", "Growth savings",
                SAVING, "EUR", "1500.00", null, null);
        // A second current account: the app's transfer between own accounts offers current accounts on both sides.
        Account maryHoliday = new Account(mary, "B3", "000200044556", iban("000200044556"), "Holiday account", "Everyday account",
                CURRENT, "EUR", "120.00", null, null);
        maryContract.accounts.addAll(List.of(maryCurrent, marySavings, maryHoliday));
        b.history(maryCurrent, 2, "Pharmacy", "-18.60", 4, "Salary", "1400.00");
        mary.contracts.add(maryContract);

        // A customer with two contracts (personal and business): the login asks which profile to use.
        Customer anne = new Customer("1000003", "ajohnson", "Anne#2024", "2468", "Anne Johnson", "Anne", "anne.johnson@example.com", "+351910000003");
        Contract annePersonal = new Contract(13001, "CD-13001", "Anne Johnson - personal");
        Account anneCurrent = new Account(anne, "D1", "000300011111", iban("000300011111"), "Current account", "Everyday account",
                CURRENT, "EUR", "1320.40", null, null);
        anneCurrent.isDefault = true;
        annePersonal.accounts.add(anneCurrent);
        Contract anneBusiness = new Contract(13002, "CD-13002", "Johnson Design Ltd");
        Account anneBusinessAccount = new Account(anne, "D2", "000300022222", iban("000300022222"), "Business account", "Business current account",
                CURRENT, "EUR", "18250.00", null, null);
        anneBusinessAccount.isDefault = true;
        Account anneBusinessCard = new Account(anne, "D3", "5412000077778888", "5412000077778888", "Business card", "Business credit",
                CREDIT_CARD, "EUR", "-1040.00", "8000.00", anneBusinessAccount.number);
        anneBusiness.accounts.addAll(List.of(anneBusinessAccount, anneBusinessCard));
        b.history(anneCurrent, 3, "Bookshop", "-23.90", 12, "Salary", "1650.00");
        b.history(anneBusinessAccount, 1, "Client invoice 2041", "4200.00", 5, "Office rent", "-1500.00");
        b.history(anneBusinessCard, 6, "Software licence", "-1040.00");
        anne.contracts.add(annePersonal);
        anne.contracts.add(anneBusiness);

        b.customers.put(john.username, john);
        b.customers.put(mary.username, mary);
        b.customers.put(anne.username, anne);
        // John and Mary receive transfers by phone number (social banking) into their current accounts.
        john.socialAccount = current.number;
        mary.socialAccount = maryCurrent.number;
        for (Customer c : b.customers.values()) {
            c.messages.add(new Message(b.nextId("MS"), "Welcome to mobile banking",
                    "Dear " + c.shortName + ", welcome to the bank's app. You can now follow your accounts wherever you are.", 1, true, null));
            c.messages.add(0, new Message(b.nextId("MS"), "Your new card is on its way",
                    "Your card has been sent to your address and should arrive within five working days.", 2, true, null));
            c.messages.get(1).read = true;
            c.acceptedConsents.addAll(PublicRoutes.mandatoryConsents());
            c.questions.put("1", c == john ? "Lisbon" : "Porto");
            c.questions.put("2", c == john ? "Rex" : "Tom");
            c.kyc.putAll(Map.of("Country", "PT", "FullCountryName", "Portugal", "City", c == john ? "Lisbon" : "Porto",
                    "PostCode", c == john ? "1100-148" : "4000-322", "FirstAddress", c == john ? "Rua Augusta 10" : "Rua das Flores 5",
                    "SecondAddress", "", "Phone", c.phone.substring(4), "InternationalCode", "+351", "InternationalCodeId", "351",
                    "Email", c.email));
        }
        // Operations behind the seeded movements, so that history and details show them.
        for (Customer c : b.customers.values())
            for (Contract k : c.contracts)
                for (Account a : k.accounts)
                    for (Movement m : a.movements) {
                        boolean bill = m.description.equals("Electricity bill");
                        Operation o = new Operation(m.operationNumber, c, bill ? 3 : 0, m.description,
                                m.amount.abs(), m.currency, a.number, EXECUTED);
                        o.effective = m.date;
                        o.details.put("Account", a.number);
                        o.details.put("Amount", amount(m.amount) + " " + m.currency);
                        o.details.put("Description", m.description);
                        Operation seededOp = new Operation(o, m.date);
                        if (bill) {
                            // A bill paid through the app: it can be repeated from the customer's favourites.
                            seededOp.path = "private/payments/entityPayment";
                            seededOp.request = com.google.gson.JsonParser.parseString("{\"accountNumber\":\"" + a.number
                                    + "\",\"entity\":\"10001\",\"reference\":\"123456789\",\"amount\":\"" + amount(m.amount.abs())
                                    + "\",\"currency\":\"" + m.currency + "\"}").getAsJsonObject();
                            seededOp.destination = "10001/123456789";
                            seededOp.details.put("Entity", "10001 - City Electricity");
                            seededOp.details.put("Reference", "123456789");
                            c.favourites.add(new Favourite(b.nextId("FV"), seededOp, "Electricity", false, false, seededOp.destination));
                        }
                        b.operations.add(seededOp);
                    }
        b.operations.sort((x, y) -> y.created.compareTo(x.created));
        b.branches.add(new Branch("Main Street Branch", "Rua Augusta 100", "Lisboa", "1100-053", "38,7103", "-9,1366",
                "+351210000100", "main@bank.example", "Mon-Fri 08:30-15:00", "BRANCH"));
        b.branches.add(new Branch("Porto Aliados", "Avenida dos Aliados 50", "Porto", "4000-064", "41,1579", "-8,6291",
                "+351220000200", "porto@bank.example", "Mon-Fri 08:30-15:00", "BRANCH"));
        b.branches.add(new Branch("Coimbra Baixa", "Rua Ferreira Borges 20", "Coimbra", "3000-180", "40,2092", "-8,4294",
                "+351239000300", "coimbra@bank.example", "Mon-Fri 08:30-15:00", "BRANCH"));
        b.branches.add(new Branch("ATM Rossio", "Praca Dom Pedro IV 1", "Lisboa", "1100-200", "38,7139", "-9,1394",
                "", "", "24h", "ATM"));
        b.branches.add(new Branch("ATM Campanha", "Rua da Estacao 1", "Porto", "4300-173", "41,1486", "-8,5856",
                "", "", "24h", "ATM"));
        b.contents.add(new Content("C1", "LOGIN", "SecurityInfo", "Your security",
                "The bank never asks for your password by e-mail or phone. Keep your device locked."));
        b.contents.add(new Content("C2", "SETTINGS", "FINGERPRINTENROLL", "Sign in with your fingerprint",
                "Use the fingerprints saved on this device to sign in and to confirm operations."));
        b.contents.add(new Content("C3", "SETTINGS", "FINGERPRINTTERMS", "Fingerprint terms",
                "Anyone whose fingerprint is saved on this device can sign in to your account."));
        b.contents.add(new Content("C4", "SETTINGS", "SecurityQuestions", "Security questions",
                "Your answers let you recover access to your account."));
        b.contents.add(new Content("C5", "TRANSACTIONS", "DEFAULTMB_TRX-Result_L", "Save time",
                "Save this operation as a favourite to repeat it in one tap."));
        b.contents.add(new Content("C6", "TRANSACTIONS", "DEFAULTMB_TRX-Result_R", "Need help?",
                "Call us any day between 8:00 and 22:00."));
        // The products on offer (account opening, first-access offers): content id "PRD_" + product id.
        b.contents.add(new Content("PRD_2", "PRODUCTSUBSCRIPTION", "PRD_2", "Everyday account",
                "A current account with a debit card, free transfers in the app and no monthly fee in the first year."));
        b.contents.add(new Content("PRD_3", "PRODUCTSUBSCRIPTION", "PRD_3", "Growth savings",
                "Put money aside with 1.5% a year and take it out whenever you need it."));
        john.chequeBooks.add(new ChequeBook(current.number, "1", "Standard cheque book", 10000001, 10000025,
                java.time.LocalDate.now().minusMonths(8), b.branches.get(0).name()));
        b.contacts.put("website", "www.bank.example");
        b.contacts.put("phone", "+351210000000");
        b.contacts.put("email", "help@bank.example");
        b.contacts.put("facebook", "www.facebook.com/bank.example");
        b.contacts.put("linkedin", "www.linkedin.com/company/bank-example");
        // A customer registered at the branch who signs in for the first time: alias to activate, no security
        // questions, no consents yet.
        Customer lena = new Customer("1000004", "lwhite", "First#Login1", "5678", "Lena White", "Lena", "lena.white@example.com", "+351910000004");
        lena.activated = false;
        Contract lenaContract = new Contract(14001, "CD-14001", "Lena White - personal");
        Account lenaCurrent = new Account(lena, "E1", "000400011111", iban("000400011111"), "Current account", "Everyday account",
                CURRENT, "EUR", "500.00", null, null);
        lenaCurrent.isDefault = true;
        lenaContract.accounts.add(lenaCurrent);
        lena.contracts.add(lenaContract);
        b.customers.put(lena.username, lena);
        return b;
    }
}
