/*
 * Stands in for the orchestrator flows of the digital app's base product pages and shared favourite details (part
 * of Orchestrator): 58 lists the contract's products (hidden ones too, with hasProducts); the details
 * functionalities of the product types (408 current account, 409 savings account, 444 loan, 411 credit card, 64 debit
 * card, 67 prepaid card) show the product of the query InternalId with the other products of its type, a loan with its
 * terms, a prepaid card with its holder and expiry; 3094 shows the favourite of the query favId with the labels of
 * what it pays. Loans are repaid monthly: a loan's movements are its repayments since it started, booked once when the
 * server starts. The pages only close.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.date;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;
import stubs.digital.Orchestrator.Instance;

final class BaseProductsFlows implements Orchestrator.Flow {

    static final String LIST_PAGE = "TRX00058ProductListPage", SHARED_FAVOURITE_PAGE = "TRX03094SharedFavouritesDetailsPage";
    /** Details functionality -> product type, page, body property and additional-information property. */
    private static final Map<String, Object[]> DETAILS = Map.of(
            "408", new Object[]{Bank.CURRENT, "CurrentAccountDetailsPage", "accountDetail", "Available_Products"},
            "409", new Object[]{Bank.SAVING, "SavingAccountDetailsPage", "savingAccountDetail", "Saving_Accounts"},
            "444", new Object[]{Bank.LOAN, "LoanAccountDetailsPage", "loanAccountDetails", "Loan_Accounts"},
            "411", new Object[]{Bank.CREDIT_CARD, "CreditCardDetailsPage", "creditCardDetail", "Available_Credit_Cards"},
            "64", new Object[]{Bank.DEBIT_CARD, "DebitCardDetailsPage", "debitCardDetail", "Available_Debit_Cards"},
            "67", new Object[]{Bank.PREPAID_CARD, "PrepaidCardDetailsPage", "prepaidCardDetail", "Available_Prepaid_Cards"});
    static final String[] FUNCTIONALITIES = {"58", "408", "409", "444", "411", "64", "67", "3094"};
    /** Balance types of a loan (BalanceType): what was lent and what is still owed. */
    private static final int STARTING_BALANCE = 8, CURRENT_BALANCE = 16;
    /** Every loan's terms: 25 years at 3.1 %, started 30 months ago. */
    private static final int LOAN_MONTHS = 300, LOAN_MONTHS_PAID = 30;
    private static final BigDecimal LOAN_RATE = new BigDecimal("3.1");

    BaseProductsFlows(Bank bank) {
        for (Bank.Customer customer : bank.customers) for (Bank.Contract k : customer.contracts)
            for (Bank.Account a : k.accounts) if (a.type == Bank.LOAN && a.movements.isEmpty()) bookRepayments(a);
    }

    public boolean start(Instance in, Call c) {
        Bank.Contract k = in.session.contract;
        if ("58".equals(in.functionality)) {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Bank.Account a : k.accounts) products.add(DigitalBankServer.product(in.session.customer, a, products.size()));
            in.page = LIST_PAGE;
            in.body.add("products", DigitalBankServer.GSON.toJsonTree(products));
            in.body.addProperty("hasProducts", !products.isEmpty());
            return true;
        }
        if ("3094".equals(in.functionality)) return favourite(in, c);
        Object[] details = DETAILS.get(in.functionality);
        Bank.Account a = k.account(c.q("InternalId"));
        if (a == null || a.type != (Integer) details[0])
            throw new Fail(404, "ProductNotFound", "No such product of this type in this contract.");
        Map<String, Object> detail = DigitalBankServer.product(in.session.customer, a, k.accounts.indexOf(a));
        detail.put("iban", "GB29OBLD" + a.number.substring(Math.max(0, a.number.length() - 14)));
        detail.put("swift", "OBLDGB2L");
        detail.put("interestRate", a.type == Bank.LOAN ? LOAN_RATE : a.type == Bank.SAVING ? 1.25 : 0.0);
        detail.put("filters", List.of());
        if (a.type == Bank.LOAN) loanTerms(a, detail);
        if (a.type == Bank.PREPAID_CARD) {
            detail.put("holderName", in.session.customer.name);
            detail.put("expirationDate", date(LocalDate.now().withDayOfMonth(1).plusYears(3).atStartOfDay()));
        }
        List<Map<String, Object>> sameType = new ArrayList<>();
        for (Bank.Account o : k.accounts)
            if (o.type == a.type) sameType.add(DigitalBankServer.product(in.session.customer, o, k.accounts.indexOf(o)));
        in.page = (String) details[1];
        in.body.add((String) details[2], DigitalBankServer.GSON.toJsonTree(detail));
        in.info.put((String) details[3], sameType);
        return true;
    }

    /** Every page of these flows only shows: any action closes it. */
    public void step(Instance in, int action, JsonObject request) { in.clientType = Orchestrator.CLOSE; }

    private static boolean favourite(Instance in, Call c) {
        Bank.Contract k = in.session.contract;
        String id = String.valueOf(c.q("favId"));
        Bank.Favourite f = java.util.stream.Stream.concat(k.favourites.stream(), k.sharedFavourites.stream())
                .filter(x -> String.valueOf(x.id).equals(id)).findFirst()
                .orElseThrow(() -> new Fail(404, "FavouriteNotFound", "This favourite was not found."));
        List<Map<String, Object>> labels = new ArrayList<>();
        Bank.Account from = k.account(String.valueOf(f.data.get("accountNumber")));
        Bank.Account to = k.account(String.valueOf(f.data.get("destinationAccountNumber")));
        if (from != null) labels.add(obj("labelId", 1, "name", "From", "value", from.name + " " + from.displayNumber(), "order", 0, "type", 0));
        if (to != null) labels.add(obj("labelId", 2, "name", "To", "value", to.name + " " + to.displayNumber(), "order", 1, "type", 0));
        Object amount = f.data.get("amount");
        if (amount != null) labels.add(obj("labelId", 3, "name", "Amount", "value",
                Orchestrator.money(new BigDecimal(String.valueOf(amount)), String.valueOf(f.data.get("currency"))), "order", 2, "type", 0));
        in.page = SHARED_FAVOURITE_PAGE;
        in.body.add("favoriteDetails", DigitalBankServer.GSON.toJsonTree(obj("id", f.id, "functionalityId", f.functionalityId,
                "name", f.name, "image", "", "creationDate", date(f.created), "sharedDate", date(f.created), "isShared", true,
                "labels", labels, "order", f.order, "originalFavouriteId", f.id, "visibility", f.visible)));
        in.info.put("Favourite_Labels", labels);
        return true;
    }

    /** The monthly repayment of a loan of [lent] over LOAN_MONTHS months at LOAN_RATE (an annuity). */
    private static BigDecimal instalment(BigDecimal lent) {
        double r = LOAN_RATE.doubleValue() / 1200, n = LOAN_MONTHS;
        return BigDecimal.valueOf(lent.doubleValue() * r / (1 - Math.pow(1 + r, -n))).setScale(2, RoundingMode.HALF_UP);
    }

    /** What was lent: the balance owed now plus the capital of the repayments made (worked forward from a guess). */
    private static BigDecimal lent(Bank.Account a) {
        double owed = a.balance.negate().doubleValue(), r = LOAN_RATE.doubleValue() / 1200;
        // owed = P(1+r)^k - m((1+r)^k - 1)/r with m = P r / (1 - (1+r)^-n), solved for P
        double g = Math.pow(1 + r, LOAN_MONTHS_PAID), f = r / (1 - Math.pow(1 + r, -LOAN_MONTHS));
        return BigDecimal.valueOf(owed / (g - f * (g - 1) / r)).setScale(2, RoundingMode.HALF_UP);
    }

    private static void loanTerms(Bank.Account a, Map<String, Object> detail) {
        LocalDate start = LocalDate.now().withDayOfMonth(1).minusMonths(LOAN_MONTHS_PAID);
        BigDecimal lent = lent(a);
        detail.put("balances", List.of(obj("type", STARTING_BALANCE, "amount", lent),
                obj("type", CURRENT_BALANCE, "amount", a.balance.negate())));
        detail.put("startDate", date(start.atStartOfDay()));
        detail.put("expirationDate", date(start.plusMonths(LOAN_MONTHS).atStartOfDay()));
        detail.put("lastPaymentDate", date(start.plusMonths(LOAN_MONTHS_PAID).atStartOfDay()));
        detail.put("nextPaymentDate", date(start.plusMonths(LOAN_MONTHS_PAID + 1).atStartOfDay()));
        detail.put("nextPaymentValue", instalment(lent));
        detail.put("duration", LOAN_MONTHS);
        detail.put("totalPayments", LOAN_MONTHS_PAID);
    }

    /** Books the loan's repayments since it started, each lowering what is owed by its capital part. */
    private static void bookRepayments(Bank.Account a) {
        BigDecimal lent = lent(a), m = instalment(lent), owed = lent;
        BigDecimal r = LOAN_RATE.divide(BigDecimal.valueOf(1200), 10, RoundingMode.HALF_UP);
        LocalDate start = LocalDate.now().withDayOfMonth(1).minusMonths(LOAN_MONTHS_PAID);
        for (int i = 1; i <= LOAN_MONTHS_PAID; i++) {
            // the last repayment leaves exactly what is owed today
            BigDecimal capital = i == LOAN_MONTHS_PAID ? owed.add(a.balance)
                    : m.subtract(owed.multiply(r).setScale(2, RoundingMode.HALF_UP));
            owed = owed.subtract(capital);
            a.movements.add(new Bank.Movement(start.plusMonths(i).atTime(9, 0), "Loan repayment " + i + " of " + LOAN_MONTHS,
                    capital, owed.negate(), "CRD"));
        }
    }
}
