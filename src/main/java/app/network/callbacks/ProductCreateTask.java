/*
 * Sends the stored product-create request once the network service supplies the API client. It
 * executes the request through the product-create model, using the input's component tag and the
 * given callback adapter.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.ProductCreateInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductCreate;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;

public final class ProductCreateTask implements NetworkService.ServiceCallback {
   public final ProductCreateModel model;
   public final RequestProductCreate request;
   public final ProductCreateInput input;
   public final ProductCreateCallbackAdapter callback;

   public ProductCreateTask(ProductCreateModel model, RequestProductCreate request, ProductCreateInput input, ProductCreateCallbackAdapter callback) {
      this.model = model;
      this.request = request;
      this.input = input;
      this.callback = callback;
   }

   @Override
   public final void onServiceCreated(BankingApi apiService) {
      // The model is held as a BaseModel here; executeTask is still called on the same
      // product-create model.
      BaseModel model = this.model;
      retrofit2.Call<ResponseProductCreate> createProductCall = apiService.createProduct(this.request);
      // Unboxing the component tag throws NullPointerException if the input has no tag.
      model.executeTask(this.input.getComponentTag().intValue(), createProductCall, this.callback);
   }
}
