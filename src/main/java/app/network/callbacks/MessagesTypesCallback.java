/*
 * Forwards the outcome of a messages-types request to the typesPresenter of a MessagesModel. A
 * failure passes on the URL and ErrorObj, and a success passes on the whole Response, with no
 * processing in between.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.messages.ResponseMessagesTypes;

import retrofit2.Call;
import retrofit2.Response;

public final class MessagesTypesCallback implements BaseModel.BaseModelInterface<ResponseMessagesTypes> {
    public final MessagesModel model;

    public MessagesTypesCallback(MessagesModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        // The presenter is fetched from the model at callback time rather than captured when this
        // object is built.
        model.typesPresenter.onGetMessagesTypesFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseMessagesTypes> call, Response<ResponseMessagesTypes> response) {
        model.typesPresenter.onGetMessagesTypesSuccess(response);
    }
}
