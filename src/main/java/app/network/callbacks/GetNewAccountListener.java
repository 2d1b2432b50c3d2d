/*
 * Callback for the product-subscription new-account request. It hands failures to the presenter's
 * onGetNewAccountError and successes, as the whole Retrofit response, to onGetNewAccountSuccess.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseGetNewAccount;

public final class GetNewAccountListener implements BaseModel.BaseModelInterface<ResponseGetNewAccount> {
    public final ProductSubscriptionNewAccountModel model;

    public GetNewAccountListener(ProductSubscriptionNewAccountModel productSubscriptionNewAccountModel) {
        this.model = productSubscriptionNewAccountModel;
    }

    @Override
    public final void onTaskFailed(String errorMessage, ErrorObj errorObj) {
        this.model.presenter.onGetNewAccountError(errorMessage, errorObj);
    }

    @Override
    public final void onTaskSuccess(retrofit2.Call<ResponseGetNewAccount> call, retrofit2.Response<ResponseGetNewAccount> response) {
        // Only the response reaches the presenter, which must inspect its status and body itself.
        this.model.presenter.onGetNewAccountSuccess(response);
    }
}
