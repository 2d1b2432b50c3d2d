/*
 * Tracks which quick actions a customer has selected, and which actions exist. The existing set is
 * built from the customer's favourites plus caller-supplied extras. getQuickActions clears two
 * readiness flags, subscribes to the cached selection and requests the favourites.
 * onGetSelectedQuickActionsSuccess and generateAllQuickActions each set one flag and call
 * validateQuickActions, which reports to the view only once both flags are set. The selected list
 * is static, so every presenter instance shares it. Adding, removing or replacing actions edits
 * that list and saves it through QuickActionsModel, and adding caps it at four entries.
 */
package com.obledor.android.core.features.presenters.quickActions;

import app.network.callbacks.FavoritesModel;
import app.network.callbacks.QuickActionsModel;
import app.network.callbacks.SelectedQuickActionsConsumer;

import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;


import com.obledor.android.core.features.models.BaseModel;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.quickActions.QuickActionsView;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import java.util.ArrayList;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class QuickActionsPresenter<T extends QuickActionsView> extends BasePresenter<T> implements QuickActionsModel.QuickActionsCallback, FavoritesModel.FavoritesListener {

    private final String TAG = QuickActionsPresenter.class.getSimpleName();
    private QuickActionsModel quickActionsModel;
    private FavoritesModel favoritesModel;
    /**
     * Shared by all instances; null until a selection arrives, is set, or the first add creates
     * it.
     */
    private static ArrayList<QuickAction> selectedQuickActions;
    /**
     * Rebuilt by generateAllQuickActions on each favourites reply; validateQuickActions marks its
     * entries as selected.
     */
    private ArrayList<QuickAction> allQuickActions;
    /**
     * Set once the saved selection has arrived for the current request.
     */
    private boolean selectedQuickActionsReceived;
    /**
     * Set once allQuickActions has been built for the current request.
     */
    private boolean allQuickActionsGenerated;
    /**
     * Checked when the saved selection arrives; every request entry point sets it to true.
     */
    private boolean makeValidateQuickActions;

    /**
     * Appended after the favourites; only the two-argument getQuickActions sets it, so the
     * one-argument form keeps the previous value.
     */
    private ArrayList<QuickAction> extraQuickActions;
    private static final int quickActionsMax = 4;


    public QuickActionsPresenter() {
        extraQuickActions = null;
        selectedQuickActionsReceived = false;
        allQuickActionsGenerated = false;
        makeValidateQuickActions = true;
    }

    public void getQuickActions(Integer componentTag, ArrayList<QuickAction> extraQuickActions) {
        makeValidateQuickActions = true;
        selectedQuickActionsReceived = false;
        allQuickActionsGenerated = false;
        this.extraQuickActions = extraQuickActions;
        quickActionsModel = new QuickActionsModel(this);
        favoritesModel = new FavoritesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The cached selection is delivered on the Android main thread to a consumer wrapping
        // quickActionsModel.
        Observable<Object> cacheObservable = DataCacheData.getQuickActions().observeOn(AndroidSchedulers.mainThread());
        SelectedQuickActionsConsumer consumer = new SelectedQuickActionsConsumer(quickActionsModel);
        cacheObservable.subscribe(consumer);
        BaseInput input = new BaseInput(componentTag, null);
        // The favourites reply goes to onFavoritesSuccess or onFavoritesFailed, because this
        // presenter is the FavoritesModel listener.
        favoritesModel.getFavorites(true, input);
    }

    /**
     * Same as the other overload, but it keeps whatever extraQuickActions was set before (null if
     * never set).
     */
    public void getQuickActions(Integer componentTag) {
        makeValidateQuickActions = true;
        selectedQuickActionsReceived = false;
        allQuickActionsGenerated = false;
        quickActionsModel = new QuickActionsModel(this);
        favoritesModel = new FavoritesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        Observable<Object> cacheObservable = DataCacheData.getQuickActions().observeOn(AndroidSchedulers.mainThread());
        SelectedQuickActionsConsumer consumer = new SelectedQuickActionsConsumer(quickActionsModel);
        cacheObservable.subscribe(consumer);
        BaseInput input = new BaseInput(componentTag, null);
        favoritesModel.getFavorites(true, input);
    }

    public void cleanCacheCustomerFavorites() {
        NetworkService.cleanResponseFromCache("private/favorits/customerFavorits");
    }

    /**
     * Serializing first rejects lists that cannot be converted to JSON before anything is saved.
     * The save result arrives through onSetSelectedQuickActionsResult. The static selection is
     * updated to the saved list here.
     */
    public void setSelectedQuickActions(final ArrayList<QuickAction> quickActions) {
        quickActionsModel = new QuickActionsModel(this);
        try {
            Gson jsonMapper = new Gson();
            jsonMapper.toJson(quickActions);
            quickActionsModel.saveSelectedQuickActions(quickActions);
            selectedQuickActions = quickActions;
        } catch (Exception ex) {
            getViewState().onSetQuickActionsListResult(false, "The QuickAction object must be serializable.");
        }
    }

    /**
     * The action's state decides the operation: true adds it to the selection, false removes it.
     */
    public void updateQuickAction(QuickAction quickAction) {
        if (quickAction.getQuickActionState()) {
            addQuickAction(quickAction);
        } else {
            removeQuickAction(quickAction);
        }
    }

    /**
     * Adding matches by quick action id. Example: with ids A, B, C selected, adding D stores and
     * saves four. Then adding E fails because 4 is not below quickActionsMax. Adding B again
     * reports success without saving.
     */
    private void addQuickAction(final QuickAction quickAction) {
        quickActionsModel = new QuickActionsModel(this);
        try {
            Gson jsonMapper = new Gson();
            // The JSON result is discarded; the call only serves to throw for actions that cannot
            // be serialized.
            jsonMapper.toJson(quickAction);
        } catch (Exception ex) {
            getViewState().onUpdateQuickActionResult(false, "The QuickAction object must be serializable.");
            return;
        }

        // The first add creates the in-memory list, saves it and reports the result.
        if (selectedQuickActions == null) {
            selectedQuickActions = new ArrayList<>();
            selectedQuickActions.add(quickAction);
            quickActionsModel.saveSelectedQuickActions(selectedQuickActions);
            getViewState().onUpdateQuickActionResult(true, "Quick action add.");
        } else {
            // An id that is already selected is not stored again.
            boolean alreadySelected = false;
            for (QuickAction selectedQuickAction : selectedQuickActions) {
                if (selectedQuickAction.getQuickActionId().equals(quickAction.getQuickActionId())) {
                    alreadySelected = true;
                    break;
                }
            }
            if (alreadySelected) {
                getViewState().onUpdateQuickActionResult(true, "Quick action add.");
            } else if (selectedQuickActions.size() < quickActionsMax) {
                selectedQuickActions.add(quickAction);
                quickActionsModel.saveSelectedQuickActions(selectedQuickActions);
                getViewState().onUpdateQuickActionResult(true, "Quick action add.");
            } else {
                getViewState().onUpdateQuickActionResult(false, "The maximum number of quick actions is: " + String.valueOf(quickActionsMax));
            }
        }
    }

    /**
     * Removal matches by id, and removes the stored entry, not the argument object, before saving
     * the shortened list.
     */
    private void removeQuickAction(final QuickAction quickAction) {
        quickActionsModel = new QuickActionsModel(this);
        try {
            Gson jsonMapper = new Gson();
            jsonMapper.toJson(quickAction);
        } catch (Exception ex) {
            getViewState().onUpdateQuickActionResult(false, "The QuickAction object must be serializable.");
            return;
        }

        if (selectedQuickActions == null || selectedQuickActions.size() == 0) {
            getViewState().onUpdateQuickActionResult(false, "The are no quick actions stored or initialized to be removed. You must use getQuickActions(Context context, String customerNumber) before you can remove Quick Actions.");
        } else {
            boolean removed = false;
            QuickAction quickActionToBeRemoved = null;
            for (QuickAction quickActionToRemove : selectedQuickActions) {
                if (quickActionToRemove.getQuickActionId().equals(quickAction.getQuickActionId())) {
                    quickActionToBeRemoved = quickActionToRemove;
                    removed = true;
                    break;
                }
            }

            if (removed) {
                selectedQuickActions.remove(quickActionToBeRemoved);
                quickActionsModel.saveSelectedQuickActions(selectedQuickActions);
                getViewState().onUpdateQuickActionResult(true, "Quick action removed.");
            } else {
                getViewState().onUpdateQuickActionResult(false, "Quick action not found. Nothing was removed.");
            }
        }
    }

    @Override
    public void onGetSelectedQuickActionsSuccess(ArrayList<QuickAction> quickActions) {
        // Replaces the shared static selection for every instance.
        selectedQuickActions = quickActions;
        selectedQuickActionsReceived = true;
        if (makeValidateQuickActions) validateQuickActions();
    }

    /**
     * The readiness flag stays false, so validateQuickActions does not report for this request.
     */
    public void onGetSelectedQuickActionsFailed() {
        getViewState().onGetSelectedQuickActions(null);
    }

    @Override
    public void onSetSelectedQuickActionsResult(boolean updated) {
        // The view receives the save outcome with an empty message.
        getViewState().onSetQuickActionsListResult(updated, "");
    }

    @Override
    public void onFavoritesSuccess(Response<ResponseCustomerFavorites> onNext) {
        // A response without a result builds the list from the extra actions only.
        if (onNext != null && onNext.body() != null && onNext.body().getResult() != null)
            generateAllQuickActions(onNext.body().getResult().getItems());
        else
            generateAllQuickActions(null);
    }

    @Override
    public void onFavoritesFailed(String message, ErrorObj errorObj) {
        // A failed favourites request still builds the list from the extras, so validation can
        // complete.
        generateAllQuickActions(null);
    }

    /**
     * Favourites come first and extras second. Extras are added by reference, so validation
     * changes the state of the caller's objects.
     */
    private void generateAllQuickActions(ArrayList<Favourite> favourites) {
        allQuickActions = new ArrayList<>();
        if (favourites != null) {
            for (Favourite favourite : favourites) {
                // Every generated action starts deselected.
                QuickAction quickAction = new QuickAction(favourite.getiD(), favourite.getName(), false, favourite);
                allQuickActions.add(quickAction);
            }
        }
        if (extraQuickActions != null) {
            for (QuickAction quickAction : extraQuickActions) {
                allQuickActions.add(quickAction);
            }
        }
        allQuickActionsGenerated = true;
        validateQuickActions();
    }

    /**
     * Example: the saved selection has ids [1, 5] and all actions have ids [1, 2, 3]. Action 1 is
     * marked selected and id 5 is dropped from the selection. The view then gets all three actions
     * and the selection [1].
     */
    private void validateQuickActions() {
        ArrayList<QuickAction> quickActionsToRemove = new ArrayList<>();

        // Both flags are reset when getQuickActions starts a new request.
        if (allQuickActionsGenerated && selectedQuickActionsReceived) {
            if (allQuickActions != null && selectedQuickActions != null) {
                for (QuickAction selectedQuickAction : selectedQuickActions) {
                    boolean found = false;
                    for (QuickAction enableQuickAction : allQuickActions) {
                        // The inner loop does not break, so every entry sharing the id is marked
                        // selected.
                        if (selectedQuickAction.getQuickActionId().equals(enableQuickAction.getQuickActionId())) {
                            enableQuickAction.setQuickActionState(true);
                            found = true;
                        }
                    }
                    if (!found) {
                        quickActionsToRemove.add(selectedQuickAction);
                    }
                }
            }

            // Unmatched entries are removed after the loop, because removing while iterating
            // selectedQuickActions would throw ConcurrentModificationException.
            if (quickActionsToRemove.size() > 0) {
                for (QuickAction quickAction : quickActionsToRemove) {
                    selectedQuickActions.remove(quickAction);
                }
            }

            getViewState().onGetAllQuickActions(allQuickActions);
            getViewState().onGetSelectedQuickActions(selectedQuickActions);
        }
    }

    /**
     * Loads only the saved selection; it neither clears the flags nor requests favourites.
     * Validation therefore reports only if allQuickActionsGenerated is still true from an earlier
     * load.
     */
    public void getEnabledQuickActions(Integer componentTag) {
        makeValidateQuickActions = true;
        quickActionsModel = new QuickActionsModel(this);
        favoritesModel = new FavoritesModel(this);
        if (!BaseModel.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        Observable<Object> cacheObservable = DataCacheData.getQuickActions().observeOn(AndroidSchedulers.mainThread());
        SelectedQuickActionsConsumer consumer = new SelectedQuickActionsConsumer(quickActionsModel);
        cacheObservable.subscribe(consumer);
    }

}
