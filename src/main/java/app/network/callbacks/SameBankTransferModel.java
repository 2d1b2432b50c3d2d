/*
 * Sends a same-bank transfer and passes its outcome to a presenter. createTransfer builds the
 * request from the input, merges the input's extra headers into the given headers, and asks the
 * network service to create the API with a dispatcher. The model itself implements the result
 * callbacks, which forward success or failure to the presenter.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.transfer.sameBank.SameBankTransferPresenter;
import com.obledor.android.core.model.input.transfers.SameBankTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.transfer.RequestSameBankTransfer;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;

import java.util.HashMap;

public final class SameBankTransferModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseGenericTransfer>{


    public interface SameBankTransferCallback{

        void onSameBankTransferSuccess(Response<ResponseGenericTransfer> response);

        void onSameBankTransferFailed(String tag, ErrorObj error);
    }

    public final SameBankTransferPresenter presenter;

    public SameBankTransferModel(SameBankTransferPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The input must be non-null. It builds the request, supplies the extra headers and is also
     * handed to the dispatcher.
     */
    public final void createTransfer(HashMap<String, String> headers, SameBankTransferInput sameBankTransferInputNonNullRequiredInputs){
                RequestSameBankTransfer request = new RequestSameBankTransfer(sameBankTransferInputNonNullRequiredInputs);
                // Reassigning headers changes only this local reference. The caller's variable
                // still points at the map it passed in.
                headers = mergeMaps(headers, sameBankTransferInputNonNullRequiredInputs.getCustomExtraHeaders());

                // The dispatcher receives this model, the request, the input and the fixed value
                // 1. The merged headers and false go to createWithCallback.
                NetworkService.getInstance().createWithCallback(
                        headers,
                        false,
                        new LoanPaymentFrequenciesRequestDispatcher(this, request, sameBankTransferInputNonNullRequiredInputs, 1));
    }

    /**
     * Success and failure both go to the single presenter set at construction, whatever tag the
     * task carried.
     */
    @Override
    public void onTaskSuccess(Call<ResponseGenericTransfer> call, Response<ResponseGenericTransfer> response) {
        presenter.onSameBankTransferSuccess(response);
    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        presenter.onSameBankTransferFailed(tag, error);
    }
}
