/*
 * Stand-in for the mobile bank gateway's payment services (see MobileBankServer): the payees the bank collects for
 * (private/payments/paymentEntities, paymentEntitiesProducts, paymentEntitiesOptions, private/entities) and the
 * payments themselves, run through the transaction engine (TransfersRoutes): bills by entity and reference
 * (private/payments/entityPayment), mobile phone top-ups (phoneBillPayment), prepaid recharges (rechargePayment) and
 * parameterised payments (parameterizedPayment). A payment lowers the account's balance and leaves a movement and an
 * operation. Field names follow the app's request and response classes (@SerializedName).
 */
package stubs.mobile;

import com.google.gson.JsonElement;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import stubs.mobile.Bank.Account;
import stubs.mobile.Bank.Operation;
import stubs.mobile.MobileBankServer.Answer;
import stubs.mobile.MobileBankServer.Call;
import stubs.mobile.TransfersRoutes.Preview;

import static stubs.mobile.MobileBankServer.error;
import static stubs.mobile.MobileBankServer.map;
import static stubs.mobile.MobileBankServer.ok;
import static stubs.mobile.MobileRoutes.amount;
import static stubs.mobile.MobileRoutes.find;
import static stubs.mobile.MobileRoutes.integer;
import static stubs.mobile.MobileRoutes.own;
import static stubs.mobile.MobileRoutes.text;

final class PaymentsRoutes {

    /** Service types of the app: bills, prepaid recharges, parameterised payments, mobile top-ups. */
    static final int BILLS = 1, RECHARGE = 2, PARAMETERISED = 3, MOBILE = 8;
    /** The app's transaction ids of the payments (its payment managers' getTransactionId). */
    static final int TX_BILL = 3, TX_MOBILE = 974, TX_RECHARGE = 168, TX_PARAMETERISED = 163;
    /** Payees: code, service type, abbreviation, name, reference digits. */
    static final Object[][] ENTITIES = {
            {10001, BILLS, "ELEC", "City Electricity", 9}, {10002, BILLS, "WATER", "Municipal Water", 9}, {10003, BILLS, "GAS", "Gas Network", 9},
            {20001, RECHARGE, "TVPLUS", "TV Plus prepaid", 8}, {20002, RECHARGE, "TOLL", "Motorway toll tag", 8},
            {30001, PARAMETERISED, "TAX", "Tax authority", 15}, {30002, PARAMETERISED, "SSOC", "Social security", 11},
            {80001, MOBILE, "BLUE", "Blue Mobile", 9}, {80002, MOBILE, "GREEN", "Green Telecom", 9}};
    /** Products of the parameterised payees: entity, code, description, group, reference label. */
    static final Object[][] PRODUCTS = {
            {30001, 1, "Income tax", "Taxes", "Tax reference"}, {30001, 2, "Vehicle tax", "Taxes", "Vehicle reference"},
            {30002, 1, "Monthly contribution", "Contributions", "Social security number"},
            {10001, 1, "Electricity bill", "Bills", "Bill reference"}, {10002, 1, "Water bill", "Bills", "Bill reference"},
            {10003, 1, "Gas bill", "Bills", "Bill reference"}};
    /** Fixed amounts offered for top-ups and recharges; 0 stands for "any amount" (up to the max). */
    static final String[] AMOUNTS = {"5.00", "10.00", "15.00", "20.00", "25.00", "0"};
    static final double MAX_TOPUP = 100.0;

    private final MobileBankServer server;
    private final Bank bank;
    private final TransfersRoutes engine;

    PaymentsRoutes(MobileBankServer server, TransfersRoutes engine) {
        this.server = server;
        this.bank = server.bank;
        this.engine = engine;
    }

    void register() {
        server.route("private/payments/paymentEntities", this::entities);
        server.route("private/entities", this::allEntities);
        server.route("private/payments/paymentEntitiesProducts", this::products);
        server.route("private/payments/paymentEntitiesOptions", this::options);
        engine.engine("private/payments/entityPayment", TX_BILL, c -> preview(c, BILLS), c -> pay(c, BILLS, TX_BILL));
        engine.engine("private/payments/phoneBillPayment", TX_MOBILE, c -> preview(c, MOBILE), c -> pay(c, MOBILE, TX_MOBILE));
        engine.engine("private/payments/rechargePayment", TX_RECHARGE, c -> preview(c, RECHARGE), c -> pay(c, RECHARGE, TX_RECHARGE));
        engine.engine("private/payments/parameterizedPayment", TX_PARAMETERISED, c -> preview(c, PARAMETERISED), c -> pay(c, PARAMETERISED, TX_PARAMETERISED));
    }

    private static java.util.Map<String, Object> entityView(Object[] e) {
        return map("Code", e[0], "Abbreviation", e[2], "Name", e[3], "ImageUrl", null);
    }

    private Answer entities(Call c) {
        Integer type = integer(c.body, "serviceType");
        List<Object> list = new ArrayList<>();
        for (Object[] e : ENTITIES) if (type == null || type.equals(e[1])) list.add(entityView(e));
        return ok(map("TotalResults", list.size(), "Entities", list));
    }

    private Answer allEntities(Call c) {
        List<Object> list = new ArrayList<>();
        for (Object[] e : ENTITIES) list.add(entityView(e));
        return ok(map("Entities", list));
    }

    private static Object[] entity(Integer code) {
        for (Object[] e : ENTITIES) if (code != null && code.equals(e[0])) return e;
        return null;
    }

    private Answer products(Call c) {
        Integer code = integer(c.body, "Entity");
        if (entity(code) == null) return error("PAY:1", "The entity does not exist.");
        List<Object> list = new ArrayList<>();
        for (Object[] p : PRODUCTS)
            if (p[0].equals(code)) list.add(map("Code", p[1], "Description", p[2], "DescriptionGroup", p[3], "DescriptionReference", p[4]));
        return ok(map("PaymentEntityProducts", list));
    }

    private Answer options(Call c) {
        Object[] e = entity(integer(c.body, "entity", "Entity"));
        if (e == null) return error("PAY:1", "The entity does not exist.");
        List<Object> list = new ArrayList<>();
        int i = 0;
        for (String a : AMOUNTS) {
            boolean any = a.equals("0");
            list.add(map("Reference", ++i, "BaseValue", any ? null : a, "Description", any ? "Other amount" : a + " EUR",
                    "MaxValue", MAX_TOPUP, "Code", i, "FixedValue", !any));
        }
        return ok(map("TotalResults", list.size(), "Options", list));
    }

    /** The amount of a payment: a plain "amount", or the chosen option's BaseValue, else "customAmount". */
    private static BigDecimal amountOf(Call c) {
        JsonElement a = find(c.body, "amount");
        BigDecimal value = null;
        if (a != null && a.isJsonObject()) value = amount(text(a.getAsJsonObject(), "BaseValue"));
        else if (a != null && a.isJsonPrimitive()) value = amount(a.getAsString());
        if (value == null || value.signum() <= 0) value = amount(text(c.body, "customAmount"));
        return value;
    }

    private static Integer entityCode(Call c) {
        JsonElement e = find(c.body, "entity");
        if (e == null) return null;
        try {
            return e.isJsonObject() ? integer(e.getAsJsonObject(), "Code") : Integer.valueOf(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private Preview preview(Call c, int type) {
        Account from = own(c, text(c.body, "accountNumber"));
        if (from == null || !from.transferable()) throw new IllegalStateException("The account to pay from does not exist.");
        Object[] e = entity(entityCode(c));
        if (e == null || !e[1].equals(type)) throw new IllegalStateException("The entity does not exist.");
        String reference = text(c.body, "reference");
        int digits = (Integer) e[4];
        if (type != RECHARGE && (reference == null || !reference.replace(" ", "").matches("[0-9]{" + digits + "}")))
            throw new IllegalStateException("The reference must have " + digits + " digits.");
        BigDecimal amount = amountOf(c);
        if (amount == null || amount.signum() <= 0) throw new IllegalStateException("The amount must be greater than zero.");
        if ((type == MOBILE || type == RECHARGE) && amount.doubleValue() > MAX_TOPUP)
            throw new IllegalStateException("The amount cannot be more than " + MAX_TOPUP + " " + from.currency + ".");
        return new Preview("Payment to " + e[3], amount, from.currency, from.number);
    }

    private Answer pay(Call c, int type, int transactionId) {
        Preview p;
        try {
            p = preview(c, type);
        } catch (IllegalStateException refused) {
            return error("PAY:2", refused.getMessage());
        }
        String credential = server.core.checkCredential(c, transactionId);
        if (credential != null) return error("TRX:1", credential);
        Object[] e = entity(entityCode(c));
        String reference = text(c.body, "reference");
        Operation op;
        try {
            op = bank.pay(own(c, p.account()), p.amount(), p.description() + (reference == null ? "" : " ref. " + reference.replace(" ", "")), transactionId);
        } catch (IllegalStateException refused) {
            return error("PAY:3", refused.getMessage());
        }
        op.destination = e[0] + (reference == null ? "" : "/" + reference.replace(" ", ""));
        op.details.put("Entity", e[0] + " - " + e[3]);
        if (reference != null) op.details.put(type == MOBILE ? "Phone number" : "Reference", reference.replace(" ", ""));
        JsonElement product = find(c.body, "product");
        if (product != null && product.isJsonObject()) op.details.put("Product", String.valueOf(text(product.getAsJsonObject(), "Description")));
        String now = Bank.DATE.format(op.created);
        Answer answer;
        if (type == BILLS) {
            answer = ok(map("Description", op.description, "ServiceType", String.valueOf(type), "Date", now,
                    "AuthorizationType", "Debit", "OperationNumber", op.id, "AccountFirstHolderName", e[3], "Cost", "0.00"));
        } else {
            String code = type == PARAMETERISED ? null : String.format("%012d", ThreadLocalRandom.current().nextLong(1_000_000_000_000L));
            if (code != null) op.details.put("Recharge code", code);
            answer = ok(map("Code", String.valueOf(e[0]), "PaymentID", op.id, "Date", now,
                    "ClientNotification", type == MOBILE ? "The phone " + reference + " was topped up with " + Bank.amount(p.amount()) + " " + p.currency() + "." : "The payment was made.",
                    "RechargeCode", code));
        }
        answer.json().put("OperationId", op.id);
        answer.json().put("RefreshAccounts", true);
        return answer;
    }
}
