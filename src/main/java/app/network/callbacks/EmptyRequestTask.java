/*
 * Issues the logout call with an empty request once the API service is available, and lets the
 * LogoutModel run the call and receive its result as listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

public final class EmptyRequestTask implements NetworkService.ServiceCallback {

    public final LogoutModel model;
    public final RequestEmpty request;

    public EmptyRequestTask(LogoutModel model, RequestEmpty request) {
        this.model = model;
        this.request = request;
    }

    @Override
    public void onServiceCreated(BankingApi apiService) {
        // A tag of 0 is used because no input is held here to supply a component tag.
        model.executeTask(0, apiService.logout(request), model);
    }
}
