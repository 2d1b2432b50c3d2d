/*
 * Waits for NetworkService to provide the API client, then builds a logMultipleRequests call from
 * the stored batch request. That call goes to the LoggerModel's executeTask together with the
 * input's component tag and the SendLogMultipleRequestsCallback listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.logger.RequestLogMultipleRequests;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

import retrofit2.Call;

public final class LogMultipleRequestsCallback implements NetworkService.ServiceCallback {

    public final LoggerModel model;
    public final RequestLogMultipleRequests request;
    public final BaseInput input;
    public final SendLogMultipleRequestsCallback listener;


    public LogMultipleRequestsCallback(LoggerModel model, RequestLogMultipleRequests request, BaseInput input, SendLogMultipleRequestsCallback listener) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi service) {
        // All four fields are final and set by the constructor, so each onServiceCreated call
        // builds its call from the same request.
        Call<ResponseGenericConfirmation> call = service.logMultipleRequests(request);

        model.executeTask(input.getComponentTag(),
                call,
                listener);
    }
}
