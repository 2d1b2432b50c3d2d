/*
 * Delivers a customer-products response to the ProductsModel's listener field, which is cast to
 * ProductsModel.ProductsListener on each callback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

public final class CustomerProductsCallback implements BaseModel.BaseModelInterface<ResponseCustomerProducts> {

    public final ProductsModel model;

    public CustomerProductsCallback(ProductsModel productsModel) {
        this.model = productsModel;
    }

    /**
     * The listener must implement ProductsListener or this throws ClassCastException at response
     * time. The response is passed on without any status check.
     */
    public final void onTaskSuccess(retrofit2.Call<ResponseCustomerProducts> call, retrofit2.Response<ResponseCustomerProducts> callResponse) {
        ((ProductsModel.ProductsListener) this.model.listener).onGetProductsSuccess(callResponse);
    }

    /**
     * Failure takes the same cast, with the message and error passed through untouched.
     */
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        ((ProductsModel.ProductsListener) this.model.listener).onGetProductsFailed(message, errorObj);
    }
}
