/*
 * Fetches the list of subscribable products and gives the view a ProductListProductsOutput.
 * getProductsList rejects a null input and stores its component tag. It builds a
 * ProductListProductsModel bound to this presenter and shows loading if nothing is pending for the
 * tag. It then dispatches a TaskRunner holding the model, the input and a handler around the
 * model. The two listener overrides receive the result and hide loading only when BaseModel
 * reports no pending tasks for the stored tag.
 */
package com.obledor.android.core.features.presenters.productSubscription;

import app.network.callbacks.TaskRunner;
import app.network.callbacks.ProductListCallback;
import app.network.callbacks.ProductListProductsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.productSubscription.ProductListProductsView;
import com.obledor.android.core.model.input.productSubscription.GetProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;
import com.obledor.android.core.model.output.productSubscription.ProductListProductsOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ProductListProductsPresenter<T extends ProductListProductsView> extends BasePresenter<T>
        implements ProductListProductsModel.ProductListProductsListener {

    /**
     * Holds the tag from the latest getProductsList call for the loading checks in both handlers.
     */
    private Integer componentTag;

    /**
     * Only a null input is refused, reported with code "5" and the localized invalid-input
     * message; other input fields are not checked here.
     */
    public void getProductsList(GetProductsInput input) {
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onProductListProductsFailed(errorObj.getMessage(), errorObj);
            return;
        }
        componentTag = input.getComponentTag();
        ProductListProductsModel productListModel = new ProductListProductsModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap map = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        ProductListCallback responseHandler = new ProductListCallback(productListModel);
        NetworkService.getInstance().createWithCallback(map, false,
                new TaskRunner(productListModel, input, responseHandler, 0));
    }

    /**
     * Expects a non-null Response; the body, null or not, is wrapped directly into the output sent
     * to the view.
     */
    @Override
    public void onProductListProductsSuccess(Response<ResponseProductListProducts> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        ProductListProductsOutput output = new ProductListProductsOutput(response.body());
        getViewState().onProductListProductsSuccess(output);
    }

    /**
     * Loading is hidden first, then the failure is passed to the view with the same message and
     * error.
     */
    @Override
    public void onProductListProductsFailed(String errorMessage, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onProductListProductsFailed(errorMessage, error);
    }
}
