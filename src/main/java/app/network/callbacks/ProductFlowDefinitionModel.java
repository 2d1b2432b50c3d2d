/*
 * Holds the presenter for the product flow-definition screen and declares its listener contract.
 * Unlike the Response-based listeners nearby, the success method takes the unwrapped
 * ResponseProductFlowDefinition body, while the failure method takes a message and an ErrorObj.
 * FlowDefinitionRunner uses this model to run the request.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.productSubscription.ProductFlowDefinitionPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductFlowDefinition;

public final class ProductFlowDefinitionModel extends BaseModel {
    public final ProductFlowDefinitionPresenter presenter;

    public interface ProductFlowDefinitionListener {
        void onProductFlowDefinitionFailed(String str, ErrorObj errorObj);

        void onProductFlowDefinitionSuccess(ResponseProductFlowDefinition responseProductFlowDefinition);
    }

    public ProductFlowDefinitionModel(ProductFlowDefinitionPresenter productFlowDefinitionPresenter) {
        this.presenter = productFlowDefinitionPresenter;
    }
}
