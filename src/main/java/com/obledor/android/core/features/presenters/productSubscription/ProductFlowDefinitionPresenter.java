/*
 * Loads a product-subscription flow definition and passes the view an output built from the
 * response. getFlowDefinition checks the input, stores its component tag and builds a
 * ProductFlowDefinitionModel bound to this presenter. It shows loading unless tasks are pending
 * for the tag and dispatches through NetworkService. No separate request object is built; the
 * runner receives the input directly, along with a handler that wraps the model.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import app.network.callbacks.FlowDefinitionRunner;
import app.network.callbacks.ProductFlowDefinitionCallback;
import app.network.callbacks.ProductFlowDefinitionModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView;
import com.obledor.android.core.model.input.productSubscription.FlowDefinitionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductFlowDefinition;
import com.obledor.android.core.model.output.productSubscription.ProductFlowDefinitionOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

@InjectViewState
public class ProductFlowDefinitionPresenter<T extends ProductFlowDefinitionView> extends BasePresenter<T>
        implements ProductFlowDefinitionModel.ProductFlowDefinitionListener {

    /**
     * Set by getFlowDefinition and read only by the failure handler to decide whether to hide
     * loading.
     */
    private Integer componentTag;

    /**
     * Only a null input is rejected here, with code "5" and the localized invalid-input message
     * sent to the failure callback.
     */
    public void getFlowDefinition(FlowDefinitionInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onProductFlowDefinitionFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ProductFlowDefinitionModel productFlowModel = new ProductFlowDefinitionModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        // The handler wraps the same model the runner receives, so the response is routed back to
        // this presenter's listener methods.
        ProductFlowDefinitionCallback responseHandler = new ProductFlowDefinitionCallback(productFlowModel);
        NetworkService.getInstance().createWithCallback(map, false,
                new FlowDefinitionRunner(productFlowModel, input, responseHandler));
    }

    /**
     * Expects a response with a non-null result, since the result's extended properties are read.
     * The output combines error, status, headers and the result object itself.
     */
    @Override
    public void onProductFlowDefinitionSuccess(ResponseProductFlowDefinition response) {
        ProductFlowDefinitionOutput output = new ProductFlowDefinitionOutput(response.getError(), response.getStatus(), response.getResult().getExtendedProperties(), response.getHeaders(), response.getResult());
        getViewState().onProductFlowDefinitionSuccess(output);
    }

    /**
     * Hides loading only if no tasks remain for the stored tag, then forwards message and error
     * unchanged.
     */
    @Override
    public void onProductFlowDefinitionFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onProductFlowDefinitionFailed(errorMessage, error);
    }
}
