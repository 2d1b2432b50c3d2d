/*
 * Deferred callback that, once NetworkService supplies the API, creates the insert-consent call
 * from the stored request and executes it on the consents model, tagged with the input's component
 * tag and reporting to the insert listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.consents.ManageConsentsInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.consents.RequestManageConsents;

public final class ManageConsentsCall implements NetworkService.ServiceCallback {

    public final ConsentsModel model;
    public final RequestManageConsents request;
    public final ManageConsentsInput input;
    public final InsertConsentsCallback listener;

    public ManageConsentsCall(
        ConsentsModel model,
        RequestManageConsents request,
        ManageConsentsInput input,
        InsertConsentsCallback listener
    ) {
        this.model = model;
        this.request = request;
        this.input = input;
        this.listener = listener;
    }

    /**
     * All fields have concrete types here, so no casting or type switch is needed, unlike the
     * multi-purpose callbacks in this package.
     */
    @Override
    public final void onServiceCreated(BankingApi apiService) {
        model.executeTask(
            input.getComponentTag(),
            apiService.insertConsent(request),
            listener
        );
    }
}
