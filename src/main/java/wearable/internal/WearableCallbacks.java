/*
 * Base binder stub registered under the IWearableCallbacks descriptor, whose event handlers all
 * throw UnsupportedOperationException. A subclass overrides only the events it expects, and any
 * other event fails at once.
 */
package wearable.internal;

public class WearableCallbacks extends RemoteStub {
    public WearableCallbacks() {
        super("com.google.android.gms.wearable.internal.IWearableCallbacks");
    }

    @Override
    public void onEventReceived(ConnectionEvent connectionEvent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onNodeChanged(NodeEvent nodeEvent) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onComplete() {
        throw new UnsupportedOperationException();
    }
}
