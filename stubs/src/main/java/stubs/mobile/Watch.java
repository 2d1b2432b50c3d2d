/*
 * Stand-in for the customer's smartwatch, a device this machine lacks: the watch's end of the Wear OS connection as
 * the phone's program sees it through Play services. While paired it is the one node connected to the phone; it keeps
 * the messages the phone sends to it (their path and the JSON the program writes: request_id, request_data), and
 * makes the requests the watch's app sends (a MessageEvent on a path whose data is the JSON request_id and
 * request_data). Its node and message clients take the place of Play services' own (Wearable.getNodeClient,
 * getMessageClient), which talk to the Play services app: with no watch paired, the phone has no connected node.
 */
package stubs.mobile;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.WearableStatusCodes;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Watch implements Node {

    /** A message the phone sent to the watch: its path, request id and request data (a JSON text or a plain one). */
    public record Message(String path, String requestId, String requestData) { }

    private static volatile Watch paired;

    private final String id = "watch-" + Integer.toHexString(System.identityHashCode(this));
    private final List<Message> received = new ArrayList<>();
    private final AtomicInteger requests = new AtomicInteger();

    /** The customer's watch, paired with the phone and in reach (the phone's Bluetooth on). */
    public static Watch pair() {
        paired = new Watch();
        return paired;
    }

    /** The watch unpaired: the phone has no node connected again. */
    public static void unpair() {
        paired = null;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return "Watch";
    }

    @Override
    public boolean isNearby() {
        return true;
    }

    /** A request of the watch's app, as Play services hands it to the phone's listener: a message on {@code path}. */
    public MessageEvent request(String path, String requestId, String requestData) {
        JsonObject json = new JsonObject();
        json.addProperty("request_id", requestId);
        json.addProperty("request_data", requestData);
        byte[] data = json.toString().getBytes(StandardCharsets.UTF_8);
        int number = requests.incrementAndGet();
        return new MessageEvent() {
            @Override public int getRequestId() { return number; }
            @Override public String getPath() { return path; }
            @Override public String getSourceNodeId() { return id; }
            @Override public byte[] getData() { return data.clone(); }
        };
    }

    /** The messages the phone sent to this watch, in order. */
    public synchronized List<Message> received() {
        return new ArrayList<>(received);
    }

    /** The request data of the last message with this request id, or null if none came. */
    public synchronized String lastReply(String requestId) {
        for (int i = received.size() - 1; i >= 0; i--)
            if (received.get(i).requestId().equals(requestId)) return received.get(i).requestData();
        return null;
    }

    private synchronized void take(String path, byte[] data) {
        JsonObject json = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        received.add(new Message(path, json.has("request_id") ? json.get("request_id").getAsString() : null,
                json.has("request_data") ? json.get("request_data").getAsString() : null));
    }

    /** Play services' node client on this phone: the paired watch is its connected node. */
    public static NodeClient nodeClient(Context context) {
        return new NodeClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public Task<List<Node>> getConnectedNodes() {
                Watch watch = paired;
                return Tasks.forResult(watch == null ? List.of() : List.of(watch));
            }

            @Override public Task<Node> getLocalNode() { throw new UnsupportedOperationException(); }
            @Override public Task<String> getNodeId(String address) { throw new UnsupportedOperationException(); }
            @Override public Task<String> getCompanionPackageForNode(String nodeId) { throw new UnsupportedOperationException(); }
        };
    }

    /** Play services' message client on this phone: a message to the paired watch's node reaches it, else it fails. */
    public static MessageClient messageClient(Context context) {
        return new MessageClient(context, GoogleApi.Settings.DEFAULT_SETTINGS) {
            @Override
            public Task<Integer> sendMessage(String nodeId, String path, byte[] data) {
                Watch watch = paired;
                if (watch == null || !watch.id.equals(nodeId))
                    return Tasks.forException(new ApiException(new Status(WearableStatusCodes.TARGET_NODE_NOT_CONNECTED)));
                watch.take(path, data);
                return Tasks.forResult(watch.received().size());
            }

            @Override public Task<byte[]> sendRequest(String nodeId, String path, byte[] data) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> addListener(OnMessageReceivedListener listener) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> addListener(OnMessageReceivedListener listener, Uri uri, int filter) { throw new UnsupportedOperationException(); }
            @Override public Task<Boolean> removeListener(OnMessageReceivedListener listener) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> addRpcService(RpcService service, String path) { throw new UnsupportedOperationException(); }
            @Override public Task<Void> addRpcService(RpcService service, String path, String pathPrefix) { throw new UnsupportedOperationException(); }
            @Override public Task<Boolean> removeRpcService(RpcService service) { throw new UnsupportedOperationException(); }
        };
    }
}
