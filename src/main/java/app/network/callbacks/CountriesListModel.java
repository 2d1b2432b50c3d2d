/*
 * Ties a CountriesListPresenter to a BaseModel and declares the success and failure callbacks that
 * a countries-list result is delivered through; no request is issued in this class.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.accountOpening.CountriesListPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;

import retrofit2.Response;

public final class CountriesListModel extends BaseModel {

    public final CountriesListPresenter presenter;

    public CountriesListModel(CountriesListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Success receives the raw Retrofit response; failure receives a code and an error object.
     */
    public interface CountriesListCallback {
        void onCountriesListSuccess(Response<ResponseCountriesList> response);

        void onCountriesListFailed(String code, ErrorObj errorObj);
    }
}
