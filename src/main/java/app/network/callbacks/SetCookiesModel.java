/*
 * Holds the presenter for the onboarding set cookies request and declares the callback pair for
 * its success and failure results.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.onBoarding.SetCookiesPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.onBoarding.ResponseSetCookies;

import retrofit2.Response;

/**
 * Interactor for handling the set cookies requests of the onBoarding
 */

public final class SetCookiesModel extends BaseModel {

    /**
     * The onboarding presenter this model serves.
     */
    public final SetCookiesPresenter presenter;

    public SetCookiesModel(SetCookiesPresenter presenter) {

        this.presenter = presenter;
    }

    /**
     * The success method receives the full Response. The failure method receives a label with the
     * ErrorObj, matching the shape of the other callbacks here.
     */
    public interface SetCookiesCallback {

        void onSetCookiesSuccess(Response<ResponseSetCookies> content);

        void onSetCookiesFailed(String label, ErrorObj error);
    }
}
