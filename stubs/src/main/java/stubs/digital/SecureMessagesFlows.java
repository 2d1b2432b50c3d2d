/*
 * Stands in for the orchestrator flow of the digital app's secure messages (part of Orchestrator): 424 hands out the
 * mailbox page with the message types a customer may write about (the same types as
 * /v1/communications/messages/message-types); the messages themselves come from SecureMessagesRoutes. The page
 * only closes.
 */
package stubs.digital;

import static stubs.digital.DigitalBankServer.obj;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import stubs.digital.DigitalBankServer.Call;
import stubs.digital.Orchestrator.Instance;

final class SecureMessagesFlows implements Orchestrator.Flow {

    public boolean start(Instance in, Call c) {
        List<Object> types = new ArrayList<>();
        for (String[] t : SecureMessagesRoutes.TYPES) {
            types.add(obj("allowInFront", true, "description", t[1], "id", Integer.parseInt(t[0]), "visible", true, "isSystem", false));
        }
        in.page = "SecureMessagesListPage";
        in.info.put("Message_Types", types);
        return true;
    }

    public void step(Instance in, int action, JsonObject request) { in.clientType = Orchestrator.CLOSE; }
}
