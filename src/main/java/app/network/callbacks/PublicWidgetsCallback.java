/*
 * Routes the result of a public widgets request to the public widgets listener held by a
 * PreLoginWidgetsModel. Failure sends the error message and error object, and success sends the
 * Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import retrofit2.Call;
import retrofit2.Response;

public final class PublicWidgetsCallback implements BaseModel.BaseModelInterface<ResponsePreLoginWidgets> {
    /**
     * Both methods dereference publicWidgetsListener through this model, so the model must have
     * one set by the time the request finishes.
     */
    public final PreLoginWidgetsModel model;

    public PublicWidgetsCallback(PreLoginWidgetsModel model) {
        this.model = model;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.model.publicWidgetsListener.onGetPublicWidgetsFailed(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
        // The call argument is dropped; only the response goes to the listener.
        this.model.publicWidgetsListener.onGetPublicWidgetsSuccess(response);
    }
}
