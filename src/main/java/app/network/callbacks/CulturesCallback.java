/*
 * Forwards the outcome of a cultures request to the culturesPresenter of a CulturesModel. A
 * failure passes on the URL and ErrorObj, and a success passes on the whole Response, with nothing
 * changed on the way.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.cultures.ResponseCultures;

import retrofit2.Call;
import retrofit2.Response;

public final class CulturesCallback implements BaseModel.BaseModelInterface<ResponseCultures> {
    public final CulturesModel model;

    public CulturesCallback(CulturesModel model) {
        this.model = model;
    }

    @Override
    public void onTaskFailed(String url, ErrorObj error) {
        model.culturesPresenter.onGetCulturesFailed(url, error);
    }

    @Override
    public void onTaskSuccess(Call<ResponseCultures> call, Response<ResponseCultures> response) {
        // The presenter is read from the model on every result, so it reflects whatever the model
        // holds at that moment.
        model.culturesPresenter.onGetCulturesSuccess(response);
    }
}
