/*
 * Acts both as the model and as its own network callback for a cheque request. It forwards success
 * and failure straight to the RequestChequesPresenter it was built with. RequestChequesListener
 * declares methods with the same names.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.cheques.requestCheques.RequestChequesPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseRequestCheques;

public final class RequestChequesModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseRequestCheques> {
    public final RequestChequesPresenter presenter;

    public interface RequestChequesListener {
        void onRequestChequesFailed(String str, ErrorObj errorObj);

        void onRequestChequesSuccess(retrofit2.Response<ResponseRequestCheques> responseWrapper);
    }

    /**
     * Because this class implements BaseModelInterface for ResponseRequestCheques, the instance
     * can itself be passed wherever such a callback is expected.
     */
    public RequestChequesModel(RequestChequesPresenter requestChequesPresenter) {
        this.presenter = requestChequesPresenter;
    }

    public final void onTaskSuccess(retrofit2.Call<ResponseRequestCheques> call, retrofit2.Response<ResponseRequestCheques> callResponse) {
        // No status or body check happens here; the raw response goes to the presenter.
        this.presenter.onRequestChequesSuccess(callResponse);
    }

    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // Message and error pass through untouched.
        this.presenter.onRequestChequesFailed(message, errorObj);
    }
}
