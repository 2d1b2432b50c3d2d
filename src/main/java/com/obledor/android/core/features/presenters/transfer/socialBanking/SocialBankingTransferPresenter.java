/*
 * Presenter for a social-banking transfer screen that sends its results to a Moxy view state. It
 * submits transfers in five ways: immediately with an encrypted token, without credentials, as
 * store-and-forward, by adding to a cart, or by editing a cart entry. It also loads international
 * dialing codes, reads device contacts and asks the server which of them are subscribed, and
 * registers a single new contact. The fields componentTag, actualExecution and totalPhoneContacts
 * are written by the request methods and read by the later listener callbacks to choose which view
 * method gets the result. Loading is shown or hidden only when BaseModel reports no other pending
 * task for the current component tag.
 */
package com.obledor.android.core.features.presenters.transfer.socialBanking;

import app.network.callbacks.InternationalCodesCallback;

import app.network.callbacks.CollectionsHelper;
import app.network.callbacks.GroupAccountsDispatcher;
import app.network.callbacks.InternationalCodesModel;
import app.network.callbacks.SocialBankingCallback;
import app.network.callbacks.SocialBankingTransferModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.transfer.socialBanking.SocialBankingTransferView;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.socialBanking.SocialBankingPhoneContactInput;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingCrossContactSubscriptionsInput;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.socialBanking.PhoneContact;
import com.obledor.android.core.model.network.objects.socialBanking.SocialBankingCrossContacts;
import com.obledor.android.core.model.network.request.socialBanking.RequestSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.internationalCodes.ResponseGetInternationalCodes;
import com.obledor.android.core.model.network.response.socialBanking.ResponseSocialBankingCrossContactSubscriptions;
import com.obledor.android.core.model.network.response.transfer.ResponseGenericTransfer;
import com.obledor.android.core.model.output.countryCodes.SocialBankingInternationalCodesOutput;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsListInterface;
import com.obledor.android.core.model.output.socialBanking.SocialBankingContactsWithCrossContactOutput;
import com.obledor.android.core.model.output.transactions.BaseTransactionOutput;
import com.obledor.android.core.model.permissions.ValidatePermissions;
import com.obledor.android.core.security.FetchSecretTask;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.PhoneContactsUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Acts as the listener for both InternationalCodesModel and SocialBankingTransferModel, so every
 * network result comes back through the overridden on...Success and on...Failed methods below.
 */
@InjectViewState
public class SocialBankingTransferPresenter<T extends SocialBankingTransferView> extends BasePresenter<T> implements Serializable, InternationalCodesModel.InternationalCodesListener, SocialBankingTransferModel.CrossContactSubscriptionsListener, SocialBankingTransferModel.SocialBankingTransferListener {

    public static final int TRANSACTION_ID = 3002;

    private static final String TAG = "SocialBankingTransferPresenter";

    /**
     * Replaced by a new model on every transfer or cross-contact request, so only the most recent
     * model is kept.
     */
    private SocialBankingTransferModel socialBankingTransferModel;
    /**
     * Contacts sent in the cross-contact request; the success callback matches server entries
     * against this same list, so it must not change while a request is in flight.
     */
    private List<PhoneContact> totalPhoneContacts;
    /**
     * Records which flow started the pending request; the cross-contact callbacks branch on it to
     * call either the contact-list methods or the add-contact methods of the view.
     */
    private ExecuteAction actualExecution;
    /**
     * Tag of the latest request; every callback compares it with BaseModel.existPendingTasks to
     * decide whether the loading indicator may be hidden.
     */
    private Integer componentTag;

    /**
     * Sends error code "5" with the generic server message; called only when getInternationalCodes
     * receives a null input.
     */
    private void invalidPresenterInputErrorOnGetInternationalCodes() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetInternationalCodesError(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
    }

    /**
     * Unlike the other two helpers, this one passes the invalid-input string as the message as
     * well as inside the ErrorObj.
     */
    private void invalidPresenterInputErrorOnSocialBankingTransfer() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onSocialBankingTransferFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), errorObj);
    }

    /**
     * Reports a null createContact input through the add-contact error callback, using code "5".
     */
    private void invalidPresenterInputErrorOnCreateContact() {
        ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onAddContactError(
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
    }

    /**
     * Sets actualExecution before the null check, so a null input still changes which branch a
     * later cross-contact callback takes. On a null input componentTag keeps its previous value.
     */
    public void getInternationalCodes(BaseInput input) {
        actualExecution = ExecuteAction.getInternationalCodes;
        InternationalCodesModel allCountriesModel = new InternationalCodesModel(this);
        if (input != null) {
            componentTag = input.getComponentTag();
            if (!BaseModel.existPendingTasks(input.getComponentTag())) {
                getViewState().showLoading();
            }
            // Merges with a null base, so the only extra headers sent are the caller's custom
            // ones.
            HashMap<String, String> extraHeaders = BaseModel.mergeMaps(null, input.getCustomExtraHeaders());
            // The callback holds the model, and the model holds this presenter as its listener, so
            // the result comes back through onGetInternationalCodesSuccess or
            // onGetInternationalCodesError.
            NetworkService.getInstance().createWithCallback(extraHeaders,
                    false, new InternationalCodesCallback(allCountriesModel, input));

        } else {
            invalidPresenterInputErrorOnGetInternationalCodes();
        }
    }

    /**
     * Submits the transfer to be stored and run later, marked by the store-and-forward headers and
     * not by any credential header.
     */
    public void addToStoreAndForward(SocialBankingTransferInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }

        componentTag = input.getComponentTag();
        socialBankingTransferModel = new SocialBankingTransferModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Always sends the flag and operation id; the scheduled date header is added only when the
        // input carries a date, which DateUtils formats into the server's string form.
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-SF", "true");
        headers.put("ITSAPP-OPERID", input.getOperationId());
        if(input.getStoreAndForwardDate() != null)
            headers.put("ITSAPP-SFDATE", DateUtils.getDateStringToServer(input.getStoreAndForwardDate()));


        socialBankingTransferModel.createTransfer(headers, input);
    }

    /**
     * Adds the transfer to the cart; it differs from editCart only in not sending a cart id.
     */
    public void addToCart(SocialBankingTransferInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }

        componentTag = input.getComponentTag();
        socialBankingTransferModel = new SocialBankingTransferModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");
        socialBankingTransferModel.createTransfer(headers, input);
    }

    /**
     * Same as addToCart plus ITSAPP-CARTID, which names the cart entry this request replaces.
     */
    public void editCart(SocialBankingTransferInput input) {
        if (input == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }
        componentTag = input.getComponentTag();
        socialBankingTransferModel = new SocialBankingTransferModel(this, 0);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        HashMap<String, String> headers = CollectionsHelper.createSingleEntryMap("ITSAPP-CART", "2");
        headers.put("ITSAPP-CARTID", input.getEditCartId());
        socialBankingTransferModel.createTransfer(headers, input);
    }

    /**
     * Immediate transfer that needs the user's credential: the credential type goes in plain form
     * and the token value is encrypted first.
     */
    public void makeSocialBankingTransfer(SocialBankingTransferInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }

        componentTag = input.getComponentTag();
        socialBankingTransferModel = new SocialBankingTransferModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("OBLEDOR-ACCESSCODETYPE", input.getCredentialType());

        // The encrypted token is trimmed before it is sent, so surrounding whitespace never
        // reaches the header value.
        String encNewPass = FetchSecretTask.encryptPasswordInteractionID(input.getTokenValue());
        headers.put("ITSAPP-TOKEN", encNewPass.trim());

        // The favorite id header is sent only when it is non-null and non-empty; an empty string
        // is treated as no favorite.
        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty())
            headers.put("ITSAPP-FAVID", input.getFavoriteId());

        socialBankingTransferModel.createTransfer(headers, input);
    }

    /**
     * Same request as makeSocialBankingTransfer but without the access code type and token
     * headers, so only the optional favorite id is added.
     */
    public void makeSocialBankingTransferWithoutCredentials(SocialBankingTransferInput input){

        if (input == null) {
            invalidPresenterInputErrorOnSocialBankingTransfer();
            return;
        }

        componentTag = input.getComponentTag();
        socialBankingTransferModel = new SocialBankingTransferModel(this, 0);

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        HashMap<String, String> headers = new HashMap<>();

        if (input.getFavoriteId() != null && !input.getFavoriteId().isEmpty()){
            headers.put("ITSAPP-FAVID", input.getFavoriteId());
        }

        socialBankingTransferModel.createTransfer(headers, input);
    }

    /**
     * Collects the source account, amount and currency under named keys; input must not be null,
     * since its getters are called without a check.
     */
    public HashMap<String, String> buildHashMapForTransactionAuthentication(SocialBankingTransferInput input) {

        HashMap<String, String> hashMapTransactionAuthentication = new HashMap<>();

        hashMapTransactionAuthentication.put("SourceAccount", input.getSourceAccount());
        hashMapTransactionAuthentication.put("Amount", input.getAmount());
        hashMapTransactionAuthentication.put("Currency", input.getCurrency());

        return hashMapTransactionAuthentication;
    }

    /**
     * Keys are fixed numeric strings. Key "2" is present only when the input has a phone contact,
     * so a transfer with no contact yields a map of three entries: "1", "5" and "6".
     */
    public HashMap<String, String> buildSocialBankingTransferSMSHashMap(SocialBankingTransferInput input) {

        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("1", input.getSourceAccount());
        if (null != input.getPhoneContact()) {
            hashMap.put("2", input.getPhoneContact().getNumber());
        }
        hashMap.put("5", input.getAmount());
        hashMap.put("6", input.getCurrency());

        return hashMap;
    }

    /**
     * Shared by all five transfer methods, since each one sends its request through a model whose
     * listener is this presenter.
     */
    @Override
    public void onSocialBankingTransferSuccess(Response<ResponseGenericTransfer> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // A response with no body is still treated as success, and the view receives null instead
        // of a BaseTransactionOutput.
        if (result.body() != null) {
            getViewState().onSocialBankingTransferSuccess(new BaseTransactionOutput(result.body()));
        } else {
            getViewState().onSocialBankingTransferSuccess(null);
        }

    }

    /**
     * Forwards the model's error and ErrorObj unchanged, after hiding the loading indicator when
     * no task is pending.
     */
    @Override
    public void onSocialBankingTransferFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onSocialBankingTransferFailed(error, errorObj);
    }

    /**
     * A missing body is passed to the view as null, not as an error, so the view must handle a
     * null output.
     */
    @Override
    public void onGetInternationalCodesSuccess(Response<ResponseGetInternationalCodes> result) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (result.body() != null) {
            getViewState().onGetInternationalCodesSuccess(new SocialBankingInternationalCodesOutput(result.body()));
        } else {
            getViewState().onGetInternationalCodesSuccess(null);
        }
    }

    @Override
    public void onGetInternationalCodesError(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onGetInternationalCodesError(error, errorObj);
    }

    /**
     * Reads the recent contacts straight from the local cache, with no network call and no effect
     * on the loading state.
     */
    public List<PhoneContact> getRecentPhoneContactsList() {
        return DataCacheData.getRecentPhoneContacts();
    }

    /**
     * Loads device contacts, then asks the server which of them have social banking; the answer
     * arrives in onDoSocialBankingCrossContactSubscriptionsSuccess under the getContacts action.
     */
    public void getContactsListWithSocialBanking(BaseInput baseInput) {

        actualExecution = ExecuteAction.getContacts;

        // A null input is reported through the cross-contact failure callback, not the add-contact
        // one, because this flow owns the contact list.
        if (baseInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
            getViewState().onSocialBankingCrossContactSubscriptionsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }

        // Both read and write contact permissions are mandatory; if either is denied, no contacts
        // are read and the view gets error code "13" with the denied list.
        this.getValidatePermissions().addMandatoryPermissions("android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS")
                .setListener(new ValidatePermissions.ValidatePermissionsListener() {
                    @Override
                    public void onPermissionsValid() {
                        SocialBankingContactsListInterface contactsListener = new SocialBankingContactsListInterface() {
                            @Override
                            public void onGetContactsFinished(List<PhoneContact> result) {
                                // With contacts, the list is stored and a cross-contact request is
                                // sent. With none, the view gets an empty output at once, with no
                                // network call and no loading shown.
                                if (result.size() != 0) {
                                    totalPhoneContacts = result;
                                    doSocialBankingCrossContactSubscriptions(buildCrossContactsInput(baseInput));
                                } else {
                                    SocialBankingContactsWithCrossContactOutput socialBankingContactsWithCrossContactOutput = new SocialBankingContactsWithCrossContactOutput(result);
                                    getViewState().onSocialBankingCrossContactSubscriptionsSuccess(socialBankingContactsWithCrossContactOutput);
                                }
                            }
                        };
                        // Contacts are read through PhoneContactsUtils, and the result comes back
                        // through onGetContactsFinished.
                        new PhoneContactsUtils().execute(contactsListener);
                    }

                    @Override
                    public void onMandatoryPermissionDenied(String msg, List<String> deniedPermissions) {
                        ErrorObj errorObj = new ErrorObj("13", null, msg, null, false);
                        getViewState().onMandatoryPermissionsFailed(msg, errorObj, deniedPermissions);
                    }
                }).checkPermissions();

    }

    /**
     * Receives the server's list of subscribed contacts for both the getContacts and addNewContact
     * flows, and filters totalPhoneContacts down to the matches.
     */
    @Override
    public void onDoSocialBankingCrossContactSubscriptionsSuccess(Response<ResponseSocialBankingCrossContactSubscriptions> result) {

        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (result.body() != null) {

            List<PhoneContact> resultPhoneContacts = new ArrayList<>();

            ResponseSocialBankingCrossContactSubscriptions socialBankingCrossContactSubscriptionsResult = result.body();
            if (socialBankingCrossContactSubscriptionsResult.getResult().getSocialBankingCrossContactsList() != null && socialBankingCrossContactSubscriptionsResult.getResult().getSocialBankingCrossContactsList().size() != 0) {

                // Removes duplicate numbers from totalPhoneContacts before matching, so a device
                // contact stored twice is not returned twice.
                distinctPhoneContactsByNumber();

                for (PhoneContact phoneContact : this.totalPhoneContacts) {
                    for (SocialBankingCrossContacts socialBankingCrossContacts : socialBankingCrossContactSubscriptionsResult.getResult().getSocialBankingCrossContactsList()) {

                        // In the add-contact flow, a contact without an id matches any server
                        // entry without an id, since the id check below cannot pair two nulls.
                        if ((actualExecution == ExecuteAction.addNewContact)
                                && (phoneContact.getId() == null)
                                && (socialBankingCrossContacts.getContactID() == null)) {
                            resultPhoneContacts.add(phoneContact);
                            continue;
                        }

                        // A match needs the same contact id and the same number once spaces are
                        // removed. Example: local "555 12 34" with id "7" matches server "5551234"
                        // with id "7". When the server sends a name, it replaces the device name.
                        if (socialBankingCrossContacts.getContactID().equals(phoneContact.getId())
                                && socialBankingCrossContacts.getContactNumber().replace(" ", "").equals(phoneContact.getNumber().replace(" ", ""))) {
                            if (socialBankingCrossContacts.getName() != null) {
                                phoneContact.setName(socialBankingCrossContacts.getName());
                            }

                            resultPhoneContacts.add(phoneContact);
                        }
                    }
                }

                // Add-contact results are reported through the add-contact callbacks; any other
                // action reports the filtered list as the contact-list result.
                if (actualExecution == ExecuteAction.addNewContact) {

                    // When saving to the device was requested but nothing matched, error "22" is
                    // reported and the device is not touched.
                    if (actualExecution.isToSaveContact && resultPhoneContacts.isEmpty()) {
                        String error = CoreApplicationClass.getInstance().getContext().getString(R.string.error_adding_contact);
                        ErrorObj errorObj = new ErrorObj("22", null, error, null, false);
                        getViewState().onAddContactError(error, errorObj);
                    } else if (actualExecution.isToSaveContact) {
                        // Writes the first matched contact's number and name to the device; the
                        // view hears of success only after that write completes.
                        PhoneContactsUtils.addContactToDevice(new PhoneContactsUtils.AddNewContactListener() {
                            @Override
                            public void onError() {
                                String error = CoreApplicationClass.getInstance().getContext().getString(R.string.error_adding_contact);
                                ErrorObj errorObj = new ErrorObj("22", null, error, null, false);
                                getViewState().onAddContactError(error, errorObj);
                            }

                            @Override
                            public void onSuccess() {
                                getViewState().onAddContactSuccess(new SocialBankingContactsWithCrossContactOutput(resultPhoneContacts));
                            }
                        }, new PhoneContact(resultPhoneContacts.get(0).getNumber(), resultPhoneContacts.get(0).getName()));
                    } else {
                        // Saving was not requested, so the matches are returned without writing to
                        // the device.
                        getViewState().onAddContactSuccess(new SocialBankingContactsWithCrossContactOutput(resultPhoneContacts));
                    }
                } else {
                    SocialBankingContactsWithCrossContactOutput socialBankingContactsWithCrossContactOutput = new SocialBankingContactsWithCrossContactOutput(resultPhoneContacts);
                    getViewState().onSocialBankingCrossContactSubscriptionsSuccess(socialBankingContactsWithCrossContactOutput);
                }

            } else {

                // The server returned no subscribed contacts. The contact list flow treats this as
                // an empty success, and any other action treats it as a failure to add the
                // contact.
                SocialBankingContactsWithCrossContactOutput socialBankingContactsWithCrossContactOutput = new SocialBankingContactsWithCrossContactOutput(resultPhoneContacts);

                if (actualExecution == ExecuteAction.getContacts) {
                    getViewState().onSocialBankingCrossContactSubscriptionsSuccess(socialBankingContactsWithCrossContactOutput);
                } else {
                    String error = CoreApplicationClass.getInstance().getContext().getString(R.string.error_adding_contact);
                    ErrorObj errorObj = new ErrorObj("22", null, error, null, false);
                    getViewState().onAddContactError(error, errorObj);
                }
            }
        } else {
            // A missing body is passed on as null output, chosen by actualExecution; the
            // add-contact flow gets a success call, not an error.
            if (actualExecution == ExecuteAction.getContacts) getViewState().onSocialBankingCrossContactSubscriptionsSuccess(null);
            else getViewState().onAddContactSuccess(null);
        }
    }

    /**
     * Routes the failure the same way as the success callback: to the contact-list error for
     * getContacts, and to the add-contact error for any other action.
     */
    @Override
    public void onDoSocialBankingCrossContactSubscriptionsFailed(String error, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        if (actualExecution == ExecuteAction.getContacts) {
            getViewState().onSocialBankingCrossContactSubscriptionsFailed(error, errorObj);
        } else {
            getViewState().onAddContactError(error, errorObj);
        }
    }

    /**
     * Checks one new number with the server and, if subscribed and requested, saves it to the
     * device. Only the write-contacts permission is required here.
     */
    public void createContact(SocialBankingPhoneContactInput input) {

        if (input == null) {
            invalidPresenterInputErrorOnCreateContact();
            return;
        }

        this.getValidatePermissions().addMandatoryPermissions("android.permission.WRITE_CONTACTS")
                .setListener(new ValidatePermissions.ValidatePermissionsListener() {
                    @Override
                    public void onPermissionsValid() {
                        // setToSaveContact returns the constant itself, so this both selects
                        // addNewContact and sets its flag. The action is set only after permission
                        // is granted, unlike getContactsListWithSocialBanking.
                        actualExecution = ExecuteAction.addNewContact.setToSaveContact(input.isToSaveOnDevice());
                        // Replaces any previously loaded device contacts with just the new one, so
                        // the success callback matches only this contact.
                        totalPhoneContacts = new ArrayList<>();
                        totalPhoneContacts.add(new PhoneContact(input.getNumber(), input.getName()));
                        doSocialBankingCrossContactSubscriptions(buildCrossContactsInput(input));
                    }

                    @Override
                    public void onMandatoryPermissionDenied(String msg, List<String> deniedPermissions) {
                        ErrorObj errorObj = new ErrorObj("13", null, msg, null, false);
                        getViewState().onMandatoryPermissionsFailed(msg, errorObj, deniedPermissions);
                    }
                }).checkPermissions();
    }

    /**
     * Keeps one contact per number, comparing numbers with spaces removed; for each number, the
     * first contact in the list is kept.
     */
    private void distinctPhoneContactsByNumber() {

        List<String> totalPhoneContactsNumbers = new LinkedList<>();
        for (PhoneContact phoneContact : totalPhoneContacts)
            totalPhoneContactsNumbers.add(phoneContact.getNumber().replace(" ", ""));

        // Passing through a HashSet removes duplicates but loses order, so the rebuilt list is not
        // in the original contact order.
        HashSet<String> numbers = new HashSet<>(totalPhoneContactsNumbers);
        totalPhoneContactsNumbers.clear();
        totalPhoneContactsNumbers.addAll(numbers);

        List<PhoneContact> refreshedTotalContacts = new ArrayList<>();
        for (String number : totalPhoneContactsNumbers) {
            for (PhoneContact phoneContact : totalPhoneContacts) {
                if (number.equals(phoneContact.getNumber().replace(" ", ""))) {
                    refreshedTotalContacts.add(phoneContact);
                    break;
                }
            }
        }

        // Clears the old list before the field is pointed at the rebuilt one, so any caller still
        // holding the old list sees it empty.
        totalPhoneContacts.clear();
        totalPhoneContacts = refreshedTotalContacts;
    }

    /**
     * Copies each contact's id, number and name unchanged, spaces included, and carries over the
     * caller's tag, extended properties and custom headers.
     */
    private SocialBankingCrossContactSubscriptionsInput buildCrossContactsInput(BaseInput input) {

        List<SocialBankingCrossContacts> listofsocialBankingCrossContacts = new ArrayList<>();
        for (PhoneContact phoneContact : this.totalPhoneContacts) {

            SocialBankingCrossContacts socialBankingCrossContacts =
                    new SocialBankingCrossContacts(phoneContact.getId(), phoneContact.getNumber(), phoneContact.getName());

            listofsocialBankingCrossContacts.add(socialBankingCrossContacts);
        }

        return new SocialBankingCrossContactSubscriptionsInput(input.getComponentTag(), input.getExtendedProperties(), input.getCustomExtraHeaders(), listofsocialBankingCrossContacts);
    }

    /**
     * Does nothing when the input or its contact list is null, so no view callback fires. Must be
     * called after totalPhoneContacts is set, because the callbacks match against it.
     */
    private void doSocialBankingCrossContactSubscriptions(SocialBankingCrossContactSubscriptionsInput inputRequest) {
        if (inputRequest != null && inputRequest.getSocialBankingCrossContactsList() != null) {
            componentTag = inputRequest.getComponentTag();
            // Uses the one-argument model constructor, unlike the transfer methods; the dispatcher
            // below receives this model, so results come back to this presenter's listener
            // methods.
            socialBankingTransferModel = new SocialBankingTransferModel(this);

            if (!BaseModel.existPendingTasks(componentTag)) {
                getViewState().showLoading();
            }
            SocialBankingTransferModel model = socialBankingTransferModel;
            SocialBankingCallback callback = new SocialBankingCallback(model);
            RequestSocialBankingCrossContactSubscriptions request = new RequestSocialBankingCrossContactSubscriptions(inputRequest.getExtendedProperties(),
                    inputRequest.getSocialBankingCrossContactsList());
            // No extra headers are passed; the dispatcher gets the model, the request, the
            // original input and the callback.
            NetworkService.getInstance()
                    .createWithCallback(null, false, new GroupAccountsDispatcher(model, request, inputRequest, callback, 1));
        }
    }

    /**
     * Values for actualExecution; only addNewContact has its flag changed by this presenter.
     */
    public enum ExecuteAction implements Serializable{
        getContacts(false), getInternationalCodes(false), addNewContact(false);


        /**
         * Marks whether a matched new contact should be written to the device; read only in the
         * addNewContact branch.
         */
        private boolean isToSaveContact;

        ExecuteAction(boolean isToSaveContact) {
            this.isToSaveContact = isToSaveContact;
        }

        /**
         * Changes the flag on the single shared enum constant and returns it, so the value stays
         * set until the next call changes it.
         */
        public ExecuteAction setToSaveContact(boolean toSaveContact) {
            isToSaveContact = toSaveContact;
            return this;
        }
    }
}
