/*
 * Sends the content-group response to the ContentModel's basePresenter, which is cast to
 * ContentModel.ContentGroupListener on every call.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

public final class ContentGroupCallback implements BaseModel.BaseModelInterface<ResponseContentGroup> {

    public final ContentModel model;

    public ContentGroupCallback(ContentModel contentModel) {
        this.model = contentModel;
    }

    /**
     * The basePresenter must implement ContentGroupListener. If it does not, this cast throws
     * ClassCastException when the response arrives, not when the callback is created.
     */
    public final void onTaskSuccess(retrofit2.Call<ResponseContentGroup> call, retrofit2.Response<ResponseContentGroup> callResponse) {
        ((ContentModel.ContentGroupListener) this.model.basePresenter).onGetContentGroupSuccess(callResponse);
    }

    /**
     * Uses the same cast, so a failure can only be reported to a presenter that implements the
     * listener.
     */
    public final void onTaskFailed(String message, ErrorObj errorObj) {
        ((ContentModel.ContentGroupListener) this.model.basePresenter).onGetContentGroupFailed(message, errorObj);
    }
}
