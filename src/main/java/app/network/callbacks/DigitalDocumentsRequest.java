/*
 * Starts the digital documents listing once the network service provides the API, running it
 * through the model's task runner.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.digitalDocuments.DigitalDocumentsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.digitalDocuments.RequestDigitalDocuments;

public final class DigitalDocumentsRequest implements NetworkService.ServiceCallback {
    public final DigitalDocumentsModel model;
    public final RequestDigitalDocuments request;
    public final DigitalDocumentsInput input;
    public final DigitalDocumentsCallback callback;

    public DigitalDocumentsRequest(DigitalDocumentsModel digitalDocumentsModel, RequestDigitalDocuments requestDigitalDocuments, DigitalDocumentsInput digitalDocumentsInput, DigitalDocumentsCallback digitalDocumentsCallback) {
        this.model = digitalDocumentsModel;
        this.request = requestDigitalDocuments;
        this.input = digitalDocumentsInput;
        this.callback = digitalDocumentsCallback;
    }

    @Override
    public final void onServiceCreated(BankingApi bankingApi) {
        // The result goes to the separately supplied callback rather than to the model itself, so
        // that callback must exist before this object is built. The component tag is unboxed and
        // must not be null.
        this.model.executeTask(this.input.getComponentTag().intValue(), bankingApi.listDigitalDocuments(this.request), this.callback);
    }
}
