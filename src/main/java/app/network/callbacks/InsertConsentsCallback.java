/*
 * Forwards consent insertion results to the consents model's relatedConsentsPresenter: the
 * Retrofit response on success, and the message and ErrorObj on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Call;
import retrofit2.Response;

public final class InsertConsentsCallback implements BaseModel.BaseModelInterface<ResponseGeneric> {
    public final ConsentsModel model;

    public InsertConsentsCallback(ConsentsModel consentsModel) {
        this.model = consentsModel;
    }

    @Override
    public final void onTaskSuccess(Call<ResponseGeneric> call, Response<ResponseGeneric> responseWrapper) {
        // The presenter is read from the model on each call rather than captured at construction,
        // so it reflects the field's value when the result arrives.
        this.model.relatedConsentsPresenter.onInsertConsentsSuccess(responseWrapper);
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        this.model.relatedConsentsPresenter.onInsertConsentsFailed(message, errorObj);
    }
}
