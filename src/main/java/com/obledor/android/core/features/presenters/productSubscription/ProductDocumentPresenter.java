/*
 * Uploads a document to a product-subscription instance, and deletes one from it. Both operations
 * report an output built from the server's confirmation. Each public method validates its required
 * fields and stores the component tag. It creates a ProductDocumentModel bound to this presenter,
 * shows loading if nothing is pending for the tag and builds the request. It wraps the model in a
 * response handler and dispatches through NetworkService. The model then calls the matching
 * success or failure listener. Failure handlers hide loading only when BaseModel reports no
 * pending tasks for the stored tag.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import app.network.callbacks.ProductDocumentNetworkCall;
import app.network.callbacks.ProductDeleteDocumentCallback;
import app.network.callbacks.ProductDocumentModel;
import app.network.callbacks.MultiRequestCallback;
import app.network.callbacks.ProductDocumentCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductDocumentView;
import com.obledor.android.core.model.input.productSubscription.DeleteProductDocumentInput;
import com.obledor.android.core.model.input.productSubscription.ProductDocumentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.accountOpening.RequestDeleteProductDocument;
import com.obledor.android.core.model.network.request.accountOpening.RequestProductDocument;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductDocument;
import com.obledor.android.core.model.output.productSubscription.ProductDocumentOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class ProductDocumentPresenter<T extends ProductDocumentView> extends BasePresenter<T> implements ProductDocumentModel.ProductDocumentListener, ProductDocumentModel.ProductDeleteDocumentListener {

    /**
     * Shared by upload and delete; whichever call ran last decides which tag the failure handlers
     * check.
     */
    private Integer componentTag;

    /**
     * Requires the input plus document data, filename, content type, id and instance id to be
     * non-null. If any one is null, the view gets the failure callback with code "5" and no
     * request is sent.
     */
    public void setDocument(ProductDocumentInput input) {
        if (input == null || input.getDocumentData() == null || input.getFilename() == null ||
                input.getContentType() == null || input.getId() == null || input.getInstanceId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            // Passes the ErrorObj's own message, which is the localized invalid-input string built
            // on the line above.
            getViewState().onProductDocumentFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ProductDocumentModel productDocumentModel = new ProductDocumentModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The document payload goes out with the instance id and document id, so the upload is
        // tied to one subscription instance.
        RequestProductDocument document = new RequestProductDocument(input.getExtendedProperties(),
                input.getDocumentData(), input.getInstanceId(), input.getId(), input.getContentType(),
                input.getFilename());
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The handler and the dispatcher both hold the same model, which is how the network result
        // reaches onProductDocumentSuccess or onProductDocumentFailed.
        ProductDocumentCallback responseHandler = new ProductDocumentCallback(productDocumentModel);
        NetworkService.getInstance().createWithCallback(map, false,
                new MultiRequestCallback(productDocumentModel, document, input, responseHandler, 0));
    }

    /**
     * Expects a non-null response with a confirmation; the view receives only its operation result
     * wrapped in a ProductDocumentOutput.
     */
    @Override
    public void onProductDocumentSuccess(ResponseProductDocument response) {
        ProductDocumentOutput output = new ProductDocumentOutput(response.getConfirmation().getOperationResult());
        getViewState().onProductDocumentSuccess(output);
    }

    @Override
    public void onProductDocumentFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onProductDocumentFailed(errorMessage, error);
    }

    /**
     * Deletion needs only the document id and instance id. Missing either one fails immediately
     * with code "5" through the delete-specific view callback.
     */
    public void deleteDocument(DeleteProductDocumentInput input) {
        if (input == null || input.getDocumentId() == null || input.getInstanceId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteProductDocumentFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        // Uses the two-argument model constructor, unlike the upload path.
        ProductDocumentModel productDocumentModel = new ProductDocumentModel(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        RequestDeleteProductDocument document = new RequestDeleteProductDocument(input.getExtendedProperties(),
                input.getInstanceId(), input.getDocumentId());
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        ProductDeleteDocumentCallback responseHandler = new ProductDeleteDocumentCallback(productDocumentModel);
        NetworkService.getInstance().createWithCallback(map, false,
                new ProductDocumentNetworkCall(productDocumentModel, document, input, responseHandler, 0));
    }

    /**
     * Builds the same output type as an upload, from the confirmation's operation result, but
     * reports it through the delete callback on the view.
     */
    @Override
    public void onProductDeleteDocumentSuccess(ResponseProductDocument response) {
        ProductDocumentOutput output = new ProductDocumentOutput(response.getConfirmation().getOperationResult());
        getViewState().onDeleteProductDocumentSuccess(output);
    }

    /**
     * Reports to onDeleteProductDocumentFailed, so the view can tell a failed delete apart from a
     * failed upload.
     */
    @Override
    public void onProductDeleteDocumentFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteProductDocumentFailed(errorMessage, error);
    }
}
