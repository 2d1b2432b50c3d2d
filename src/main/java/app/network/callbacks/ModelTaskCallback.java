/*
 * Serves two unrelated requests through one service callback, with taskType choosing which model,
 * input and request types to cast to before the task runs. In each branch the model both runs the
 * task and receives its result, so it must be the model type that branch expects.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.cheques.IssuedChequesInput;
import com.obledor.android.core.model.input.payments.utilityTopup.UtilityTopupInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.cheques.RequestIssuedCheques;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.payments.RequestUtilityTopup;

public final class ModelTaskCallback implements NetworkService.ServiceCallback {
    // 0: issued cheques, otherwise utility top-up
    public final int taskType;
    public final BaseModel model;

    public final RequestObject request;

    public final BaseInput input;

    public ModelTaskCallback(BaseModel model, RequestObject request, BaseInput input, int taskType) {
        this.taskType = taskType;
        this.model = model;
        this.request = request;
        this.input = input;
    }

    @Override
    public void onServiceCreated(BankingApi bankingApi) {
        // Any value other than 0, for example 1 or -1, takes the utility top-up branch.
        switch (taskType) {
            // This branch needs a ChequeListModel, an IssuedChequesInput and a
            // RequestIssuedCheques, and any mismatch throws ClassCastException.
            case 0:
                ((ChequeListModel) model).executeTask(
                        ((IssuedChequesInput) input).getComponentTag(),
                        (bankingApi.getAccountCheques((RequestIssuedCheques) request)),
                        (ChequeListModel) model);
                break;
            // This branch needs a UtilityTopupModel, a UtilityTopupInput and a
            // RequestUtilityTopup, and sends them through payRechargeTopup.
            default:
                ((UtilityTopupModel) model).executeTask(
                        ((UtilityTopupInput) input).getComponentTag(),
                        (bankingApi.payRechargeTopup((RequestUtilityTopup) request)),
                        (UtilityTopupModel) model);
                break;
        }
    }
}
