/*
 * Loads a content group for a view by handing a ContentGroupInput to a ContentModel, which answers
 * through this presenter's listener methods. getContentGroup stores the input's component tag, and
 * both callbacks read that stored tag to decide whether to hide loading. getContentGroup must
 * therefore run before either callback. Each outcome is forwarded to the view state; a successful
 * call passes on the response body, or null when the response is null.
 */
package com.obledor.android.core.features.presenters.contents;

import app.network.callbacks.ContentModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ContentGroupPresenter<T extends ContentGroupView> extends BasePresenter<T> implements ContentModel.ContentGroupListener {
    private static final String TAG = ContentGroupPresenter.class.getSimpleName();

    /**
     * Tag of the most recent request; a second call to getContentGroup before the first answers
     * replaces it, and both callbacks then read the newer tag.
     */
    private Integer componentTag;

    public void getContentGroup(ContentGroupInput input) {

        // A null input fails at once: no model is built and the loading indicator is never shown.
        if (input == null) {
            ErrorObj apiError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetContentGroupFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), apiError);
            return;
        }
        componentTag = input.getComponentTag();

        ContentModel model = new ContentModel(this);

        // Loading is shown only when no task is already pending for this tag, so overlapping
        // requests for one component do not toggle the indicator repeatedly.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        model.loadContent(false, input);
    }

    @Override
    public void onGetContentGroupFailed(String error, ErrorObj apiError) {
        // Loading is hidden only once no task for the tag is still pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetContentGroupFailed(error, apiError);
    }

    @Override
    public void onGetContentGroupSuccess(Response<ResponseContentGroup> response) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response is still reported as a success, with a null body, so the view must
        // accept null here.
        if (response != null) {
            getViewState().onGetContentGroupSuccess(response.body());
        } else {
            getViewState().onGetContentGroupSuccess(null);
        }
    }
}
