/*
 * Serves as both the model and the result listener for the cheque types request. It keeps the
 * presenter it was built with and, on each outcome, casts it back to ChequeTypesListener to pass
 * on either the response or the message and error. ChequeTypesRequestCallback hands this object to
 * executeTask as its own listener.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cheques.ResponseChequeTypes;

public final class ChequeTypesModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseChequeTypes> {
    public final BasePresenter presenter;

    public ChequeTypesModel(final ChequeTypesListener presenter) {
        // The presenter is stored as a BasePresenter, so the argument must also be a BasePresenter
        // or this cast throws ClassCastException.
        this.presenter = (BasePresenter) presenter;
    }

    @Override
    public final void onTaskFailed(final String message, final ErrorObj error) {
        // This cast back holds because the constructor accepts only a ChequeTypesListener.
        final ChequeTypesListener listener = (ChequeTypesListener) presenter;
        listener.onGetChequeTypesFailed(message, error);
    }

    @Override
    public final void onTaskSuccess(final retrofit2.Call<ResponseChequeTypes> owner, final retrofit2.Response<ResponseChequeTypes> responseWrapper) {
        final ChequeTypesListener listener = (ChequeTypesListener) presenter;
        listener.onGetChequeTypesSuccess(responseWrapper);
    }

    public interface ChequeTypesListener {
        void onGetChequeTypesSuccess(retrofit2.Response<ResponseChequeTypes> result);

        void onGetChequeTypesFailed(String message, ErrorObj error);
    }
}
