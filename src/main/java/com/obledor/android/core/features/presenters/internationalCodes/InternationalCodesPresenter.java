/*
 * Fetches the international codes and reports the outcome to a Moxy view. getInternationalCodes
 * checks the input, stores its component tag, may show loading, and then hands NetworkService a
 * callback built around a model that points back at this presenter. The model later calls one of
 * the two listener methods. Each of these hides loading only when BaseModel reports no pending
 * tasks for the stored tag, and then passes the result on to the view state.
 */
package com.obledor.android.core.features.presenters.internationalCodes;

import app.network.callbacks.InternationalCodesCallback;

import app.network.callbacks.InternationalCodesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.internationalCodes.InternationalCodesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;
import com.obledor.android.core.model.output.internationalCodes.InternationalCodesOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class InternationalCodesPresenter<T extends InternationalCodesView> extends BasePresenter<T> implements InternationalCodesModel.InternationalCodesListener {
    /**
     * Tag of the latest request. The listener methods use it for the pending-task check, so a
     * newer request replaces the tag that an older request's result is checked against.
     */
    private Integer componentTag;

    public InternationalCodesPresenter() {
    }

    /**
     * Null input becomes an error with code "5" whose text is the invalid-input string, while the
     * message passed to the view is the generic server error string; loading is never shown in
     * this case.
     */
    private void invalidPresenterInputErrorOnGetInternationalCodes() {
        ErrorObj error = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);

        getViewState().onGetInternationalCodesError(CoreApplicationClass.getInstance().getContext().getString((R.string.error_generic_server_error_message)), error);
    }

    public void getInternationalCodes(BaseInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetInternationalCodes();
            return;
        }

        componentTag = input.getComponentTag();
        InternationalCodesModel model = new InternationalCodesModel(this);

        // Loading is shown only when nothing is pending for this tag, so a second request on the
        // same tag does not show it again.
        if (!BaseModel.existPendingTasks(input.getComponentTag())) {
            getViewState().showLoading();
        }

        final HashMap<String, String> hash = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

        final InternationalCodesCallback internationalCodesCallback = new InternationalCodesCallback(model, input);
        NetworkService.getInstance().createWithCallback(hash, true, internationalCodesCallback);
    }

    @Override
    public void onGetInternationalCodesError(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetInternationalCodesError(message, error);
    }

    @Override
    public void onGetInternationalCodesSuccess(Response<ResponseGetInternationalCodes> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null body reaches the view as a null output, not as an error.
        if (response.body() != null) {
            getViewState().onGetInternationalCodesSuccess(new InternationalCodesOutput(response.body()));
        } else {
            getViewState().onGetInternationalCodesSuccess(null);
        }
    }
}
