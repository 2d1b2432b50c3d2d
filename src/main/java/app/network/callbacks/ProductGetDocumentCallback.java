package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;

/**
 * Unlike the plain pass-through callbacks, this one never gives the presenter a success with a
 * null responseWrapper.body(), and never a failure with a null error object.
 */
public final class ProductGetDocumentCallback implements BaseModel.BaseModelInterface<ResponseProductGetDocument> {
    public final ProductGetDocumentModel model;

    public ProductGetDocumentCallback(ProductGetDocumentModel productGetDocumentModel) {
        this.model = productGetDocumentModel;
    }

    @Override
    public final void onTaskSuccess(
            retrofit2.Call<ResponseProductGetDocument> call,
            retrofit2.Response<ResponseProductGetDocument> responseWrapper) {
        ProductGetDocumentModel productGetDocumentModel = this.model;
        // A success whose responseWrapper.body() is null is reported as a failure with the generic
        // server error message instead.
        if (responseWrapper.body() != null) {
            productGetDocumentModel.presenter.onProductGetDocumentSuccess(responseWrapper);
        } else {
            ErrorObj errorObj = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            productGetDocumentModel.presenter.onProductGetDocumentFailed(errorObj.getMessage(), errorObj);
        }
    }

    @Override
    public final void onTaskFailed(String str, ErrorObj errorObj) {
        ProductGetDocumentModel productGetDocumentModel = this.model;
        // The str argument is ignored. The message always comes from the error object, and a null
        // error object is replaced with the same generic error.
        if (errorObj != null) {
            productGetDocumentModel.presenter.onProductGetDocumentFailed(errorObj.getMessage(), errorObj);
        } else {
            ErrorObj errorObj2 = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            productGetDocumentModel.presenter.onProductGetDocumentFailed(errorObj2.getMessage(), errorObj2);
        }
    }
}
