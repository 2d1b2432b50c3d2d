/*
 * Stand-in for the bank's marketplace orchestrator flows (bill payments and cheques) that the digital app's
 * marketplaceBillPaymentsUI and marketplaceChequesUI step classes drive through /v1/orchestrator/engine:
 * 5030 payees list, 5031 add a payee, 5035 delete a payee, 5036 edit a payee's nickname, 5037 pay bills (without payees, a redirect to the no-payees page; one or several payments, debited from
 * the chosen account now, or kept as scheduled when they start on a later day), 5038 scheduled bill payments,
 * 5040 cancel a scheduled bill payment, 5041 stop-cheque list, 5042 place a stop on a cheque (or a range),
 * 5043 remove a stop, 5044 a stop's details; the pages these screens start besides: 5032/5033 bill payments without an
 * account or a payee, 5034 a payee's details, 5039 a scheduled bill payment's details, 5045 cheques without a chequing
 * account, 5046 deposit a cheque (the amount credited to the chequing account when confirmed), 5047 the void cheque of an
 * account, 5048 the cheque images of an account movement.
 * The customer's payees and stops live here, next to the in-memory Bank. Part of DigitalBankServer (Orchestrator).
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.GSON;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.Orchestrator.Instance;

final class MarketplaceFlows implements Orchestrator.Flow {

    /** Page names (clientId) of the marketplace steps. */
    static final String PAYEES_PAGE = "ManagePayeeListPage", ADD_PAYEE_PAGE = "ManagePayeeAddCustomerInputPage",
            DELETE_PAYEE_PAGE = "ManagePayeeDeleteCustomerInputPage", EDIT_PAYEE_PAGE = "ManagePayeeEditCustomerInputPage", BILL_PAYMENT_PAGE = "BillPaymentCustomerInputPage",
            STOPS_PAGE = "StopChequeListPage", STOP_PAGE = "StopChequeCreateCustomerInputPage",
            DELETE_STOP_PAGE = "StopChequeDeleteCustomerInputPage", SCHEDULED_PAGE = "ScheduledBillPaymentsListPage",
            CANCEL_SCHEDULE_PAGE = "ScheduledBillPaymentsCancelCustomerInputPage",
            BILLS_EMPTY_PAGE = "BillPaymentsEmptyStatePage", PAYEE_DETAILS_PAGE = "ManagePayeeDetailsPage",
            SCHEDULED_DETAILS_PAGE = "ScheduledBillPaymentsDetailsPage", STOP_DETAILS_PAGE = "StopChequeDetailsPage",
            CHEQUES_EMPTY_PAGE = "ChequesEmptyStatePage", DEPOSIT_PAGE = "DepositCaptureCustomerInputPage",
            VOID_PAGE = "VoidChequeCustomerInputPage", CHEQUE_IMAGES_PAGE = "ChequeImageDetailsPage";
    /** The description of a deposited cheque's movement (the cheque images page shows the photos only for these). */
    static final String DEPOSIT_DESCRIPTION = "Deposit a cheque";
    static final BigDecimal MAX_DEPOSIT = new BigDecimal("10000");
    /** The functionalities these flows serve. */
    static final Set<String> FUNCTIONALITIES = Set.of("5030", "5031", "5032", "5033", "5034", "5035", "5036", "5037", "5038",
            "5039", "5040", "5041", "5042", "5043", "5044", "5045", "5046", "5047", "5048");
    static final int MAX_PAYMENTS = 5;
    static final String[][] STOP_REASONS = {{"1", "Lost"}, {"2", "Stolen"}, {"3", "Wrong amount"}, {"4", "Other"}};
    static final String[][] CATEGORIES = {{"1", "Utilities"}, {"2", "Telecom"}, {"3", "Government"}};
    /** What the customer may do with a payee or a stop (GenericRules of the app). */
    static final List<Map<String, Object>> RULES = List.of(obj("id", "CanEdit", "canAccess", true),
            obj("id", "CanDelete", "canAccess", true), obj("id", "CanViewDetail", "canAccess", true));

    /** A payee of the customer: a biller of MarketplaceRoutes.PAYEES with the customer's account number there. */
    record CustomerPayee(String id, String payeeId, String name, int categoryId, String accountNumber, String nickname) {
        CustomerPayee withNickname(String nickname) { return new CustomerPayee(id, payeeId, name, categoryId, accountNumber, nickname); }
    }

    /** A stop placed on one cheque (end null) or a range of cheques. */
    record Stop(String id, String account, String start, String end, String reasonId, String payeeName,
                BigDecimal amount, String currency, String description, LocalDate expiry) { }

    private final DigitalBankServer server;
    private final Map<Bank.Customer, List<CustomerPayee>> payees = new IdentityHashMap<>();
    private final Map<Bank.Customer, List<Stop>> stops = new IdentityHashMap<>();
    /** Bill payments that start on a later day, as the app's Payment objects (with their source account). */
    private final Map<Bank.Customer, List<JsonObject>> scheduled = new IdentityHashMap<>();

    MarketplaceFlows(DigitalBankServer server) { this.server = server; }

    List<CustomerPayee> payeesOf(Bank.Customer customer) {
        return payees.computeIfAbsent(customer, k -> new ArrayList<>(List.of(
                new CustomerPayee("CP-1", "HYDRO", "City Hydro", 1, "778899001", "Home electricity"))));
    }

    List<Stop> stopsOf(Bank.Customer customer) { return stops.computeIfAbsent(customer, k -> new ArrayList<>()); }

    List<JsonObject> scheduledOf(Bank.Customer customer) { return scheduled.computeIfAbsent(customer, k -> new ArrayList<>()); }

    // ---------------------------------------------------------------- start

    /** Starts one of the flows on a new instance; false when the functionality is not one of these. */
    public boolean start(Instance in, Call c) {
        Bank.Customer me = in.session.customer;
        in.body = new JsonObject();
        in.info.put("Checking_Accounts", products(in));
        in.info.put("ConfigurationValidator", null);
        switch (in.functionality) {
            case "5030" -> {
                in.page = PAYEES_PAGE;
                in.body.add("payees", GSON.toJsonTree(payeesOf(me).stream().map(MarketplaceFlows::payee).toList()));
            }
            case "5031" -> {
                in.page = ADD_PAYEE_PAGE;
                in.groupIds = List.of(1, 2, 3);   // input, confirmation, end: the app shows the form as a multi-step page, with its buttons
                List<Map<String, Object>> categories = new ArrayList<>();
                for (String[] k : CATEGORIES) categories.add(obj("id", Integer.parseInt(k[0]), "description", k[1]));
                in.info.put("Categories", categories);
                in.info.put("ConfigurationValidator", obj("functionalityId", "5031", "fields", List.of(
                        obj("fieldName", "AccountNumber", "isVisible", true, "isRequired", true, "maxLength", "30",
                                "isRequiredMessage", "Enter the account number you hold with the payee.",
                                "regularExpression", "^[A-Za-z0-9-]{4,30}$",
                                "regularExpressionMessage", "Use 4 to 30 letters or digits."),
                        obj("fieldName", "Nickname", "isVisible", true, "isRequired", false, "maxLength", "40",
                                "regularExpression", "", "regularExpressionMessage", ""))));
            }
            case "5035" -> {
                CustomerPayee p = find(payeesOf(me), c.q("payeeId"));
                if (p == null) return false;
                in.page = DELETE_PAYEE_PAGE;
                in.body = GSON.toJsonTree(payee(p)).getAsJsonObject();
                in.labels = rows(new String[][]{{"Payee", p.name()}, {"Account number", p.accountNumber()}});
            }
            case "5036" -> {
                CustomerPayee p = find(payeesOf(me), c.q("payeeId"));
                if (p == null) return false;
                in.page = EDIT_PAYEE_PAGE;
                in.groupIds = List.of(1, 2, 3);   // input, confirmation, end (multi-step: the confirmation has its buttons)
                in.info.put("ConfigurationValidator", obj("functionalityId", "5036", "fields", List.of(obj("fieldName", "Nickname",
                        "isVisible", true, "isRequired", false, "maxLength", "40", "regularExpression", "^.{0,40}$",
                        "regularExpressionMessage", "Use at most 40 characters."))));
                for (String[] kv : new String[][]{{"customerPayeeId", p.id()}, {"payeeId", p.payeeId()}, {"payeeDescription", p.name()},
                        {"accountId", p.accountNumber()}, {"nickname", p.nickname()}})
                    in.body.addProperty(kv[0], kv[1]);
                in.body.addProperty("categoryId", p.categoryId());
            }
            case "5037" -> {
                if (payeesOf(me).isEmpty()) {   // nothing to pay: the bank sends the app to its no-payees page (5033)
                    in.page = BILLS_EMPTY_PAGE;
                    in.clientType = Orchestrator.REDIRECT;
                    in.clientAction = "BillPaymentsNoPayees";
                    in.status = Orchestrator.COMPLETED;
                    return true;
                }
                in.page = BILL_PAYMENT_PAGE;
                in.groupIds = List.of(1, 2, 3);   // input, confirmation, end
                in.body.add("payments", new JsonArray());
                in.body.addProperty("maxPaymentNumber", MAX_PAYMENTS);
                in.info.put("CustomerPayees", payeesOf(me).stream().map(MarketplaceFlows::payee).toList());
                in.info.put("Available_Favourites", List.of());
                in.info.put("SchedulingTypes", List.of(obj("id", "0", "description", "Now"), obj("id", "1", "description", "Later")));
                in.info.put("SchedulingFrequencies", List.of());
                // The fields of the payment form (FieldNames: DialogAmount, CustomerPayee, Description; Scheduling shows the schedule selector).
                in.info.put("ConfigurationValidator", obj("functionalityId", "5037", "fields", List.of(
                        validator("DialogAmount", true, "9", "Enter the amount to pay.", "Enter an amount greater than zero."),
                        validator("CustomerPayee", true, null, "Choose a payee.", null),
                        validator("Description", false, "140", null, null),
                        validator("Scheduling", false, null, null, null),
                        obj("fieldName", "TransferOn", "isVisible", true, "isRequired", true, "isRequiredMessage", "Choose the day to pay.",
                                "minDate", LocalDate.now().plusDays(1).toString(), "regularExpression", "", "regularExpressionMessage", "",
                                "isRequiredCondition", obj("fieldNameSource", "Scheduling", "values", List.of("1"))))));
            }
            case "5038" -> {
                in.page = SCHEDULED_PAGE;
                JsonArray list = new JsonArray();
                scheduledOf(me).forEach(list::add);
                in.body.add("payments", list);
            }
            case "5040" -> {
                String id = c.q("PaymentId") != null ? c.q("PaymentId") : c.q("scheduleId");   // the app sends PaymentId
                JsonObject p = scheduledOf(me).stream().filter(x -> x.get("id").getAsString().equals(id))
                        .findFirst().orElse(null);
                if (p == null) return false;
                in.page = CANCEL_SCHEDULE_PAGE;
                in.body = p.deepCopy();
                in.labels = rows(new String[][]{{"Payee", find(payeesOf(me), payeeIdOf(p)).name()}, {"Starts on", startOf(p).toString()}});
            }
            case "5041" -> {
                in.page = STOPS_PAGE;
                in.body.add("stopCheques", GSON.toJsonTree(stopsOf(me).stream().map(MarketplaceFlows::stop).toList()));
                in.body.addProperty("startDate", LocalDate.now().minusMonths(6).toString());
                in.body.addProperty("endDate", LocalDate.now().toString());
            }
            case "5042" -> {
                in.page = STOP_PAGE;
                in.groupIds = List.of(1, 2, 3);   // input, confirmation, end
                List<Map<String, Object>> reasons = new ArrayList<>();
                for (String[] r : STOP_REASONS) reasons.add(obj("id", r[0], "description", r[1]));
                in.info.put("Reasons", reasons);
                // Which fields each tab (1 one cheque, 2 a range) asks for, as the create page reads them.
                List<Map<String, Object>> fields = new ArrayList<>();
                for (String[] f : new String[][]{{"ChequeNumber", "1", "Enter the cheque number."}, {"FirstChequeNumber", "2", "Enter the first cheque number."},
                        {"LastChequeNumber", "2", "Enter the last cheque number."}, {"PayeeName", "1", null}, {"ExpiryDate", "1", "Choose the date on the cheque."},
                        {"Amount", "1", null}, {"Description", "1,2", null}})
                    fields.add(obj("fieldName", f[0], "isVisible", true, "isRequired", f[0].contains("Number"), "maxLength", "9",
                            "isRequiredMessage", f[2], "regularExpression", f[0].contains("Number") ? "^[0-9]{1,9}$" : "",
                            "regularExpressionMessage", "Use digits only.",
                            "isRequiredCondition", obj("fieldNameSource", "TransactionTypeId", "values", List.of(f[1].split(",")))));
                in.info.put("ConfigurationValidator", obj("functionalityId", "5042", "fields", fields));
            }
            case "5043" -> {
                Stop s = stopsOf(me).stream().filter(x -> x.id().equals(c.q("stopChequeId"))).findFirst().orElse(null);
                if (s == null) return false;
                in.page = DELETE_STOP_PAGE;
                in.body = GSON.toJsonTree(stop(s)).getAsJsonObject();
                in.labels = rows(new String[][]{{"Cheque", numbers(s)}, {"Account", s.account()}});
            }
            case "5032", "5033", "5045" -> in.page = "5045".equals(in.functionality) ? CHEQUES_EMPTY_PAGE : BILLS_EMPTY_PAGE;
            case "5034" -> {
                CustomerPayee p = find(payeesOf(me), c.q("PayeeId"));
                if (p == null) return false;
                in.page = PAYEE_DETAILS_PAGE;
                in.body = details(new String[][]{{"Payee", p.name()}, {"Nickname", p.nickname() == null ? "-" : p.nickname()},
                        {"Account number", p.accountNumber()}, {"Category", category(p.categoryId())}});
            }
            case "5039" -> {
                String id = c.q("PaymentId") != null ? c.q("PaymentId") : c.q("scheduleId");
                JsonObject p = scheduledOf(me).stream().filter(x -> x.get("id").getAsString().equals(id)).findFirst().orElse(null);
                if (p == null) return false;
                CustomerPayee payee = find(payeesOf(me), payeeIdOf(p));
                Bank.Account from = in.session.contract.account(str(p, "accountId"));
                in.page = SCHEDULED_DETAILS_PAGE;
                in.body = details(new String[][]{{"Payee", payee == null ? "-" : payee.name()},
                        {"From", from == null ? "-" : from.name + " " + from.displayNumber()},
                        {"Amount", Orchestrator.money(amountOf(p), from == null ? "" : from.currency)},
                        {"Next payment", p.getAsJsonObject("scheduling").get("nextOcurrenceDate").getAsString().substring(0, 10)}});
            }
            case "5044" -> {
                Stop s = stopsOf(me).stream().filter(x -> x.id().equals(c.q("StopchequeId"))).findFirst().orElse(null);
                if (s == null) return false;
                in.page = STOP_DETAILS_PAGE;
                in.body = details(new String[][]{{s.end() == null ? "Cheque" : "Cheques", numbers(s)}, {"Account", s.account()},
                        {"Reason", reason(s.reasonId())[1]}, {"Expires on", s.expiry().toString()}});
            }
            case "5046" -> {
                if (chequing(in).isEmpty()) { in.page = CHEQUES_EMPTY_PAGE; return true; }
                in.page = DEPOSIT_PAGE;
                in.groupIds = List.of(1, 2, 3);   // input, confirmation, end
                in.body.addProperty("sourceAccount", chequing(in).get(0).get("internalId").toString());
                in.body.addProperty("amount", 0.0);
                in.info.put("Checking_Accounts", chequing(in));
                in.info.put("ConfigurationValidator", obj("functionalityId", "5046", "fields", List.of(obj("fieldName", "Amount",
                        "isVisible", true, "isRequired", true, "isRequiredMessage", "Enter the amount of the cheque.", "maxLength", "9",
                        "minValue", 0.01, "minValueMessage", "Enter an amount above zero.", "regularExpression", "",
                        "regularExpressionMessage", ""))));
                in.info.put("FileExtensions", List.of("jpg", "jpeg", "png"));
                in.info.put("MaxFileSize", 5_000_000);
            }
            case "5047" -> {
                List<Map<String, Object>> accounts = chequing(in);
                Bank.Account a = in.session.contract.account(c.q("SourceAccount"));
                if (a == null && !accounts.isEmpty()) a = in.session.contract.account(accounts.get(0).get("internalId").toString());
                in.page = VOID_PAGE;
                in.info.put("Checking_Accounts", accounts);
                in.info.put("HasAccounts", !accounts.isEmpty());
                if (a != null) {
                    in.body.addProperty("sourceAccount", a.internalId);
                    in.body.addProperty("address", me.name + ", 1 Bank Street");
                    in.body.addProperty("transitNumber", a.number.substring(0, 5));
                    in.body.addProperty("institutionNumber", "001");
                    in.body.addProperty("entityId", me.id);
                    in.body.addProperty("entityName", me.name);
                }
            }
            case "5048" -> {
                String id = c.q("accountTransactionId");
                for (Bank.Account a : in.session.contract.accounts)
                    for (Bank.Movement m : a.movements)
                        if (m.id().equals(id)) {
                            in.page = CHEQUE_IMAGES_PAGE;
                            in.body = details(new String[][]{{"Account", a.name + " " + a.displayNumber()}, {"Date", m.date().toLocalDate().toString()},
                                    {"Description", m.description()}, {"Amount", Orchestrator.money(m.amount(), a.currency)}});
                            for (String[] kv : new String[][]{{"confirmationNumber", m.id()}, {"frontImageId", "1"}, {"backImageId", "2"},
                                    {"frontImageSize", "front"}, {"backImageSize", "back"}, {"accountTransactionId", m.id()}})
                                in.body.addProperty(kv[0], kv[1]);
                        }
                return in.page != null;
            }
            default -> { return false; }
        }
        return true;
    }

    /** The customer's chequing accounts, as products (cheques are written on, deposited to and voided for these). */
    private List<Map<String, Object>> chequing(Instance in) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Bank.Account a : in.session.contract.accounts)
            if (a.type == Bank.CURRENT && a.status == 1) products.add(DigitalBankServer.product(in.session.customer, a, products.size()));
        return products;
    }

    /** A details page body (LabelGroupList): one group of label/value rows. */
    private static JsonObject details(String[][] rows) {
        JsonObject body = new JsonObject();
        List<Map<String, Object>> labels = new ArrayList<>();
        for (int i = 0; i < rows.length; i++)
            labels.add(obj("label", rows[i][0], "value", rows[i][1], "isVisible", true, "order", i + 1, "type", "string"));
        body.add("labels", GSON.toJsonTree(List.of(obj("groupLabel", "details", "isVisible", true, "order", 0, "isWarning", false,
                "labels", labels, "subGroups", List.of(), "unfoldable", false))));
        body.add("statusHistory", new JsonArray());
        return body;
    }

    private static String category(int id) {
        for (String[] k : CATEGORIES) if (k[0].equals(String.valueOf(id))) return k[1];
        return "-";
    }

    // ---------------------------------------------------------------- steps

    /** One step of a marketplace flow: the input page checks and confirms, the confirmation carries the operation out. */
    public void step(Instance in, int action, JsonObject request) {
        String inputData = str(request, "inputData");
        if (action == Orchestrator.BACK) {
            if (Orchestrator.CONFIRM_PAGE.equals(in.page)) in.page = inputPage(in);
            return;
        }
        if (action != Orchestrator.CONTINUE) return;
        if (Orchestrator.CONFIRM_PAGE.equals(in.page)) {
            if (check(in)) carryOut(in); else in.page = inputPage(in);
            return;
        }
        switch (in.page) {
            case PAYEES_PAGE, STOPS_PAGE, SCHEDULED_PAGE, BILLS_EMPTY_PAGE, PAYEE_DETAILS_PAGE, SCHEDULED_DETAILS_PAGE, STOP_DETAILS_PAGE,
                 CHEQUES_EMPTY_PAGE, VOID_PAGE, CHEQUE_IMAGES_PAGE -> { in.status = Orchestrator.COMPLETED; in.clientType = Orchestrator.CLOSE; }
            case DELETE_PAYEE_PAGE, DELETE_STOP_PAGE, CANCEL_SCHEDULE_PAGE -> carryOut(in);
            default -> {
                JsonObject input;
                try {
                    input = JsonParser.parseString(inputData == null ? "" : inputData).getAsJsonObject();
                } catch (RuntimeException e) {
                    in.validations = List.of(field("inputData", "The form could not be read."));
                    return;
                }
                in.body = input;
                if (check(in)) {
                    in.page = Orchestrator.CONFIRM_PAGE;
                    in.info.put("Operation_Labels_Unfoldable", List.of(obj("groupLabel", "details", "isVisible", true,
                            "order", 0, "unfoldable", false, "labels", in.labels)));
                }
            }
        }
    }

    private static String inputPage(Instance in) {
        return switch (in.functionality) {
            case "5031" -> ADD_PAYEE_PAGE;
            case "5036" -> EDIT_PAYEE_PAGE;
            case "5037" -> BILL_PAYMENT_PAGE;
            case "5046" -> DEPOSIT_PAGE;
            default -> STOP_PAGE;
        };
    }

    /** Checks the form of the flow against the bank; fills validations, feedback and the summary labels. */
    private boolean check(Instance in) {
        Bank.Contract k = in.session.contract;
        Bank.Customer me = in.session.customer;
        JsonObject b = in.body;
        List<Map<String, Object>> errors = new ArrayList<>();
        List<String[]> summary = new ArrayList<>();
        switch (in.functionality) {
            case "5031" -> {
                String biller = str(b, "payeeId"), number = str(b, "accountNumber"), nickname = str(b, "nickname");
                String[] p = biller(biller);
                if (p == null) errors.add(field("payeeId", "Choose a payee."));
                else if (str(b, "categoryId") != null && !p[0].equals(str(b, "categoryId")))
                    errors.add(field("payeeId", "The payee is not in the chosen category."));
                if (number == null || !number.matches("[A-Za-z0-9-]{4,30}"))
                    errors.add(field("accountNumber", "Enter the account number you hold with the payee (4 to 30 letters or digits)."));
                else if (p != null && payeesOf(me).stream().anyMatch(x -> x.payeeId().equals(p[1]) && x.accountNumber().equals(number)))
                    errors.add(field("accountNumber", "This payee is already on your list."));
                if (nickname != null && nickname.length() > 40) errors.add(field("nickname", "Use at most 40 characters."));
                if (p != null) summary.add(new String[]{"Payee", p[2]});
                if (number != null) summary.add(new String[]{"Account number", number});
                if (nickname != null && !nickname.isBlank()) summary.add(new String[]{"Nickname", nickname});
            }
            case "5036" -> {
                CustomerPayee p = find(payeesOf(me), str(b, "customerPayeeId"));
                String nickname = str(b, "nickname");
                if (p == null) errors.add(field("customerPayeeId", "The payee is no longer on your list."));
                if (nickname != null && nickname.length() > 40) errors.add(field("nickname", "Use at most 40 characters."));
                if (p != null) summary.add(new String[]{"Payee", p.name()});
                summary.add(new String[]{"Nickname", nickname == null || nickname.isBlank() ? "-" : nickname});
            }
            case "5037" -> {
                Bank.Account from = k.account(str(b, "sourceAccount"));
                if (from == null || !from.isTransferable()) errors.add(field("sourceAccount", "Choose an account to pay from."));
                JsonArray payments = b.has("payments") && b.get("payments").isJsonArray() ? b.getAsJsonArray("payments") : new JsonArray();
                if (payments.isEmpty()) errors.add(field("payments", "Add a payment."));
                if (payments.size() > MAX_PAYMENTS) errors.add(field("payments", "Pay at most " + MAX_PAYMENTS + " bills at once."));
                BigDecimal total = BigDecimal.ZERO;
                for (JsonElement e : payments) {
                    JsonObject pay = e.getAsJsonObject();
                    CustomerPayee p = find(payeesOf(me), payeeIdOf(pay));
                    BigDecimal amount = amountOf(pay);
                    if (p == null) errors.add(field("customerPayee", "Choose one of your payees."));
                    if (amount == null || amount.signum() <= 0 || amount.scale() > 2)
                        errors.add(field("amount", "Enter an amount greater than zero, with at most two decimals."));
                    else if (startOf(pay) == null) total = total.add(amount);   // scheduled ones leave on their day
                    if (startOf(pay) != null && !startOf(pay).isAfter(LocalDate.now().plusYears(1)))
                        summary.add(new String[]{"Starts on", startOf(pay).toString()});
                    else if (startOf(pay) != null) errors.add(field("scheduling", "Choose a start date within a year."));
                    if (p != null && amount != null) summary.add(new String[]{p.name(), Orchestrator.money(amount, from == null ? "" : from.currency)});
                }
                if (errors.isEmpty() && total.compareTo(from.available()) > 0)
                    errors.add(field("amount", "The payments add up to more than the available balance of "
                            + Orchestrator.money(from.available(), from.currency) + "."));
                if (from != null) {
                    summary.add(0, new String[]{"From", from.name + " " + from.displayNumber()});
                    summary.add(new String[]{"Total", Orchestrator.money(total, from.currency)});
                }
            }
            case "5046" -> {
                Bank.Account to = k.account(str(b, "sourceAccount"));
                BigDecimal amount = amountOf(b);
                if (to == null || to.type != Bank.CURRENT) errors.add(field("sourceAccount", "Choose a chequing account."));
                if (amount == null || amount.signum() <= 0 || amount.scale() > 2)
                    errors.add(field("Amount", "Enter the amount of the cheque, with at most two decimals."));
                else if (amount.compareTo(MAX_DEPOSIT) > 0)
                    errors.add(field("Amount", "Cheques above " + Orchestrator.money(MAX_DEPOSIT, to == null ? "" : to.currency)
                            + " are deposited at a branch."));
                if (to != null) summary.add(new String[]{"Deposit to", to.name + " " + to.displayNumber()});
                if (amount != null) summary.add(new String[]{"Amount", Orchestrator.money(amount, to == null ? "" : to.currency)});
            }
            default -> {   // 5042
                Bank.Account account = k.account(str(b, "sourceAccount"));
                if (account == null || account.type != Bank.CURRENT) errors.add(field("sourceAccount", "Choose a chequing account."));
                boolean range = "2".equals(str(b, "transactionTypeId"));
                String first = range ? str(b, "firstChequeNumber") : str(b, "chequeNumber"), last = range ? str(b, "lastChequeNumber") : null;
                if (first == null || !first.matches("\\d{1,9}"))
                    errors.add(field(range ? "firstChequeNumber" : "chequeNumber", "Enter a cheque number."));
                if (range && (last == null || !last.matches("\\d{1,9}")))
                    errors.add(field("lastChequeNumber", "Enter the last cheque number."));
                else if (range && first != null && first.matches("\\d{1,9}") && Long.parseLong(last) <= Long.parseLong(first))
                    errors.add(field("lastChequeNumber", "The last cheque number must be above the first."));
                if (reason(str(b, "reasonId")) == null) errors.add(field("reasonId", "Choose a reason."));
                if (errors.isEmpty() && account != null && stopsOf(in.session.customer).stream().anyMatch(s -> s.account().equals(account.internalId)
                        && overlaps(s, Long.parseLong(first), last == null ? Long.parseLong(first) : Long.parseLong(last))))
                    errors.add(field(range ? "firstChequeNumber" : "chequeNumber", "A stop is already placed on this cheque."));
                if (account != null) summary.add(new String[]{"Account", account.name + " " + account.displayNumber()});
                if (first != null) summary.add(new String[]{range ? "Cheques" : "Cheque", range ? first + " - " + last : first});
                String[] r = reason(str(b, "reasonId"));
                if (r != null) summary.add(new String[]{"Reason", r[1]});
            }
        }
        in.validations = errors;
        if (!errors.isEmpty())
            in.feedback = List.of(obj("type", 1, "title", "Please check the form",
                    "messages", errors.stream().map(e -> e.get("message")).toList(), "dismissable", true));
        in.labels = rows(summary.toArray(new String[0][]));
        return errors.isEmpty();
    }

    private void carryOut(Instance in) {
        Bank.Contract k = in.session.contract;
        Bank.Customer me = in.session.customer;
        JsonObject b = in.body;
        String message;
        switch (in.functionality) {
            case "5031" -> {
                String[] p = biller(str(b, "payeeId"));
                CustomerPayee added = new CustomerPayee("CP-" + UUID.randomUUID().toString().substring(0, 8), p[1], p[2],
                        Integer.parseInt(p[0]), str(b, "accountNumber"), str(b, "nickname"));
                payeesOf(me).add(added);
                in.operationId = added.id();
                message = p[2] + " was added to your payees.";
            }
            case "5036" -> {
                List<CustomerPayee> mine = payeesOf(me);
                CustomerPayee p = find(mine, str(b, "customerPayeeId"));
                mine.set(mine.indexOf(p), p.withNickname(str(b, "nickname")));
                message = p.name() + " is now called " + (str(b, "nickname") == null ? "by its name" : str(b, "nickname")) + ".";
            }
            case "5035" -> {
                CustomerPayee p = find(payeesOf(me), str(b, "id"));
                if (p != null) payeesOf(me).remove(p);
                message = (p == null ? "The payee" : p.name()) + " was removed from your payees.";
            }
            case "5037" -> {
                Bank.Account from = k.account(str(b, "sourceAccount"));
                BigDecimal total = BigDecimal.ZERO;
                List<String> confirmations = new ArrayList<>();
                for (JsonElement e : b.getAsJsonArray("payments")) {
                    JsonObject pay = e.getAsJsonObject();
                    CustomerPayee p = find(payeesOf(me), payeeIdOf(pay));
                    BigDecimal amount = amountOf(pay).setScale(2, RoundingMode.HALF_EVEN);
                    if (startOf(pay) != null) {
                        JsonObject kept = pay.deepCopy();
                        kept.addProperty("id", "SBP-" + UUID.randomUUID().toString().substring(0, 8));
                        kept.addProperty("accountId", from.internalId);
                        kept.add("customerPayee", GSON.toJsonTree(payee(p)));
                        JsonObject when = kept.getAsJsonObject("scheduling");
                        when.addProperty("nextOcurrenceDate", startOf(pay) + "T00:00:00");
                        if (!when.has("scheduleTypeDescription") || when.get("scheduleTypeDescription").isJsonNull())
                            when.addProperty("scheduleTypeDescription", "One-off");
                        scheduledOf(me).add(kept);
                        confirmations.add(kept.get("id").getAsString());
                        continue;
                    }
                    from.book(amount.negate(), "Bill payment - " + p.name() + " " + p.accountNumber(), "BPY");
                    total = total.add(amount);
                    String confirmation = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
                    pay.addProperty("confirmationNumber", confirmation);
                    pay.addProperty("success", true);
                    confirmations.add(confirmation);
                }
                @SuppressWarnings("unchecked")
                Map<String, Object> input = GSON.fromJson(b, Map.class);
                Bank.Operation op = new Bank.Operation(UUID.randomUUID().toString(), 5037, java.time.LocalDateTime.now(),
                        "Executed", "Bill payment", total, from.currency, input);
                k.operations.add(op);
                in.operationId = op.id();
                message = Orchestrator.money(total, from.currency) + " paid from " + from.name + " (" + String.join(", ", confirmations) + ").";
            }
            case "5042" -> {
                Bank.Account account = k.account(str(b, "sourceAccount"));
                boolean range = "2".equals(str(b, "transactionTypeId"));
                Stop s = new Stop("SC-" + UUID.randomUUID().toString().substring(0, 8), account.internalId,
                        range ? str(b, "firstChequeNumber") : str(b, "chequeNumber"), range ? str(b, "lastChequeNumber") : null,
                        str(b, "reasonId"), str(b, "payeeName"), amountOf(b), account.currency, str(b, "description"),
                        LocalDate.now().plusMonths(6));
                stopsOf(me).add(s);
                in.operationId = s.id();
                message = "A stop was placed on " + (range ? "cheques " : "cheque ") + numbers(s) + ".";
            }
            case "5046" -> {
                Bank.Account to = k.account(str(b, "sourceAccount"));
                BigDecimal amount = amountOf(b).setScale(2, RoundingMode.HALF_EVEN);
                Bank.Movement m = to.book(amount, DEPOSIT_DESCRIPTION, "CHQ");
                in.operationId = m.id();
                message = Orchestrator.money(amount, to.currency) + " was deposited to " + to.name + ".";
            }
            case "5040" -> {
                scheduledOf(me).removeIf(x -> x.get("id").getAsString().equals(str(b, "id")));
                message = "The scheduled bill payment was cancelled.";
            }
            default -> {   // 5043
                Stop s = stopsOf(me).stream().filter(x -> x.id().equals(str(b, "id"))).findFirst().orElse(null);
                if (s != null) stopsOf(me).remove(s);
                message = "The stop on " + (s == null ? "the cheque" : numbers(s)) + " was removed.";
            }
        }
        in.page = Orchestrator.END_PAGE;
        in.status = Orchestrator.COMPLETED;
        in.info.put("Operation_Labels_Unfoldable", List.of(obj("groupLabel", "details", "isVisible", true, "order", 0,
                "unfoldable", false, "labels", in.labels == null ? List.of() : in.labels)));
        in.feedback = List.of(obj("type", 4, "title", "Done", "messages", List.of(message), "dismissable", true));
    }

    // ---------------------------------------------------------------- helpers

    private List<Map<String, Object>> products(Instance in) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Bank.Account a : in.session.contract.accounts)
            if (a.isTransferable()) products.add(DigitalBankServer.product(in.session.customer, a, products.size()));
        return products;
    }

    static Map<String, Object> payee(CustomerPayee p) {
        return obj("id", p.id(), "accountId", p.accountNumber(), "accountNumber", p.accountNumber(), "nickname", p.nickname(),
                "confirmationNumber", p.id(), "visibility", true, "order", 0, "availableRules", RULES,
                "payee", obj("id", p.payeeId(), "name", p.name(), "category", obj("id", p.categoryId()),
                        "defaultAccountNumber", p.accountNumber(), "active", true));
    }

    static Map<String, Object> stop(Stop s) {
        String[] r = reason(s.reasonId());
        return obj("id", s.id(), "accountNumber", s.account(), "reason", obj("id", s.reasonId(), "description", r == null ? null : r[1]),
                "payeeName", s.payeeName(), "expiryDate", s.expiry().toString(), "startNumber", s.start(), "endNumber", s.end(),
                "amount", s.amount() == null ? null : obj("value", s.amount(), "currency", s.currency()),
                "description", s.description(), "confirmationNumber", s.id(), "availableRules", RULES);
    }

    /** The day a payment starts when it is scheduled after today; null for a payment made now. */
    private static LocalDate startOf(JsonObject pay) {
        JsonObject when = pay.has("scheduling") && pay.get("scheduling").isJsonObject() ? pay.getAsJsonObject("scheduling") : null;
        String start = str(when, "startDate");
        try {
            LocalDate day = start == null ? null : LocalDate.parse(start.substring(0, Math.min(10, start.length())));
            return day != null && day.isAfter(LocalDate.now()) ? day : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String numbers(Stop s) { return s.end() == null ? s.start() : s.start() + " - " + s.end(); }

    private static boolean overlaps(Stop s, long first, long last) {
        long a = Long.parseLong(s.start()), z = s.end() == null ? a : Long.parseLong(s.end());
        return first <= z && a <= last;
    }

    private static String[] biller(String id) {
        for (String[] p : MarketplaceRoutes.PAYEES) if (p[1].equals(id)) return p;
        return null;
    }

    private static String[] reason(String id) {
        for (String[] r : STOP_REASONS) if (r[0].equals(id)) return r;
        return null;
    }

    private static CustomerPayee find(List<CustomerPayee> list, String id) {
        return id == null ? null : list.stream().filter(p -> p.id().equals(id)).findFirst().orElse(null);
    }

    /** A payment names its payee as customerPayee.id (or customerPayeeId). */
    private static String payeeIdOf(JsonObject pay) {
        if (pay.has("customerPayee") && pay.get("customerPayee").isJsonObject()) return str(pay.getAsJsonObject("customerPayee"), "id");
        return str(pay, "customerPayeeId");
    }

    /** An amount is {"value": ..} (the app's Amount) or a plain number. */
    private static BigDecimal amountOf(JsonObject o) {
        try {
            JsonElement e = o.get("amount");
            if (e == null || e.isJsonNull()) return null;
            if (e.isJsonObject()) e = e.getAsJsonObject().get("value");
            return e == null || e.isJsonNull() ? null : e.getAsBigDecimal().stripTrailingZeros();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static List<Map<String, Object>> rows(String[][] rows) {
        List<Map<String, Object>> labels = new ArrayList<>();
        for (int i = 0; i < rows.length; i++)
            labels.add(obj("label", rows[i][0], "name", rows[i][0], "value", rows[i][1], "isVisible", true, "order", i,
                    "type", 0, "labelId", i + 1));
        return labels;
    }

    /** A field of a form's ConfigurationValidator (the app's Field), shown. */
    private static Map<String, Object> validator(String name, boolean required, String maxLength, String requiredMessage, String minValueMessage) {
        return obj("fieldName", name, "isVisible", true, "isRequired", required, "maxLength", maxLength, "isRequiredMessage", requiredMessage,
                "minValue", minValueMessage == null ? null : 0.01, "minValueMessage", minValueMessage,
                "regularExpression", "", "regularExpressionMessage", "");
    }

    private static Map<String, Object> field(String name, String message) { return obj("name", name, "message", message); }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || e.isJsonArray() || e.isJsonObject() ? null : e.getAsString();
    }
}
