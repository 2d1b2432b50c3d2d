/*
 * Stands in for the orchestrator flows of the digital app's start wizard and profile settings (part
 * of Orchestrator): StartWizard/502 asks a customer who has no PIN on the device yet (first login of
 * this bank, or the app reports it deleted) for one on the biometrics page, then completes; 3072
 * offers the customer's one-time-password channels with the current default (ProfileRoutes saves a
 * new one); 3096 hands out the PIN settings page (the PIN itself stays on the device) and completes;
 * 2064 changes the customer's password when the current one is given and the new one follows the rule.
 */
package stubs.digital;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.Orchestrator.Instance;

import static stubs.digital.DigitalBankServer.obj;

final class ProfileFlows implements Orchestrator.Flow {

    static final String WIZARD_BIOMETRICS_PAGE = "WizardBiometricsPage", OTP_PAGE = "TRX03072OneTimePasswordPage",
            PIN_PAGE = "TRX03096PinSettingsPage", PASSWORD_PAGE = "TRX02064InputFormPage", PASSWORD_END_PAGE = "TRX02064EndPage";
    /** The bank's password rule: 8 to 20 characters with a letter and a digit. */
    static final String PASSWORD_PATTERN = "^(?=.*[A-Za-z])(?=.*\\d).{8,20}$";
    /** One-time-password channels: delivery type id, code, whether the customer can use it. */
    static final List<Object[]> CHANNELS = List.of(new Object[]{1, "SMS", true}, new Object[]{2, "EMAIL", true},
            new Object[]{3, "PUSH", false});
    static final int DEFAULT_CHANNEL = 1;

    /** Customers who finished the start wizard once. */
    private static final Set<Bank.Customer> WIZARD_DONE = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
    /** Each customer's chosen one-time-password channel. */
    static final Map<Bank.Customer, Integer> DELIVERY = Collections.synchronizedMap(new WeakHashMap<>());

    public boolean start(Instance in, Call c) {
        Bank.Customer me = in.session.customer;
        switch (in.functionality) {
            case "3072" -> {
                in.page = OTP_PAGE;
                in.info.put("Access_Code_Id", me.id);
                in.info.put("Customer_Delivery_Channel", DELIVERY.getOrDefault(me, DEFAULT_CHANNEL));
                in.info.put("Delivery_Channels", CHANNELS.stream().map(ch -> obj("deliveryTypeId", ch[0],
                        "priorityLevel", ch[0], "code", ch[1], "isActive", ch[2], "description", ch[1])).toList());
            }
            case "3096" -> in.page = PIN_PAGE;
            case "2064" -> {
                in.page = PASSWORD_PAGE;
                in.groupIds = List.of(1, 2);   // the form, then the end page: the app shows the form as a multi-step page, with its buttons
                in.body.add("CurrentAccessCode", com.google.gson.JsonNull.INSTANCE);
                in.body.add("NewAccessCode", com.google.gson.JsonNull.INSTANCE);
                in.info.put("pattern", PASSWORD_PATTERN);
            }
            default -> {
                boolean first = !WIZARD_DONE.contains(me);
                if (first || "true".equals(c.q("DeleteBiometric"))) {
                    in.page = WIZARD_BIOMETRICS_PAGE;
                    in.groupIds = List.of(1, 2, 3);   // the wizard's progress tracker: PIN and biometrics, notifications, consents
                    in.body.addProperty("flagIsFirstLogin", first);
                    in.body.addProperty("executed", false);
                    in.info.put("PIN_Enabled", true);
                    in.info.put("Allow_Schedule", false);
                } else {
                    complete(in, Orchestrator.RESULT_PAGE);
                }
            }
        }
        return true;
    }

    public void step(Instance in, int action, JsonObject request) {
        String inputData = Orchestrator.str(request, "inputData");
        if (action != Orchestrator.CONTINUE) return;
        if (PASSWORD_PAGE.equals(in.page)) {
            changePassword(in, inputData);
        } else if (WIZARD_BIOMETRICS_PAGE.equals(in.page)) {
            JsonObject body = inputData == null ? new JsonObject() : JsonParser.parseString(inputData).getAsJsonObject();
            if (!body.has("executed") || !body.get("executed").getAsBoolean()) {
                in.feedback = List.of(obj("type", 1, "title", "Please finish this step", "messages", List.of(), "dismissable", true));
                return;
            }
            WIZARD_DONE.add(in.session.customer);
            complete(in, Orchestrator.RESULT_PAGE);
        } else {
            complete(in, in.page);
        }
    }

    /** The current password must match; the new one follows the rule and differs from it. */
    private static void changePassword(Instance in, String inputData) {
        JsonObject body = inputData == null ? new JsonObject() : JsonParser.parseString(inputData).getAsJsonObject();
        String interaction = in.session.interactionId;
        String current = Identity.reveal(text(body, "CurrentAccessCode"), interaction);
        String next = Identity.reveal(text(body, "NewAccessCode"), interaction);
        Bank.Customer me = in.session.customer;
        if (current == null || !current.equals(me.password)) {
            in.validations = List.of(obj("name", "CurrentAccessCode", "message", "The current password is not correct."));
            in.feedback = List.of(obj("type", 1, "title", "Please check the password", "messages", List.of("The current password is not correct."), "dismissable", true));
        } else if (next == null || !next.matches(PASSWORD_PATTERN) || next.equals(current)) {
            in.validations = List.of(obj("name", "NewAccessCode", "message", "Choose a new password of 8 to 20 characters with a letter and a digit."));
            in.feedback = List.of(obj("type", 1, "title", "Please check the password", "messages", List.of("The new password does not follow the rules."), "dismissable", true));
        } else {
            me.password = next;
            in.body = new JsonObject();
            in.page = PASSWORD_END_PAGE;
            in.status = Orchestrator.COMPLETED;
        }
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static void complete(Instance in, String page) {
        in.page = page;
        in.status = Orchestrator.COMPLETED;
        if (!Orchestrator.RESULT_PAGE.equals(page)) in.clientType = Orchestrator.CLOSE;
    }
}
