/*
 * Stands in for the bank's account opening flow (functionality 521) that the digital app's ebankitaccountopeningui step
 * classes drive through /v1/orchestrator/engine (part of Orchestrator): the catalogue of products (the same three as the
 * PRODUCTSUBSCRIPTION publishing contents), what the application asks for, the applicant's name and birth date, the
 * address, the new account's name, the terms to accept; accepting them opens the account in the signed-in contract
 * (empty, in the product's currency), so it appears in the product list, and the conclusion page shows the application.
 * The current accounts also ask for an identity document: the application goes on once ProductSubscriptionRoutes
 * keeps one uploaded to it.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.GSON;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.Orchestrator.Instance;

final class AccountOpeningFlows implements Orchestrator.Flow {

    static final String PRODUCTS_PAGE = "OpenAccountProductsPage", BEFORE_START_PAGE = "OpenAccountBeforeStartPage",
            NAME_PAGE = "OpenAccountPersonalInformationPage", ADDRESS_PAGE = "OpenAccountPersonalInformationAddressPage",
            DETAILS_PAGE = "OpenAccountAccountDetailsPage", TERMS_PAGE = "OpenAccountTermsAndConditionsPage",
            CONCLUSION_PAGE = "OpenAccountConclusionPage", VALIDATE_IDENTITY_PAGE = "OpenAccountValidateIdentityPage";
    /** The steps of an application, in order, after the catalogue. */
    static final List<String> STEPS = List.of(BEFORE_START_PAGE, NAME_PAGE, ADDRESS_PAGE, VALIDATE_IDENTITY_PAGE, DETAILS_PAGE, TERMS_PAGE);
    /** The products that can be opened: id, name, account type, currency, whether the application asks for an identity document. */
    static final Object[][] PRODUCTS = {{1, "Everyday Account", Bank.CURRENT, "EUR", true}, {2, "Savings Account", Bank.SAVING, "EUR", false},
            {3, "Travel Account", Bank.CURRENT, "USD", true}};
    /** The identity document's id (OpenAccountValidateIdentityViewModel). */
    static final int ID_DOCUMENT = 6;
    /** The documents of the terms page. */
    static final int TERMS_DOCUMENT = 1, PRICE_LIST_DOCUMENT = 2;
    private static final List<Map<String, Object>> TERMS = List.of(download(TERMS_DOCUMENT, "AccountOpeningTermsAndConditions"),
            download(PRICE_LIST_DOCUMENT, "AccountOpeningPriceList"));

    private final ProductSubscriptionRoutes subscriptions;

    AccountOpeningFlows(ProductSubscriptionRoutes subscriptions) { this.subscriptions = subscriptions; }

    public boolean start(Instance in, Call c) {
        List<Map<String, Object>> products = new ArrayList<>();
        for (Object[] p : PRODUCTS)
            products.add(obj("isDefault", (int) p[0] == 1, "productId", p[0], "allowMultiple", true, "processTypeId", 1,
                    "flowId", p[0], "createProcess", true));
        in.page = PRODUCTS_PAGE;
        in.body = new JsonObject();
        in.info.put("AccountOpening_Products", products);
        in.info.put("AccountOpening_PendingProcesses", List.of());
        in.info.put("GroupIds", List.of(1, 2, 3, 4, 5));
        in.groupIds = List.of(1, 2, 3, 4, 5);   // a multi-step page, with its buttons and progress
        return true;
    }

    public void step(Instance in, int action, JsonObject request) {
        List<String> steps = steps(product(in));
        int at = steps.indexOf(in.page);
        if (action == Orchestrator.BACK) {
            in.page = at <= 0 ? PRODUCTS_PAGE : steps.get(at - 1);
            stepInfo(in);
            return;
        }
        if (action != Orchestrator.CONTINUE) return;
        if (CONCLUSION_PAGE.equals(in.page)) { in.clientType = Orchestrator.CLOSE; return; }
        JsonObject form;
        try {
            String data = request.has("inputData") && !request.get("inputData").isJsonNull() ? request.get("inputData").getAsString() : "{}";
            form = JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            in.validations = List.of(field("inputData", "The form could not be read."));
            return;
        }
        for (Map.Entry<String, JsonElement> e : form.entrySet()) in.body.add(capitalized(e.getKey()), e.getValue());
        List<Map<String, Object>> errors = check(in);
        in.validations = errors;
        if (!errors.isEmpty()) {
            in.feedback = List.of(obj("type", 1, "title", "Please check the form",
                    "messages", errors.stream().map(e -> e.get("message")).toList(), "dismissable", true));
            return;
        }
        if (TERMS_PAGE.equals(in.page)) open(in);
        else {
            in.page = steps(product(in)).get(at + 1);
            stepInfo(in);
        }
    }

    /** The additional information of the step the instance is on. */
    private void stepInfo(Instance in) {
        Object[] product = product(in);
        if (BEFORE_START_PAGE.equals(in.page) && product != null) {
            List<Map<String, Object>> steps = new ArrayList<>();
            for (int i = 1; i < steps(product).size(); i++)
                steps.add(obj("id", i, "StepBodyAssemblyQualifiedName", steps(product).get(i), "closeProcess", false, "isVisible", true));
            in.info.put("AccountOpening_SelectedProduct", obj("isDefault", (int) product[0] == 1, "productId", product[0],
                    "allowMultiple", true, "processTypeId", 1, "flowId", product[0], "createProcess", true));
            in.info.put("AccountOpening_FlowDefinition", obj("id", product[0], "steps", steps, "processTypeId", 1,
                    "applicationId", 1, "workflowApplicationId", 1, "createProcess", true));
        }
        if (product != null) {
            in.info.put("PS_ProductId", product[0]);
            in.info.put("PS_IsFinal", TERMS_PAGE.equals(in.page));
            in.info.put("PS_Order", Math.max(0, steps(product).indexOf(in.page)));
            in.info.put("PS_StepName", in.page);
            JsonObject id = subscriptions.documents(in.id).get(ID_DOCUMENT);
            in.info.put("PS_Documents", !VALIDATE_IDENTITY_PAGE.equals(in.page) ? List.of() : List.of(obj("id", ID_DOCUMENT,
                    "externalReferenceId", "IdentityDocument", "isDownload", false, "isUpload", true, "alreadyUploaded", id != null,
                    "filename", id == null ? null : text(id, "filename"))));
            if (TERMS_PAGE.equals(in.page)) {
                // The terms to accept, to read before accepting them (OpenAccountTermsAndConditionsViewModel lists them by reference).
                subscriptions.keep(in.id, TERMS_DOCUMENT, "TermsAndConditions.pdf",
                        OperationDocumentsRoutes.pdf("Terms and conditions", "of the " + product[1]));
                subscriptions.keep(in.id, PRICE_LIST_DOCUMENT, "PriceList.pdf", OperationDocumentsRoutes.pdf("Price list", "of the " + product[1]));
                in.info.put("PS_Documents", TERMS);
            }
        }
        if (NAME_PAGE.equals(in.page) && !in.body.has("FirstName")) {
            String[] name = in.session.customer.name.split(" ", 2);
            in.body.addProperty("FirstName", name[0]);
            in.body.addProperty("LastName", name.length > 1 ? name[1] : "");
        }
    }

    private List<Map<String, Object>> check(Instance in) {
        JsonObject b = in.body;
        List<Map<String, Object>> errors = new ArrayList<>();
        switch (in.page) {
            case PRODUCTS_PAGE -> {
                if (product(in) == null) errors.add(field("ProductId", "Choose a product."));
            }
            case NAME_PAGE -> {
                if (blank(b, "FirstName")) errors.add(field("FirstName", "Enter your first name."));
                if (blank(b, "LastName")) errors.add(field("LastName", "Enter your last name."));
                LocalDate born = null;
                try { born = blank(b, "BirthDate") ? null : LocalDate.parse(text(b, "BirthDate").substring(0, 10)); }
                catch (DateTimeParseException | StringIndexOutOfBoundsException e) { born = null; }
                if (born == null) errors.add(field("BirthDate", "Enter your date of birth."));
                else if (born.plusYears(18).isAfter(LocalDate.now()))
                    errors.add(field("BirthDate", "You must be 18 or over to open an account."));
            }
            case ADDRESS_PAGE -> {
                if (blank(b, "Country")) errors.add(field("Country", "Choose your country."));
                if (blank(b, "StreetAddress")) errors.add(field("StreetAddress", "Enter your street address."));
                if (blank(b, "TownCity")) errors.add(field("TownCity", "Enter your town or city."));
            }
            case VALIDATE_IDENTITY_PAGE -> {
                if (!subscriptions.documents(in.id).containsKey(ID_DOCUMENT))
                    errors.add(field("Documents", "Upload your identity document to go on."));
            }
            case DETAILS_PAGE -> {
                if (!blank(b, "CustomName") && text(b, "CustomName").length() > 30)
                    errors.add(field("CustomName", "Use at most 30 characters."));
            }
            case TERMS_PAGE -> {
                if (!b.has("AcceptTermsConditions") || !b.get("AcceptTermsConditions").getAsBoolean())
                    errors.add(field("AcceptTermsConditions", "Accept the terms and conditions to open the account."));
            }
            default -> { }
        }
        return errors;
    }

    /** Opens the account in the signed-in contract and shows the conclusion of the application. */
    private void open(Instance in) {
        Object[] product = product(in);
        Bank.Contract k = in.session.contract;
        JsonObject b = in.body;
        String name = blank(b, "CustomName") ? (String) product[1] : text(b, "CustomName");
        int n = k.accounts.size() + 1;
        String number = String.format(Locale.ROOT, "%05d%09d", k.number, Math.abs(UUID.randomUUID().hashCode() % 1_000_000_000));
        Bank.Account account = new Bank.Account(String.format(Locale.ROOT, "ACC-%d-%02d", k.number, n), number, name,
                (int) product[2], (String) product[3], "0.00", null, null, false);
        k.accounts.add(account);
        in.operationId = account.internalId;
        JsonObject conclusion = new JsonObject();
        conclusion.add("Address", GSON.toJsonTree(obj("Country", text(b, "Country"), "PostCode", text(b, "PostCode"),
                "StreetAddress", text(b, "StreetAddress"), "OtherAddress", text(b, "OtherAddress"), "TownCity", text(b, "TownCity"))));
        conclusion.add("ProductOffer", GSON.toJsonTree(obj("CustomName", name)));
        conclusion.add("PersonalInformation", GSON.toJsonTree(obj("FirstName", text(b, "FirstName"), "LastName", text(b, "LastName"),
                "BirthDate", text(b, "BirthDate"), "Nationality", text(b, "Nationality"))));
        conclusion.addProperty("AutomaticApproval", true);
        conclusion.addProperty("AutomaticIncludeAccountContract", true);
        in.body = conclusion;
        in.page = CONCLUSION_PAGE;
        in.status = Orchestrator.COMPLETED;
        stepInfo(in);
        in.info.put("PS_IsFinal", true);
        // The conclusion offers the accepted documents again (OpenAccountConclusionViewModel shows nothing without them).
        in.info.put("PS_Documents", TERMS);
        in.feedback = List.of(obj("type", 4, "title", "Done", "messages",
                List.of(name + " " + account.displayNumber() + " is open."), "dismissable", true));
    }

    /** The steps of an application for [product]: the identity document only where the product asks for it. */
    private static List<String> steps(Object[] product) {
        return product != null && (boolean) product[4] ? STEPS : STEPS.stream().filter(s -> !VALIDATE_IDENTITY_PAGE.equals(s)).toList();
    }

    /** The product chosen on the catalogue page, or null. */
    private static Object[] product(Instance in) {
        String id = text(in.body, "ProductId");
        for (Object[] p : PRODUCTS) if (String.valueOf(p[0]).equals(id)) return p;
        return null;
    }

    /** The app sends some forms in lower camel case and reads them back in upper camel case (both are accepted there). */
    private static String capitalized(String key) {
        return key.isEmpty() ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
    }

    private static boolean blank(JsonObject o, String key) {
        String v = text(o, key);
        return v == null || v.isBlank();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static Map<String, Object> download(int id, String reference) {
        return obj("id", id, "externalReferenceId", reference, "isDownload", true, "isUpload", false, "alreadyUploaded", false);
    }

    private static Map<String, Object> field(String name, String message) { return obj("name", name, "message", message); }
}
