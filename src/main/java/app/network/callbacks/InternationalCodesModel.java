/*
 * Acts as both model and its own task callback for international codes: task results come back to
 * this object, which forwards them to the presenter given at construction. The presenter is stored
 * as a BasePresenter and cast back to InternationalCodesListener on each result.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;

import retrofit2.Call;
import retrofit2.Response;

public final class InternationalCodesModel
        extends BaseModel
        implements BaseModel.BaseModelInterface<ResponseGetInternationalCodes> {

    public final BasePresenter presenter;

    public InternationalCodesModel(InternationalCodesListener presenter) {
        // The argument must also be a BasePresenter or this cast throws; null passes the cast and
        // leaves presenter null.
        this.presenter = (BasePresenter) presenter;
    }

    @Override
    public void onTaskSuccess(Call<ResponseGetInternationalCodes> apiCall, Response<ResponseGetInternationalCodes> response) {
        // With a null presenter both results are dropped without any call, so neither success nor
        // error surfaces.
        if (presenter != null) {
            ((InternationalCodesListener) presenter).onGetInternationalCodesSuccess(response);
        }
    }

    @Override
    public void onTaskFailed(String errorMessage, ErrorObj genericError) {
        if (presenter != null) {
            ((InternationalCodesListener) presenter).onGetInternationalCodesError(errorMessage, genericError);
        }
    }


    public interface InternationalCodesListener {

        void onGetInternationalCodesSuccess(Response<ResponseGetInternationalCodes> response);

        void onGetInternationalCodesError(String errorMessage, ErrorObj genericError);

    }
}
