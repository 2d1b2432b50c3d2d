package com.obledor.android.core.features.presenters.productSubscription;

import models.DeleteDocumentCall;
import models.DeleteDocumentResponseHandler;
import models.ProductDocumentModel;
import models.SetDocumentCall;
import models.SetDocumentResponseHandler;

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
import com.google.android.gms.internal.measurement.Q2_2;

import java.util.HashMap;

import moxy.InjectViewState;

/**
 * One presenter handles both upload and delete of product documents, and acts as the listener for
 * both.
 */
@InjectViewState
public class ProductDocumentPresenter<T extends ProductDocumentView> extends BasePresenter<T> implements ProductDocumentModel.ProductDocumentListener, ProductDocumentModel.ProductDeleteDocumentListener {

    private Integer componentTag;

    /**
     * Every request field must be non-null. If any is missing, the failure goes to the view and no
     * request is sent.
     */
    public void setDocument(ProductDocumentInput input) {
        if (input == null || input.getDocumentData() == null || input.getFilename() == null ||
                input.getContentType() == null || input.getId() == null || input.getInstanceId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null, Q2_2.b().getString(R.string.error_invalid_presenter_input), null, false);
            // The message comes from errorObj, so both arguments carry the same text.
            getViewState().onProductDocumentFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ProductDocumentModel productDocumentModel = new ProductDocumentModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        RequestProductDocument document = new RequestProductDocument(input.getExtendedProperties(),
                input.getDocumentData(), input.getInstanceId(), input.getId(), input.getContentType(),
                input.getFilename());
        HashMap map = BaseModel.buildHeaders(null, input.getCustomExtraHeaders());
        // The handler is built here and given to the call, not assigned to a field on the model.
        SetDocumentResponseHandler responseHandler = new SetDocumentResponseHandler(productDocumentModel);
        NetworkService.getInstance().createWithCallback(map, false,
                new SetDocumentCall(productDocumentModel, document, input, responseHandler, 0));
    }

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
     * Both the document id and the instance id are required. Otherwise the failure is reported and
     * nothing is sent.
     */
    public void deleteDocument(DeleteProductDocumentInput input) {
        if (input == null || input.getDocumentId() == null || input.getInstanceId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null, Q2_2.b().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onDeleteProductDocumentFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ProductDocumentModel productDocumentModel = new ProductDocumentModel(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        RequestDeleteProductDocument document = new RequestDeleteProductDocument(input.getExtendedProperties(),
                input.getInstanceId(), input.getDocumentId());
        HashMap map = BaseModel.buildHeaders(null, input.getCustomExtraHeaders());
        DeleteDocumentResponseHandler responseHandler = new DeleteDocumentResponseHandler(productDocumentModel);
        NetworkService.getInstance().createWithCallback(map, false,
                new DeleteDocumentCall(productDocumentModel, document, input, responseHandler, 0));
    }

    @Override
    public void onProductDeleteDocumentSuccess(ResponseProductDocument response) {
        ProductDocumentOutput output = new ProductDocumentOutput(response.getConfirmation().getOperationResult());
        getViewState().onDeleteProductDocumentSuccess(output);
    }

    @Override
    public void onProductDeleteDocumentFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteProductDocumentFailed(errorMessage, error);
    }
}
