/*
 * Requests the node list from the wearable service over Binder, and builds an empty NodeListResult
 * when only a Status is available. sendRequest marshals the call, and the NodeListCallback built
 * around this request is the binder the service reports back through.
 */
package wearable.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;

import api.Api;
import api.Result;
import apiclient.ResultContext;
import binder.BaseProxy;
import binder.Codecs;

public final class StatusRequest extends PendingResultBase {
    public StatusRequest(ResultContext resultContext) {
        super(resultContext);
    }

    @Override
    public final Result createResult(Status status) {
        // An empty list rather than null, so getNodes callers can iterate without a null check.
        return new NodeListResult(status, new ArrayList());
    }

    @Override
    public final void sendRequest(Api.ResultCallback resultCallback) throws RemoteException {
        // The callback passed in must be a ClientHolder whose service is a WearableService, or
        // these casts throw ClassCastException.
        BaseProxy service = (WearableService) ((ClientHolder) resultCallback).getService();
        NodeListCallback callback = new NodeListCallback(this);
        Parcel parcel = Parcel.obtain();
        // Binder's receiving side checks the interface token before reading any arguments, so the
        // token must be written first and the callback binder after it.
        parcel.writeInterfaceToken(service.descriptor);
        // the value is not used
        int flags = Codecs.flags;
        parcel.writeStrongBinder(callback);
        // Transaction code 15 selects the remote method, and the token and binder written above
        // are the arguments it receives.
        service.callRemote(parcel, 15);
    }
}
