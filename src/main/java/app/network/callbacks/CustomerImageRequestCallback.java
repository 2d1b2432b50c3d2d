/*
 * After the network service is created, sends the customer image request on the customer image
 * model, tagged with the input's component tag.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestWithCustomerNumber;

public final class CustomerImageRequestCallback implements NetworkService.ServiceCallback {
    public final CustomerImageModel model;

    public final RequestWithCustomerNumber request;

    public final BaseInput input;


    public CustomerImageRequestCallback(CustomerImageModel model, RequestWithCustomerNumber request, BaseInput input) {
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // The model itself is the result listener, since CustomerImageModel implements
        // BaseModelInterface for ResponseBase64.
        model.executeTask(
                input.getComponentTag(),
                (bankingApi.getCustomerImage(request)),
                model
        );
    }
}
