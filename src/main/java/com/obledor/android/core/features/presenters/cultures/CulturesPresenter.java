/*
 * Fetches the culture list over the network and reports it to a Moxy view, optionally keeping only
 * cultures whose enabled flag is set. Both public entry points answer null input with a localized
 * error and make no request. Otherwise they record whether to filter and call one shared routine,
 * which shows loading, builds an empty-body request and hands a task wrapping a new CulturesModel
 * to NetworkService. The model calls back into this presenter as its listener, and the callbacks
 * read the filter flag and component tag stored by the most recent request.
 */
package com.obledor.android.core.features.presenters.cultures;

import app.network.callbacks.CulturesCallback;
import app.network.callbacks.CulturesModel;
import app.network.callbacks.NetworkRequestTask;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.cultures.CulturesView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.cultures.Culture;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.core.model.network.response.cultures.ResponseCultures;
import com.obledor.android.core.model.output.cultures.CulturesOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.HashMap;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CulturesPresenter<T extends CulturesView> extends BasePresenter<T> implements CulturesModel.CulturesListener {
    private static final String TAG = CulturesPresenter.class.getSimpleName();

    /**
     * Read by onGetCulturesSuccess to decide whether to filter. Each public entry point sets it
     * before its request starts, so a response is filtered according to the latest call made, not
     * the call that issued it.
     */
    private boolean onlyEnabledCultures = false;
    /**
     * Component tag of the latest input. Both callbacks use it to decide whether the loading
     * indicator may be hidden.
     */
    private Integer componentTag;

    private void getCultures(BaseInput input) {
        componentTag = input.getComponentTag();
        CulturesModel model = new CulturesModel(this);
        // Loading is shown only when no task is pending for this tag, so overlapping requests from
        // one component do not stack indicators. The callbacks repeat the same check before hiding
        // it.
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().showLoading();
        CulturesCallback callback = new CulturesCallback(model);
        RequestEmpty request = new RequestEmpty(input.getExtendedProperties());
        // Headers hold only the caller's custom extra headers, merged into a null base map.
        HashMap headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
        NetworkService.getInstance().createWithCallback(headers, false, new NetworkRequestTask(model, request, input, callback, 0));
    }

    private void invalidPresenterInputErrorOnGetCultures() {
        // The error object carries the same localized text as the message argument, so a view
        // reading either one shows the same string.
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetCulturesFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    //region==================public_methods======================
    public void getAllCultures(BaseInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetCultures();
            return;
        }
        onlyEnabledCultures = false;
        getCultures(input);
    }

    public void getEnabledCultures(BaseInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnGetCultures();
            return;
        }
        onlyEnabledCultures = true;
        getCultures(input);
    }
    //endregion

    //region==================CulturesListener======================
    @Override
    public void onGetCulturesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        getViewState().onGetCulturesFailed(message, errorObj);
    }

    @Override
    public void onGetCulturesSuccess(Response<ResponseCultures> output) {
        if (!BaseModel.existPendingTasks(componentTag))
            getViewState().hideLoading();
        if (output.body() != null && output.body().getResult() != null) {
            CulturesOutput baseOutput = new CulturesOutput(output.body().getError(), output.body().getStatus(),
                    output.body().getResult().getExtendedProperties(), output.body().getHeaders(), null);
            // Filtering runs only for a non-empty list. A null or empty list leaves the output's
            // list as constructed, and the view still receives the output.
            if (output.body().getResult().getCultureList() != null && !output.body().getResult().getCultureList().isEmpty()) {
                if (onlyEnabledCultures) {
                    ArrayList<Culture> enabledCultureList = new ArrayList<Culture>();
                    // Example: for three cultures where two report enabled, the view gets a
                    // two-element list. With the flag false, all three are passed through
                    // unchanged.
                    for (Culture localCulture : output.body().getResult().getCultureList()) {
                        if (localCulture.getEnabled()) {
                            enabledCultureList.add(localCulture);
                        }
                    }
                    baseOutput.setCultureList(enabledCultureList);
                } else {
                    baseOutput.setCultureList(output.body().getResult().getCultureList());
                }
            }
            getViewState().onGetCulturesSuccess(baseOutput);
        } else {
            // A missing body or result reaches the view as a null output, so views must handle
            // null on the success path.
            getViewState().onGetCulturesSuccess(null);
        }
    }
    //endregion
}
