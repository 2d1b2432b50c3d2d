/*
 * When the network service is ready, runs the digital document types request on the digital
 * documents model with the input's component tag. The result is delivered to the stored task
 * listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

public final class DigitalDocumentTypesCallback implements NetworkService.ServiceCallback {
    public final DigitalDocumentsModel model;

    public final RequestEmpty request;

    public final BaseInput input;

    public final DigitalDocumentTypesTaskListener listener;

    public DigitalDocumentTypesCallback(DigitalDocumentsModel model, RequestEmpty request, BaseInput input, DigitalDocumentTypesTaskListener listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // The RequestEmpty is passed to the API as it is, and only the listener given to the
        // constructor receives the outcome.
        model.executeTask(
                input.getComponentTag(),
                (bankingApi.getDigitalDocumentTypes(request)),
                listener
        );
    }
}
