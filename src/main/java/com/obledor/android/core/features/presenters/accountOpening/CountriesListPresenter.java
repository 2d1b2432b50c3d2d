/*
 * Fetches the country list, optionally sorts it by default name, and passes the result to a
 * CountriesListView. getCountriesList checks the input, stores the component tag and the sort flag
 * in fields, and starts a CountriesOrDocumentsTask through NetworkService. The task uses a
 * CountriesListModel that reports back to this presenter. The success and failure callbacks read
 * those fields, so they reflect the most recent request.
 */
package com.obledor.android.core.features.presenters.accountOpening;

import app.network.callbacks.CountriesListModel;
import app.network.callbacks.CountriesOrDocumentsTask;
import app.network.callbacks.CountriesListCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.accountOpening.CountriesListView;
import com.obledor.android.core.model.input.productSubscription.GetCountriesInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.output.productSubscription.GetCountriesOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CountriesListPresenter<T extends CountriesListView> extends BasePresenter<T> implements CountriesListModel.CountriesListCallback {

    private Integer componentTag;
    private boolean sortAlphabetically;

    /**
     * When requested, sorts the result list in place with Collections.sort on defaultName, then
     * wraps it with the response's error, status and headers, leaving the fourth argument null.
     */
    private GetCountriesOutput mapResponseToOutput(ResponseCountriesList responseCountriesList) {
        List<ResponseCountriesList.CoreCountry> coreCountries = responseCountriesList.getResult();
        if(sortAlphabetically){
            Collections.sort(coreCountries, new Comparator<ResponseCountriesList.CoreCountry>(){
                public int compare(ResponseCountriesList.CoreCountry obj1, ResponseCountriesList.CoreCountry obj2) {
                    return obj1.defaultName.compareTo(obj2.defaultName);
                }
            });
        }

        GetCountriesOutput getCountriesOutput = new GetCountriesOutput(responseCountriesList.getError(), responseCountriesList.getStatus(),
                null, responseCountriesList.getHeaders(), coreCountries);
        return getCountriesOutput;
    }

    public void getCountriesList(GetCountriesInput input) {
        if (input == null) {
            // Null input fails at once through the view's failure callback with the invalid-input
            // message; no loading is shown and no request is made.
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onCountriesListFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();
        sortAlphabetically = input.getSortAlphabetically();
        CountriesListModel countriesListModel = new CountriesListModel(this);

        // Loading is shown only when no task is already pending for this tag, so parallel requests
        // under one tag share one indicator.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        CountriesListCallback taskCallback = new CountriesListCallback(countriesListModel);

        CountriesOrDocumentsTask request = new CountriesOrDocumentsTask(countriesListModel, input, taskCallback, 0);

        HashMap<String, String> headers = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());

        NetworkService.getInstance().createWithCallback(headers, true, request);
    }

    @Override
    public void onCountriesListFailed(String taskType, ErrorObj error) {
        // Loading is hidden only when no other task for the tag is still pending.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        getViewState().onCountriesListFailed(taskType, error);
    }

    @Override
    public void onCountriesListSuccess(Response<ResponseCountriesList> response) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A null response reaches the view as a null output; a non-null response has its body
        // mapped through mapResponseToOutput.
        if (response != null) {
            getViewState().onCountriesListSuccess(mapResponseToOutput(response.body()));
        } else {
            getViewState().onCountriesListSuccess(null);
        }
    }
}
