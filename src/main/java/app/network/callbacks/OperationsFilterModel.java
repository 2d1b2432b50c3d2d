/*
 * Holds the presenter for filtering operations and declares two listener contracts, one for the
 * corporate groups list and one for operation creators. Each contract receives either a success
 * Response or a tag with an error. Which constructor is used decides which presenter field gets
 * the presenter.
 */
package app.network.callbacks;

import retrofit2.Response;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.operation.OperationsFilterPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.operations.ResponseCorporateGroups;
import com.obledor.android.core.model.network.response.operations.ResponseOperationsCreators;

public final class OperationsFilterModel extends BaseModel {

    /**
     * Listener for corporate groups list
     */
    public interface CorporateGroupsCallback {
        void onGetCorporateGroupsListenerSuccess(Response<ResponseCorporateGroups> response);

        void onGetCorporateGroupsListenerFailed(String tag, ErrorObj error);
    }

    /**
     * Listener for operations creators
     */
    public interface OperationsCreatorsCallback {
        void onGetOperationsCreatorsSuccess(Response<ResponseOperationsCreators> response);

        void onGetOperationsCreatorsFailed(String tag, ErrorObj error);
    }

    public OperationsFilterPresenter presenter;
    /**
     * Building the model sets only one of presenter and secondaryPresenter, and the other stays
     * null. Neither field is final, so either can be assigned later.
     */
    public OperationsFilterPresenter secondaryPresenter;

    public OperationsFilterModel(OperationsFilterPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The int argument only chooses this overload, which puts the presenter into
     * secondaryPresenter and leaves presenter null.
     */
    public OperationsFilterModel(OperationsFilterPresenter secondaryPresenter, int i) {
        this.secondaryPresenter = secondaryPresenter;
    }
}
