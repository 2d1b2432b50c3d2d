/*
 * Fetches the pending processes of a set of products, page by page. getProductPendingProcesses
 * turns the input into a request and merges headers. It then gives NetworkService a
 * ModelRequestTask holding this model, the request, the input and a new
 * ProductPendingProcessCallback.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.productSubscription.ProductPendingProcessesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.productSubscription.RequestProductPendingProcesses;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductPendingProcess;

import java.util.HashMap;

public final class ProductPendingProcessesModel extends BaseModel {
    public final BasePresenter presenter;

    /**
     * Success receives the parsed ResponseProductPendingProcess, not a Retrofit response wrapper.
     */
    public interface ProductPendingProcessListener {
        void onProductPendingProcessFailed(String str, ErrorObj errorObj);

        void onProductPendingProcessSuccess(ResponseProductPendingProcess responseProductPendingProcess);
    }

    /**
     * The listener is cast to BasePresenter, so one that is not a BasePresenter throws
     * ClassCastException at construction.
     */
    public ProductPendingProcessesModel(ProductPendingProcessListener productPendingProcessListener) {
        this.presenter = (BasePresenter) productPendingProcessListener;
    }

    /**
     * Takes the input first and the headers second. The request combines the product ids with the
     * input's page size, page number, order-by field and descending flag.
     */
    public final void getProductPendingProcesses(ProductPendingProcessesInput productPendingProcessesInput, HashMap hashMap) {
        RequestProductPendingProcesses requestProductPendingProcess = new RequestProductPendingProcesses(productPendingProcessesInput.getExtendedProperties(), productPendingProcessesInput.getProductIds(), productPendingProcessesInput.getPageSize(), productPendingProcessesInput.getPageNumber(), productPendingProcessesInput.getOrderBy(), productPendingProcessesInput.getOrderDescending());
        HashMap mergeMaps = BaseModel.mergeMaps(hashMap, productPendingProcessesInput.getCustomExtraHeaders());
        ProductPendingProcessCallback productPendingProcessesCallback = new ProductPendingProcessCallback(this);
        NetworkService.getInstance().createWithCallback(mergeMaps, false, new ModelRequestTask(this, requestProductPendingProcess, productPendingProcessesInput, productPendingProcessesCallback, 1));
    }
}
