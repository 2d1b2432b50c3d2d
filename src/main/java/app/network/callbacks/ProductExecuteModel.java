/*
 * Keeps the product subscription presenter for the product execute request and declares the
 * callback pair that reports its result: a raw Retrofit response on success, or a code and an
 * error on failure. ProductExecuteOrDocumentPrintTask runs the request through this model's
 * inherited executeTask.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.productSubscription.ProductSubscriptionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;

public final class ProductExecuteModel extends BaseModel {

    public interface ProductExecuteCallback {
        void onProductExecuteSuccess(Response<ResponseProductExecute> response);

        void onProductExecuteFailed(String code, ErrorObj error);
    }

    public final ProductSubscriptionPresenter presenter;

    public ProductExecuteModel(ProductSubscriptionPresenter presenter) {
        this.presenter = presenter;
    }

}
