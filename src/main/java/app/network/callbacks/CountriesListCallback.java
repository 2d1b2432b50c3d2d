/*
 * Sends the countries list result, or its failure, to the presenter held by the owning countries
 * list model.
 */
package app.network.callbacks;

import retrofit2.Call;
import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;

public final class CountriesListCallback implements BaseModel.BaseModelInterface<ResponseCountriesList> {

    public final CountriesListModel owner;

    public CountriesListCallback(CountriesListModel owner){
        this.owner=owner;
    }

    /**
     * The owner's presenter field is read at call time, so a presenter assigned after construction
     * still receives the result.
     */
    @Override
    public void onTaskFailed(String tag, ErrorObj error) {
        owner.presenter.onCountriesListFailed(tag, error);
    }

    /**
     * The Call argument is dropped, and only the Response goes on.
     */
    @Override
    public void onTaskSuccess(Call<ResponseCountriesList> call, Response<ResponseCountriesList> response) {
        owner.presenter.onCountriesListSuccess(response);
    }
}
