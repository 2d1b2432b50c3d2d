/*
 * Model for aborting a product subscription. It holds the ProductSubscriptionPresenter and
 * declares the ProductAbortCallback pair: a failure method taking an error message and error
 * object, and a success method taking the whole Retrofit response.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductAbort;

public final class ProductSubscriptionAbortModel extends BaseModel {
    /**
     * Set once, by the constructor.
     */
    public final ProductSubscriptionPresenter presenter;

    public interface ProductAbortCallback {
        void onProductAbortFailed(String errorMessage, ErrorObj errorObj);

        void onProductAbortSuccess(retrofit2.Response<ResponseProductAbort> response);
    }

    public ProductSubscriptionAbortModel(ProductSubscriptionPresenter productSubscriptionAbortPresenter) {
        this.presenter = productSubscriptionAbortPresenter;
    }
}
