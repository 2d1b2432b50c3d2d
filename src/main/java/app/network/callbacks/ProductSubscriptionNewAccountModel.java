/*
 * Keeps the product subscription presenter for the new account request and declares its callback
 * pair: a raw Retrofit response on success, or a code and an error when the request fails.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseGetNewAccount;

public final class ProductSubscriptionNewAccountModel extends BaseModel {

    public interface NewAccountCallback {
        void onGetNewAccountSuccess(Response<ResponseGetNewAccount> response);

        void onGetNewAccountError(String code, ErrorObj error);
    }

    /**
     * Final, so the presenter is fixed for the life of the model.
     */
    public final ProductSubscriptionPresenter presenter;

    public ProductSubscriptionNewAccountModel(ProductSubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

}
