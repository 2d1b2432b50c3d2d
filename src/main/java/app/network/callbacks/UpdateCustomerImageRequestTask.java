/*
 * Sends a customer image through the insertCustomerImage endpoint once the API is available,
 * running the call through the CustomerImageManagementModel under the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.customerImage.RequestUpdateCustomerImage;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

public final class UpdateCustomerImageRequestTask implements NetworkService.ServiceCallback {

    public final CustomerImageManagementModel model;
    public final RequestUpdateCustomerImage request;
    public final UpdateCustomerImageInput input;

    /**
     * All three parts are fixed at construction and are used once, when onServiceCreated fires.
     */
    public UpdateCustomerImageRequestTask(CustomerImageManagementModel model, RequestUpdateCustomerImage request, UpdateCustomerImageInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(BankingApi api) {
        retrofit2.Call<ResponseGeneric> call = api.insertCustomerImage(request);
        // The model itself receives the task result
        model.executeTask(input.getComponentTag(), call, model);
    }

}
