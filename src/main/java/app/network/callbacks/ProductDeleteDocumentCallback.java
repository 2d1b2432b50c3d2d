/*
 * Delivers the result of deleting a product document to the model's deleteDocumentPresenter, as
 * either a non-null body or an ErrorObj. A null body on success and a null error on failure both
 * become the same generic server error, built from the localized message. As a result, the failure
 * handler is never called with a null error.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductDocument;

import retrofit2.Call;
import retrofit2.Response;

public final class ProductDeleteDocumentCallback implements BaseModel.BaseModelInterface<ResponseProductDocument> {
    public final ProductDocumentModel model;

    public ProductDeleteDocumentCallback(ProductDocumentModel model) {
        this.model = model;
    }

    @Override
    public void onTaskSuccess(Call<ResponseProductDocument> call, Response<ResponseProductDocument> response) {

        // Only a non-null body counts as success; an empty one is routed to the failure handler
        // below.
        if (response.body() != null)
            this.model.deleteDocumentPresenter.onProductDeleteDocumentSuccess(response.body());
        else {
            // The generic error's message is also passed as the tag, as in both failure routes of
            // onTaskFailed.
            ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            this.model.deleteDocumentPresenter.onProductDeleteDocumentFailed(errorObj.getMessage(), errorObj);
        }


    }

    @Override
    public void onTaskFailed(String tag, ErrorObj error) {

        // The incoming tag is dropped and error.getMessage() is sent in its place.
        if (error != null)
            this.model.deleteDocumentPresenter.onProductDeleteDocumentFailed(error.getMessage(), error);
        else {
            ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            this.model.deleteDocumentPresenter.onProductDeleteDocumentFailed(errorObj.getMessage(), errorObj);
        }
    }
}
