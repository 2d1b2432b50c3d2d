package stubs.digital;

import static stubs.digital.DigitalBankServer.date;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.DigitalBankServer.Fail;
import stubs.digital.Orchestrator.Instance;

/**
 * Stands in for the orchestrator flow of the digital app's operation details (part of Orchestrator): 2021 takes the
 * operation id (query OpId, from the history, the pending or the scheduled operations) and hands out the details
 * page with that operation of the signed-in contract, its status and its labels; the page only closes.
 */
final class ProductsFlows implements Orchestrator.Flow {

    static final String DETAILS_PAGE = "TRX02021OperationDetailsPage";

    public boolean start(Instance in, Call c) {
        Bank.Contract k = in.session.contract;
        String id = c.q("OpId");
        Bank.Operation op = k.operations.stream().filter(o -> o.id().equalsIgnoreCase(String.valueOf(id))).findFirst()
                .orElseThrow(() -> new Fail(404, "OperationNotFound", "This operation was not found."));
        Bank.Account from = k.account(op.input() == null ? null : String.valueOf(op.input().get("accountNumber")));
        Bank.Account to = k.account(op.input() == null ? null : String.valueOf(op.input().get("destinationAccountNumber")));
        Bank.Customer me = in.session.customer;
        in.page = DETAILS_PAGE;
        in.operationId = op.id();
        in.info.put("Operation_Details", obj("aliasName", "username", "aliasTypeId", 1, "aliasValue", me.username,
                "channel_Id", 13, "contactDetailId", 0, "contactId", me.contactId, "creationDate", date(op.date()),
                "customerId", me.id, "isAccessRestricted", false, "isUserAdherent", true,
                "operationAuthorizationsDetail", obj("contents", List.of(), "totalResults", 0),
                "operationStatus_Id", ProductsRoutes.status(op), "operationStatusDescription", op.state(),
                "originalOperationUserId", me.contactId, "hasRelatedOperations", false, "profileValue", "Owner",
                "relatedOperations", obj("contents", List.of(), "totalResults", 0),
                "transactionCurrency", op.currency(), "transactionDescription", op.description(),
                "transactionEffectiveDate", date(op.date()), "transactionId", op.functionalityId(),
                "transactionValue", op.amount(), "productInternalId", from == null ? null : from.internalId,
                "productTypeId", from == null ? null : String.valueOf(from.type)));
        List<Map<String, Object>> labels = new ArrayList<>();
        if (from != null) labels.add(obj("name", "From", "value", from.name + " " + from.displayNumber(), "order", 0));
        if (to != null) labels.add(obj("name", "To", "value", to.name + " " + to.displayNumber(), "order", 1));
        labels.add(obj("name", "Amount", "value", Orchestrator.money(op.amount(), op.currency()), "order", 2));
        in.info.put("Operation_Labels", List.of(obj("name", "transaction_details", "order", 0, "labels", labels)));
        return true;
    }

    /** The details page has nothing to carry out: any action closes it. */
    public void step(Instance in, int action, JsonObject request) { in.clientType = Orchestrator.CLOSE; }
}
