/*
 * Loads the customer's products. getProducts builds the request from the input, stores a fresh
 * callback on this model, and asks the network service to run a runner once the API is ready. The
 * callback reports back through the listener, which is kept as a BasePresenter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import retrofit2.Response;

public final class ProductsModel extends BaseModel {
    public final BasePresenter listener;
    public CustomerProductsCallback productsCallback;

    public ProductsModel(ProductsListener productsListener) {
        // Because of this cast, the listener passed in must also be a BasePresenter, otherwise
        // construction throws ClassCastException.
        this.listener = (BasePresenter) productsListener;
    }

    public final void getProducts(boolean z, ProductsInput productsInput) {
        // Each call replaces any earlier callback, so the field refers to the most recent request.
        this.productsCallback = new CustomerProductsCallback(this);
        RequestCustomerProducts requestCustomerProducts = new RequestCustomerProducts(productsInput.getExtendedProperties(), productsInput.getProductsTypes());
        NetworkService.getInstance().createWithCallback(BaseModel.mergeMaps(null, productsInput.getCustomExtraHeaders()), z, new CustomerProductsRunner(this, requestCustomerProducts, productsInput));
    }

    public interface ProductsListener {
        void onGetProductsFailed(String str, ErrorObj errorObj);
        void onGetProductsSuccess(Response<ResponseCustomerProducts> responseWrapper);
    }
}
