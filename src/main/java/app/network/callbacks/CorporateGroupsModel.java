/*
 * Holds a presenter for corporate group requests and declares two listener contracts, one for
 * custom groups and one for group accounts. The constructor used decides which field is set: the
 * one-argument form fills presenter, and the two-argument form fills alternatePresenter. The other
 * field stays null. No request is sent from the code here.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateCustomGroups;
import com.obledor.android.core.model.network.response.corporate.ResponseCorporateGroupAccounts;

public final class CorporateGroupsModel extends BaseModel {

    /**
     * Not final, and each constructor assigns only one of the two.
     */
    public CorporateGroupsPresenter presenter, alternatePresenter;

    public CorporateGroupsModel(CorporateGroupsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The int argument only selects this overload; its value is never read.
     */
    public CorporateGroupsModel(CorporateGroupsPresenter alternatePresenter, int one) {
        this.alternatePresenter = alternatePresenter;
    }

    /**
     * Listener/Callback for Corporate custom groups related request
     */
    public interface CorporateCustomGroupsListener {

        void onGetCorporateCustomGroupsSuccess(Response<ResponseCorporateCustomGroups> response);

        void onGetCorporateCustomGroupsFailed(String message, ErrorObj error);
    }

    /**
     * Listener/Callback for Group related accounts request
     */
    public interface CorporateGroupAccountsListener {

        void onGetCorporateGroupAccountsSuccess(Response<ResponseCorporateGroupAccounts> response);

        void onGetCorporateGroupAccountsFailed(String message, ErrorObj error);
    }
}
