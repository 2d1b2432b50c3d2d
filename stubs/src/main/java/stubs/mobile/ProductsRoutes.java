/*
 * Stand-in for the mobile bank gateway's product services (see MobileBankServer): card lists, card movements and card
 * account detail (private/cards/creditCards, debitCards, prepaidCards, cardTransactions, cardAccountDetail), card
 * servicing (private/cards/changeLimit, paymentOptions, changePaymentOption, reasons, cardcancel), loans
 * (private/loans/accountDetail, paymentPlan), the integrated position (private/customer/overallIntegratedPosition,
 * relatedCustomers), the customer's names, order and visibility of products (private/customer/accountPersonalization)
 * and the documents service (private/documents/generateDocument, generateOperationPDF,
 * generateStatementsDocumentPDF, sendEmailOperation, sendEmailWithAttachment: PDFs rendered from the bank's data,
 * e-mails kept in the bank's outbox). Field names follow the app's response classes (@SerializedName).
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.Movement;
import stubs.mobile.Bank.Operation;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.amount;
import static stubs.mobile.MobileRoutes.day;
import static stubs.mobile.MobileRoutes.find;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.own;
import static stubs.mobile.MobileRoutes.text;

final class ProductsRoutes {

    /** Monthly payment options of a credit card: id, text, share of the statement paid. */
    static final String[][] PAYMENT_OPTIONS = {{"1", "100% of the statement", "100"}, {"2", "50% of the statement", "50"},
            {"3", "25% of the statement", "25"}, {"4", "Minimum payment (5%)", "5"}};
    static final String[][] CANCEL_REASONS = {{"1", "Lost"}, {"2", "Stolen"}, {"3", "Damaged"}, {"4", "No longer needed"}};
    /** The highest credit limit the bank grants through the app. */
    static final BigDecimal MAX_LIMIT = Bank.money("10000.00");
    static final int TX_CREDIT_LIMIT = 21, TX_PAYMENT_OPTION = 29, TX_CANCEL_CARD = 172;

    private final MobileBankServer server;
    private final Bank bank;
    /** E-mails the bank sent for the customer: to, subject, what was attached. */
    final List<Map<String, Object>> sentEmails = new ArrayList<>();

    ProductsRoutes(MobileBankServer server) {
        this.server = server;
        this.bank = server.bank;
    }

    void register() {
        server.route("private/cards/creditCards", c -> cards(c, Bank.CREDIT_CARD));
        server.route("private/cards/debitCards", c -> cards(c, Bank.DEBIT_CARD));
        server.route("private/cards/prepaidCards", c -> cards(c, Bank.PREPAID_CARD));
        server.route("private/cards/cardTransactions", this::cardTransactions);
        server.route("private/cards/cardAccountDetail", this::cardAccountDetail);
        server.route("private/cards/changeLimit", this::changeLimit);
        server.route("private/cards/paymentOptions", c -> paymentOptions());
        server.route("private/cards/changePaymentOption", this::changePaymentOption);
        server.route("private/cards/reasons", c -> reasons());
        server.route("private/cards/cardcancel", this::cancelCard);
        server.route("private/loans/accountDetail", this::loanDetail);
        server.route("private/loans/paymentPlan", this::paymentPlan);
        server.route("private/customer/overallIntegratedPosition", this::integratedPosition);
        server.route("private/customer/relatedCustomers", c -> ok(map("Customers", List.of(map("Name", c.session.customer.name)))));
        server.route("private/customer/accountPersonalization", this::personalize);
        server.route("private/documents/generateDocument", this::documentPdf);
        server.route("private/documents/generateOperationPDF", this::operationPdf);
        server.route("private/documents/generateStatementsDocumentPDF", this::statementPdf);
        server.route("private/documents/sendEmailOperation", this::emailOperation);
        server.route("private/documents/sendEmailWithAttachment", this::emailAttachment);
    }

    // ---------------------------------------------------------------- cards

    private Map<String, Object> cardView(Call c, Account a) {
        Movement last = a.movements.isEmpty() ? null : a.movements.get(0);
        BigDecimal statement = a.type == Bank.CREDIT_CARD && a.balance.signum() < 0 ? a.balance.negate() : BigDecimal.ZERO;
        return map("CardStatus", a.cardStatus, "CardNumber", a.number, "Id", Integer.valueOf(a.id.replaceAll("[^0-9]", "")),
                "Embossing", c.session.customer.name.toUpperCase(), "Currency", a.currency,
                "IssueDate", Bank.DATE.format(a.expires.minusYears(4).atStartOfDay()),
                "ExpirationDate", Bank.DATE.format(a.expires.atStartOfDay()), "CurrentAccountNumber", a.relatedAccount,
                "CardProductName", a.productName, "SituationDate", Bank.DATE.format(a.expires.minusYears(4).atStartOfDay()),
                "UsedTimesCount", a.movements.size(), "LastUseDate", last == null ? null : Bank.DATE.format(last.date),
                "CardAccountNumber", a.number, "CreditLimit", a.limit == null ? null : Bank.amount(a.limit),
                "Balance", Bank.amount(server.core.balance(a)), "AvaibleBalance", Bank.amount(server.core.available(a)),
                "StatementsValue", Bank.amount(statement));
    }

    private Answer cards(Call c, int type) {
        List<Object> list = new ArrayList<>();
        for (Account a : c.session.contract.accounts) if (a.type == type) list.add(cardView(c, a));
        return ok(map("Cards", list));
    }

    private Account card(Call c, String... names) {
        Account a = own(c, text(c.body, names));
        return a != null && a.card() ? a : null;
    }

    private Answer cardTransactions(Call c) {
        Account a = card(c, "CardNumber", "CardAccountNumber", "AccountNumber");
        if (a == null) return error("CRD:1", "The card does not exist.");
        LocalDate from = day(text(c.body, "DateFrom"));
        LocalDate to = day(text(c.body, "DateTo"));
        Integer page = integer(c.body, "PageIndex");
        Integer size = integer(c.body, "PageSize");
        List<Movement> hits = new ArrayList<>();
        for (Movement m : a.movements) {
            LocalDate d = m.date.toLocalDate();
            if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to))) hits.add(m);
        }
        int pageSize = size == null || size <= 0 ? Math.max(hits.size(), 1) : size;
        int index = page == null || page <= 1 ? 0 : page - 1;
        int start = Math.min(hits.size(), index * pageSize);
        int end = Math.min(hits.size(), start + pageSize);
        List<Object> list = new ArrayList<>();
        for (Movement m : hits.subList(start, end))
            list.add(map("Date", Bank.DATE.format(m.date), "Amount", Bank.amount(m.amount), "Currency", m.currency,
                    "Description", m.description, "ValueDate", Bank.DATE.format(m.date)));
        return ok(map("HasMorePages", end < hits.size(), "CardTransactions", list));
    }

    private static String[] option(String id) {
        for (String[] o : PAYMENT_OPTIONS) if (o[0].equals(id)) return o;
        return null;
    }

    private Answer cardAccountDetail(Call c) {
        Account a = card(c, "CardAccountNumber", "CardNumber", "AccountNumber");
        // The change of payment option asks by the card's account (the current account the card is paid from).
        String number = text(c.body, "CardAccountNumber");
        for (Account x : c.session.contract.accounts) if (a == null && x.type == Bank.CREDIT_CARD && number != null && number.equals(x.relatedAccount)) a = x;
        if (a == null || a.type != Bank.CREDIT_CARD) return error("CRD:1", "The card does not exist.");
        // The share of the statement paid each month, in percent (the page adds the " %").
        return ok(map("PaymentOptionForMonth", option(a.paymentOption)[2]));
    }

    /** A new credit limit: not below what is used, not above the bank's maximum; needs the customer's credential. */
    private Answer changeLimit(Call c) {
        Account a = card(c, "CardNumber");
        if (a == null || a.type != Bank.CREDIT_CARD) return error("CRD:1", "The card does not exist.");
        if (a.cardStatus != Bank.CARD_ACTIVE) return error("CRD:2", "The card is not active.");
        BigDecimal limit = amount(text(c.body, "Limit"));
        BigDecimal used = a.balance.signum() < 0 ? a.balance.negate() : BigDecimal.ZERO;
        if (limit == null || limit.signum() <= 0) return error("CRD:3", "Please enter the new limit.");
        if (limit.compareTo(MAX_LIMIT) > 0) return error("CRD:4", "The limit cannot be higher than " + Bank.amount(MAX_LIMIT) + " " + a.currency + ".");
        if (limit.compareTo(used) < 0) return error("CRD:5", "The limit cannot be lower than the amount already used.");
        if (limit.compareTo(a.limit) == 0) return error("CRD:6", "The new limit is the current limit.");
        String credential = server.core.checkCredential(c, TX_CREDIT_LIMIT);
        if (credential != null) return error("TRX:1", credential);
        BigDecimal old = a.limit;
        a.limit = limit;
        Operation op = bank.record(c.session.customer, TX_CREDIT_LIMIT, "Credit limit of card " + a.displayNumber(), limit, a.currency,
                a.number, Bank.EXECUTED);
        op.details.put("Card", a.displayNumber());
        op.details.put("Previous limit", Bank.amount(old) + " " + a.currency);
        op.details.put("New limit", Bank.amount(limit) + " " + a.currency);
        Answer answer = ok(map("OperationNumber", op.id));
        answer.json().put("OperationId", op.id);
        answer.json().put("RefreshAccounts", true);
        return answer;
    }

    private Answer paymentOptions() {
        List<Object> list = new ArrayList<>();
        // The option's value is the share of the statement paid, as a fraction ("0.05" is shown as "5 %").
        for (String[] o : PAYMENT_OPTIONS) list.add(map("OptionValue", new BigDecimal(o[2]).movePointLeft(2).toPlainString(), "Id", o[0]));
        return ok(map("Options", list));
    }

    private Answer changePaymentOption(Call c) {
        Account a = card(c, "CardNumber");
        if (a == null || a.type != Bank.CREDIT_CARD) return error("CRD:1", "The card does not exist.");
        String id = text(c.body, "Option");
        String[] o = option(id);
        if (o == null) return error("CRD:7", "This payment option does not exist.");
        String credential = server.core.checkCredential(c, TX_PAYMENT_OPTION);
        if (credential != null) return error("TRX:1", credential);
        a.paymentOption = o[0];
        Operation op = bank.record(c.session.customer, TX_PAYMENT_OPTION, "Payment option of card " + a.displayNumber(), BigDecimal.ZERO,
                a.currency, a.number, Bank.EXECUTED);
        op.details.put("Card", a.displayNumber());
        op.details.put("Payment option", o[1]);
        Answer answer = ok(map("OperationNumber", op.id));
        answer.json().put("OperationId", op.id);
        return answer;
    }

    private Answer reasons() {
        List<Object> list = new ArrayList<>();
        for (String[] r : CANCEL_REASONS) list.add(map("Id", Integer.valueOf(r[0]), "Value", r[1]));
        return ok(map("Reasons", list));
    }

    private Answer cancelCard(Call c) {
        Account a = card(c, "CardNumber");
        if (a == null) return error("CRD:1", "The card does not exist.");
        if (a.cardStatus == Bank.CARD_CANCELLED) return error("CRD:8", "The card is already cancelled.");
        String reason = null;
        JsonElement r = find(c.body, "Reason");
        String id = r == null ? null : r.isJsonObject() ? text(r.getAsJsonObject(), "Id") : r.getAsString();
        for (String[] x : CANCEL_REASONS) if (x[0].equals(id) || x[1].equalsIgnoreCase(String.valueOf(id))) reason = x[1];
        if (reason == null) return error("CRD:9", "Please choose why the card is cancelled.");
        String credential = server.core.checkCredential(c, TX_CANCEL_CARD);
        if (credential != null) return error("TRX:1", credential);
        a.cardStatus = Bank.CARD_CANCELLED;
        Operation op = bank.record(c.session.customer, TX_CANCEL_CARD, "Cancellation of card " + a.displayNumber(), BigDecimal.ZERO,
                a.currency, a.number, Bank.EXECUTED);
        op.details.put("Card", a.displayNumber());
        op.details.put("Reason", reason);
        Answer answer = ok(true);
        answer.json().put("OperationId", op.id);
        answer.json().put("RefreshAccounts", true);
        return answer;
    }

    // ---------------------------------------------------------------- loans

    /** The monthly instalment of a loan (French amortisation). */
    static BigDecimal instalment(BigDecimal principal, BigDecimal yearlyRate, int months) {
        BigDecimal r = yearlyRate.divide(BigDecimal.valueOf(1200), MathContext.DECIMAL64);
        if (r.signum() == 0) return principal.divide(BigDecimal.valueOf(months), 2, RoundingMode.HALF_UP);
        BigDecimal f = BigDecimal.ONE.add(r).pow(months, MathContext.DECIMAL64);
        return principal.multiply(r).multiply(f).divide(f.subtract(BigDecimal.ONE), 2, RoundingMode.HALF_UP);
    }

    private Account loan(Call c) {
        Account a = own(c, text(c.body, "AccountNumber", "ObjectValue", "StringValue"));
        return a != null && a.type == Bank.LOAN ? a : null;
    }

    /** Instalments paid so far: whole months since the first day. */
    private static int paid(Account a) {
        int n = (int) java.time.temporal.ChronoUnit.MONTHS.between(a.startDate, LocalDate.now()) + 1;
        return Math.max(0, Math.min(a.instalments, n));
    }

    private Answer loanDetail(Call c) {
        Account a = loan(c);
        if (a == null) return error("LON:1", "The loan does not exist.");
        BigDecimal payment = instalment(a.startingValue, a.rate, a.instalments);
        int paid = paid(a);
        return ok(map("CurrencyId", a.currency, "Rate", a.rate.doubleValue(),
                "StartDate", Bank.DATE.format(a.startDate.atStartOfDay()),
                "EndDate", Bank.DATE.format(a.startDate.plusMonths(a.instalments - 1L).atStartOfDay()),
                "LastPaymentDate", Bank.DATE.format(a.startDate.plusMonths(Math.max(0, paid - 1L)).atStartOfDay()),
                "NextPaymentDate", Bank.DATE.format(a.startDate.plusMonths(paid).atStartOfDay()),
                "StartingValue", a.startingValue.doubleValue(), "RemainingBalance", a.balance.negate().doubleValue(),
                "NextPaymentValue", payment.doubleValue(), "IrregularCapital", 0.0, "UnpaidInterest", 0.0));
    }

    /** The amortisation plan: the instalments of the last year and of the next two. */
    private Answer paymentPlan(Call c) {
        Account a = loan(c);
        if (a == null) return error("LON:1", "The loan does not exist.");
        BigDecimal payment = instalment(a.startingValue, a.rate, a.instalments);
        BigDecimal r = a.rate.divide(BigDecimal.valueOf(1200), MathContext.DECIMAL64);
        BigDecimal debt = a.startingValue;
        int paid = paid(a);
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= a.instalments && i <= paid + 24; i++) {
            BigDecimal interest = debt.multiply(r).setScale(2, RoundingMode.HALF_UP);
            debt = debt.subtract(payment.subtract(interest)).max(BigDecimal.ZERO);
            if (i < paid - 11) continue;
            boolean done = i <= paid;
            LocalDate when = a.startDate.plusMonths(i - 1L);
            list.add(map("PaymentTypeDescription", "Instalment", "SituationDate", Bank.DATE.format(when.atStartOfDay()),
                    "PaymentValue", Bank.amount(payment), "CurrencyId", a.currency, "InstallmentNumber", String.valueOf(i),
                    "InterestValue", Bank.amount(interest), "DebtValue", Bank.amount(debt), "PaymentDate", Bank.DATE.format(when.atStartOfDay()),
                    "SituationDescription", done ? "Paid" : "Pending"));
        }
        return ok(map("LoanPayments", list));
    }

    // ---------------------------------------------------------------- integrated position, personalisation

    private Answer integratedPosition(Call c) {
        Map<String, BigDecimal[]> groups = new java.util.LinkedHashMap<>();
        for (Account a : c.session.contract.accounts) {
            if (a.type == Bank.DEBIT_CARD) continue;
            BigDecimal[] g = groups.computeIfAbsent(a.currency, k -> new BigDecimal[]{BigDecimal.ZERO, BigDecimal.ZERO});
            if (a.balance.signum() >= 0) g[0] = g[0].add(a.balance);
            else g[1] = g[1].add(a.balance.negate());
        }
        List<Object> values = new ArrayList<>();
        for (Account a : c.session.contract.accounts) {
            if (a.type == Bank.DEBIT_CARD) continue;
            BigDecimal[] g = groups.get(a.currency);
            BigDecimal side = a.balance.signum() >= 0 ? g[0] : g[1];
            BigDecimal total = g[0].add(g[1]);
            BigDecimal v = a.balance.abs();
            values.add(map("Currency", a.currency, "Type", positionType(a.type), "Value", v,
                    "TotalValuePercentageFromParent", side.signum() == 0 ? BigDecimal.ZERO : v.multiply(BigDecimal.valueOf(100)).divide(side, 2, RoundingMode.HALF_UP),
                    "TotalValuePercentageFromGroup", total.signum() == 0 ? BigDecimal.ZERO : v.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP),
                    "Description", a.shownName(), "AccountNumber", a.number));
        }
        List<Object> out = new ArrayList<>();
        groups.forEach((cur, g) -> out.add(map("Currency", cur, "TotalLiabilities", g[1], "TotalAssets", g[0])));
        return ok(map("Values", values, "FirstHolderName", c.session.customer.name, "DefaultCurrency", "EUR", "Groups", out));
    }

    /** A product's kind as the integrated position names it (the overview's assets 1, 3, 21; liabilities 2, 6). */
    private static int positionType(int type) {
        return switch (type) {
            case Bank.CURRENT -> 1;
            case Bank.SAVING -> 3;
            case Bank.PREPAID_CARD -> 21;
            case Bank.LOAN -> 6;
            default -> type;
        };
    }

    /** A name and visibility for one product, and/or the order of the products of each kind. */
    private Answer personalize(Call c) {
        String number = text(c.body, "AccountNumber");
        if (number != null && !number.isBlank()) {
            Account a = own(c, number);
            if (a == null) return error("ACC:1", "The account does not exist.");
            String name = text(c.body, "AccountName");
            if (name != null) {
                if (name.length() > 40) return error("ACC:2", "The name can have at most 40 characters.");
                a.alias = name.isBlank() ? null : name.trim();
            }
            String visible = text(c.body, "Visible");
            if (visible != null) {
                if (!Boolean.parseBoolean(visible) && a.isDefault) return error("ACC:3", "The main account cannot be hidden.");
                a.visible = Boolean.parseBoolean(visible);
            }
        }
        List<Account> accounts = c.session.contract.accounts;
        for (String list : new String[]{"AccountsOrder", "DebitCardsOrder", "CreditCardsOrder", "PrePaidCardsOrder", "TermsDepositsOrder", "LoansOrder"}) {
            JsonElement e = find(c.body, list);
            if (e == null || !e.isJsonArray() || e.getAsJsonArray().isEmpty()) continue;
            List<Account> ordered = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) {
                Account a = own(c, x.getAsString());
                if (a == null) return error("ACC:1", "The account does not exist.");
                ordered.add(a);
            }
            // The listed products take, in the new order, the places they held among the contract's products.
            List<Integer> places = new ArrayList<>();
            for (int i = 0; i < accounts.size(); i++) if (ordered.contains(accounts.get(i))) places.add(i);
            synchronized (accounts) {
                for (int i = 0; i < places.size() && i < ordered.size(); i++) accounts.set(places.get(i), ordered.get(i));
            }
        }
        return ok(true);
    }

    // ---------------------------------------------------------------- documents

    /** The label/value lines of a generic "Elements" list. */
    private static List<String> elementLines(JsonElement elements) {
        List<String> lines = new ArrayList<>();
        if (elements == null || !elements.isJsonArray()) return lines;
        for (JsonElement e : elements.getAsJsonArray()) {
            if (e.isJsonObject()) {
                List<String> parts = new ArrayList<>();
                for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
                    if (f.getValue().isJsonPrimitive()) parts.add(f.getValue().getAsString());
                lines.add(String.join(": ", parts));
            } else if (e.isJsonPrimitive()) {
                lines.add(e.getAsString());
            }
        }
        return lines;
    }

    private Answer documentPdf(Call c) {
        String title = text(c.body, "Title");
        List<String> lines = elementLines(find(c.body, "Elements"));
        String operation = text(c.body, "OperationNumber");
        if (operation != null && !operation.isBlank()) lines.add(0, "Operation: " + operation);
        if (lines.isEmpty()) return error("DOC:1", "There is nothing to print.");
        return ok(Pdf.base64(title == null || title.isBlank() ? "Proof" : title, lines));
    }

    private List<String> operationLines(Operation o) {
        List<String> lines = new ArrayList<>();
        lines.add("Operation: " + o.id);
        lines.add("Date: " + Bank.DATE.format(o.created));
        lines.add("Status: " + DashboardRoutes.statusName(o.status));
        lines.add("Transaction: " + DashboardRoutes.TRANSACTION_NAMES.getOrDefault(o.transactionId, "Operation"));
        for (Map.Entry<String, String> e : o.details.entrySet()) lines.add(e.getKey() + ": " + e.getValue());
        return lines;
    }

    private Answer operationPdf(Call c) {
        Operation o = bank.operation(c.session.customer, text(c.body, "OperationId"));
        if (o == null) return error("OPR:1", "The operation does not exist.");
        return ok(Pdf.base64("Proof of operation - " + c.session.customer.name, operationLines(o)));
    }

    /** A statement of an account's movements between two days (the request's Input: account, dates). */
    private Answer statementPdf(Call c) {
        JsonElement input = find(c.body, "Input");
        JsonObject in = input != null && input.isJsonObject() ? input.getAsJsonObject() : c.body;
        Account a = own(c, text(in, "AccountNumber", "CardNumber"));
        if (a == null) return error("ACC:1", "The account does not exist.");
        LocalDate from = day(text(in, "DateFrom", "StartDate"));
        LocalDate to = day(text(in, "DateTo", "EndDate"));
        List<String> lines = new ArrayList<>();
        lines.add("Account: " + a.number + " (" + a.shownName() + ")   Holder: " + a.owner.name);
        lines.add("Period: " + (from == null ? "-" : from) + " to " + (to == null ? LocalDate.now() : to));
        lines.add("");
        for (Movement m : a.movements) {
            LocalDate d = m.date.toLocalDate();
            if ((from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to)))
                lines.add(d + "  " + m.description + "  " + Bank.amount(m.amount) + " " + m.currency + "  balance " + Bank.amount(m.balanceAfter));
        }
        lines.add("");
        lines.add("Balance: " + Bank.amount(a.balance) + " " + a.currency);
        String title = text(c.body, "Title");
        return ok(Pdf.base64(title == null || title.isBlank() ? "Account statement" : title, lines));
    }

    private static boolean email(String to) {
        return to != null && to.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private Answer emailOperation(Call c) {
        String to = text(c.body, "EmailTo");
        if (!email(to)) return error("EML:1", "The e-mail address is not valid.");
        Operation o = bank.operation(c.session.customer, text(c.body, "OperationId"));
        if (o == null) return error("OPR:1", "The operation does not exist.");
        synchronized (sentEmails) {
            sentEmails.add(map("To", to, "Subject", "Proof of operation " + o.id, "Attachment",
                    Pdf.base64("Proof of operation - " + c.session.customer.name, operationLines(o))));
        }
        return ok(true);
    }

    private Answer emailAttachment(Call c) {
        String to = text(c.body, "EmailTo");
        if (!email(to)) return error("EML:1", "The e-mail address is not valid.");
        List<String> lines = elementLines(find(c.body, "Elements"));
        String title = text(c.body, "Title");
        synchronized (sentEmails) {
            sentEmails.add(map("To", to, "Subject", title, "Attachment", Pdf.base64(title == null ? "Document" : title, lines)));
        }
        return ok(true);
    }
}
