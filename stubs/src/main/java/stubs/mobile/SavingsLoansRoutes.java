/*
 * Stand-in for the mobile bank gateway's savings, loan-simulation and exchange services (see MobileBankServer): the
 * term deposit products and their rates (private/savings/savingProductsImage, private/customer/interestRates), opening
 * a term deposit through the transaction engine (private/savings/NewTermDeposit: the amount moves from the current
 * account into a new deposit account), loan products, payment frequencies and simulations
 * (private/loans/getloansproductlist, getloanpaymentfrequencies, getloansimulation: an amortisation plan computed
 * from the product's rate) and exchange rates (private/customer/exchanges). Field names follow the app's request and
 * response classes (@SerializedName).
 */
package stubs.mobile;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.Customer;
import stubs.mobile.Bank.Operation;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;
import stubs.mobile.TransfersRoutes.Preview;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.amount;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.own;
import static stubs.mobile.MobileRoutes.text;

final class SavingsLoansRoutes {

    static final int TX_TERM_DEPOSIT = 248;
    /** Term deposit products: id, name, description, minimum amount, currency. */
    static final String[][] DEPOSITS = {{"TD1", "Flexible deposit", "Take your money out at any time.", "500", "EUR"},
            {"TD2", "Growth deposit", "Higher rates for longer terms.", "1000", "EUR"}};
    /** Rates by product: product, days from, days to, yearly rate (%). */
    static final Object[][] RATES = {{"TD1", 30, 89, "0.75"}, {"TD1", 90, 364, "1.10"}, {"TD1", 365, 730, "1.40"},
            {"TD2", 90, 179, "1.50"}, {"TD2", 180, 364, "2.00"}, {"TD2", 365, 1095, "2.60"}};
    /** Loan products: id, title, description, type, yearly rate (%), amount min/max, duration min/max (months), frequencies. */
    static final Object[][] LOANS = {
            {"LP1", "Personal loan", "For your plans, with a fixed rate.", "1", "7.50", 1000, 50000, 12, 84, "M,Q"},
            {"LP2", "Car loan", "Buy your new or used car.", "2", "5.90", 5000, 75000, 24, 96, "M"},
            {"LP3", "Home loan", "Your home, over up to 40 years.", "3", "3.10", 50000, 800000, 60, 480, "M"}};
    static final String[][] FREQUENCIES = {{"M", "Monthly", "1"}, {"Q", "Quarterly", "3"}, {"S", "Half-yearly", "6"}};
    /** Exchange rates against the euro: currency, country, name, buy, sell. */
    static final Object[][] EXCHANGES = {{"USD", "United States", "US Dollar", 1.0712, 1.0388}, {"GBP", "United Kingdom", "Pound Sterling", 0.8563, 0.8301},
            {"CHF", "Switzerland", "Swiss Franc", 0.9645, 0.9353}, {"BRL", "Brazil", "Brazilian Real", 5.4410, 5.2780}};

    private final MobileBankServer server;
    private final Bank bank;
    private final TransfersRoutes engine;

    SavingsLoansRoutes(MobileBankServer server, TransfersRoutes engine) {
        this.server = server;
        this.bank = server.bank;
        this.engine = engine;
    }

    void register() {
        server.route("private/savings/savingProductsImage", c -> depositProducts());
        server.route("private/customer/interestRates", this::rates);
        engine.engine("private/savings/NewTermDeposit", TX_TERM_DEPOSIT, this::previewDeposit, this::deposit);
        server.route("private/loans/getloansproductlist", this::loanProducts);
        server.route("private/loans/getloanpaymentfrequencies", this::frequencies);
        server.route("private/loans/getloansimulation", this::simulate);
        server.route("private/customer/exchanges", this::exchanges);
    }

    // ---------------------------------------------------------------- term deposits

    private Answer depositProducts() {
        List<Object> list = new ArrayList<>();
        for (String[] d : DEPOSITS)
            list.add(map("ProductTitle", d[1], "ProductDescription", d[2], "Image", null, "Component", d[0],
                    "ProductDetails", "Minimum " + d[3] + " " + d[4], "Name", d[0], "Currency", d[4]));
        return ok(map("Products", list));
    }

    private Answer rates(Call c) {
        String product = text(c.body, "Product", "Component");
        List<Object> list = new ArrayList<>();
        for (Object[] r : RATES)
            if (product == null || product.equals(r[0]))
                list.add(map("NumberOfDaysAt", r[2], "ValueForm", depositOf((String) r[0])[3], "InterestRate", r[3], "NumberOfDaysForm", r[1]));
        if (list.isEmpty()) return error("SAV:1", "The product does not exist.");
        return ok(map("Interests", list));
    }

    private static String[] depositOf(String id) {
        for (String[] d : DEPOSITS) if (d[0].equals(id)) return d;
        return null;
    }

    /** The rate of a product for a term in days, or null when the product has no rate for it. */
    private static String rate(String product, int days) {
        for (Object[] r : RATES) if (r[0].equals(product) && days >= (Integer) r[1] && days <= (Integer) r[2]) return (String) r[3];
        return null;
    }

    private Preview previewDeposit(Call c) {
        String[] product = depositOf(text(c.body, "TermDepositProductId"));
        if (product == null) throw new IllegalStateException("The deposit product does not exist.");
        Account from = own(c, text(c.body, "currentAccountNumber", "accountNumber"));
        if (from == null || from.type != Bank.CURRENT) throw new IllegalStateException("The current account does not exist.");
        BigDecimal amount = amount(text(c.body, "Amount"));
        if (amount == null || amount.compareTo(new BigDecimal(product[3])) < 0)
            throw new IllegalStateException("The minimum amount is " + product[3] + " " + product[4] + ".");
        if (!from.currency.equals(product[4])) throw new IllegalStateException("The deposit is in " + product[4] + ".");
        Integer days = integer(c.body, "Lenght");
        if (days == null || rate(product[0], days) == null) throw new IllegalStateException("This term is not offered for the product.");
        return new Preview(product[1] + " for " + days + " days", amount, from.currency, from.number);
    }

    /** Opens a deposit account and moves the amount into it; the rate is the bank's for the term. */
    private Answer deposit(Call c) {
        Preview p;
        try {
            p = previewDeposit(c);
        } catch (IllegalStateException refused) {
            return error("SAV:2", refused.getMessage());
        }
        String credential = server.core.checkCredential(c, TX_TERM_DEPOSIT);
        if (credential != null) return error("TRX:1", credential);
        String[] product = depositOf(text(c.body, "TermDepositProductId"));
        int days = integer(c.body, "Lenght");
        String rate = rate(product[0], days);
        Customer who = c.session.customer;
        Account from = own(c, p.account());
        if (from.available().compareTo(p.amount()) < 0) return error("SAV:3", "The balance of the account is not enough.");
        Account deposit = bank.open(who, c.session.contract, Bank.SAVING, product[1], product[1], from.currency);
        String operation;
        try {
            operation = bank.transfer(from, deposit, p.amount(), "Term deposit");
        } catch (IllegalStateException refused) {
            c.session.contract.accounts.remove(deposit);
            return error("SAV:3", refused.getMessage());
        }
        Operation op = bank.operation(who, operation);
        Operation td = bank.record(who, TX_TERM_DEPOSIT, p.description(), p.amount(), p.currency(), p.account(), Bank.EXECUTED);
        td.details.putAll(op.details);
        td.details.put("Deposit account", deposit.number);
        td.details.put("Rate", rate + "%");
        td.details.put("Maturity", LocalDate.now().plusDays(days).toString());
        BigDecimal interest = p.amount().multiply(new BigDecimal(rate)).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
        td.details.put("Estimated interest", Bank.amount(interest) + " " + p.currency());
        td.destination = deposit.number;
        synchronized (bank) {
            bank.operations.remove(op);
        }
        Answer answer = ok(map("AccountNumber", deposit.number, "InterestRate", rate, "EstimatedInterest", Bank.amount(interest)));
        answer.json().put("OperationId", td.id);
        answer.json().put("RefreshAccounts", true);
        return answer;
    }

    // ---------------------------------------------------------------- loan simulation

    private static Object[] loan(String id) {
        for (Object[] l : LOANS) if (l[0].equals(id)) return l;
        return null;
    }

    private Answer loanProducts(Call c) {
        String type = text(c.body, "LoanTypeId");
        List<Object> list = new ArrayList<>();
        for (Object[] l : LOANS) {
            if (type != null && !type.isBlank() && !type.equals(l[3])) continue;
            list.add(map("ProductId", l[0], "Title", l[1], "Description", l[2], "ContentImage", null, "CurrencyId", "EUR",
                    "ProductDescription", l[2] + " Rate from " + l[4] + "%.", "Link", null, "ValueAsHtml", "<p>" + l[2] + "</p>",
                    "ValueAsText", l[2], "LoanTypeId", l[3], "PaymentFrequencyGridId", l[0], "CollateralRequired", "3".equals(l[3]),
                    "LoanAmountMin", l[5], "LoanAmountMax", l[6], "LoanDurationMin", l[7], "LoanDurationMax", l[8], "LoanDurationYears", false,
                    "LoanInitialPaymentFixedMin", 0, "LoanInitialPaymentFixedMax", 0, "LoanInitialPaymentVariableMax", 0,
                    "LoanBalloonPaymentFixedMin", 0, "LoanBalloonPaymentFixedMax", 0, "LoanBalloonPaymentVariableMax", 0,
                    "LoanGracePeriodMin", 0, "LoanGracePeriodMax", 0));
        }
        return ok(map("Count", String.valueOf(list.size()), "HasMorePages", false, "LoanProducts", list));
    }

    private Answer frequencies(Call c) {
        Object[] l = loan(text(c.body, "LoanProductId"));
        if (l == null) return error("LNS:1", "The loan product does not exist.");
        List<Object> list = new ArrayList<>();
        for (String[] f : FREQUENCIES) if (((String) l[9]).contains(f[0])) list.add(map("Code", f[0], "Description", f[1]));
        return ok(map("Types", list));
    }

    /** Payments of a loan: the amount over the duration in months, paid every frequency, at the product's rate. */
    private Answer simulate(Call c) {
        Object[] l = loan(text(c.body, "ProductId"));
        if (l == null) return error("LNS:1", "The loan product does not exist.");
        BigDecimal amount = amount(text(c.body, "LoanAmount"));
        Integer months = integer(c.body, "LoanDuration");
        String frequency = text(c.body, "PaymentFrequency");
        if (frequency == null || frequency.isBlank()) frequency = "M";
        String[] f = null;
        for (String[] x : FREQUENCIES) if (x[0].equals(frequency) && ((String) l[9]).contains(x[0])) f = x;
        if (f == null) return error("LNS:2", "This payment frequency is not offered for the product.");
        if (amount == null || amount.compareTo(BigDecimal.valueOf((Integer) l[5])) < 0 || amount.compareTo(BigDecimal.valueOf((Integer) l[6])) > 0)
            return error("LNS:3", "The amount must be between " + l[5] + " and " + l[6] + " EUR.");
        if (months == null || months < (Integer) l[7] || months > (Integer) l[8])
            return error("LNS:4", "The duration must be between " + l[7] + " and " + l[8] + " months.");
        BigDecimal initial = amount(text(c.body, "InitialPayment"));
        BigDecimal principal = amount.subtract(initial == null ? BigDecimal.ZERO : initial);
        int step = Integer.parseInt(f[2]);
        int count = Math.max(1, months / step);
        BigDecimal yearly = new BigDecimal((String) l[4]);
        BigDecimal periodRate = yearly.multiply(BigDecimal.valueOf(step)).divide(BigDecimal.valueOf(1200), MathContext.DECIMAL64);
        BigDecimal payment = ProductsRoutes.instalment(principal, yearly.multiply(BigDecimal.valueOf(step)), count);
        List<Object> payments = new ArrayList<>();
        BigDecimal debt = principal, interestTotal = BigDecimal.ZERO;
        LocalDate start = LocalDate.now().plusMonths(1).withDayOfMonth(1);
        for (int i = 0; i < count; i++) {
            BigDecimal interest = debt.multiply(periodRate).setScale(2, RoundingMode.HALF_UP);
            interestTotal = interestTotal.add(interest);
            debt = debt.subtract(payment.subtract(interest));
            payments.add(map("PaymentDate", Bank.DATE.format(start.plusMonths((long) i * step).atStartOfDay()), "PaymentValue", Bank.amount(payment)));
        }
        BigDecimal effective = BigDecimal.ONE.add(periodRate).pow(12 / step, MathContext.DECIMAL64).subtract(BigDecimal.ONE)
                .multiply(BigDecimal.valueOf(100)).setScale(2, RoundingMode.HALF_UP);
        return ok(map("NominalInterestRate", yearly.floatValue(), "MarginValue", 0f, "EffectiveAnnualRate", effective.floatValue(),
                "GlobalEffectiveAnnualRate", effective.floatValue(), "InterestRateId", l[0], "TotalTaxValue", 0f, "TotalFeeValue", 0f,
                "TotalOtherDebitValue", 0f, "TotalFixedCostValue", 0f, "TotalInterestValue", interestTotal.floatValue(),
                "TotalPrincipalValue", principal.floatValue(), "OverallLoanValue", principal.add(interestTotal).floatValue(),
                "RateCalculationMode", "Fixed", "InterestOnlyPeriodAccumulation", false, "TaxIncludedinPayment", false, "TaxRate", 0f,
                "AnnualInterestRateBase", 360, "LoanSetupExpenses", List.of(), "LoanFirstTransferExpenses", List.of(),
                "LoanPaymentExpenses", List.of(), "LoanPayments", payments));
    }

    // ---------------------------------------------------------------- exchanges

    private Answer exchanges(Call c) {
        String only = text(c.body, "CurrencyCotation");
        List<Object> list = new ArrayList<>();
        for (Object[] e : EXCHANGES) {
            if (only != null && !only.isBlank() && !only.equalsIgnoreCase((String) e[0])) continue;
            list.add(map("Currency", e[0], "Country", e[1], "CurrencyDescription", e[2], "ExchangeBuy", e[3], "ExchangeSell", e[4],
                    "Date", Bank.DATE.format(LocalDate.now().atStartOfDay())));
        }
        return ok(map("Exchanges", list));
    }
}
