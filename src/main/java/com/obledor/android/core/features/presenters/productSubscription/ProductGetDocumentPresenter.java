/*
 * Retrieves a stored document for a product-subscription instance and passes the view a
 * ProductGetDocumentOutput. getDocument requires the input and its document and instance ids. It
 * stores the component tag, builds a ProductGetDocumentModel bound to this presenter and shows
 * loading if nothing is pending. It then dispatches a CountriesOrDocumentsTask that receives the
 * input and a handler wrapping the model. The model reports back through the two listener
 * overrides. Both hide loading only when BaseModel finds no pending tasks for the stored tag.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import app.network.callbacks.CountriesOrDocumentsTask;
import app.network.callbacks.ProductGetDocumentCallback;
import app.network.callbacks.ProductGetDocumentModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductGetDocumentView;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductGetDocument;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ProductGetDocumentPresenter<T extends ProductGetDocumentView> extends BasePresenter<T>
        implements ProductGetDocumentModel.ProductGetDocumentListener {

    /**
     * Overwritten by every getDocument call; both result handlers check pending tasks against it.
     */
    private Integer componentTag;

    public void getDocument(GetDocumentsInput input) {
        // Either missing id rejects the call before any network work, with code "5" and the
        // invalid-input message.
        if (input == null || input.getDocumentId() == null || input.getInstanceId() == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onProductGetDocumentFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ProductGetDocumentModel productGetDocumentModel = new ProductGetDocumentModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        ProductGetDocumentCallback responseHandler = new ProductGetDocumentCallback(productGetDocumentModel);
        NetworkService.getInstance().createWithCallback(map, false,
                new CountriesOrDocumentsTask(productGetDocumentModel, input, responseHandler, 1));
    }

    /**
     * Expects a non-null Response; its body, which may be null, is wrapped unchanged into the
     * output.
     */
    @Override
    public void onProductGetDocumentSuccess(Response<ResponseProductGetDocument> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        ProductGetDocumentOutput output = new ProductGetDocumentOutput(response.body());
        getViewState().onProductGetDocumentSuccess(output);
    }

    /**
     * Forwards the message and error as received once loading has been handled.
     */
    @Override
    public void onProductGetDocumentFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onProductGetDocumentFailed(errorMessage, error);
    }
}
