/*
 * Keeps the product subscription presenter for resuming a product and declares the callback pair
 * that reports the result. The success case carries a ResponseProductCreate, the same response
 * type the product creation adapter receives.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;

public final class ProductResumeModel extends BaseModel {

    public interface ProductResumeCallback {
        void onProductResumeSuccess(Response<ResponseProductCreate> response);

        void onProductResumeFailed(String code, ErrorObj error);
    }

    public final ProductSubscriptionPresenter presenter;

    public ProductResumeModel(ProductSubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

}
