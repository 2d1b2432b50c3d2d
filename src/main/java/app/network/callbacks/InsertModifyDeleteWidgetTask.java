/*
 * Sends a pre-login widget insert once the network service provides a BankingApi. The request body
 * comes from the input's pre-login widget. The model runs the call under the input's component tag
 * with its own unusedWidgetsCallback, so no callback is passed in from outside.
 */
package app.network.callbacks;

import retrofit2.Call;
import com.obledor.android.core.model.input.widgets.InsertModifyDeleteSingleWidgetInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

public final class InsertModifyDeleteWidgetTask implements NetworkService.ServiceCallback {

    public final PreLoginWidgetsModel model;
    public final InsertModifyDeleteSingleWidgetInput input;

    public InsertModifyDeleteWidgetTask(PreLoginWidgetsModel model, InsertModifyDeleteSingleWidgetInput input) {
        this.model = model;
        this.input = input;
    }

    @Override
    public final void onServiceCreated(BankingApi bankingApi) {
        Call<ResponsePreLoginWidgets> call = bankingApi
                .insertWidget(input.getInputPreLoginWidget());
        model.executeTask(input.getComponentTag(), call, model.unusedWidgetsCallback);
    }
}
