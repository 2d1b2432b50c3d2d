/*
 * Forwards the delete-widget request outcome to the pendingOperationsPresenter held by the
 * PreLoginWidgetsModel: failures go with their message and error object, successes with the whole
 * Retrofit response. The presenter is read from the model on each call, not when this callback is
 * built.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import retrofit2.Call;
import retrofit2.Response;

public final class DeleteWidgetCallback implements BaseModel.BaseModelInterface<ResponsePreLoginWidgets> {
    public final PreLoginWidgetsModel model;

    public DeleteWidgetCallback(PreLoginWidgetsModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String str, ErrorObj errorObj) {
        model.pendingOperationsPresenter.onDeleteWidgetFailed(str, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponsePreLoginWidgets> call, Response<ResponsePreLoginWidgets> response) {
        model.pendingOperationsPresenter.onDeleteWidgetSuccess(response);
    }
}
