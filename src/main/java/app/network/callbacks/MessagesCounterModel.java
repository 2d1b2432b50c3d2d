/*
 * Model for the new-messages count that also listens to its own task. When BaseModel's task
 * finishes, the success Response, or the failure code and ErrorObj, go straight to the
 * MessagesCounterPresenter given at construction.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.messagesCounter.MessagesCounterPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessageNewCount;

public final class MessagesCounterModel extends BaseModel implements BaseModel.BaseModelInterface<ResponseMessageNewCount> {
    /**
     * The only receiver of both results; nothing here changes it after construction.
     */
    public final MessagesCounterPresenter presenter;


    public MessagesCounterModel(MessagesCounterPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onTaskSuccess(Call<ResponseMessageNewCount> call, Response<ResponseMessageNewCount> response) {
        presenter.onGetMessagesCounterSuccess(response);
    }

    @Override
    public void onTaskFailed(String errorCode, ErrorObj errorObj) {
        presenter.onGetMessagesCounterFailed(errorCode, errorObj);
    }

    /**
     * Declares the two result methods a counter receiver provides, named like the presenter calls
     * made in onTaskSuccess and onTaskFailed.
     */
    public interface MessagesCounterCallback {

        void onGetMessagesCounterSuccess(Response<ResponseMessageNewCount> responseWrapper);

        void onGetMessagesCounterFailed(String errorMessage, ErrorObj errorObj);
    }
}
