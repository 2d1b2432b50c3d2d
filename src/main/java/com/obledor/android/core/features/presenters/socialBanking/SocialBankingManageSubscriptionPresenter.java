/*
 * Works out the user's social banking status from the subscription data cached in the session, and
 * sends activation or deactivation requests whose results update that cache and reach the view.
 * subscribe and unsubscribe check their input, record the execution type and component tag, build
 * a new model with this presenter as both activation and deactivation listener, show loading, and
 * queue a request on NetworkService. The model later calls one of the four listener methods. These
 * update the session (activation writes the stored subscriptionInput, deactivation clears values),
 * hide loading when no tasks remain for the tag, and forward the outcome. componentTag and
 * subscriptionInput are written per call and read by the later callbacks, so a second call before
 * the first finishes overwrites what the earlier callback will use.
 */
package com.obledor.android.core.features.presenters.socialBanking;

import app.network.callbacks.SocialBankingSubscriptionRequest;
import app.network.callbacks.SubscriptionRequestTask;
import app.network.callbacks.SocialBankingManageSubscriptionModel;
import app.network.callbacks.SocialBankingActivationCallback;
import app.network.callbacks.DeactivateSocialBankingCallback;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.socialBanking.SocialBankingManageSubscriptionView;
import com.obledor.android.core.model.database.ConfigData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.socialBanking.SocialBankingManageSubscriptionInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingSubscriptionData;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingManageSubscription;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;
import com.obledor.android.core.model.output.generic.GenericResultOutput;
import com.obledor.android.core.CoreApplicationClass;

import java.io.Serializable;
import java.util.ArrayList;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class SocialBankingManageSubscriptionPresenter<T extends SocialBankingManageSubscriptionView>
        extends BasePresenter<T>
        implements SocialBankingManageSubscriptionModel.SocialBankingActivationCallback,
        SocialBankingManageSubscriptionModel.SocialBankingDeactivationCallback {

    private final static String TAG = "SocialBankingManageSubscriptionPresenter";

    public static final int TRANSACTION_ID = 3001;

    /**
     * Set by subscribe or unsubscribe before the request is built; its id becomes the request's
     * operation id. Stays null until the first call.
     */
    private ExecutionTypeSBSubscription executionTypeSBSubscription = null;
    private SocialBankingManageSubscriptionModel socialBankingManageSubscriptionModel;
    /**
     * Read by every callback to decide whether to hide loading, so it must be the tag of the
     * request that is finishing.
     */
    private Integer componentTag;
    /**
     * Kept so a successful activation can copy its account and sensitive-data flag into the
     * session. subscribe assigns it before validating, so a rejected input still replaces the
     * previous one.
     */
    private SocialBankingManageSubscriptionInput subscriptionInput;

    /**
     * Reads only session data, checking in this order: no data gives INSUFFICIENT_DATA, not
     * available gives the mapped reason, any stored values give a profile comparison, and anything
     * else gives NEEDS_ACTIVATION. Example: available data with one stored entry whose customer id
     * differs from ConfigData's yields IS_ACTIVE_OTHER_PROFILE.
     */
    public static ServiceUserStatus getServiceCurrentStatus() {

        SocialBankingSubscriptionData subscriptionData =
                SessionInformation.getSingleton().getSocialBankingData();

        if (subscriptionData == null) {
            return ServiceUserStatus.INSUFFICIENT_DATA;
        }

        if (!subscriptionData.getAvailableForSubscribe()) {

            // Remains INSUFFICIENT_DATA when no reason is given or the reason is not one of the
            // four cases below.
            ServiceUserStatus status = ServiceUserStatus.INSUFFICIENT_DATA;

            if (subscriptionData.getNoAvailableReason() != null) {
                switch (subscriptionData.getNoAvailableReason()) {
                    case NO_CONTACT:
                        status = ServiceUserStatus.CANT_ACTIVATE_WITHOUT_NUMBER;
                        break;
                    case IS_CORPORATE:
                        status = ServiceUserStatus.CANT_ACTIVATE_IS_CORPORATE;
                        break;
                    case IS_ADHERENT:
                        status = ServiceUserStatus.CANT_ACTIVATE_IS_ADHERENT;
                        break;
                    case MODULE_DISABLED:
                        status = ServiceUserStatus.MODULE_DISABLED;
                        break;
                }
            }
            return status;
        }

        if (subscriptionData.getValues() != null && !subscriptionData.getValues().isEmpty()) {

            // Only the first stored entry is compared with the current customer id; later entries
            // are ignored.
            if (!subscriptionData.getValues().get(0).getCustomerDataId().equals(ConfigData.getCustomerDataId())) {
                return ServiceUserStatus.IS_ACTIVE_OTHER_PROFILE;
            } else {
                return ServiceUserStatus.ALREADY_ACTIVATED;
            }
        }

        return ServiceUserStatus.NEEDS_ACTIVATION;
    }

    /**
     * Validation failures are reported through the activation-failure callback of the view with
     * the generic server error title. Loading was not shown yet at this point, so none is hidden.
     */
    private void invalidPresenterInputErrorOnSubscribe() {

        ErrorObj error = new ErrorObj(
                "5",
                null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),
                null,
                false
        );

        getViewState().onSocialBankingActivationFailed(
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                error
        );
    }

    /**
     * Clears the stored values so getServiceCurrentStatus no longer reports an active
     * subscription. The session must already hold data, because setValues is called on it
     * directly.
     */
    private void removeLocalSubscription() {

        SocialBankingSubscriptionData subscriptionData =
                SessionInformation.getSingleton().getSocialBankingData();

        subscriptionData.setValues(null);

        SessionInformation.getSingleton().setSocialBankingData(subscriptionData);
    }

    /**
     * Replaces any stored values with a single entry built from the current customer id and the
     * last subscribe input. Afterwards authorizeSensibleData returns that input's flag, and
     * getServiceCurrentStatus returns ALREADY_ACTIVATED while the data stays available.
     */
    private void updateActualSubscription() {

        if (subscriptionInput != null) {

            SocialBankingSubscriptionData subscriptionData =
                    SessionInformation.getSingleton().getSocialBankingData();

            ArrayList<SocialBankingSubscriptionData.SubscriptionValues> subscriptionValues = new ArrayList<>();
            SocialBankingSubscriptionData.SubscriptionValues values = new SocialBankingSubscriptionData.SubscriptionValues(
                    ConfigData.getCustomerDataId(),
                    subscriptionInput.getAccount(),
                    subscriptionInput.getAuthorizeSensibleData()
            );
            subscriptionValues.add(values);
            subscriptionData.setValues(subscriptionValues);

            SessionInformation.getSingleton().setSocialBankingData(subscriptionData);
        }
    }

    /**
     * Defaults to true when the session has no data or no stored values; otherwise returns the
     * flag of the first stored entry.
     */
    public boolean authorizeSensibleData() {

        SocialBankingSubscriptionData subscriptionData =
                SessionInformation.getSingleton().getSocialBankingData();

        if (subscriptionData == null || subscriptionData.getValues() == null ||
                subscriptionData.getValues().isEmpty()) {
            return true;
        }

        return subscriptionData.getValues().get(0).getAuthorizeSensibleData();
    }

    /**
     * Rejects the input if it or its account, sensitive-data flag or smashing flag is null, each
     * time returning before the tag or model is set and before any request is made.
     */
    public void subscribe(SocialBankingManageSubscriptionInput input) {

        subscriptionInput = input;
        executionTypeSBSubscription = ExecutionTypeSBSubscription.executionTypeActivate;

        if(subscriptionInput == null) {
            invalidPresenterInputErrorOnSubscribe();
            return;
        }
        if(subscriptionInput.getAccount() == null) {
            invalidPresenterInputErrorOnSubscribe();
            return;
        }
        if(subscriptionInput.getAuthorizeSensibleData() == null) {
            invalidPresenterInputErrorOnSubscribe();
            return;
        }
        if(subscriptionInput.getSmashingFlag() == null) {
            invalidPresenterInputErrorOnSubscribe();
            return;
        }

        // Recorded only after validation, so a rejected call leaves the previous tag in place.
        componentTag = subscriptionInput.getComponentTag();

        // A new model is created for each call, with this presenter passed as both listeners it
        // takes.
        socialBankingManageSubscriptionModel = new SocialBankingManageSubscriptionModel(this, this);

        // Loading is shown only when nothing is pending for this tag, which matches the checks in
        // the callbacks that hide it.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        SocialBankingManageSubscriptionModel model = socialBankingManageSubscriptionModel;
        // Gives 1 for activation, from the enum below.
        int id = executionTypeSBSubscription.getId();
        SocialBankingActivationCallback callback = new SocialBankingActivationCallback(model);
        RequestSocialBankingManageSubscription request = new RequestSocialBankingManageSubscription(
                subscriptionInput.getExtendedProperties(),
                id,
                subscriptionInput.getAccount(),
                subscriptionInput.getSmashingFlag(),
                subscriptionInput.getAuthorizeSensibleData()
        );
        // Queues the request with no extra headers; the result comes back through the callback to
        // the listener methods.
        NetworkService.getInstance().createWithCallback(null, false,
                new SocialBankingSubscriptionRequest(model, request, subscriptionInput, callback));
    }

    /**
     * Only a null input is rejected here; account and flags are passed to the request as they are,
     * even when null.
     */
    public void unsubscribe(SocialBankingManageSubscriptionInput input) {

        if (input == null) {

            // Same error as for an invalid subscribe, but sent to the deactivation-failure
            // callback of the view.
            ErrorObj error = new ErrorObj(
                    "5",
                    null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input),
                    null,
                    false
            );

            getViewState().onSocialBankingDeactivationFailed(
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                    error
            );
            return;
        }

        executionTypeSBSubscription = ExecutionTypeSBSubscription.executionTypeDeactivate;

        componentTag = input.getComponentTag();

        socialBankingManageSubscriptionModel = new SocialBankingManageSubscriptionModel(this, this);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        SocialBankingManageSubscriptionModel model = socialBankingManageSubscriptionModel;
        // Gives 2 for deactivation.
        int id = executionTypeSBSubscription.getId();
        DeactivateSocialBankingCallback callback = new DeactivateSocialBankingCallback(model);
        RequestSocialBankingManageSubscription request = new RequestSocialBankingManageSubscription(
                input.getExtendedProperties(),
                id,
                input.getAccount(),
                input.getSmashingFlag(),
                input.getAuthorizeSensibleData()
        );
        NetworkService.getInstance().createWithCallback(null, false,
                new SubscriptionRequestTask(model, request, input, callback, 0));
    }

    /**
     * The session is updated before the view is told, so a view that checks
     * getServiceCurrentStatus in its handler already sees the new subscription.
     */
    @Override
    public void onDoSocialBankingActivationSuccess(Response<ResponseGeneric> response) {

        updateActualSubscription();

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A response without a body still counts as success, but the view receives null instead of
        // an output object.
        if (response.body() != null) {
            getViewState().onSocialBankingActivationSuccess(new GenericResultOutput(response.body(), null));
        } else {
            getViewState().onSocialBankingActivationSuccess(null);
        }
    }

    @Override
    public void onDoSocialBankingActivationFailed(String message, ErrorObj error) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSocialBankingActivationFailed(message, error);
    }

    @Override
    public void onDoSocialBankingDeactivationSuccess(Response<ResponseGeneric> response) {

        // Local values are cleared before loading is hidden and the view is notified, as
        // activation does in reverse.
        removeLocalSubscription();

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (response.body() != null) {
            getViewState().onSocialBankingDeactivationSuccess(new GenericResultOutput(response.body(), null));
        } else {
            getViewState().onSocialBankingDeactivationSuccess(null);
        }
    }

    @Override
    public void onDoSocialBankingDeactivationFailed(String message, ErrorObj error) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSocialBankingDeactivationFailed(message, error);
    }

    /**
     * Pairs each operation with the numeric id sent in the request.
     */
    public enum ExecutionTypeSBSubscription implements Serializable {
        executionTypeActivate(1),
        executionTypeDeactivate(2);

        private int id;

        ExecutionTypeSBSubscription(int id) {
            this.id = id;
        }

        /**
         * Linear search over the constants; an unknown id such as 3 returns null.
         */
        public static ExecutionTypeSBSubscription getExecutionType(int id) {

            for (ExecutionTypeSBSubscription executionTypeSBSubscription
                    : ExecutionTypeSBSubscription.values()) {

                if (executionTypeSBSubscription.getId() == id) {
                    return executionTypeSBSubscription;
                }
            }
            return null;
        }

        /**
         * Compares the id with an int; this is an overload and does not replace Object.equals.
         */
        public boolean equals(int otherInt) {
            return this.id == otherInt;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * The results getServiceCurrentStatus can return; the not-available cases map one to one from
     * the reported reason.
     */
    public enum ServiceUserStatus {
        MODULE_DISABLED,
        CANT_ACTIVATE_WITHOUT_NUMBER,
        CANT_ACTIVATE_IS_CORPORATE,
        CANT_ACTIVATE_IS_ADHERENT,
        IS_ACTIVE_OTHER_PROFILE,
        NEEDS_ACTIVATION,
        ALREADY_ACTIVATED,
        INSUFFICIENT_DATA
    }
}
