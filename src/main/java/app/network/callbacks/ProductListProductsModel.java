/*
 * Holds the presenter that receives the product list for product subscription, and declares its
 * listener. The failure method takes a message and an ErrorObj, and the success method takes the
 * whole Response of ResponseProductListProducts. TaskRunner, with task type 0, casts its model to
 * this class to run the request.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.productSubscription.ProductListProductsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductListProducts;

import retrofit2.Response;

public final class ProductListProductsModel extends BaseModel {
    public final ProductListProductsPresenter presenter;

    public interface ProductListProductsListener {
        void onProductListProductsFailed(String str, ErrorObj errorObj);

        void onProductListProductsSuccess(Response<ResponseProductListProducts> responseWrapper);
    }

    public ProductListProductsModel(ProductListProductsPresenter presenter) {
        this.presenter = presenter;
    }
}
