/*
 * Stand-in for the crash-report service that the mobile app's settings page uploads its zipped logs to (the fixed
 * external host named in SettingsFragment.CRASH_REPORT_SEND_ENDPOINT, which is never called here: the setting
 * mobile.crashReportEndpoint points the upload at this path of the mobile bank stand-in, see MobileBankServer).
 * It keeps each report it receives (the app's RequestCrashReport: context and the base64 log archive) and answers
 * in the app's ResponseLogger shape.
 */
package stubs.mobile;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static stubs.mobile.MobileBankServer.ok;

public final class CrashReportRoutes {

    /** The path the setting points at (the same path as on the real host). */
    public static final String PATH = "BT/HelperServices/CrashReport/Send";

    private final MobileBankServer server;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();

    CrashReportRoutes(MobileBankServer server) {
        this.server = server;
    }

    void register() {
        server.route(PATH, call -> {
            received.add(call.body);
            return ok(null);
        });
    }

    /** The reports received so far, oldest first. */
    public List<JsonObject> received() {
        return received;
    }
}
