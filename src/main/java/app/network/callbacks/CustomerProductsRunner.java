/*
 * Runs the customer-products call once NetworkService has built the API service. It builds the
 * call from the stored request and hands it to the model's executeTask, tagged with the input's
 * component tag, with the model's productsCallback as the listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.products.ProductsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.customerProducts.RequestCustomerProducts;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import retrofit2.Call;

public final class CustomerProductsRunner implements NetworkService.ServiceCallback {
    public final ProductsModel model;
    public final RequestCustomerProducts request;
    public final ProductsInput input;

    public CustomerProductsRunner(ProductsModel model, RequestCustomerProducts request, ProductsInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override // com.obledor.android.core.model.network.NetworkService.ServiceCallback
    public final void onServiceCreated(BankingApi apiService) {
        ProductsModel productsModel = this.model;
        productsModel.getClass();
        Call<ResponseCustomerProducts> customerProducts = apiService.getCustomerProducts(this.request);
        // The component tag is unboxed, so a null tag throws NullPointerException.
        // productsCallback is read only at this point, when the service is ready, so it must
        // already be set on the model.
        productsModel.executeTask(this.input.getComponentTag().intValue(), customerProducts, productsModel.productsCallback);
    }
}
