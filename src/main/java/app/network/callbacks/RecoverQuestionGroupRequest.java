/*
 * Deferred request: once NetworkService supplies the API service, it fetches the recovery question
 * group and runs the call through the SecurityQuestionsModel, which reports to the stored
 * listener.
 */
package app.network.callbacks;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;

public final class RecoverQuestionGroupRequest implements NetworkService.ServiceCallback {

    public final SecurityQuestionsModel model;

    public final RequestEmpty request;

    public final BaseInput input;

    /**
     * The listener is supplied by the caller and given to executeTask as is.
     */
    public final SecurityQuestionsGroupListener callback;

    public RecoverQuestionGroupRequest(SecurityQuestionsModel securityQuestionsModel, RequestEmpty requestEmpty, BaseInput baseInput, SecurityQuestionsGroupListener securityQuestionsGroupCallback) {
        this.model = securityQuestionsModel;
        this.request = requestEmpty;
        this.input = baseInput;
        this.callback = securityQuestionsGroupCallback;
    }

    @Override
    public final void onServiceCreated(BankingApi apiService) {
        // The input's component tag is unboxed with intValue before the call is built, so a null
        // tag throws NullPointerException. The tag becomes executeTask's first argument.
        this.model.executeTask(this.input.getComponentTag().intValue(), apiService.getRecoverQuestionGroup(this.request), this.callback);
    }
}
