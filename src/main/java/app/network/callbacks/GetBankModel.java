/*
 * Holds the presenter for open-banking bank lookups and declares two listener contracts, one for
 * the bank list and one for a single bank. Each contract receives either a success Response or a
 * tag with an error.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.openBanking.GetBankPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBank;
import com.obledor.android.core.model.network.response.openBanking.connect.ResponseGetBanks;

public final class GetBankModel extends BaseModel {


    public interface GetBanksCallback {

        void onGetBanksSuccess(Response<ResponseGetBanks> response);

        void onGetBanksFailed(String tag, ErrorObj error);
    }

    public interface GetBankCallback {

        void onGetBankSuccess(Response<ResponseGetBank> response);

        void onGetBankFailed(String tag, ErrorObj error);
    }

    public GetBankPresenter presenter;
    /**
     * Each constructor sets only one of the two presenter fields. The other field stays null until
     * something assigns it, since neither field is final.
     */
    public GetBankPresenter secondaryPresenter;

    public GetBankModel(GetBankPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The int argument only selects this overload, which stores the presenter in
     * secondaryPresenter instead of presenter.
     */
    public GetBankModel(GetBankPresenter secondaryPresenter, int i) {
        this.secondaryPresenter = secondaryPresenter;
    }
}
