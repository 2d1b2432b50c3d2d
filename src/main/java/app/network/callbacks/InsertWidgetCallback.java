/*
 * Routes the result of inserting a pre-login widget to the productsWidgetsPresenter of the
 * PreLoginWidgetsModel it was built with. A successful insert is answered with a
 * ResponsePreLoginWidgets.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

public final class InsertWidgetCallback implements BaseModel.BaseModelInterface<ResponsePreLoginWidgets> {

    public final PreLoginWidgetsModel model;

    public InsertWidgetCallback(PreLoginWidgetsModel preLoginWidgetsModel) {
        this.model = preLoginWidgetsModel;
    }

    public final void onTaskSuccess(retrofit2.Call<ResponsePreLoginWidgets> call, retrofit2.Response<ResponsePreLoginWidgets> callResponse) {
        // The presenter is read from the model at call time, and the Retrofit response is passed
        // through without any check.
        this.model.productsWidgetsPresenter.onInsertWidgetSuccess(callResponse);
    }

    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // Message and error object go through unchanged, with no fallback for null values.
        this.model.productsWidgetsPresenter.onInsertWidgetFailed(message, errorObj);
    }
}
