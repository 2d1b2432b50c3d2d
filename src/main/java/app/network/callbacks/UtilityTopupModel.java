/*
 * Submits a utility top-up and reports the outcome to a UtilityTopupPresenter. utilityTopup builds
 * the request from the input, merges the caller's headers with the input's and registers a
 * ModelTaskCallback with NetworkService, passing it this model. Results come back through
 * onTaskSuccess and onTaskFailed, which hand the Response, or the URL and ErrorObj, to the
 * presenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.payments.utilityTopup.UtilityTopupPresenter;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.payments.RequestUtilityTopup;
import com.obledor.android.core.model.network.response.payments.ResponseUtilityTopup;

import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;

public final class UtilityTopupModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseUtilityTopup> {

    public final UtilityTopupPresenter presenter;

    /**
     * The presenter is final and set only here, so every result goes to the presenter supplied at
     * construction.
     */
    public UtilityTopupModel(UtilityTopupPresenter presenter) {
        this.presenter = presenter;
    }

    public void utilityTopup(HashMap<String, String> extraHeaders, UtilityTopupInput input) {
        // The whole input object is handed to the request constructor, not individual fields
        // picked from it here.
        RequestUtilityTopup request = new RequestUtilityTopup(input);
        HashMap<String, String> headers = mergeMaps(extraHeaders, input.getCustomExtraHeaders());
        // This model is passed both as the executor and as the object whose onTaskSuccess and
        // onTaskFailed receive the outcome.
        NetworkService.getInstance().createWithCallback(headers, false, new ModelTaskCallback(this, request, input, 1));
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        // Failures are passed through with their URL so the presenter can tell which request
        // failed.
        presenter.onUtilityTopupFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseUtilityTopup> call, Response<ResponseUtilityTopup> response) {
        presenter.onUtilityTopupSuccess(response);
    }

    public interface UtilityTopupListener {

        void onUtilityTopupSuccess(Response<ResponseUtilityTopup> response);

        void onUtilityTopupFailed(String url, ErrorObj error);
    }
}
