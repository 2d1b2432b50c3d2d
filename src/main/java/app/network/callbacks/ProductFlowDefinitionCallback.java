/*
 * Delivers a product flow definition to the presenter as an unwrapped body. Every missing result,
 * whether an empty body or a failure without an error object, becomes a failure carrying an
 * ErrorObj.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductFlowDefinition;

public final class ProductFlowDefinitionCallback implements BaseModel.BaseModelInterface<ResponseProductFlowDefinition> {

    public final ProductFlowDefinitionModel model;

    public ProductFlowDefinitionCallback(ProductFlowDefinitionModel productFlowDefinitionModel) {
        this.model = productFlowDefinitionModel;
    }

    public final void onTaskSuccess(retrofit2.Call<ResponseProductFlowDefinition> call, retrofit2.Response<ResponseProductFlowDefinition> callResponse) {
        // Retrofit's body() is null for unsuccessful responses or an empty payload. This check
        // means the success method never receives null.
        Object body = callResponse.body();
        if (body != null) {
            this.model.presenter.onProductFlowDefinitionSuccess((ResponseProductFlowDefinition) body);
            return;
        }
        // The fallback error has code "8" and the localized generic server error text. Its own
        // message is passed as the message argument, so both arguments carry the same text.
        ErrorObj errorObj8 = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        this.model.presenter.onProductFlowDefinitionFailed(errorObj8.getMessage(), errorObj8);
    }

    public final void onTaskFailed(String message, ErrorObj errorObj) {
        // The incoming message string is never used; the presenter gets errorObj's message
        // instead. A null errorObj falls through to the same fallback that an empty body gets.
        if (errorObj != null) {
            this.model.presenter.onProductFlowDefinitionFailed(errorObj.getMessage(), errorObj);
            return;
        }
        ErrorObj errorObj8 = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        this.model.presenter.onProductFlowDefinitionFailed(errorObj8.getMessage(), errorObj8);
    }
}
