/*
 * Forwards the content request's failure, with its error key and error object, or its raw
 * successful response to the content presenter held by the given ContentModel.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import retrofit2.Call;
import retrofit2.Response;

public final class ContentTaskCallback implements BaseModel.BaseModelInterface<ResponseContent> {

    public final ContentModel model;

    public ContentTaskCallback(ContentModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String errorKey, ErrorObj errorObj) {
        this.model.contentPresenter.onGetContentFailed(errorKey, errorObj);
    }

    @Override
    public void onTaskSuccess(Call<ResponseContent> call, Response<ResponseContent> response) {
        // No body check is made here, so a success with an empty body still reaches
        // onGetContentSuccess.
        this.model.contentPresenter.onGetContentSuccess(response);
    }
}
