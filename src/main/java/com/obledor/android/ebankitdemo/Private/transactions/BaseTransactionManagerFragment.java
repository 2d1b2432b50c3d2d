/*
 * Drives the shared steps of a transaction flow inside a workflow controller fragment, leaving
 * request building and execution to subclasses. Most request methods store a ResponseManagerResult
 * listener in a field, start a call on one of three injected presenters, and later forward the
 * matching view callback to that listener if it is set. The OTP path chains callbacks: channels
 * are filtered by the session's active access code types and sorted by priority, and the user's
 * default channel picks one. A token is then sent, or the caller proceeds without one. Leaving
 * step one is gated by a transaction-count check.
 */
package com.obledor.android.ebankitdemo.Private.transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obledor.android.core.features.constants.ProgressStatusCode;
import com.obledor.android.core.features.presenters.manageOtp.OtpPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionLimitsValidationPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.TransactionWorkflowPresenter;
import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.features.views.BaseView;
import com.obledor.android.core.features.views.manageOtp.OtpView;
import com.obledor.android.core.features.views.transationWorkflow.TransactionLimitsValidationView;
import com.obledor.android.core.features.views.transationWorkflow.TransactionWorkflowView;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.input.operation.OperationDetailsInput;
import com.obledor.android.core.model.input.transactionConfiguration.TransactionConfigurationInput;
import com.obledor.android.core.model.input.transactionWorkflow.SendOtpTokenInput;
import com.obledor.android.core.model.input.transactionWorkflow.TransactionAuthenticationServiceInput;
import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.input.transactions.UserTransactionLimitsInput;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.network.objects.transactionConfiguration.TransactionConfigurationItem;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.response.generic.ResponseGenericParameter;
import com.obledor.android.core.model.network.response.manageOtp.AccessCodeTypeDeliveryChannel;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.manageOtp.GetDeliveryChannelsOutput;
import com.obledor.android.core.model.output.manageOtp.GetUserDefaultOtpOutput;
import com.obledor.android.core.model.output.manageOtp.OtpType;
import com.obledor.android.core.model.output.transactionWorkflow.TransactionAuthenticationServiceOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.model.output.transactions.UserTransactionLimitsOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.personalData.consentsManagement.ConsentsCallbacks;
import com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.otpChannelChooser.ChannelChooserPageArgs;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.controller.BaseWorkflowControllerFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.navigation.coordinators.BaseCoordinator;
import com.obledor.android.ebankitdemo.navigation.coordinators.PrivateCoordinator;
import com.obledor.android.ebankitdemo.objects.PageData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import moxy.presenter.InjectPresenter;

import zalvinor.FragmentTransactionUtils;

import results.CancelOperationResult;

/**
 * Implements the three view interfaces so presenter results arrive here and are routed to the
 * listener stored for that request kind.
 */
public abstract class BaseTransactionManagerFragment extends
        BaseWorkflowControllerFragment implements TransactionWorkflowView, TransactionLimitsValidationView, OtpView {

    protected boolean isAddOrEditCartTransaction = false;

    /**
     * Receives loading show and hide calls; while null, showLoading and hideLoading do nothing.
     */
    protected BaseView baseView;

    private BaseTransactionToolbarInterface baseTransactionToolbarInterface;

    /**
     * Assigned by the generated presenter binder, not by this class; package-visible so the binder
     * can write it.
     */
    @InjectPresenter
    TransactionWorkflowPresenter transactionWorkflowPresenter;
    @InjectPresenter
    TransactionLimitsValidationPresenter transactionLimitsValidationPresenter;
    @InjectPresenter
    OtpPresenter otpPresenter;

    /**
     * Request data shared across steps; setTransactionOutput writes messages, progress status and
     * operation id into it when it is set.
     */
    private TransactionWorkflowObject transactionWorkflowObject;
    /**
     * Listeners for pending requests, one per request kind. A new request of the same kind
     * replaces the earlier listener, and callbacks do not clear it, so a late callback reaches the
     * most recent caller.
     */
    private ResponseManagerResult<Object> getConfigurationsResult;
    private ResponseManagerResult<List<ContactDetailValue>> getOperationDetailsResult;
    private ResponseManagerResult<ResponseOperationDetail> getOperationDetailsLastStepResult;
    private ResponseManagerResult<ArrayList<String>> getMatrixTokenRequiredPositionsResult;
    private ResponseManagerResult<TransactionAuthenticationServiceOutput> getTransactionAuthenticationServiceResult;
    /**
     * Shared by the whole OTP chain: getUserOtpChannels, getUserDefaultOtp, sendOtpToken,
     * showChooserDialog, resendOtpToken and setSendOtpTokenResult all overwrite it, and every OTP
     * outcome is reported through it.
     */
    private ResponseManagerResult<String> sendOtpTokenResult;
    private ResponseManagerResult<CancelOperationResult> verifyTransactionIdOperationResult;
    private ResponseManagerResult<List<GenericItem>> getTransferPeriodicitiesResult;
    /**
     * Channels left after filtering to active access code types, sorted by ascending priority;
     * null until the channel list first loads.
     */
    private List<AccessCodeTypeDeliveryChannel> accessCodeTypeDeliveryChannels;
    /**
     * Delivery type id used when sending the token; null until a default is resolved or the user
     * picks a channel.
     */
    private Integer selectedDeliveryChannelId = null;
    /**
     * Stored by getUserOtpChannels, with transactionId also set by getUserDefaultOtp, so the later
     * asynchronous OTP callbacks build the send request with the same values.
     */
    private int transactionId;
    private int componentTag;

    public TransactionWorkflowObject getTransactionWorkflowObject() {
        return transactionWorkflowObject;
    }

    public void setTransactionWorkflowObject(TransactionWorkflowObject transactionWorkflowObject) {
        this.transactionWorkflowObject = transactionWorkflowObject;
    }

    public abstract String getTransactionTag();

    public abstract int getTransactionId();

    public abstract Class<? extends RequestObject> getResquestClass();

    /**
     * Subclasses perform the actual transaction calls and report the outcome through the given
     * listener. The variants differ in whether a hashed credential and key type are sent, whether
     * the transaction is stored for a given date, or whether it is added to or edited in a cart.
     */
    public abstract void executeTransactionWithoutCredentials(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseManagerResult);

    public abstract void executeTransactionWithCredentials(Integer componentTag, String hashedKey, String keyType, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseManagerResult);

    public abstract void addToStoreAndForward(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, Date date, ResponseManagerResult<BaseTransactionOutput> responseManagerResult);

    public abstract void addToCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseManagerResult);

    public abstract void editCart(Integer componentTag, TransactionWorkflowObject transactionWorkflowObject, ResponseManagerResult<BaseTransactionOutput> responseManagerResult);

    public abstract void setTransactionInput(List<ContactDetailValue> valueList);

    /**
     * Extra parameters sent with the OTP token request built in sendOtpToken; the next method
     * supplies those for the authentication-service request.
     */
    public abstract HashMap<String, String> getHashMapForSmsToken();

    public abstract HashMap<String, String> getHashMapForTransactionAuthentication();

    public abstract FloatingActionShortcutsManager getFloatingButtonOptions();

    public String getCartId() {
        // Delegates to the presenter; onCreate sets the cart id there from the cart item passed in
        // the page data.
        return getTransactionWorkflowPresenter().getCartId();
    }

    public ArrayList<Integer> getTransactionsIdsList() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_transaction_layout, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies page arguments into the presenter: a favourite is wrapped in a FavouriteInput, a
        // cart item also sets the cart id to the string form of its item id, and an operation is
        // passed through. Each of them may be absent.
        PageData pageData = applicationPage.getPageData();
        if (pageData != null) {
            if (pageData.getFavourite() != null) {
                getTransactionWorkflowPresenter().setFavourite(new FavouriteInput(pageData.getFavourite()));
            }
            if (pageData.getCartTransactionItem() != null) {
                getTransactionWorkflowPresenter().setCartTransactionItem(pageData.getCartTransactionItem());
                getTransactionWorkflowPresenter().setCartId(pageData.getCartTransactionItem().getCartTransactionItemId().toString());
            }
            if (pageData.getOperation() != null) {
                getTransactionWorkflowPresenter().setOperation(pageData.getOperation());
            }
        }
    }

    @Override
    public void nextPage() {
        BaseTransactionInput transactionInput = getTransactionWorkflowPresenter().getTransactionInput();
        if (transactionInput != null && getCurrentFragment() instanceof BaseTransactionStep1Fragment) {
            BaseTransactionStep1Fragment baseTransactionStep1Fragment = (BaseTransactionStep1Fragment) getCurrentFragment();
            // The check uses step one's component tag together with the input's account number and
            // currency.
            validateTransactionLimitCount(BaseTransactionStep1Fragment.COMPONENT_TAG, transactionInput.getAccountNumber(), transactionInput.getCurrency());
        } else {
            super.nextPage();
        }
    }

    public FavouriteInput getFavourite() {
        return transactionWorkflowPresenter.getFavourite();
    }

    public void setFavourite(FavouriteInput favourite) {
        transactionWorkflowPresenter.setFavourite(favourite);
    }

    public TransactionWorkflowPresenter getTransactionWorkflowPresenter() {
        return transactionWorkflowPresenter;
    }

    public List<AccessCodeTypeDeliveryChannel> getAccessCodeTypeDeliveryChannels() {
        return accessCodeTypeDeliveryChannels;
    }

    public Integer getSelectedDeliveryChannelId() {
        return selectedDeliveryChannelId;
    }

    public void setSelectedDeliveryChannelId(Integer selectedDeliveryChannelId) {
        this.selectedDeliveryChannelId = selectedDeliveryChannelId;
    }

    public void setBaseView(BaseView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bottom navigation is shown again only under a PrivateCoordinator; other coordinators
        // are left as they are.
        cleanFloatingActionButton();
        if (baseCoordinator instanceof PrivateCoordinator) {
            ((PrivateCoordinator) baseCoordinator).showBottomNavigationView();
        }
    }

    public BaseTransactionToolbarInterface getBaseTransactionToolbarInterface() {
        return baseTransactionToolbarInterface;
    }

    public void setBaseTransactionToolbarInterface(BaseTransactionToolbarInterface baseTransactionToolbarInterface) {
        this.baseTransactionToolbarInterface = baseTransactionToolbarInterface;
    }

    @Override
    public void handleFavouriteSelect() {
        // Toolbar clicks are ignored until a toolbar interface has been set.
        if (this.baseTransactionToolbarInterface != null) {
            this.baseTransactionToolbarInterface.onFavouriteSelectClick();
        }
    }

    @Override
    public void handleCloseSelect() {
        if (this.baseTransactionToolbarInterface != null) {
            this.baseTransactionToolbarInterface.onCloseFavouriteClick();
        }
    }

    @Override
    public void onMatrixTokenRequiredPositionsSuccess(ArrayList<String> result) {
        if (getMatrixTokenRequiredPositionsResult != null) {
            getMatrixTokenRequiredPositionsResult.onInterfaceResultSuccess(result);
        }
    }

    @Override
    public void onMatrixTokenRequiredPositionsFailed(String message, ErrorObj errorObj) {
        if (getMatrixTokenRequiredPositionsResult != null) {
            getMatrixTokenRequiredPositionsResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onGetOperationDetailsSuccess(ResponseOperationDetail responseOperationDetail) {
        // The contact detail values reach the subclass through setTransactionInput before any
        // listener runs, even when no listener is set. The plain listener takes precedence; the
        // last-step listener gets the full response only when the plain one is null, which the two
        // request methods arrange by clearing each other's field.
        setTransactionInput(responseOperationDetail.getResult().getContactDetailValues());
        if (getOperationDetailsResult != null) {
            getOperationDetailsResult.onInterfaceResultSuccess(responseOperationDetail.getResult().getContactDetailValues());
        } else if (getOperationDetailsLastStepResult != null) {
            getOperationDetailsLastStepResult.onInterfaceResultSuccess(responseOperationDetail);
        }
    }

    @Override
    public void onGetOperationDetailsFailed(String message, ErrorObj errorObj) {
        if (getOperationDetailsResult != null) {
            getOperationDetailsResult.onInterfaceResultFailed(message, errorObj);
        } else if (getOperationDetailsLastStepResult != null) {
            getOperationDetailsLastStepResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onTransactionConfigurationSuccess(TransactionConfigurationItem transactionConfigurationItem) {
        if (getConfigurationsResult != null) {
            getConfigurationsResult.onInterfaceResultSuccess(transactionConfigurationItem);
        }
    }

    @Override
    public void onTransactionConfigurationFailed(String message, ErrorObj errorObj) {
        if (getConfigurationsResult != null) {
            getConfigurationsResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onTransactionAuthenticationServiceSuccess(TransactionAuthenticationServiceOutput result) {
        // Requested credentials are saved on the presenter before the listener runs, and also when
        // no listener is set.
        transactionWorkflowPresenter.setTransactionAuthenticationServiceCredentials(result.getRequestedCredentials());
        if (getTransactionAuthenticationServiceResult != null) {
            getTransactionAuthenticationServiceResult.onInterfaceResultSuccess(result);
        }
    }

    @Override
    public void onTransactionAuthenticationServiceFailed(String message, ErrorObj errorObj) {
        if (getTransactionAuthenticationServiceResult != null) {
            getTransactionAuthenticationServiceResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onSendOtpTokenSuccess(ResponseSendOtpToken responseSendOtpToken) {
        if (sendOtpTokenResult != null) {
            // A null response yields a null receiver; loading is hidden afterwards whether or not
            // a listener exists.
            String messageReceiver = responseSendOtpToken != null ? responseSendOtpToken.getResult().getOtpMessageReceiver() : null;
            sendOtpTokenResult.onInterfaceResultSuccess(messageReceiver);
        }
        hideLoading();
    }

    @Override
    public void onSendOtpTokenFailed(String message, ErrorObj errorObj) {
        if (sendOtpTokenResult != null) {
            sendOtpTokenResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    /**
     * The result arrives in onTransactionConfigurationSuccess or onTransactionConfigurationFailed;
     * the input carries only the transaction id, with a null component tag.
     */
    public void getTransactionConfiguration(ResponseManagerResult<Object> responseManagerResult) {
        getConfigurationsResult = responseManagerResult;
        transactionWorkflowPresenter.getTransactionConfiguration(new TransactionConfigurationInput(null, null, getTransactionId()));
    }

    /**
     * Clears the last-step listener so the shared success and failure callbacks route to this
     * caller; forceRefresh and a true flag are passed into the input.
     */
    public void getOperationDetails(Integer componentTag, String operationId, ResponseManagerResult<List<ContactDetailValue>> responseManagerResult, boolean forceRefresh) {
        getOperationDetailsResult = responseManagerResult;
        getOperationDetailsLastStepResult = null;
        transactionWorkflowPresenter.getOperationDetails(new OperationDetailsInput(componentTag, null, operationId, true, forceRefresh));
    }

    /**
     * Counterpart of getOperationDetails for the final step: the listener receives the whole
     * ResponseOperationDetail, and the shorter input constructor is used.
     */
    public void getOperationDetailsLastStep(Integer componentTag, String operationId, ResponseManagerResult<ResponseOperationDetail> responseManagerResult) {
        getOperationDetailsLastStepResult = responseManagerResult;
        getOperationDetailsResult = null;
        transactionWorkflowPresenter.getOperationDetails(new OperationDetailsInput(componentTag, null, operationId));
    }

    public void getTransactionAuthenticationService(Integer componentTag, ResponseManagerResult<TransactionAuthenticationServiceOutput> responseManagerResult) {
        getTransactionAuthenticationServiceResult = responseManagerResult;
        // The subclass's parameter map is sent with the request; on success the requested
        // credentials are stored on the presenter.
        transactionWorkflowPresenter.getTransactionAuthenticationService(new TransactionAuthenticationServiceInput(componentTag, null, true, getTransactionId(), getHashMapForTransactionAuthentication()));
    }

    /**
     * Requests the default channel without reloading the channel list. It keeps the given
     * transactionId but leaves componentTag as last stored by getUserOtpChannels, which the
     * success callback reuses.
     */
    public void getUserDefaultOtp(Integer componentTag, int transactionId, ResponseManagerResult<String> responseManagerResult) {
        this.transactionId = transactionId;
        sendOtpTokenResult = responseManagerResult;
        otpPresenter.getUserDefaultOtp(new BaseInput(componentTag, null));
    }


    /**
     * Failures of the default-channel lookup are reported through the same OTP listener.
     */
    @Override
    public void onGetDefaultOtpFailed(String message, ErrorObj errorObj) {
        if (sendOtpTokenResult != null) {
            sendOtpTokenResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    @Override
    public void onGetUserDefaultOtpSuccess(GetUserDefaultOtpOutput userDefaultOtpOutput) {
        if (userDefaultOtpOutput != null) {
            // Picks the channel whose delivery type id equals the user's default. If none matches,
            // it falls back to the first entry of the priority-sorted list, or to null when the
            // list is empty. Example: sorted delivery types [3, 1] with default 1 give 1; with
            // default 5 they give 3.
            selectedDeliveryChannelId = accessCodeTypeDeliveryChannels.stream()
                    .filter(deliveryChannel -> deliveryChannel.getDeliveryTypeId() == userDefaultOtpOutput.getDeliveryChannelId())
                    .findFirst()
                    .map(AccessCodeTypeDeliveryChannel::getDeliveryTypeId)
                    .orElse(accessCodeTypeDeliveryChannels.isEmpty() ? null : accessCodeTypeDeliveryChannels.get(0).getDeliveryTypeId());

            if (selectedDeliveryChannelId != null) {
                // Ids 1 and 2 send a token with the stored componentTag and transactionId. Id 3
                // reports success with a null receiver and hides loading without sending. Any
                // other id does nothing further.
                switch (selectedDeliveryChannelId) {
                    case 1:
                    case 2:
                        sendOtpToken(componentTag, transactionId, selectedDeliveryChannelId, sendOtpTokenResult);
                        break;
                    case 3:
                        sendOtpTokenResult.onInterfaceResultSuccess(null);
                        hideLoading();
                        break;
                    default:
                }
            }
        } else {
            // A null default result fails the listener with the default error message and error
            // code "11".
            sendOtpTokenResult.onInterfaceResultFailed(getString(R.string.default_error_msg),
                    new ErrorObj("11", null, getString(R.string.default_error_msg), null, false));
        }
    }

    /**
     * Stores the listener again so the send outcome, delivered to onSendOtpTokenSuccess or
     * onSendOtpTokenFailed, reaches it.
     */
    private void sendOtpToken(Integer componentTag, int transactionId, Integer selectedDeliveryChannelId, ResponseManagerResult<String> responseManagerResult) {
        sendOtpTokenResult = responseManagerResult;
        SendOtpTokenInput sendOtpTokenInput = new SendOtpTokenInput(componentTag, null, transactionId, getHashMapForSmsToken(), selectedDeliveryChannelId);
        transactionWorkflowPresenter.sendOtpToken(sendOtpTokenInput);
    }

    @Override
    public void onGetUserOtpListFailed(String message, ErrorObj error) {
        // Loading is hidden first; without a listener the error is shown as a top dialog.
        hideLoading();
        if (sendOtpTokenResult != null) {
            sendOtpTokenResult.onInterfaceResultFailed(message, error);
        } else {
            showDialogTopErrorMessage(message);
        }
    }

    @Override
    public void onGetUserOtpListSuccess(GetDeliveryChannelsOutput output) {
        // Keeps channels whose access code type is active in the session and sorts them by
        // ascending priority level; Stream.toList returns an unmodifiable list.
        accessCodeTypeDeliveryChannels = output.getAccessCodeTypeDeliveryChannelsList().stream().filter(this::isChannelAvailable).sorted(Comparator.comparing(AccessCodeTypeDeliveryChannel::getPriorityLevel)).toList();
        // With channels left, the default-channel lookup continues the chain and step three's
        // credential tabs are built. With none left, the tabs are built only if step three is the
        // current fragment.
        if (!accessCodeTypeDeliveryChannels.isEmpty()) {
            otpPresenter.getUserDefaultOtp(new BaseInput(componentTag, null));
            ((BaseTransactionStep3Fragment) getCurrentFragment()).initCredentialsTabs();
        } else {
            if (getCurrentFragment() instanceof BaseTransactionStep3Fragment) {
                ((BaseTransactionStep3Fragment) getCurrentFragment()).initCredentialsTabs();
            }
        }
    }

    private BaseFragment getCurrentFragment() {
        // Uses whichever entry FragmentTransactionUtils.getFromEnd(1, ...) returns from the
        // controller's fragments list, cast to BaseFragment.
        return (BaseFragment) FragmentTransactionUtils.getFromEnd(1, fragments);
    }

    @Override
    public void onGetAccessCodeTypeListSuccess(GetDeliveryChannelsOutput output) {

    }

    @Override
    public void onGetAccessCodeTypeListFailed(String message, ErrorObj error) {

    }

    @Override
    public void onSaveUserDefaultOtpSuccess(GenericOutput output) {

    }

    @Override
    public void onSaveUserDefaultOtpFailed(String message, ErrorObj error) {

    }

    /**
     * The result comes back through onTransactionIdAvailable, onTransactionIdNotAvailable or
     * onTransactionIdValidationFailed; when the presenter is null no request starts and the
     * listener is not called.
     */
    public void verifyTransactionIdOperation(Integer componentTag, ResponseManagerResult<CancelOperationResult> responseManagerResult) {
        this.verifyTransactionIdOperationResult = responseManagerResult;
        TransactionConfigurationInput transactionConfigurationInput = new TransactionConfigurationInput(componentTag, null, getTransactionId());
        if (transactionWorkflowPresenter != null) {
            transactionWorkflowPresenter.verifyTransactionIdOperation(transactionConfigurationInput);
        }
    }

    @Override
    public void onTransactionIdAvailable() {
        // Availability maps to success with a null result, and unavailability to failure with a
        // null message and error.
        if (verifyTransactionIdOperationResult != null) {
            verifyTransactionIdOperationResult.onInterfaceResultSuccess(null);
        }
    }

    @Override
    public void onTransactionIdNotAvailable() {
        if (verifyTransactionIdOperationResult != null) {
            verifyTransactionIdOperationResult.onInterfaceResultFailed(null, null);
        }
    }

    @Override
    public void onTransactionIdValidationFailed(String message, ErrorObj errorObj) {
        verifyTransactionIdOperationResult.onInterfaceResultFailed(message, errorObj);
    }

    private void validateTransactionLimitCount(Integer componentTag, String accountNumber, String currency) {
        // The outcome comes back in onValidateLimitsSuccess or onValidateLimitsFailed.
        transactionLimitsValidationPresenter.validateUserTransactionLimitCount(new UserTransactionLimitsInput(componentTag, null, getTransactionId(), currency, accountNumber));
    }

    @Override
    public void onValidateLimitsFailed(String message, ErrorObj error) {
        // Shows the generic error text in place of the message the presenter passed.
        showDialogTopErrorMessage(getString(R.string.default_error_msg));
    }

    @Override
    public void onValidateLimitsSuccess(UserTransactionLimitsOutput userTransactionLimitsOutput) {
        if (userTransactionLimitsOutput.isValid()) {
            // super.nextPage bypasses this class's override, which would otherwise start the same
            // limit check again.
            super.nextPage();
        } else {
            showDialogTopErrorMessage(getString(R.string.max_transactions_per_day_exceeded));
        }
    }

    public void setSendOtpTokenResult(ResponseManagerResult<String> responseManagerResult) {
        this.sendOtpTokenResult = responseManagerResult;
    }

    /**
     * Entry point of the OTP chain: stores the listener, transaction id and component tag that
     * later callbacks reuse, shows loading, then asks for the user's channels.
     * onGetUserOtpListSuccess continues from there.
     */
    public void getUserOtpChannels(Integer componentTag, int transactionId, ResponseManagerResult<String> responseManagerResult) {
        sendOtpTokenResult = responseManagerResult;
        this.transactionId = transactionId;
        this.componentTag = componentTag;
        showLoading();
        otpPresenter.getUserOtpChannels(new BaseInput(componentTag, null));
    }

    public void getMatrixTokenRequiredPositions(Integer componentTag, ResponseManagerResult<ArrayList<String>> responseManagerResult) {
        getMatrixTokenRequiredPositionsResult = responseManagerResult;
        transactionWorkflowPresenter.getMatrixTokenRequiredPositions(new BaseInput(componentTag, null));
    }

    @Override
    public void showLoading() {
        if (baseView != null) {
            baseView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (baseView != null) {
            baseView.hideLoading();
        }
    }

    /**
     * The active list is rebuilt from the session for each channel checked. Example: if the
     * session holds access code type 1 as active and type 4 as not active, a channel with access
     * code type 4 is dropped.
     */
    private boolean isChannelAvailable(AccessCodeTypeDeliveryChannel channel) {
        return getAvailableDeliveryChannels().contains(channel.getAccessCodeTypeId());
    }

    private List<Integer> getAvailableDeliveryChannels() {
        List<Integer> availableChannels = new ArrayList<>();
        // Reads the login result from the session singleton; only types whose status id equals the
        // Active type id are kept.
        for (AccessCodeTypes accessCodeType : SessionInformation.getSingleton().getLoginResult().getAccessCodeTypes()) {
            if (accessCodeType.getAccessCodeStatusId() == AccessCodeTypes.AccessCodeStatusIdType.Active.getTypeId()) {
                availableChannels.add(accessCodeType.getAccessCodeTypeId());
            }
        }
        return availableChannels;
    }

    /**
     * Stores the listener, hides loading, and opens the channel chooser dialog with every filtered
     * channel, marking the one matching selectedDeliveryChannelId; the dialog receives
     * ConsentsCallbacks built on this fragment.
     */
    public void showChooserDialog(ResponseManagerResult<String> responseManagerResult) {
        sendOtpTokenResult = responseManagerResult;
        hideLoading();

        List<OtpType> otpTypeList = convertToOtpTypeList(selectedDeliveryChannelId);

        ChannelChooserPageArgs channelChooserPageArgs = new ChannelChooserPageArgs(
                new ConsentsCallbacks(this),
                new ArrayList<>(otpTypeList)
        );

        showDialogFragment(
                ApplicationPageTag.TRANSACTION_OTP_CHANNEL_CHOOSER_PAGE_TAG,
                channelChooserPageArgs,
                ChannelChooserPageArgs.class
        );
    }

    /**
     * Orders by ascending priority level: levels 1 and 3 give a negative result, so level 1 sorts
     * first.
     */
    public static int compareByPriority(OtpType otpType, OtpType otherOtpType) {
        return priorityOrder(otpType, otherOtpType);
    }

    private static int priorityOrder(final OtpType otpType, final OtpType otherOtpType) {
        return otpType.getPriorityLevel().compareTo(otherOtpType.getPriorityLevel());
    }


    /**
     * Converts the available AccessCodeTypeDeliveryChannel objects to a list of OtpType objects.
     * The OtpType whose delivery type matches the provided channel ID is marked as selected.
     * The resulting list is then sorted by priority.
     *
     * @param selectedChannelId The ID of the selected channel.
     * @return A list of OtpType objects, sorted by priority.
     */
    private List<OtpType> convertToOtpTypeList(int selectedChannelId) {
        List<OtpType> otpTypeList = new ArrayList<>();
        for (AccessCodeTypeDeliveryChannel accessCodeTypeDeliveryChannel : accessCodeTypeDeliveryChannels) {
            otpTypeList.add(new OtpType(
                    accessCodeTypeDeliveryChannel.getChannelId(),
                    accessCodeTypeDeliveryChannel.getAccessCodeTypeId(),
                    accessCodeTypeDeliveryChannel.getCorporationId(),
                    accessCodeTypeDeliveryChannel.getDeliveryTypeId(),
                    accessCodeTypeDeliveryChannel.getPriorityLevel(),
                    accessCodeTypeDeliveryChannel.getCode(),
                    accessCodeTypeDeliveryChannel.getActive(),
                    accessCodeTypeDeliveryChannel.getShortLanguageId(),
                    accessCodeTypeDeliveryChannel.getDescription(),
                    accessCodeTypeDeliveryChannel.getDeliveryTypeId() == selectedChannelId
            ));
        }

        Collections.sort(otpTypeList, new OtpTypeComparator());

        return otpTypeList;
    }

    /**
     * Sends again on the channel already held in selectedDeliveryChannelId; loading is hidden in
     * onSendOtpTokenSuccess.
     */
    public void resendOtpToken(Integer componentTag, int transactionId, ResponseManagerResult<String> responseManagerResult) {
        sendOtpTokenResult = responseManagerResult;
        showLoading();
        sendOtpToken(componentTag, transactionId, selectedDeliveryChannelId, sendOtpTokenResult);
    }

    /**
     * Static entry point so code holding only a fragment reference can forward a channel choice to
     * the private method below.
     */
    public static void selectDeliveryChannel(BaseTransactionManagerFragment baseTransactionManagerFragment, Integer accessCodeTypeId) {
        baseTransactionManagerFragment.selectDeliveryChannel(accessCodeTypeId);
    }

    private void selectDeliveryChannel(Integer accessCodeTypeId) {
        selectedDeliveryChannelId = accessCodeTypeId;
        // Any id other than 3 sends a token with the componentTag and transactionId stored
        // earlier; 3 reports success with a null receiver without sending.
        if (accessCodeTypeId != 3) {
            sendOtpToken(componentTag, transactionId, selectedDeliveryChannelId, sendOtpTokenResult);
        } else {
            sendOtpTokenResult.onInterfaceResultSuccess(null);
        }
    }

    public void getTransferPeriodicities(Integer componentTag, ResponseManagerResult<List<GenericItem>> responseManagerResult) {
        this.getTransferPeriodicitiesResult = responseManagerResult;
        transactionWorkflowPresenter.getTransferPeriodicities(new BaseInput(componentTag, null));
    }

    @Override
    public void onGetTransferPeriodicitiesSuccess(ResponseGenericParameter transferPeriodicitiesResult) {
        if (getTransferPeriodicitiesResult != null) {
            // A response without a result passes null to the listener.
            List<GenericItem> content = transferPeriodicitiesResult.getResult() != null ? transferPeriodicitiesResult.getResult().getGenericItems() : null;
            getTransferPeriodicitiesResult.onInterfaceResultSuccess(content);
        }
    }

    @Override
    public void onGetTransferPeriodicitiesFailed(String message, ErrorObj errorObj) {
        if (getTransferPeriodicitiesResult != null) {
            getTransferPeriodicitiesResult.onInterfaceResultFailed(message, errorObj);
        }
    }

    public boolean allowToCart() {
        // Configuration flags default to false while no configuration is loaded.
        if (getTransactionWorkflowPresenter().getConfiguration() != null) {
            return getTransactionWorkflowPresenter().getConfiguration().getAllowToCart();
        }
        return false;
    }

    public boolean allowSchedule() {
        if (getTransactionWorkflowPresenter().getConfiguration() != null) {
            return getTransactionWorkflowPresenter().getConfiguration().getAllowSchedule();
        }
        return false;
    }

    /**
     * True only when the configuration allows store-and-forward and either no transaction output
     * exists yet or the output's progress status equals the STORE_AND_FORWARD code; a missing
     * progress or status yields false.
     */
    public boolean allowToStoreAndForward() {
        if (getTransactionWorkflowPresenter().getConfiguration() != null) {
            if (getTransactionWorkflowPresenter().getConfiguration().getAllowToStoreAndForward()) {
                if (getTransactionWorkflowPresenter().getTransactionOutput() == null) {
                    return true;
                } else {
                    BaseTransactionOutput transactionOutput = getTransactionWorkflowPresenter().getTransactionOutput();
                    return transactionOutput.getProgress() != null && transactionOutput.getProgress().getStatus() != null
                            && ProgressStatusCode.STORE_AND_FORWARD.getCode() == transactionOutput.getProgress().getStatus();
                }
            }
        }
        return false;
    }

    public void setTransactionOutput(BaseTransactionOutput transactionOutput) {
        // The presenter always receives the output, even null; the workflow object is updated only
        // when it is set.
        getTransactionWorkflowPresenter().setTransactionOutput(transactionOutput);
        if (getTransactionWorkflowObject() != null) {
            if (transactionOutput != null && transactionOutput.getMessages() != null && !transactionOutput.getMessages().isEmpty()) {
                // Message texts are copied in response order; a null or empty message list leaves
                // the object's messages unchanged.
                ArrayList<String> messageList = new ArrayList<>();
                for (ApiMessages message : transactionOutput.getMessages()) {
                    messageList.add(message.getMessage());
                }
                getTransactionWorkflowObject().setMessages(messageList);
            }
            if (transactionOutput != null && transactionOutput.getProgress() != null) {
                // A progress with a null status is stored as 0.
                getTransactionWorkflowObject().setProgressStatusCode(transactionOutput.getProgress().getStatus() == null ? 0 : transactionOutput.getProgress().getStatus());
            }
            if (getTransactionWorkflowObject() != null) {
                // Within this branch the operation id is overwritten every time, with null when
                // the output is null.
                getTransactionWorkflowObject().setOperationId(transactionOutput != null ? transactionOutput.getOperationId() : null);
            }
        }
    }
}
