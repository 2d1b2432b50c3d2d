/*
 * Turns recognised spoken words into a navigation result for the view.
 * getVoiceNavigationResultObject checks the input, stores the user's words and the command
 * definitions, and starts a chain of two requests: current accounts first, then favourites once
 * accounts succeed. Both lists are kept in fields between callbacks, and only after favourites
 * arrive does voiceNavigationHandler pick a command and build the result. A failure in either
 * request stops the chain and reports a service failure. The chosen command's type selects a plain
 * result, a transfer with amount and matching favourites, a favourite to execute, the main account
 * balance, or a page id.
 */
package com.obledor.android.core.features.presenters.voiceNavigation;

import app.network.callbacks.CurrentAccountsModel;
import app.network.callbacks.FavoritesModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.voiceNavigation.VoiceNavigationView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.VoiceNavigation.VoiceNavigationInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceCommand;
import com.obledor.android.core.model.network.objects.voiceNavigation.VoiceNavigationResult;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseGenericAccounts;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.List;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class VoiceNavigationPresenter<T extends VoiceNavigationView> extends BasePresenter<T> implements FavoritesModel.FavoritesListener, CurrentAccountsModel.AccountsCallback {

    private static final String TAG = "VoiceNavigationPresenter";

    /**
     * Filled by the favourites callback and read by the handler when it matches names.
     */
    private ArrayList<Favourite> favourites;
    /**
     * Filled by the accounts callback and searched by the handler for the default account's
     * balance.
     */
    private List<GenericAccount> customerProducts;
    private Integer componentTag;
    /**
     * The spoken words of the current request. Both command selection and favourite-name matching
     * iterate over them in order.
     */
    private ArrayList<String> userCommands;
    /**
     * The command definitions, each holding a type and the phrases that trigger it.
     */
    private ArrayList<VoiceCommand> voiceCommands;

    public VoiceNavigationPresenter() {
    }

    public void cleanCacheCurrentAccounts() {
        // The path string selects which cached response is removed, so the next accounts request
        // is not served from cache.
        NetworkService.cleanResponseFromCache("private/currentAccount/currentAccounts");
    }

    public void cleanCacheCustomerFavorites() {
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
    }

    public void getVoiceNavigationResultObject(VoiceNavigationInput voiceNavigationInput){

        // For null input the displayed message and the error message are both the invalid-input
        // text.
        if (voiceNavigationInput == null) {
            // Invalid input
            String message = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            String errorMessage = CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input);
            String errorCode = "5";

            ErrorObj errorObj = new ErrorObj(
                    errorCode, //Error Code
                    null,
                    errorMessage,//Error message
                    null, //Error message Description
                    false
            );

            getViewState().onVoiceNavigationServiceFailed(message, errorObj);
            return;
        }

        // The tag is stored before the empty-list check, so it is updated even when the request is
        // rejected.
        componentTag = voiceNavigationInput.getComponentTag();

        // With no spoken words or no command definitions, nothing can match, so the
        // invalid-command result is returned without any network call.
        if(voiceNavigationInput.getUserCommands().isEmpty() || voiceNavigationInput.getVoiceCommands().isEmpty()){
            getViewState().onVoiceNavigationInvalidCommand();
            return;
        }

        userCommands = voiceNavigationInput.getUserCommands();
        voiceCommands = voiceNavigationInput.getVoiceCommands();

        // Only the accounts request starts here; favourites follow from its success callback.
        getCurrentAccounts();
    }

    private void getCurrentAccounts(){
        CurrentAccountsModel currentAccountsModel = new CurrentAccountsModel(this);

        // Loading is shown only when nothing is pending for the stored tag, matching the hide
        // checks in the callbacks.
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        BaseInput baseModel = new BaseInput(componentTag, null);

        currentAccountsModel.requestAccounts(baseModel);
    }

    private void getFavorites() {
        FavoritesModel favoritesModel = new FavoritesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        BaseInput baseModel = new BaseInput(componentTag, null);
        favoritesModel.getFavorites(true, baseModel);
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The chain ends here, so the handler never runs and no command result is produced.
        getViewState().onVoiceNavigationServiceFailed(message, errorObj);
    }

    @Override
    public void onFavoritesSuccess(Response<ResponseCustomerFavorites> wrapper) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A response without items continues to the handler with an empty favourites list.
        if (wrapper != null && wrapper.body().getResult() != null && wrapper.body().getResult().getItems() != null) {
            favourites = wrapper.body().getResult().getItems();
        } else {
            favourites = new ArrayList<>();
        }
        voiceNavigationHandler();
    }

    @Override
    public void onGetCurrentAccountsFailed(String message, ErrorObj errorObj) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onVoiceNavigationServiceFailed(message, errorObj);
    }

    @Override
    public void onGetCurrentAccountsSuccess(Response<ResponseGenericAccounts> responseGenericAccount) {
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A response without the accounts list continues with an empty accounts list.
        if (responseGenericAccount != null && responseGenericAccount.body().getResult() != null && responseGenericAccount.body().getResult().getGenericAccount() != null) {
            customerProducts = responseGenericAccount.body().getResult().getGenericAccount();
        } else {
            customerProducts = new ArrayList<>();
        }
        // Favourites are requested only after the accounts are stored, so the handler always sees
        // both lists.
        getFavorites();
    }

    /**
     * Builds the result from the stored words, definitions, accounts and favourites. It runs only
     * from the favourites success callback.
     */
    private void voiceNavigationHandler(){
        VoiceNavigationResult voiceNavigationResult;
        // Collects the favourites whose names match any spoken word, without duplicates.
        ArrayList<Favourite> favouriteArrayList = new ArrayList<>();
        VoiceCommand voiceCommand = selectedVoiceCommand();


        if(voiceCommand != null) {
            int type = voiceCommand.getType();

            switch (type){
                case 0:{
                    voiceNavigationResult = new VoiceNavigationResult(null, null, null, type, null);
                    getViewState().onVoiceNavigationSuccess(voiceNavigationResult);
                }
                break;
                case 1:{    // TRANSFER
                    voiceNavigationResult = new VoiceNavigationResult(null, null, null, type, null);
                    // The amount ends up as the last word that parses as an integer. For example,
                    // words "send","50","to","ana" give 50, and "100","200" give 200.
                    int amount = 0;
                    for(String userCommand : userCommands){
                        try {
                            amount = Integer.parseInt(userCommand);
                        } catch (NumberFormatException e) {
                            // Non-numeric words only produce a log entry; they still take part in
                            // the name matching below.
                            LogUtils.e(TAG, e.getMessage());
                        }
                        // Each word, numeric ones included, is matched as a substring of the
                        // lower-cased favourite name; the word itself is not lower-cased. A
                        // favourite matching several words is added once.
                        for (Favourite favourite : favourites) {
                            if (favourite.getName().toLowerCase().contains(userCommand) && !favouriteArrayList.contains(favourite)) {
                                favouriteArrayList.add(favourite);
                            }
                        }
                    }

                    // An amount of zero or below, including when no word was numeric, leaves the
                    // amount as the constructor set it.
                    if(amount > 0){
                        voiceNavigationResult.setAmount(String.valueOf(amount));
                    }

                    // When the user has favourites, the matched list is set even if it is empty.
                    // When the user has none, the field is left as the constructor set it.
                    if(!favourites.isEmpty()) {
                        voiceNavigationResult.setFavourites(favouriteArrayList);
                    }
                    getViewState().onVoiceNavigationSuccess(voiceNavigationResult);
                }
                break;
                case 2:{    // EXECUTE FAVORITE
                    voiceNavigationResult = new VoiceNavigationResult(null, null, null, type, null);
                    for(String userCommand : userCommands) {
                        for (Favourite favourite : favourites) {
                            if (favourite.getName().toLowerCase().contains(userCommand) && !favouriteArrayList.contains(favourite)) {
                                favouriteArrayList.add(favourite);
                            }
                        }
                    }

                    // Unlike a transfer, executing a favourite needs at least one name match;
                    // otherwise the view gets the invalid-favourite result.
                    if(!favouriteArrayList.isEmpty()) {
                        voiceNavigationResult.setFavourites(favouriteArrayList);
                        getViewState().onVoiceNavigationSuccess(voiceNavigationResult);
                    } else {
                        getViewState().onVoiceNavigationInvalidFavourite();
                    }
                }
                break;
                case 3:{    // DISPLAY BALANCE OF MAIN ACCOUNT
                    voiceNavigationResult = new VoiceNavigationResult(null, null, null, type, null);
                    // The loop does not stop at the first default account, so with several flagged
                    // accounts the last one's balance and currency win.
                    for (GenericAccount genericAccount : customerProducts) {
                        if (genericAccount.getDefault()) {
                            voiceNavigationResult.setAmount(genericAccount.getBalance());
                            voiceNavigationResult.setCurrency(genericAccount.getCurrency());
                        }
                    }

                    // No default account leaves the amount null, which is reported as having no
                    // main account; a default account with a null balance is reported the same
                    // way.
                    if(voiceNavigationResult.getAmount() == null){
                        getViewState().onVoiceNavigationNoMainAccount();
                    }else {
                        getViewState().onVoiceNavigationSuccess(voiceNavigationResult);
                    }
                }
                break;
                case 4:{    // GO TO PAGE
                    voiceNavigationResult = new VoiceNavigationResult(null, null, null, type, null);
                    // The page id comes directly from the command definition and does not depend
                    // on the accounts or favourites.
                    voiceNavigationResult.setPageId(voiceCommand.getPageID());
                    getViewState().onVoiceNavigationSuccess(voiceNavigationResult);
                }
                break;
                default:{
                    // A definition matched with a type outside 0 to 4 cannot reach here, because
                    // the selector returns null for it.
                    getViewState().onVoiceNavigationInvalidCommand();
                }
            }
        }else {
            // No spoken word matched any definition, or the first matching definition had an
            // unknown type.
            getViewState().onVoiceNavigationInvalidCommand();
        }
    }


    /**
     * Spoken words take priority over definition order: for each word in turn, the first
     * definition whose phrases contain it is returned. For example, with words "show","balance",
     * definition A (type 3, "balance") and definition B (type 4, "show"), B is chosen. When the
     * first match has an unknown type, null is returned at once and later words are not tried.
     */
    private VoiceCommand selectedVoiceCommand(){

        for (String userCommand : userCommands) {
            for(int i=0; i < voiceCommands.size(); i++) {
                VoiceCommand voiceCommand = voiceCommands.get(i);
                if(voiceCommand.getVoiceCommands().contains(userCommand)) {
                    int type = voiceCommand.getType();

                    switch (type) {
                        case 0: {
                            return voiceCommand;
                        }
                        case 1: {    // TRANSFER
                            return voiceCommand;
                        }
                        case 2: {    // EXECUTE FAVORITE
                            return voiceCommand;
                        }
                        case 3: {    // DISPLAY BALANCE OF MAIN ACCOUNT
                            return voiceCommand;
                        }
                        case 4: {    // GO TO PAGE
                            return voiceCommand;
                        }
                        default: {
                            return null;
                        }
                    }
                }
            }
        }
        // Reached when no word appears in any definition's phrases.
        return null;
    }
}
