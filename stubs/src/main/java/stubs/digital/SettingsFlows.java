/*
 * Stands in for the orchestrator flows of the digital app's security and contract settings (part of
 * Orchestrator): 2041 the devices signed in with the customer's credentials, 40 the customer's
 * consents, 3082 the users of the contract and their access, 3090 the contract's settings and
 * transaction limits (dashboard, limits editor, end page; the new limits are kept on the contract).
 * The state they show is SettingsRoutes'.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.GSON;
import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.Orchestrator.Instance;

final class SettingsFlows implements Orchestrator.Flow {

    static final String DEVICES_PAGE = "TRX02041ManageDevicesPage", CONSENTS_PAGE = "TRX00040ManageConsentsPage",
            USERS_PAGE = "TRX03082ManageUserAccessPage", NO_OTHER_USERS_PAGE = "TRX03082SingleUserEmptyStatePage",
            CONTRACT_PAGE = "TRX03090DashboardPage", LIMITS_PAGE = "TRX03090EssentialContractLimitsPage",
            CONTRACT_END_PAGE = "TRX03090EndPage";
    static final String LIMITS_VARIATION = "ESSENTIAL-CONTRACT-LIMITS";

    private final SettingsRoutes st;

    SettingsFlows(SettingsRoutes st) { this.st = st; }

    /** The first page of the flow, filled from the settings the bank holds now. */
    public boolean start(Instance in, Call c) {
        Bank.Customer me = in.session.customer;
        Bank.Contract contract = in.session.contract;
        in.body = new JsonObject();
        switch (in.functionality) {
            case "2041" -> {
                in.page = DEVICES_PAGE;
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (st) { for (SettingsRoutes.Device d : st.devices(me)) list.add(st.deviceJson(d)); }
                in.body.add("devicePaginationResult", GSON.toJsonTree(obj("contents", list)));
            }
            case "40" -> {
                in.page = CONSENTS_PAGE;
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (st) { for (SettingsRoutes.Consent k : st.consents(me)) list.add(st.consentJson(k)); }
                in.body.add("consents", GSON.toJsonTree(list));
            }
            case "3082" -> {
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (st) { for (SettingsRoutes.ContractUser u : st.users(me, contract)) list.add(st.userJson(u, contract)); }
                in.page = list.size() > 1 ? USERS_PAGE : NO_OTHER_USERS_PAGE;
                in.info.put("Is_Owner", true);
                in.info.put("Contract_Users", list);
            }
            default -> contractPage(st, in);
        }
        return true;
    }

    public void step(Instance in, int action, JsonObject request) {
        String variation = variation(request);
        switch (in.page) {
            case CONTRACT_PAGE -> {
                if (action == Orchestrator.CONTINUE && LIMITS_VARIATION.equals(variation)) limitsPage(st, in);
            }
            case LIMITS_PAGE -> {
                if (action == Orchestrator.BACK) contractPage(st, in);
                else if (action == Orchestrator.CONTINUE) saveLimits(st, in, str(request, "inputData"));
            }
            default -> { in.status = Orchestrator.COMPLETED; in.clientType = Orchestrator.CLOSE; }
        }
    }

    private static void contractPage(SettingsRoutes st, Instance in) {
        Bank.Contract k = in.session.contract;
        in.page = CONTRACT_PAGE;
        in.actions = List.of(obj("actionId", Orchestrator.CONTINUE, "variation", LIMITS_VARIATION));
        in.info.clear();
        in.info.put("Allow_Schedule", false);
        in.info.put("Contract_EditionTypeId", 1);
        in.info.put("Contract_FutureAccounts", true);
        in.info.put("Contract_Header", obj("contractId", k.number, "contractName", k.name, "contractStatus", "Active",
                "contractStatusId", 1, "contractType", k.segmentId == 2 ? "Business" : "Personal",
                "displayContractNumber", String.valueOf(k.number), "editionTypeId", 1, "isMultiUserContract", true,
                "lastUpdateDate", DigitalBankServer.date(k.lastAccess)));
        synchronized (st) { in.info.put("Contract_Limits", st.limitsJson(k, false)); }
        in.info.put("Data_HasChanges", false);
        in.info.put("Data_HasUncommittedChanges", false);
    }

    private static void limitsPage(SettingsRoutes st, Instance in) {
        in.page = LIMITS_PAGE;
        in.actions = List.of(obj("actionId", Orchestrator.CONTINUE), obj("actionId", Orchestrator.BACK));
        in.info.put("Contract_HasPendingOperations", false);
        in.info.put("Contract_ConsumptionType", "Contract");
        in.info.put("Contract_LimitTimeUnits", List.of(obj("id", SettingsRoutes.DAILY, "name", "Daily"),
                obj("id", SettingsRoutes.PER_OPERATION, "name", "Per operation")));
        in.info.put("Previous_ClientId", CONTRACT_PAGE);
        in.info.remove("Contract_Header");
    }

    /** The limits editor's TRX03090InputFormBody: every value must be above zero and per operation at most the daily one. */
    private static void saveLimits(SettingsRoutes st, Instance in, String inputData) {
        Bank.Contract k = in.session.contract;
        List<Map<String, Object>> errors = new ArrayList<>();
        Map<Integer, double[]> changes = new HashMap<>();
        try {
            JsonObject form = JsonParser.parseString(inputData).getAsJsonObject();
            synchronized (st) {
                for (JsonElement e : form.getAsJsonArray("limits")) {
                    JsonObject g = e.getAsJsonObject();
                    SettingsRoutes.LimitGroup group = st.limits(k).stream()
                            .filter(x -> x.id == g.get("limitGroupId").getAsInt()).findFirst().orElse(null);
                    if (group == null) { errors.add(obj("name", "limitGroupId", "message", "Unknown limit.")); continue; }
                    double[] values = {group.daily, group.perOperation};
                    for (JsonElement l : g.getAsJsonArray("limits")) {
                        int id = l.getAsJsonObject().get("id").getAsInt();
                        double value = l.getAsJsonObject().get("value").getAsDouble();
                        if (value <= 0) errors.add(obj("name", "value", "message", "A limit must be greater than zero."));
                        if (id == group.dailyId) values[0] = value;
                        else if (id == group.perOperationId) values[1] = value;
                    }
                    if (values[1] > values[0])
                        errors.add(obj("name", "value", "message", group.transaction + ": the limit per operation is above the daily limit."));
                    changes.put(group.id, values);
                }
            }
        } catch (RuntimeException e) {
            errors.add(obj("name", "inputData", "message", "The limits could not be read."));
        }
        if (!errors.isEmpty()) {
            in.validations = errors;
            in.feedback = List.of(obj("type", 1, "title", "Please check the limits",
                    "messages", errors.stream().map(m -> m.get("message")).toList(), "dismissable", true));
            return;
        }
        synchronized (st) {
            for (SettingsRoutes.LimitGroup g : st.limits(k)) {
                double[] v = changes.get(g.id);
                if (v == null || v[0] == g.daily && v[1] == g.perOperation) continue;
                g.daily = v[0];
                g.perOperation = v[1];
                g.updated = true;
            }
            in.info.put("Contract_Limits", st.limitsJson(k, !changes.isEmpty()));
        }
        in.page = CONTRACT_END_PAGE;
        in.actions = null;
        in.status = Orchestrator.COMPLETED;
        in.info.put("Allow_Shortcuts", false);
        in.info.put("Previous_ClientId", LIMITS_PAGE);
        in.info.put("Print_Proof", false);
        in.info.put("Reload_Profile", null);
        in.feedback = List.of(obj("type", 4, "title", "Limits updated",
                "messages", List.of("The new limits of " + k.name + " apply from now on."), "dismissable", true));
    }

    private static String variation(JsonObject request) {
        try { return request.getAsJsonObject("actionVariation").get("variation").getAsString(); }
        catch (RuntimeException e) { return null; }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
