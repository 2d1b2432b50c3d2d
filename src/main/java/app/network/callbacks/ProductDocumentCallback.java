/*
 * Turns a product-document task outcome into presenter calls, so the presenter always receives
 * either a non-null body or a non-null ErrorObj. A missing error on failure, or a missing body on
 * success, is replaced by a generic server error built from the app's string resources.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductDocument;

import retrofit2.Call;
import retrofit2.Response;

public final class ProductDocumentCallback implements BaseModel.BaseModelInterface<ResponseProductDocument> {
    public final ProductDocumentModel owner;

    public ProductDocumentCallback(ProductDocumentModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        ErrorObj errorObj2;
        ProductDocumentModel productDocumentModel = this.owner;
        // A supplied error is reported with its own message as the text, and the incoming str
        // argument is discarded.
        if (errorObj != null) {
            productDocumentModel.documentPresenter.onProductDocumentFailed(errorObj.getMessage(), errorObj);
            return;
        }
        // When no error is given, a new ErrorObj is built with "8" as its first value and the
        // localized generic server-error message, so the presenter never sees a null error.
        errorObj2 = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        productDocumentModel.documentPresenter.onProductDocumentFailed(errorObj2.getMessage(), errorObj2);
    }

    @Override // com.obledor.android.core.features.models.BaseModel.BaseModelInterface
    public final void onTaskSuccess(Call<ResponseProductDocument> call, Response<ResponseProductDocument> responseWrapper) {
        ErrorObj errorObj;
        ResponseProductDocument responseProductDocument = responseWrapper.body();
        ProductDocumentModel productDocumentModel = this.owner;
        // Unlike the other callbacks here, this one unwraps the body and passes it alone, so a
        // successful response without a body is reported as a failure through the same generic
        // error.
        if (responseProductDocument != null) {
            productDocumentModel.documentPresenter.onProductDocumentSuccess(responseProductDocument);
            return;
        }
        errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        productDocumentModel.documentPresenter.onProductDocumentFailed(errorObj.getMessage(), errorObj);
    }
}
