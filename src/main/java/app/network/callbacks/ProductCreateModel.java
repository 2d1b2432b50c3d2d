/*
 * Keeps the ProductSubscriptionPresenter for a product-creation request and declares the callback
 * pair for its result: the raw ResponseProductCreate response on success, or a code and an error
 * object on failure.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;

import retrofit2.Response;

public final class ProductCreateModel extends BaseModel {

    /**
     * Final and set only by the constructor.
     */
    public final ProductSubscriptionPresenter presenter;

    public ProductCreateModel(ProductSubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

    public interface ProductCreateCallback {
        void onProductCreateSuccess(Response<ResponseProductCreate> response);

        void onProductCreateFailed(String code, ErrorObj errorObj);
    }
}
