/*
 * Model holding whichever consents presenter it was built with, plus the listener contracts for
 * reading consents, reading user consents, inserting and updating. Each constructor fills exactly
 * one of the four presenter fields and leaves the others null, so code reading a field must know
 * which constructor made the model.
 */
package app.network.callbacks;

import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.consents.ConsentsPresenter;
import com.obledor.android.core.features.presenters.consents.UserConsentsPresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.consents.ResponseConsents;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import retrofit2.Response;

public final class ConsentsModel extends BaseModel {

    public interface GetConsentsListener {
        void onGetConsentsFailed(String message, ErrorObj errorObj);

        void onGetConsentsSuccess(Response<ResponseConsents> responseWrapperConsents);
    }

    public interface GetUserConsentsListener {
        void onGetUserConsentsFailed(String message, ErrorObj errorObj);

        void onGetUserConsentsSuccess(Response<ResponseConsents> responseWrapperConsents);
    }

    public interface InsertConsentsListener {
        void onInsertConsentsFailed(String message, ErrorObj errorObj);

        void onInsertConsentsSuccess(Response<ResponseGeneric> responseWrapperGeneric);
    }

    public interface UpdateConsentsListener {
        void onUpdateConsentsFailed(String message, ErrorObj errorObj);

        void onUpdateConsentsSuccess(Response<ResponseGeneric> responseWrapperGeneric);
    }

    /**
     * Only one of these four is non-null per instance; which one depends on the presenter type
     * passed and on whether an int was also passed.
     */
    public ConsentsPresenter consentsPresenter;
    public UserConsentsPresenter userConsentsPresenter;
    public ConsentsPresenter relatedConsentsPresenter;
    public UserConsentsPresenter relatedUserConsentsPresenter;

    public ConsentsModel(ConsentsPresenter consentsPresenter) {
        this.consentsPresenter = consentsPresenter;
    }

    public ConsentsModel(UserConsentsPresenter userConsentsPresenter) {
        this.userConsentsPresenter = userConsentsPresenter;
    }

    /**
     * The int is not stored; it only selects this overload so the presenter goes to
     * relatedConsentsPresenter instead of consentsPresenter.
     */
    public ConsentsModel(ConsentsPresenter presenter, int type) {
        this.relatedConsentsPresenter = presenter;
    }

    /**
     * As above, the int only routes the presenter into relatedUserConsentsPresenter instead of
     * userConsentsPresenter.
     */
    public ConsentsModel(UserConsentsPresenter presenter, int type) {
        this.relatedUserConsentsPresenter = presenter;
    }
}
