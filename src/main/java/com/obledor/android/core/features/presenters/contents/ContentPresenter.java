/*
 * Fetches a single content item for a view. Unlike the group presenter, it builds the request
 * itself: a RequestContent assembled from the input's fields, a ContentTaskCallback wrapping a
 * ContentModel, and a GenericServiceCall submitted through NetworkService. The model reports back
 * through this presenter's ContentListener methods. Those methods read the component tag stored by
 * getContent, so the pending-task check uses the latest request's tag. Failures and successes are
 * both forwarded to the view state, and loading is hidden only when no task for the tag remains
 * pending.
 */
package com.obledor.android.core.features.presenters.contents;

import app.network.callbacks.ContentModel;
import app.network.callbacks.ContentTaskCallback;
import app.network.callbacks.GenericServiceCall;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.contents.ContentView;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.contents.RequestContent;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.CoreApplicationClass;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class ContentPresenter<T extends ContentView> extends BasePresenter<T> implements ContentModel.ContentListener {
    private static final String TAG = ContentPresenter.class.getSimpleName();

    /**
     * Written by getContent and read by both callbacks, so it reflects the latest request.
     */
    private Integer componentTag;

    public void getContent(ContentInput input) {

        // Rejects null input before any model, request or loading indicator is created.
        if (input == null) {
            ErrorObj apiError = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onGetContentFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), apiError);
            return;
        }
        componentTag = input.getComponentTag();

        ContentModel model = new ContentModel(this);

        // Shows loading only if this is the first pending task for the tag.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // The callback wraps the same model that was built with this presenter as listener, so
        // network results flow callback → model → this presenter.
        ContentTaskCallback callback = new ContentTaskCallback(model);
        // Copies channel, module, key, language, page title and extended properties from the input
        // into the request body.
        RequestContent requestApi = new RequestContent(input.getExtendedProperties(), input.getChannel(),
                input.getContentModule(), input.getContentKey(), input.getLanguage(), input.getPageTitle());

        // The input's custom extra headers are merged onto no base map, and the result is sent
        // with the request.
        NetworkService.getInstance().createWithCallback(BaseModel.mergeMaps(null, input.getCustomExtraHeaders()), false,
                new GenericServiceCall(model, requestApi, input, callback, 2));
    }

    @Override
    public void onGetContentFailed(String error, ErrorObj apiError) {
        // Hides loading only when no other task for the stored tag is pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetContentFailed(error, apiError);
    }

    @Override
    public void onGetContentSuccess(Response<ResponseContent> response) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response reaches the view as a success carrying null, not as a failure.
        if (response != null) {
            getViewState().onGetContentSuccess(response.body());
        } else {
            getViewState().onGetContentSuccess(null);
        }
    }
}
