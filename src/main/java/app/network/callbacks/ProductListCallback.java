/*
 * Turns the product-list result into presenter calls. A failure that carries an error object is
 * passed on with that error's own message. A failure without an error object, or a success with an
 * empty body, becomes a failure carrying a generic server error with code "8" and a message from a
 * string resource. Only a success with a non-null body reaches onProductListProductsSuccess.
 */
package app.network.callbacks;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;

public final class ProductListCallback implements BaseModel.BaseModelInterface<ResponseProductListProducts> {

    public final ProductListProductsModel model;

    public ProductListCallback(ProductListProductsModel productListProductsModel) {
        this.model = productListProductsModel;
    }

    @Override
    public final void onTaskFailed(String message, ErrorObj error) {
        ProductListProductsModel productListProductsModel = this.model;
        // The incoming message argument is never forwarded; the message always comes either from
        // the error object or from the generic error built below.
        if (error != null) {
            productListProductsModel.presenter.onProductListProductsFailed(error.getMessage(), error);
            return;
        }
        ErrorObj genericError = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        productListProductsModel.presenter.onProductListProductsFailed(genericError.getMessage(), genericError);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseProductListProducts> call, retrofit2.Response<ResponseProductListProducts> response) {
        Object body = response.body();
        ProductListProductsModel productListProductsModel = this.model;
        // Any body that is not null counts as success, whatever its contents.
        if (body != null) {
            productListProductsModel.presenter.onProductListProductsSuccess(response);
            return;
        }
        ErrorObj error = new ErrorObj("8", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
        productListProductsModel.presenter.onProductListProductsFailed(error.getMessage(), error);
    }
}
