/*
 * Once the network service is built, starts the campaign response types call on the campaign
 * events model. The call is tagged with the input's component tag, and its result goes to the
 * stored listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;

public final class CampaignResponseTypesServiceCallback implements NetworkService.ServiceCallback {
    public final CampaignEventsModel model;

    public final BaseInput input;

    public final CampaignResponseTypesCallback listener;

    public CampaignResponseTypesServiceCallback(CampaignEventsModel model, BaseInput input, CampaignResponseTypesCallback listener) {
        this.model = model;
        this.input = input;
        this.listener = listener;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // The API method takes no request argument; only the component tag is read from input.
        model.executeTask(
                input.getComponentTag(),
                bankingApi.getCampaignResponseTypes(),
                listener
        );
    }
}
