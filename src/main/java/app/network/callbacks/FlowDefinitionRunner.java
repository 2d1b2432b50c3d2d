/*
 * Issues the product flow-definition request once NetworkService supplies the API service. The
 * call is built from the input's product id alone. The result goes to the listener given at
 * construction rather than one stored on the model, and the task is tagged with the input's
 * component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.productSubscription.FlowDefinitionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductFlowDefinition;

import retrofit2.Call;

public final class FlowDefinitionRunner implements NetworkService.ServiceCallback {
    public final ProductFlowDefinitionModel model;
    public final FlowDefinitionInput input;
    public final ProductFlowDefinitionCallback listener;

    public FlowDefinitionRunner(ProductFlowDefinitionModel model, FlowDefinitionInput input, ProductFlowDefinitionCallback listener) {
        this.model = model;
        this.input = input;
        this.listener = listener;
    }

    @Override // com.obledor.android.core.model.network.NetworkService.ServiceCallback
    public final void onServiceCreated(BankingApi apiService) {
        BaseModel baseModel = this.model;
        FlowDefinitionInput flowDefinitionInput = this.input;
        Call<ResponseProductFlowDefinition> productFlowDefinition = apiService.getProductFlowDefinition(flowDefinitionInput.getProductId());
        // executeTask is reached through the BaseModel reference. A null component tag throws
        // NullPointerException on unboxing before the task runs.
        baseModel.executeTask(flowDefinitionInput.getComponentTag().intValue(), productFlowDefinition, this.listener);
    }
}
