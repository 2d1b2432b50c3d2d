/*
 * Stand-in for the mobile bank gateway's move-money services (see MobileBankServer): the transaction engine every
 * money transaction goes through (to the cart with ITSAPP-CART, stored and forwarded with ITSAPP-SF/ITSAPP-SFDATE,
 * scheduled or periodic with a schedule in the request, else run now with the customer's credential), transfers
 * (private/transfers/internalBankTransferTransaction, interBankTransferTransaction, categories,
 * private/socialBanking/crossContactSubscriptions, SocialBankingInternalBankTransfer), credit card payment
 * (private/cards/payment), transaction authorisation (private/adaptiveAuthentication,
 * private/transaction/UserTransactionLimits, private/Credentials/Challenge), the cart (private/cart/counter, detail,
 * transacton/detail, deleteCartTransaction, checkout) and favourites (private/favorits/customerFavorits,
 * favoritDetail, insertCustomerFavorit, updateCustomerFavorit, deleteCustomerFavorit). Field names follow the app's
 * request and response classes (@SerializedName).
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.CartItem;
import stubs.mobile.Bank.Customer;
import stubs.mobile.Bank.Favourite;
import stubs.mobile.Bank.Operation;
import stubs.mobile.Bank.Scheduled;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;
import stubs.mobile.MobileBankServer.Handler;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.amount;
import static stubs.mobile.MobileRoutes.day;
import static stubs.mobile.MobileRoutes.find;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.own;
import static stubs.mobile.MobileRoutes.text;

final class TransfersRoutes {

    static final int TX_OWN = 4, TX_SAME_BANK = 5, TX_OTHER_BANK = 6, TX_SOCIAL = 3002, TX_CARD_PAYMENT = 354, TX_BULK_APPROVAL = 3023, TX_CART = 10;
    /** Transactions that need the customer's credential (money leaving to others, card servicing, payments, a new user name, approving waiting operations). */
    static final Set<Integer> NEEDS_CREDENTIAL = Set.of(TX_SAME_BANK, TX_OTHER_BANK, TX_SOCIAL, TX_CARD_PAYMENT, 21, 29, 172, 3, 974, 168, 163, 279, 248, 3025,
            TX_BULK_APPROVAL);
    /** Daily limits by transaction (EUR and the like; other currencies count at face value). */
    static final Map<Integer, BigDecimal> DAILY_LIMITS = Map.of(TX_SAME_BANK, Bank.money("5000"), TX_OTHER_BANK, Bank.money("10000"),
            TX_SOCIAL, Bank.money("500"), 3, Bank.money("2000"), 974, Bank.money("200"), 168, Bank.money("200"), 163, Bank.money("2000"));
    /** Transactions that can go to the cart, and that can be scheduled or stored and forwarded (the engine runs them). */
    static final Set<Integer> CART = Set.of(TX_OWN, TX_SAME_BANK, TX_OTHER_BANK, 3, 974, 168, 163);
    static final Set<Integer> SCHEDULABLE = Set.of(TX_OWN, TX_SAME_BANK, TX_OTHER_BANK);
    /** Transfer categories: id, description. */
    static final String[][] CATEGORIES = {{"1", "Salary"}, {"2", "Rent"}, {"3", "Family"}, {"4", "Services"}, {"5", "Other"}};

    /** What a money transaction is about, worked out before it runs: shown in the cart and checked for limits. */
    record Preview(String description, BigDecimal amount, String currency, String account) {
    }

    interface Previewer {
        /** The preview, or a refusal (an IllegalStateException with the reason). */
        Preview preview(Call c);
    }

    private final MobileBankServer server;
    private final Bank bank;
    /** Transaction id and preview of each engine-run service, by path. */
    private final Map<String, Object[]> engineRoutes = new java.util.HashMap<>();

    TransfersRoutes(MobileBankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        Handler internal = server.routeOf("private/transfers/internalBankTransferTransaction");
        engine("private/transfers/internalBankTransferTransaction", -1, this::previewInternal, internal);
        engine("private/transfers/interBankTransferTransaction", TX_OTHER_BANK, this::previewOtherBank, this::otherBank);
        engine("private/socialBanking/SocialBankingInternalBankTransfer", TX_SOCIAL, this::previewSocial, this::social);
        engine("private/cards/payment", TX_CARD_PAYMENT, this::previewCardPayment, this::cardPayment);
        server.route("private/transfers/categories", c -> categories());
        server.route("private/socialBanking/crossContactSubscriptions", this::crossContacts);
        server.route("private/adaptiveAuthentication", this::authenticate);
        server.route("private/transaction/UserTransactionLimits", this::limits);
        server.route("private/Credentials/Challenge", c -> error("CHL:1", "There is no matrix card for this customer."));
        server.route("private/cart/counter", c -> ok(map("Count", c.session.customer.cart.size())));
        server.route("private/cart/detail", this::cartDetail);
        server.route("private/cart/transacton/detail", this::cartItemDetail);
        server.route("private/cart/deleteCartTransaction", this::cartDelete);
        server.route("private/cart/checkout", this::checkout);
        server.route("private/favorits/customerFavorits", this::favourites);
        server.route("private/favorits/favoritDetail", this::favouriteDetail);
        server.route("private/favorits/insertCustomerFavorit", this::insertFavourite);
        server.route("private/favorits/updateCustomerFavorit", this::updateFavourite);
        server.route("private/favorits/deleteCustomerFavorit", this::deleteFavourite);
    }

    // ---------------------------------------------------------------- the transaction engine

    /** Registers a money transaction service: the handler runs it now; the engine adds cart, store-and-forward and schedules. */
    void engine(String path, int transactionId, Previewer previewer, Handler run) {
        engineRoutes.put(path.toLowerCase(), new Object[]{transactionId, previewer, run});
        server.route(path, c -> transaction(c, path, transactionId, previewer, run));
    }

    /** The transaction id of an internal transfer: own account when the destination is the customer's. */
    private int transactionOf(Call c, int transactionId) {
        if (transactionId >= 0) return transactionId;
        Account to = bank.account(text(c.body, "DestinationAccountNumber", "DestinationAccount", "DestinationIban"));
        return to != null && to.owner == c.session.customer ? TX_OWN : TX_SAME_BANK;
    }

    /** Money already sent today by this customer through this transaction. */
    private BigDecimal usedToday(Customer who, int transactionId) {
        BigDecimal used = BigDecimal.ZERO;
        for (Operation o : bank.operations(who))
            if (o.transactionId == transactionId && o.status == Bank.EXECUTED && o.created.toLocalDate().equals(LocalDate.now()))
                used = used.add(o.value);
        return used;
    }

    private String limitError(Customer who, int transactionId, BigDecimal amount) {
        BigDecimal limit = DAILY_LIMITS.get(transactionId);
        if (limit == null || amount == null) return null;
        BigDecimal left = limit.subtract(usedToday(who, transactionId));
        return amount.compareTo(left) > 0 ? "The amount is over your daily limit for this operation (" + Bank.amount(left.max(BigDecimal.ZERO)) + " left today)." : null;
    }

    private Answer transaction(Call c, String path, int txId, Previewer previewer, Handler run) {
        runDue(c);
        int tx = transactionOf(c, txId);
        Preview p;
        try {
            p = previewer.preview(c);
        } catch (IllegalStateException refused) {
            return error("TRX:2", refused.getMessage());
        }
        Customer who = c.session.customer;
        if (!c.internal && c.header("ITSAPP-CART") != null) {
            CartItem item = new CartItem(tx, path, c.body.deepCopy(), p.description(), p.amount(), p.currency(), p.account());
            synchronized (who.cart) {
                String edit = c.header("ITSAPP-CARTID");
                if (edit != null && !edit.isBlank() && !who.cart.removeIf(x -> x.id.toString().equalsIgnoreCase(edit.trim())))
                    return error("CRT:1", "The cart item does not exist.");
                who.cart.add(item);
            }
            return progress(ok(map("OperationNumber", item.id.toString(), "AccountFirstHolderName", who.name, "Cost", "0.00")), CART_PROCESS);
        }
        String limit = c.internal ? null : limitError(who, tx, p.amount());
        if (limit != null) return error("LIM:1", limit);
        boolean storeAndForward = !c.internal && "true".equalsIgnoreCase(c.header("ITSAPP-SF"));
        JsonElement schedule = c.internal ? null : find(c.body, "scheduleInput", "ScheduleInput");
        LocalDate start = null;
        String periodicity = null;
        LocalDate until = null;
        int repeat = 0;
        if (storeAndForward) {
            start = day(c.header("ITSAPP-SFDATE"));
            if (start == null) start = LocalDate.now();
        } else if (schedule != null && schedule.isJsonObject()) {
            JsonObject s = schedule.getAsJsonObject();
            start = day(text(s, "StartDate"));
            periodicity = text(s, "PeriodicityId");
            until = day(text(s, "EndDate"));
            Integer n = integer(s, "RepeatCount");
            repeat = n == null ? 0 : n;
            if (start == null) start = LocalDate.now();
            if (start.isBefore(LocalDate.now())) return error("SCH:1", "The first date cannot be in the past.");
            if (periodicity != null && periodicity.isBlank()) periodicity = null;
            if (periodicity == null && !start.isAfter(LocalDate.now())) start = null; // a one-off for today runs now
        }
        if (start != null) {
            String credential = storeAndForward ? null : server.core.checkCredential(c, tx);
            if (credential != null) return error("TRX:1", credential);
            Scheduled order = new Scheduled(bank.nextId(""), tx, path, c.body.deepCopy(), p.description(), p.amount(), p.currency(),
                    p.account(), periodicity, start, until, repeat);
            Operation op = bank.record(who, tx, p.description(), p.amount(), p.currency(), p.account(), Bank.PENDING);
            op.details.put("Source account", p.account());
            op.details.put("Amount", Bank.amount(p.amount()) + " " + p.currency());
            op.details.put(periodicity == null ? "Date" : "First date", start.toString());
            if (periodicity != null) op.details.put("Periodicity", SchedulesRoutes.periodicityName(periodicity));
            op.path = path;
            op.request = order.request;
            order.operation = op;
            synchronized (who.scheduled) {
                who.scheduled.add(order);
            }
            Answer answer = ok(map("OperationNumber", op.id, "AccountFirstHolderName", who.name, "Cost", "0.00"));
            answer.json().put("OperationId", op.id);
            runDue(c);
            return progress(answer, storeAndForward ? STORE_AND_FORWARD : SUCCESS);
        }
        Answer answer = run.handle(c);
        if (!c.internal && Boolean.TRUE.equals(answer.json().get("Success"))) progress(answer, SUCCESS);
        Object id = answer.json().get("OperationId");
        if (id != null) {
            Operation op = bank.operation(who, id.toString());
            if (op != null && op.path == null) {
                op.path = path;
                op.request = c.body.deepCopy();
            }
        }
        return answer;
    }

    /** The app's progress status codes of a transaction's answer (its end page reads them). */
    static final int SUCCESS = 1, STORE_AND_FORWARD = 4, CART_PROCESS = 5;

    static Answer progress(Answer answer, int status) {
        answer.json().put("Progress", map("Status", status, "Message", null));
        return answer;
    }

    /** Runs the customer's scheduled orders that are due (the bank's batch, done when the customer next calls). */
    void runDue(Call c) {
        Customer who = c.session.customer;
        if (who == null) return;
        List<Scheduled> due = new ArrayList<>();
        synchronized (who.scheduled) {
            for (Scheduled s : who.scheduled) if (!s.cancelled && s.next != null && !s.next.isAfter(LocalDate.now())) due.add(s);
        }
        for (Scheduled s : due) {
            Answer a = runStored(c, s.path, s.request);
            boolean done = Boolean.TRUE.equals(a.json().get("Success"));
            s.runs.add(s.next + (done ? " executed " + a.json().get("OperationId") : " not executed: " + message(a)));
            LocalDate next = SchedulesRoutes.advance(s.next, s.periodicity);
            if (s.periodicity == null || (s.until != null && next.isAfter(s.until)) || (s.runsLeft > 0 && --s.runsLeft == 0)) next = null;
            s.next = next;
            if (s.periodicity == null && done) settle(who, s, a);
            else if (next == null && s.operation != null) s.operation.status = done ? Bank.EXECUTED : Bank.NOT_EXECUTED;
        }
    }

    /**
     * A one-off order that ran: the operation it made (with its movements) takes the place of the pending one that
     * stood for it in the lists.
     */
    void settle(Customer who, Scheduled s, Answer ran) {
        Object id = ran.json().get("OperationId");
        Operation made = id == null ? null : bank.operation(who, id.toString());
        if (made == null || s.operation == null) return;
        synchronized (bank) {
            bank.operations.remove(s.operation);
        }
        s.operation = made;
    }

    static String message(Answer a) {
        Object e = a.json().get("Error");
        return e instanceof Map<?, ?> m ? String.valueOf(m.get("Message")) : "";
    }

    /** Runs a stored request (cart item, scheduled order) through its service now, as the bank. */
    Answer runStored(Call c, String path, JsonObject request) {
        Object[] route = engineRoutes.get(path.toLowerCase());
        Handler h = route != null ? (Handler) route[2] : server.routeOf(path);
        if (h == null) return error("TRX:3", "The service is not available.");
        Call inner = new Call(c.exchange, request.deepCopy(), c.session);
        inner.path = path;
        inner.internal = true;
        inner.grant = c.grant;
        Answer a = h.handle(inner);
        Object id = a.json().get("OperationId");
        if (id != null) {
            Operation op = bank.operation(c.session.customer, id.toString());
            if (op != null && op.path == null) {
                op.path = path;
                op.request = request.deepCopy();
            }
        }
        return a;
    }

    // ---------------------------------------------------------------- transfers

    private static BigDecimal positive(String text) {
        BigDecimal a = amount(text);
        if (a == null || a.signum() <= 0) throw new IllegalStateException("The amount must be greater than zero.");
        return a;
    }

    private Preview previewInternal(Call c) {
        Account from = own(c, text(c.body, "AccountNumber", "OriginAccountNumber", "SourceAccountNumber"));
        if (from == null) throw new IllegalStateException("The source account does not exist.");
        Account to = bank.account(text(c.body, "DestinationAccountNumber", "DestinationAccount", "DestinationIban"));
        if (to == null) throw new IllegalStateException("The destination account does not exist.");
        BigDecimal amount = positive(text(c.body, "Amount"));
        return new Preview("Transfer to " + to.number, amount, from.currency, from.number);
    }

    /** An IBAN with a good ISO 7064 check (mod 97). */
    static boolean iban(String value) {
        if (value == null) return false;
        String s = value.replace(" ", "").toUpperCase();
        if (!s.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{10,30}")) return false;
        String moved = s.substring(4) + s.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (char ch : moved.toCharArray()) digits.append(Character.isDigit(ch) ? String.valueOf(ch) : String.valueOf(ch - 'A' + 10));
        return new java.math.BigInteger(digits.toString()).mod(java.math.BigInteger.valueOf(97)).intValue() == 1;
    }

    private Preview previewOtherBank(Call c) {
        Account from = own(c, text(c.body, "accountNumber", "AccountNumber"));
        if (from == null) throw new IllegalStateException("The source account does not exist.");
        String iban = text(c.body, "DestinationIban", "destinationIban");
        if (iban == null || iban.isBlank()) iban = text(c.body, "DestinationAccountNumber");
        if (!iban(iban)) throw new IllegalStateException("The IBAN is not valid.");
        if (bank.account(iban.replace(" ", "")) != null)
            throw new IllegalStateException("This account is at this bank: please make a transfer to another customer.");
        BigDecimal amount = positive(text(c.body, "Amount"));
        return new Preview("Transfer to " + iban.replace(" ", ""), amount, from.currency, from.number);
    }

    private Answer otherBank(Call c) {
        Preview p = previewOtherBank(c);
        String credential = server.core.checkCredential(c, TX_OTHER_BANK);
        if (credential != null) return error("TRX:1", credential);
        Account from = own(c, p.account());
        String currency = text(c.body, "Currency");
        if (currency != null && !currency.isBlank() && !currency.equalsIgnoreCase(from.currency))
            return error("TRF:3", "The transfer currency must be the currency of the source account.");
        String beneficiary = text(c.body, "beneficiaryName", "BeneficiaryName");
        if (beneficiary == null || beneficiary.isBlank()) return error("TRF:5", "Please enter the beneficiary's name.");
        boolean urgent = Boolean.parseBoolean(String.valueOf(text(c.body, "urgent")));
        BigDecimal cost = urgent ? Bank.money("5.00") : BigDecimal.ZERO;
        String description = text(c.body, "description", "Description");
        String iban = p.description().substring("Transfer to ".length());
        Operation op;
        try {
            if (from.available().compareTo(p.amount().add(cost)) < 0) throw new IllegalStateException("The balance of the account is not enough for this transfer.");
            op = bank.pay(from, p.amount(), (description == null || description.isBlank() ? "Transfer" : description.trim()) + " to " + beneficiary, TX_OTHER_BANK);
            if (cost.signum() > 0) bank.book(from, op.created, "Urgent transfer fee", cost.negate(), op.id);
        } catch (IllegalStateException refused) {
            return error("TRF:4", refused.getMessage());
        }
        op.destination = iban;
        op.details.put("Destination IBAN", iban);
        op.details.put("Beneficiary", beneficiary);
        if (cost.signum() > 0) op.details.put("Cost", Bank.amount(cost) + " " + from.currency);
        Answer answer = ok(map("OperationNumber", op.id, "AccountFirstHolderName", beneficiary, "Cost", Bank.amount(cost)));
        answer.json().put("OperationId", op.id);
        answer.json().put("RefreshAccounts", true);
        return answer;
    }

    private Answer categories() {
        List<Object> list = new ArrayList<>();
        for (String[] k : CATEGORIES) list.add(map("Description", k[1], "EntityId", k[0]));
        return ok(map("GenericItems", list));
    }

    // ---------------------------------------------------------------- social banking

    static String digits(String phone) {
        String d = phone == null ? "" : phone.replaceAll("[^0-9]", "");
        return d.length() > 9 ? d.substring(d.length() - 9) : d;
    }

    /** The bank's customer (other than the caller) who has this phone number and receives transfers by it. */
    private Customer byPhone(Customer caller, String phone) {
        String d = digits(phone);
        if (d.length() < 6) return null;
        for (Customer x : bank.customers.values())
            if (x != caller && x.socialAccount != null && digits(x.phone).equals(d)) return x;
        return null;
    }

    /** The phone contacts that are customers of the bank (who can receive social banking transfers). */
    private Answer crossContacts(Call c) {
        List<Object> list = new ArrayList<>();
        JsonElement contacts = find(c.body, "SocialBankingCrossContactsList");
        if (contacts != null && contacts.isJsonArray())
            for (JsonElement e : contacts.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject o = e.getAsJsonObject();
                Customer x = byPhone(c.session.customer, text(o, "ContactNumber", "Number"));
                if (x != null)
                    list.add(map("ContactID", text(o, "ContactID", "Id"), "ContactNumber", text(o, "ContactNumber", "Number"),
                            "Name", text(o, "Name"), "Id", text(o, "Id", "ContactID"), "Number", text(o, "Number", "ContactNumber")));
            }
        return ok(map("Items", list));
    }

    private Preview previewSocial(Call c) {
        Account from = own(c, text(c.body, "sourceAccount", "accountNumber", "AccountNumber"));
        if (from == null) throw new IllegalStateException("The source account does not exist.");
        JsonElement contact = find(c.body, "selectedContact", "phoneContact");
        String phone = contact != null && contact.isJsonObject() ? text(contact.getAsJsonObject(), "Number") : text(c.body, "Number");
        Customer to = byPhone(c.session.customer, phone);
        if (to == null) throw new IllegalStateException("This contact cannot receive transfers by phone number.");
        BigDecimal amount = positive(text(c.body, "amount", "Amount"));
        return new Preview("Transfer to " + to.name, amount, from.currency, from.number);
    }

    /** Pays into the default account of the customer who has the contact's phone number. */
    private Answer social(Call c) {
        Preview p = previewSocial(c);
        String credential = server.core.checkCredential(c, TX_SOCIAL);
        if (credential != null) return error("TRX:1", credential);
        Account from = own(c, p.account());
        JsonElement contact = find(c.body, "selectedContact", "phoneContact");
        Customer to = byPhone(c.session.customer, contact != null && contact.isJsonObject() ? text(contact.getAsJsonObject(), "Number") : text(c.body, "Number"));
        Account target = bank.account(to.socialAccount);
        String operation;
        try {
            operation = bank.transfer(from, target, p.amount(), text(c.body, "description", "Description"));
        } catch (IllegalStateException refused) {
            return error("TRF:4", refused.getMessage());
        }
        Operation op = bank.operation(c.session.customer, operation);
        // The operation is the social banking transfer, not a same-bank transfer.
        Operation social = bank.record(c.session.customer, TX_SOCIAL, op.description, op.value, op.currency, op.account, Bank.EXECUTED);
        social.details.putAll(op.details);
        social.details.put("Phone number", to.phone);
        social.destination = to.phone;
        synchronized (bank) {
            bank.operations.remove(op);
        }
        Answer answer = ok(map("OperationNumber", social.id, "AccountFirstHolderName", to.name, "Cost", "0.00"));
        answer.json().put("OperationId", social.id);
        answer.json().put("RefreshAccounts", true);
        return answer;
    }

    // ---------------------------------------------------------------- credit card payment

    private Preview previewCardPayment(Call c) {
        Account card = own(c, text(c.body, "CardNumber", "cardNumber"));
        if (card == null || card.type != Bank.CREDIT_CARD) throw new IllegalStateException("The card does not exist.");
        Account from = own(c, text(c.body, "associatedCurrentAccount", "accountNumber", "fromAccountId"));
        if (from == null) from = own(c, card.relatedAccount);
        if (from == null || !from.transferable()) throw new IllegalStateException("The account to pay from does not exist.");
        BigDecimal amount = positive(text(c.body, "Amount", "amount"));
        return new Preview("Payment of card " + card.displayNumber(), amount, from.currency, from.number);
    }

    /** Money from an account to the credit card: lowers what the card owes. */
    private Answer cardPayment(Call c) {
        Preview p = previewCardPayment(c);
        Account card = own(c, text(c.body, "CardNumber", "cardNumber"));
        Account from = own(c, p.account());
        BigDecimal owed = card.balance.signum() < 0 ? card.balance.negate() : BigDecimal.ZERO;
        if (p.amount().compareTo(owed) > 0) return error("CCP:1", "The amount is more than the card owes (" + Bank.amount(owed) + " " + card.currency + ").");
        if (!from.currency.equals(card.currency)) return error("CCP:2", "The account and the card must hold the same currency.");
        String credential = server.core.checkCredential(c, TX_CARD_PAYMENT);
        if (credential != null) return error("TRX:1", credential);
        Operation op;
        synchronized (bank) {
            try {
                op = bank.pay(from, p.amount(), "Payment of card " + card.displayNumber(), TX_CARD_PAYMENT);
            } catch (IllegalStateException refused) {
                return error("CCP:3", refused.getMessage());
            }
            bank.book(card, op.created, "Payment from account " + from.number, p.amount(), op.id);
        }
        op.destination = card.number;
        op.details.put("Card", card.displayNumber());
        Answer answer = ok(map("OperationNumber", op.id));
        answer.json().put("OperationId", op.id);
        answer.json().put("RefreshAccounts", true);
        return answer;
    }

    // ---------------------------------------------------------------- authorisation

    /**
     * Whether a transaction may run and which credentials it needs: none for the customer's own moves, a one-time
     * code for money leaving to others; refused when over the daily limit.
     */
    private Answer authenticate(Call c) {
        Integer tx = integer(c.body, "StringValue");
        if (tx == null) return error("TRX:4", "The transaction is missing.");
        JsonElement values = find(c.body, "HashMapForTransactionAuthentication");
        BigDecimal amount = values != null && values.isJsonObject() ? amount(text(values.getAsJsonObject(), "Amount")) : null;
        if (values != null && values.isJsonObject() && tx == TX_SAME_BANK) {
            Account to = bank.account(text(values.getAsJsonObject(), "DestinationAccountNumber"));
            if (to != null && to.owner == c.session.customer) tx = TX_OWN;
        }
        String limit = limitError(c.session.customer, tx, amount);
        List<Object> credentials = new ArrayList<>();
        // The app's credentials step offers SMS codes, matrix card, tokens and fingerprint (not the password or PIN):
        // a code sent by SMS (private/transaction/sendOtp) authorises money leaving to others.
        // The cart's checkout names none of its operations here: it needs the code when one of the customer's cart does.
        boolean cartNeeds = false;
        if (tx == TX_CART) synchronized (c.session.customer.cart) {
            for (CartItem i : c.session.customer.cart) cartNeeds |= NEEDS_CREDENTIAL.contains(i.transactionId);
        }
        if (NEEDS_CREDENTIAL.contains(tx) || cartNeeds) credentials.add(map("AccessCodeType", AuthRoutes.OTP));
        return ok(map("AllowExecution", limit == null, "RequestCredentials", credentials, "Reason", limit));
    }

    private Answer limits(Call c) {
        Integer tx = integer(c.body, "TransactionId");
        BigDecimal limit = tx == null ? null : DAILY_LIMITS.get(tx);
        List<Object> list = new ArrayList<>();
        // The limits the customer has reached (the app refuses to go on when one of the kind it checks is listed): the
        // daily amount (type 2); this bank sets no limit on the number of operations (type 1).
        BigDecimal used = limit == null ? null : usedToday(c.session.customer, tx);
        if (limit != null && used.compareTo(limit) >= 0)
            list.add(map("TimeUnit", "Day", "LimitValue", limit.floatValue(), "EffectedValue", used.floatValue(), "LimitTypeId", 2));
        return ok(map("TotalCount", list.size(), "Limits", list));
    }

    // ---------------------------------------------------------------- cart

    private static Map<String, Object> cartView(CartItem i) {
        return map("TransactionId", i.transactionId, "CartTransactionItemId", i.id.toString(), "TransactionValue", i.amount,
                "TransactionCurrency", i.currency, "Created", Bank.DATE.format(i.created), "TransactionDescription", i.description,
                // A transfer's values as its page reads them back when the item is edited (as an operation's, unformatted).
                "Values", i.transactionId == TX_OWN || i.transactionId == TX_SAME_BANK
                        ? DashboardRoutes.transferValues("ContactDetailValueId", i.account, text(i.request, "DestinationAccountNumber"),
                                text(i.request, "Description"), text(i.request, "RecipientEmail"), Bank.amount(i.amount), i.currency)
                        : List.of(map("ContactDetailValueId", 1, "LabelValue", i.account, "TransactionLabelDescription", "Source account", "CustomerVisible", true),
                        map("ContactDetailValueId", 2, "LabelValue", Bank.amount(i.amount) + " " + i.currency, "TransactionLabelDescription", "Amount", "CustomerVisible", true)),
                "SourceAccount", i.account, "Channel", PublicRoutes.CHANNEL, "ChannelDescription", "Mobile",
                "TransactionTitle", DashboardRoutes.TRANSACTION_NAMES.getOrDefault(i.transactionId, "Operation"));
    }

    private Answer cartDetail(Call c) {
        String account = text(c.body, "Account");
        List<Object> list = new ArrayList<>();
        synchronized (c.session.customer.cart) {
            for (CartItem i : c.session.customer.cart)
                if (account == null || account.isBlank() || account.equals(i.account)) list.add(cartView(i));
        }
        return ok(map("TransactionsAvailable", list));
    }

    private CartItem cartItem(Customer who, String id) {
        synchronized (who.cart) {
            for (CartItem i : who.cart) if (id != null && i.id.toString().equalsIgnoreCase(id.trim())) return i;
        }
        return null;
    }

    private Answer cartItemDetail(Call c) {
        String id = c.query("cartTransactionId");
        if (id == null) id = text(c.body, "CartTransactionId");
        CartItem i = cartItem(c.session.customer, id);
        if (i == null) return error("CRT:1", "The cart item does not exist.");
        return ok(cartView(i));
    }

    private List<String> cartIds(Call c) {
        List<String> ids = new ArrayList<>();
        JsonElement e = find(c.body, "CartTransaction");
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) ids.add(x.getAsString());
        return ids;
    }

    private Answer cartDelete(Call c) {
        List<Object> items = new ArrayList<>();
        for (String id : cartIds(c)) {
            CartItem i = cartItem(c.session.customer, id);
            if (i != null) synchronized (c.session.customer.cart) {
                c.session.customer.cart.remove(i);
            }
            items.add(map("CartItemId", id, "OperationStatusDescription", i == null ? "Not found" : "Deleted", "Executed", false));
        }
        if (items.isEmpty()) return error("CRT:2", "No cart item was chosen.");
        return ok(map("Item", items));
    }

    /** Runs the chosen cart items (the credential of the checkout covers them all); each leaves the cart when run. */
    private Answer checkout(Call c) {
        List<String> ids = cartIds(c);
        if (ids.isEmpty()) return error("CRT:2", "No cart item was chosen.");
        boolean anyCredential = false;
        for (String id : ids) {
            CartItem i = cartItem(c.session.customer, id);
            if (i != null && NEEDS_CREDENTIAL.contains(i.transactionId)) anyCredential = true;
        }
        if (anyCredential) {
            String credential = server.core.checkCredential(c, TX_SAME_BANK);
            if (credential != null) return error("TRX:1", credential);
        }
        List<Object> items = new ArrayList<>();
        for (String id : ids) {
            CartItem i = cartItem(c.session.customer, id);
            if (i == null) {
                items.add(map("CartItemId", id, "OperationStatusDescription", "Not found", "Executed", false));
                continue;
            }
            String limit = limitError(c.session.customer, i.transactionId, i.amount);
            Answer a = limit != null ? error("LIM:1", limit) : runStored(c, i.path, i.request);
            boolean done = Boolean.TRUE.equals(a.json().get("Success"));
            if (done) synchronized (c.session.customer.cart) {
                c.session.customer.cart.remove(i);
            }
            items.add(map("CartItemId", id, "OperationStatusDescription", done ? "Executed" : message(a), "Executed", done));
        }
        Answer answer = ok(map("Item", items));
        answer.json().put("RefreshAccounts", true);
        // The checkout's end page reads its progress, as for any transaction.
        return progress(answer, SUCCESS);
    }

    // ---------------------------------------------------------------- favourites

    private Favourite favourite(Customer who, String id) {
        for (Favourite f : who.favourites) if (id != null && f.id.equals(id.trim())) return f;
        return null;
    }

    private Map<String, Object> favouriteView(Favourite f, int order) {
        Operation o = f.operation;
        List<Object> items = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, String> e : o.details.entrySet()) items.add(map("LabelId", ++i, "Value", e.getValue()));
        return map("Name", f.name, "Channel", PublicRoutes.CHANNEL, "OperationType", o.transactionId, "Type", o.transactionId,
                "OperationId", o.id, "Status", true, "Preferential", false, "Amount", Bank.amount(o.value), "Currency", o.currency,
                "Items", items, "NumberAccount", f.numberAccount, "OwnAccount", f.ownAccount, "FavoritId", f.id, "ID", f.id, "Image", f.image,
                "Destin", f.destination, "Visible", f.visible, "Order", order, "SourceAccountNumber", o.account,
                "FavouritOwner", o.customer.id, "Shared", false, "Owner", true, "OwnerName", o.customer.name);
    }

    private Answer favourites(Call c) {
        List<Object> list = new ArrayList<>();
        int order = 0;
        for (Favourite f : c.session.customer.favourites) list.add(favouriteView(f, ++order));
        return ok(map("Items", list));
    }

    private Answer favouriteDetail(Call c) {
        Favourite f = favourite(c.session.customer, text(c.body, "favoritId", "FavoritId"));
        if (f == null) return error("FAV:1", "The favourite does not exist.");
        Operation o = f.operation;
        JsonObject r = o.request == null ? new JsonObject() : o.request;
        return ok(map("OriginAccount", o.account, "DestinationAccount", f.destination, "Amount", Bank.amount(o.value),
                "AmountID", text(r, "Code"), "Entity", text(r, "entity", "Entity"), "Reference", text(r, "reference", "Reference"),
                "EntityProductID", text(r, "product"), "Description", o.description, "Date", Bank.DATE.format(o.created),
                "ExpirationDate", null, "OperType", o.transactionId, "Email", text(r, "recipientEmail", "RecipientEmail"),
                "Periodicity", null, "Currency", o.currency, "BeneficiaryName", text(r, "beneficiaryName", "BeneficiaryName"),
                "BeneficiaryAdress", text(r, "beneficiaryAddress"), "UrgentTransfer", text(r, "urgent")));
    }

    /** Saves one of the customer's operations as a favourite under a name. */
    private Answer insertFavourite(Call c) {
        Customer who = c.session.customer;
        Operation o = bank.operation(who, text(c.body, "operationId", "OperationId"));
        if (o == null) return error("FAV:2", "The operation does not exist.");
        String name = text(c.body, "name", "Name");
        if (name == null || name.isBlank()) return error("FAV:3", "Please give the favourite a name.");
        for (Favourite f : who.favourites) {
            if (f.name.equalsIgnoreCase(name.trim())) return error("FAV:4", "There is already a favourite with this name.");
            if (f.operation == o) return error("FAV:5", "This operation is already a favourite.");
        }
        String destination = text(c.body, "destin", "Destin");
        Account to = bank.account(o.destination);
        who.favourites.add(new Favourite(bank.nextId("FV"), o, name.trim(), to != null && to.owner == who,
                Boolean.parseBoolean(String.valueOf(text(c.body, "isNumberAccount"))),
                destination == null || destination.isBlank() ? o.destination : destination));
        return ok(true);
    }

    private Answer updateFavourite(Call c) {
        Customer who = c.session.customer;
        Favourite f = favourite(who, text(c.body, "FavoritId"));
        if (f == null) return error("FAV:1", "The favourite does not exist.");
        String name = text(c.body, "Name");
        if (name != null && !name.isBlank()) {
            for (Favourite x : who.favourites)
                if (x != f && x.name.equalsIgnoreCase(name.trim())) return error("FAV:4", "There is already a favourite with this name.");
            f.name = name.trim();
        }
        String image = text(c.body, "Image");
        if (image != null) f.image = image;
        String visible = text(c.body, "IsVisible");
        if (visible != null) f.visible = Boolean.parseBoolean(visible);
        return ok(true);
    }

    private Answer deleteFavourite(Call c) {
        Customer who = c.session.customer;
        Favourite f = favourite(who, text(c.body, "favoritId", "FavoritId"));
        if (f == null) return error("FAV:1", "The favourite does not exist.");
        who.favourites.remove(f);
        return ok(true);
    }
}
