/*
 * Manages a user's loyalty cards and card categories against the local cache in DataCacheData, and
 * reports each outcome to the bound view through getViewState(). Each public operation first
 * checks its input. It then builds a LoyaltyCardsModel around a callback that forwards to the
 * view, and either rewrites the cached list itself and fires that callback directly, or hands the
 * item to the model's update method, which answers through the same callback. The main category is
 * held by the SessionInformation singleton and set by initMainAndDefaultCategories, which also
 * merges default categories into the cache. Cards added or updated without a category are placed
 * in the main category when it is cached, and deleting a category moves its cards there. Category
 * deletion branches on defaultId: categories whose defaultId is NON_DEFAULT_CATEGORY are removed
 * from the cached list, while others are flagged as deleted through an update.
 */
package com.obledor.android.core.features.presenters.loyaltyCards;

import com.obledor.android.core.features.models.LoyaltyCardsModel;

import com.obledor.android.core.R;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.features.views.loyaltyCards.LoyaltyCardsView;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardCategoriesManagementInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardCategoryByCategoryIdInput;
import com.obledor.android.core.model.input.loyaltyCards.LoyaltyCardsManagementInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.core.CoreApplicationClass;

import java.util.ArrayList;
import java.util.UUID;

import moxy.InjectViewState;

/**
 * Presenter generic over the view type, so a view extending LoyaltyCardsView can be bound;
 * InjectViewState lets Moxy supply the view state returned by getViewState(), which every callback
 * below calls into.
 */
@InjectViewState
public class LoyaltyCardsPresenter<T extends LoyaltyCardsView> extends BasePresenter<T>
{
    private static final String TAG = "LoyaltyCardsPresenter";
    /**
     * Model for the most recent public operation; each public method replaces it before use and
     * then reaches its callback through fields such as addCardCallback, so only the latest
     * callback is held here. The private helpers build local models and leave this field
     * untouched.
     */
    private LoyaltyCardsModel loyaltyCardsModel;
    /**
     * defaultId value that sends deleteLoyaltyCardCategory down the path that removes the category
     * from the cached list; any other defaultId takes the soft-delete path.
     */
    public static final int NON_DEFAULT_CATEGORY = -1;

    /**
     * Tag passed to the view with each result list, so it can tell which query produced it: all
     * categories, all cards, or the cards of one category (sent together with that category's
     * UUID).
     */
    public enum Filters
    {
        CATEGORIES_NO_FILTER,
        LOYALTY_CARDS_NO_FILTER,
        LOYALTY_CARDS_BY_CATEGORY
    }

    /**
     * Appends a card to the cached card list and reports the full updated list, or a failure, to
     * the view. Null input or a null card is rejected with the invalid-input error before anything
     * is read or written.
     */
    public void addLoyaltyCard(LoyaltyCardsManagementInput loyaltyCardsManagementInput)
    {
        if (loyaltyCardsManagementInput == null)
        {
            invalidPresenterInputErrorOnAddLoyaltyCard();
            return;
        }

        if (loyaltyCardsManagementInput.getLoyaltyCard() == null)
        {
            invalidPresenterInputErrorOnAddLoyaltyCard();
            return;
        }

        // A card without a category gets the main category's UUID, but only when that category is
        // found among the cached categories; otherwise it is stored with a null category. The
        // caller's card object is modified.
        if (loyaltyCardsManagementInput.getLoyaltyCard().getCategoryId() == null && getMainCategoryUUIDSavedOnDB() != null)
            loyaltyCardsManagementInput.getLoyaltyCard().setCategoryId(getMainCategoryUUIDSavedOnDB().getCategoryUUID());

        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.AddLoyaltyCardCallback()
        {
            @Override
            public void onAddLoyaltyCardFailed(String error, ErrorObj errorObj)
            {
                getViewState().onAddLoyaltyCardFailed(error, errorObj);
            }

            @Override
            public void onAddLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards)
            {
                getViewState().onAddLoyaltyCardSuccess(loyaltyCards);
            }
        });

        LoyaltyCard cardToBeAdded = loyaltyCardsManagementInput.getLoyaltyCard();

        // A null cache means no cards yet, so a new list is started. The card is appended with no
        // check for an existing card with the same UUID, so adding it twice stores it twice.
        ArrayList<LoyaltyCard> loyaltyCards = DataCacheData.getLoyaltyCards();

        if (loyaltyCards == null)
        {
            loyaltyCards = new ArrayList<>();
        }

        loyaltyCards.add(cardToBeAdded);

        // The list is written under a key built from the logged-in username, and the returned flag
        // decides which callback fires.
        Boolean result = DataCacheData.storeObject(CustomLogin.getUsername() + "_loyaltyCardsList", loyaltyCards);

        if (result)
        {
            // The callback is invoked here rather than by the model, so the view receives the
            // whole list, not just the new card.
            loyaltyCardsModel.addCardCallback.onAddLoyaltyCardSuccess(loyaltyCards);
        }
        else
        {
            // A failed save is reported with code "11" and the generic error string, both as the
            // message and inside the error object.
            ErrorObj errorObj = new ErrorObj("11", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            loyaltyCardsModel.addCardCallback.onAddLoyaltyCardFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
        }
    }

    /**
     * Reports rejected add input: the error object carries code "5" and the invalid-input string,
     * while the message beside it is the generic server error string.
     */
    private void invalidPresenterInputErrorOnAddLoyaltyCard()
    {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onAddLoyaltyCardFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                errorObj);
    }

    /**
     * Mirrors addLoyaltyCard for categories: appends to the cached category list, saves it through
     * saveLoyaltyCardCategories and reports the full list or a failure. Neither UUID nor defaultId
     * is checked for duplicates.
     */
    public void addLoyaltyCardCategory(LoyaltyCardCategoriesManagementInput loyaltyCardCategoriesManagementInput)
    {
        if (loyaltyCardCategoriesManagementInput == null)
        {
            invalidPresenterInputErrorOnAddLoyaltyCardCategory();
            return;
        }

        if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory() == null)
        {
            invalidPresenterInputErrorOnAddLoyaltyCardCategory();
            return;
        }

        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.AddLoyaltyCardCategoryCallback()
        {
            @Override
            public void onAddLoyaltyCardCategoryFailed(String error, ErrorObj errorObj)
            {
                getViewState().onAddLoyaltyCardCategoryFailed(error, errorObj);
            }

            @Override
            public void onAddLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories)
            {
                getViewState().onAddLoyaltyCardCategorySuccess(loyaltyCardCategories);
            }
        });

        LoyaltyCardCategory categoryToBeAdded = loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory();

        // A null cache starts an empty list, so the first category added becomes the only entry
        // that is saved.
        ArrayList<LoyaltyCardCategory> loyaltyCardCategories = DataCacheData.getLoyaltyCardCategories();

        if (loyaltyCardCategories == null)
        {
            loyaltyCardCategories = new ArrayList<>();
        }

        loyaltyCardCategories.add(categoryToBeAdded);

        Boolean result = DataCacheData.saveLoyaltyCardCategories(loyaltyCardCategories);

        if (result)
        {
            loyaltyCardsModel.addCategoryCallback.onAddLoyaltyCardCategorySuccess(loyaltyCardCategories);
        }
        else
        {
            ErrorObj errorObj = new ErrorObj("11", null,
                    CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);
            loyaltyCardsModel.addCategoryCallback.onAddLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
        }
    }

    /**
     * Same shape as the card variant, reported through onAddLoyaltyCardCategoryFailed.
     */
    private void invalidPresenterInputErrorOnAddLoyaltyCardCategory()
    {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onAddLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                errorObj);
    }

    /**
     * Removes the first cached card whose UUID equals the given card's UUID, saves the list and
     * reports it. A null cache is reported as a failure, but a card that is not found still leads
     * to a save of the unchanged list and a success report.
     */
    public void deleteLoyaltyCard(LoyaltyCardsManagementInput loyaltyCardsManagementInput)
    {
        if (loyaltyCardsManagementInput == null)
        {
            invalidPresenterInputErrorOnDeleteLoyaltyCard();
            return;
        }

        if (loyaltyCardsManagementInput.getLoyaltyCard() == null)
        {
            invalidPresenterInputErrorOnDeleteLoyaltyCard();
            return;
        }

        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.DeleteLoyaltyCardCallback()
        {
            @Override
            public void onDeleteLoyaltyCardFailed(String error, ErrorObj errorObj)
            {
                getViewState().onDeleteLoyaltyCardFailed(error, errorObj);
            }

            @Override
            public void onDeleteLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards)
            {
                getViewState().onDeleteLoyaltyCardSuccess(loyaltyCards);
            }
        });

        LoyaltyCard cardToBeRemoved = loyaltyCardsManagementInput.getLoyaltyCard();

        ArrayList<LoyaltyCard> loyaltyCards = DataCacheData.getLoyaltyCards();

        // Built once up front because both the null-cache path and the failed-save path report it.
        ErrorObj errorObj = new ErrorObj("11", null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);

        if (loyaltyCards == null)
        {
            loyaltyCardsModel.deleteCardCallback.onDeleteLoyaltyCardFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }

        for (int c = 0; c < loyaltyCards.size(); c++)
        {
            // Cards are matched by UUID only, so the passed card needs little more than its UUID.
            // The break stops after the first match, which also keeps the index from running past
            // the shortened list.
            if (loyaltyCards.get(c).getLoyaltyCardUUID().equals(cardToBeRemoved.getLoyaltyCardUUID()))
            {
                loyaltyCards.remove(c);
                break;
            }
        }

        Boolean result = DataCacheData.storeObject(CustomLogin.getUsername() + "_loyaltyCardsList", loyaltyCards);

        if (result)
        {
            loyaltyCardsModel.deleteCardCallback.onDeleteLoyaltyCardSuccess(loyaltyCards);
        }
        else
        {
            loyaltyCardsModel.deleteCardCallback.onDeleteLoyaltyCardFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
        }
    }

    /**
     * Invalid-input report for deleteLoyaltyCard, sent through onDeleteLoyaltyCardFailed.
     */
    private void invalidPresenterInputErrorOnDeleteLoyaltyCard()
    {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onDeleteLoyaltyCardFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                errorObj);
    }

    /**
     * Deletes a category along one of two paths. A category whose defaultId differs from
     * NON_DEFAULT_CATEGORY stays in storage and is flagged deleted through
     * setDefaultLoyaltyCardAsDeleted, unless its defaultId equals the main category's, which is
     * refused. A category with defaultId NON_DEFAULT_CATEGORY is removed from the cached list by
     * UUID. On either path a success moves the category's cards before the view is told.
     */
    public void deleteLoyaltyCardCategory(LoyaltyCardCategoriesManagementInput loyaltyCardCategoriesManagementInput)
    {
        if (loyaltyCardCategoriesManagementInput == null)
        {
            invalidPresenterInputErrorOnDeleteLoyaltyCardCategory();
            return;
        }

        if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory() == null)
        {
            invalidPresenterInputErrorOnDeleteLoyaltyCardCategory();
            return;
        }

        if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getDefaultId() != NON_DEFAULT_CATEGORY)
        {
            if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getDefaultId() ==
                    SessionInformation.getSingleton().getMainLoyaltyCardCategory().getDefaultId())
            {
                //We are trying to delete the default category which is the main category -> invalid input error
                invalidPresenterInputErrorOnDeleteLoyaltyCardCategory();
                return;
            }
            // The soft-delete path reports success or failure to the view through its own
            // callback, so this method returns without building a model.
            setDefaultLoyaltyCardAsDeleted(loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory());
            return;
        }

        // The success callback first reassigns the removed category's cards, then reports the
        // remaining categories. It reads the category from the captured input, so it acts on the
        // category the caller passed.
        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.DeleteLoyaltyCardCategoryCallback()
        {
            @Override
            public void onDeleteLoyaltyCardCategoryFailed(String error, ErrorObj errorObj)
            {
                getViewState().onDeleteLoyaltyCardCategoryFailed(error, errorObj);
            }

            @Override
            public void onDeleteLoyaltyCategoryCardSuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories)
            {
                LoyaltyCardsPresenter.applyCategoryDeletion(LoyaltyCardsPresenter.this, loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory());
                getViewState().onDeleteLoyaltyCardCategorySuccess(loyaltyCardCategories);
            }
        });

        LoyaltyCardCategory categoryToBeRemoved = loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory();

        ArrayList<LoyaltyCardCategory> loyaltyCardCategories = DataCacheData.getLoyaltyCardCategories();

        ErrorObj errorObj = new ErrorObj("11", null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), null, false);

        if (loyaltyCardCategories == null)
        {
            loyaltyCardsModel.deleteCategoryCallback.onDeleteLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
            return;
        }

        // toRemove records whether a match was found. When none is, result stays false and nothing
        // is saved, so deleting a category that is not cached is reported as a failure, unlike
        // deleteLoyaltyCard.
        Boolean toRemove = false;
        for (int c = 0; c < loyaltyCardCategories.size(); c++)
        {
            if (loyaltyCardCategories.get(c).getCategoryUUID().equals(categoryToBeRemoved.getCategoryUUID()))
            {
                loyaltyCardCategories.remove(c);
                toRemove = true;
                break;
            }
        }

        Boolean result = false;

        if (toRemove)
        {
            result = DataCacheData.saveLoyaltyCardCategories(loyaltyCardCategories);
        }

        // Also false when the save itself fails; both cases report the same error object.
        if (result)
        {
            loyaltyCardsModel.deleteCategoryCallback.onDeleteLoyaltyCategoryCardSuccess(loyaltyCardCategories);
        }
        else
        {
            loyaltyCardsModel.deleteCategoryCallback.onDeleteLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message), errorObj);
        }

    }

    /**
     * Invalid-input report for category deletion, also used when the main category itself is
     * targeted.
     */
    private void invalidPresenterInputErrorOnDeleteLoyaltyCardCategory()
    {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onDeleteLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                errorObj);
    }

    private void invalidPresenterInputErrorOnGetLoyaltyCardCategoryByCategoryId()
    {
        ErrorObj errorObj = new ErrorObj("5",
                null, CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onDeleteLoyaltyCardFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                errorObj);
    }

    /**
     * Passes the cached category list to the view as it is, tagged CATEGORIES_NO_FILTER; the input
     * is not read, and a null cache reaches the view as null.
     */
    public void getLoyaltyCardCategories(BaseInput baseInput)
    {
        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.GetLoyaltyCardCategoriesCallback()
        {
            @Override
            public void onGetLoyaltyCardCategories(ArrayList<LoyaltyCardCategory> loyaltyCardCategories)
            {
                getViewState().onGetLoyaltyCardCategoriesSuccess(loyaltyCardCategories, Filters.CATEGORIES_NO_FILTER);
            }
        });

        ArrayList<LoyaltyCardCategory> loyaltyCardCategories = DataCacheData.getLoyaltyCardCategories();

        loyaltyCardsModel.getCategoriesCallback.onGetLoyaltyCardCategories(loyaltyCardCategories);
    }

    /**
     * Looks up one category by UUID in the cache and hands it to the view. The view gets null when
     * the input is null, the cache is null or nothing matches.
     */
    public void getLoyaltyCardCategoryByCategoryId(LoyaltyCardCategoryByCategoryIdInput loyaltyCardCategoryByCategoryIdInput)
    {
        if (loyaltyCardCategoryByCategoryIdInput == null)
        {
            getViewState().onGetLoyaltyCardCategoryByCategoryId(null);
            return;
        }

        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.GetLoyaltyCardCategoriesCallback()
        {
            @Override
            public void onGetLoyaltyCardCategories(ArrayList<LoyaltyCardCategory> loyaltyCardCategories)
            {
                LoyaltyCardCategory loyaltyCardCategoryFound = null;

                // The loop does not stop at a match, so if several cached categories share the
                // UUID, the last one is returned.
                if (loyaltyCardCategories != null)
                for (LoyaltyCardCategory loyaltyCardCategory : loyaltyCardCategories)
                    if (loyaltyCardCategory.getCategoryUUID().equals(loyaltyCardCategoryByCategoryIdInput.getCategoryId()))
                        loyaltyCardCategoryFound = loyaltyCardCategory;
                getViewState().onGetLoyaltyCardCategoryByCategoryId(loyaltyCardCategoryFound);
            }
        });

        ArrayList<LoyaltyCardCategory> loyaltyCardCategories = DataCacheData.getLoyaltyCardCategories();

        loyaltyCardsModel.getCategoriesCallback.onGetLoyaltyCardCategories(loyaltyCardCategories);
    }

    /**
     * Sends the whole cached card list, or null when nothing is cached, tagged
     * LOYALTY_CARDS_NO_FILTER with no category UUID; the input is not read.
     */
    public void getLoyaltyCards(BaseInput baseInput)
    {
        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.GetLoyaltyCardsCallback()
        {
            @Override
            public void onGetLoyaltyCards(ArrayList<LoyaltyCard> loyaltyCards)
            {
                getViewState().onGetLoyaltyCardsSuccess(loyaltyCards, Filters.LOYALTY_CARDS_NO_FILTER, null);
            }
        });

        ArrayList<LoyaltyCard> loyaltyCards = DataCacheData.getLoyaltyCards();

        loyaltyCardsModel.getLoyaltyCardsCallback.onGetLoyaltyCards(loyaltyCards);
    }

    /**
     * Collects the cards of one category from the cache and sends them tagged
     * LOYALTY_CARDS_BY_CATEGORY, together with that category's UUID. A null cache yields an empty
     * list rather than null.
     */
    public void getLoyaltyCardsByCategory(LoyaltyCardCategoriesManagementInput loyaltyCardCategoriesManagementInput)
    {
        if (loyaltyCardCategoriesManagementInput == null)
        {
            invalidPresenterInputErrorOnGetLoyaltyCards();
            return;
        }

        if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory() == null)
        {
            invalidPresenterInputErrorOnGetLoyaltyCards();
            return;
        }

        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.GetLoyaltyCardsCallback()
        {
            @Override
            public void onGetLoyaltyCards(ArrayList<LoyaltyCard> loyaltyCards)
            {
                ArrayList<LoyaltyCard> loyaltyCardsFiltered = new ArrayList<>();
                if (loyaltyCards != null)
                for (LoyaltyCard loyaltyCard : loyaltyCards)
                {
                    // A card with no category counts as part of the main category: it is listed
                    // only when a main category is cached and the requested category has the same
                    // defaultId. For example, with a main defaultId of 4, asking for a category
                    // whose defaultId is 4 includes uncategorized cards, while any other defaultId
                    // leaves them out.
                    if (loyaltyCard.getCategoryId() == null)
                    {
                        LoyaltyCardCategory loyaltyCardCategory = LoyaltyCardsPresenter.getMainCategory();
                        if (loyaltyCardCategory != null && loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getDefaultId() == loyaltyCardCategory.getDefaultId())
                        {
                            loyaltyCardsFiltered.add(loyaltyCard);
                        }
                    }
                    else if (loyaltyCard.getCategoryId().equals(loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getCategoryUUID()))
                    {
                        loyaltyCardsFiltered.add(loyaltyCard);
                    }
                }

                getViewState().onGetLoyaltyCardsSuccess(loyaltyCardsFiltered, Filters.LOYALTY_CARDS_BY_CATEGORY, loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory().getCategoryUUID());
            }
        });

        ArrayList<LoyaltyCard> loyaltyCards = DataCacheData.getLoyaltyCards();

        loyaltyCardsModel.getLoyaltyCardsCallback.onGetLoyaltyCards(loyaltyCards);
    }

    /**
     * Invalid-input report for the by-category query, sent through onGetLoyaltyCardsFailed.
     */
    private void invalidPresenterInputErrorOnGetLoyaltyCards()
    {
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onGetLoyaltyCardsFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                errorObj);
    }

    /**
     * Validates the card and fills in the main category when it has none, as addLoyaltyCard does.
     * It then leaves the update to LoyaltyCardsModel.updateLoyaltyCard, whose outcome comes back
     * through the callback built here.
     */
    public void updateLoyaltyCard(LoyaltyCardsManagementInput loyaltyCardsManagementInput)
    {
        if (loyaltyCardsManagementInput == null)
        {
            invalidPresenterInputErrorOnUpdateLoyaltyCard();
            return;
        }

        if (loyaltyCardsManagementInput.getLoyaltyCard() == null)
        {
            invalidPresenterInputErrorOnUpdateLoyaltyCard();
            return;
        }

        if (loyaltyCardsManagementInput.getLoyaltyCard().getCategoryId() == null && getMainCategoryUUIDSavedOnDB() != null)
            loyaltyCardsManagementInput.getLoyaltyCard().setCategoryId(getMainCategoryUUIDSavedOnDB().getCategoryUUID());

        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.UpdateLoyaltyCardCallback()
        {
            @Override
            public void onUpdateLoyaltyCardFailed(String error, ErrorObj errorObj)
            {
                getViewState().onUpdateLoyaltyCardFailed(error, errorObj);
            }

            @Override
            public void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards)
            {
                getViewState().onUpdateLoyaltyCardSuccess(loyaltyCards);
            }
        });

        loyaltyCardsModel.updateLoyaltyCard(loyaltyCardsManagementInput.getLoyaltyCard());
    }

    private void invalidPresenterInputErrorOnUpdateLoyaltyCard()
    {
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onUpdateLoyaltyCardFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                errorObj);
    }

    /**
     * Same flow for categories, without any category defaulting; the model's
     * updateLoyaltyCardCategory reports back through the callback built here.
     */
    public void updateLoyaltyCardCategory(LoyaltyCardCategoriesManagementInput loyaltyCardCategoriesManagementInput)
    {
        if (loyaltyCardCategoriesManagementInput == null)
        {
            invalidPresenterInputErrorOnUpdateLoyaltyCardCategory();
            return;
        }

        if (loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory() == null)
        {
            invalidPresenterInputErrorOnUpdateLoyaltyCardCategory();
            return;
        }

        loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.UpdateLoyaltyCardCategoryCallback()
        {
            @Override
            public void onUpdateLoyaltyCardCategoryFailed(String error, ErrorObj errorObj)
            {
                getViewState().onUpdateLoyaltyCardCategoryFailed(error, errorObj);
            }

            @Override
            public void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories)
            {
                getViewState().onUpdateLoyaltyCardCategorySuccess(loyaltyCardCategories);
            }
        });

        loyaltyCardsModel.updateLoyaltyCardCategory(loyaltyCardCategoriesManagementInput.getLoyaltyCardCategory());
    }

    private void invalidPresenterInputErrorOnUpdateLoyaltyCardCategory()
    {
        ErrorObj errorObj = new ErrorObj("5", null,
                CoreApplicationClass.getInstance().getContext().getString(R.string.error_invalid_presenter_input), null, false);
        getViewState().onUpdateLoyaltyCardCategoryFailed(CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message),
                errorObj);
    }

    /**
     * Returns the cached category whose defaultId equals the session's main category, taking the
     * first match in list order. Returns null when the cache or the session's main category is
     * null, or when no defaultId matches. The cache is read once for the null check and again for
     * the loop.
     */
    private static LoyaltyCardCategory getMainCategoryUUIDSavedOnDB()
    {
        if (DataCacheData.getLoyaltyCardCategories() != null && SessionInformation.getSingleton().getMainLoyaltyCardCategory() != null)
        {
            for (LoyaltyCardCategory category : DataCacheData.getLoyaltyCardCategories())
                if (category.getDefaultId() == SessionInformation.getSingleton().getMainLoyaltyCardCategory().getDefaultId())
                    return category;
        }
        return null;
    }

    /**
     * Moves each cached card whose category UUID equals the deleted category's UUID to the main
     * category's UUID, or to null when no main category is cached, and sends one update per moved
     * card. The cached list is passed straight into the callback, so the cards are changed in the
     * list the cache returned before each update is issued.
     */
    private void changeLoyaltyCardCategoryAfterDeletingCategory(final LoyaltyCardCategory loyaltyCardCategory)
    {
        LoyaltyCardsModel loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.GetLoyaltyCardsCallback()
        {
            @Override
            public void onGetLoyaltyCards(ArrayList<LoyaltyCard> loyaltyCards)
            {
                // Looked up once per call, before the loop, so all moved cards get the same
                // target.
                UUID change = getMainCategory() != null ? getMainCategory().getCategoryUUID() : null;

                if (loyaltyCards != null)
                {
                    for (LoyaltyCard card : loyaltyCards)
                    {
                        // Cards stored without a category are skipped
                        if (card.getCategoryId() != null && card.getCategoryId().equals(loyaltyCardCategory.getCategoryUUID()))
                        {
                            card.setCategoryId(change);
                            applyCardCategoryChange(LoyaltyCardsPresenter.this, card);
                        }
                    }
                }
            }
        });
        loyaltyCardsModel.getLoyaltyCardsCallback.onGetLoyaltyCards(DataCacheData.getLoyaltyCards());
    }


    /**
     * Sends one card through the model's update. The results are only logged, so a failed move is
     * never shown to the view.
     */
    private void updateLoyaltyCardAfterChangingCategoryId(final LoyaltyCard loyaltyCard)
    {
        LoyaltyCardsModel loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.UpdateLoyaltyCardCallback()
        {
            @Override
            public void onUpdateLoyaltyCardFailed(String error, ErrorObj errorObj)
            {
                LogUtils.d("Failed", "onUpdateLoyaltyCardFailed");
            }

            @Override
            public void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards)
            {
                LogUtils.d("Success", "onUpdateLoyaltyCardSuccess");
            }
        });

        loyaltyCardsModel.updateLoyaltyCard(loyaltyCard);
    }

    /**
     * Soft delete for categories whose defaultId is not NON_DEFAULT_CATEGORY: the category is kept
     * and its deleted flag is stored through the model's category update.
     */
    private void setDefaultLoyaltyCardAsDeleted(final LoyaltyCardCategory loyaltyCardCategory)
    {
        // The flag is set on the caller's object before the update runs. It is cleared again if
        // the update fails.
        loyaltyCardCategory.setDeleted(true);

        LoyaltyCardsModel loyaltyCardsModel = new LoyaltyCardsModel(new LoyaltyCardsModel.UpdateLoyaltyCardCategoryCallback()
        {
            @Override
            public void onUpdateLoyaltyCardCategoryFailed(String error, ErrorObj errorObj)
            {
                LogUtils.d("Failed", "onUpdateLoyaltyCardCategoryFailed");
                loyaltyCardCategory.setDeleted(false);
                getViewState().onDeleteLoyaltyCardCategoryFailed(error, errorObj);
            }

            @Override
            public void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories)
            {
                // On success, the category's cards are moved before the view hears of the
                // deletion, the same order as on the removal path.
                applyCategoryDeletion(LoyaltyCardsPresenter.this, loyaltyCardCategory);
                getViewState().onDeleteLoyaltyCardCategorySuccess(loyaltyCardCategories);
            }
        });

        loyaltyCardsModel.updateLoyaltyCardCategory(loyaltyCardCategory);
    }

    /**
     * Appends each given category whose defaultId is not already present among the cached
     * categories, and returns the combined list; with no cache, the given list is returned as is.
     * For example, cached defaultIds 1 and 2 and given defaultIds 2 and 3 yield the cached list
     * plus the category with defaultId 3. Given entries are checked only against the cache, not
     * against each other.
     */
    private static ArrayList<LoyaltyCardCategory> mergeLoyaltyCardsCategories(ArrayList<LoyaltyCardCategory> defaultCategories)
    {

        if (DataCacheData.getLoyaltyCardCategories() != null)
        {
            ArrayList<LoyaltyCardCategory> currentCategories = DataCacheData.getLoyaltyCardCategories();

            ArrayList<LoyaltyCardCategory> merge = new ArrayList<>();

            for (LoyaltyCardCategory defaultCategory : defaultCategories)
            {
                Boolean foundSameDefaultId = false;

                for (LoyaltyCardCategory currentCategory : currentCategories)
                {
                    if (defaultCategory.getDefaultId() == currentCategory.getDefaultId())
                    {
                        foundSameDefaultId = true;
                        break;
                    }
                }

                if (!foundSameDefaultId)
                    merge.add(defaultCategory);
            }

            // The additions go into the list the cache returned, and that list is returned for the
            // caller to save.
            currentCategories.addAll(merge);
            return currentCategories;
        }

        return defaultCategories;
    }

    /**
     * Builds the defaults to merge: copies of each given category plus a copy of the main
     * category, or the main category alone when no list is given. It then merges them with the
     * cache and saves the result, whose success is not checked. With both arguments null, nothing
     * is written.
     */
    private static void setLoyaltyCardsDefaultCategories(LoyaltyCardCategory mainCategory,
                                                         ArrayList<LoyaltyCardCategory> loyaltyCardCategories)
    {
        if (loyaltyCardCategories != null)
        {
            ArrayList<LoyaltyCardCategory> copyLoyaltyCardCategories =
                    new ArrayList<>();

            for (LoyaltyCardCategory category : loyaltyCardCategories)
                copyLoyaltyCardCategories.add(category.copyOfLoyaltyCardCategory());

            if (mainCategory != null)
            {
                // The main category is added on top of the given ones. If the given list also
                // holds a category with its defaultId and neither is cached yet, both entries are
                // saved.
                copyLoyaltyCardCategories.add(mainCategory.copyOfLoyaltyCardCategory());
            }

            DataCacheData.saveLoyaltyCardCategories(mergeLoyaltyCardsCategories(copyLoyaltyCardCategories));
            return;
        }
        else if (mainCategory != null)
        {
            // This path stores the main category object itself rather than a copy.
            ArrayList<LoyaltyCardCategory> defaultCategories = new ArrayList<>();
            defaultCategories.add(mainCategory);
            DataCacheData.saveLoyaltyCardCategories(mergeLoyaltyCardsCategories(defaultCategories));
        }
    }


    /**
     * Static wrapper around the private card-update helper that takes the presenter explicitly;
     * the reassignment loop passes LoyaltyCardsPresenter.this.
     */
    public static void applyCardCategoryChange(LoyaltyCardsPresenter loyaltyCardsPresenter, LoyaltyCard loyaltyCard)
    {
        loyaltyCardsPresenter.updateLoyaltyCardAfterChangingCategoryId(loyaltyCard);
    }

    /**
     * Starts moving the deleted category's cards on the given presenter; both deletion success
     * callbacks call it.
     */
    public static void applyCategoryDeletion(LoyaltyCardsPresenter loyaltyCardsPresenter,
                                             LoyaltyCardCategory loyaltyCardCategory)
    {
        loyaltyCardsPresenter.changeLoyaltyCardCategoryAfterDeletingCategory(loyaltyCardCategory);
    }

    /**
     * Sets the session's main category first, so that getMainCategory and the category defaulting
     * in add and update can find it, then seeds the cache with the defaults. Until this has run
     * with a non-null main category, those lookups return null.
     */
    public static void initMainAndDefaultCategories(LoyaltyCardCategory mainLoyaltyCardCategory,
                                                    ArrayList<LoyaltyCardCategory> loyaltyCardCategories)
    {
        SessionInformation.getSingleton().setMainLoyaltyCardCategory(mainLoyaltyCardCategory);

        setLoyaltyCardsDefaultCategories(mainLoyaltyCardCategory, loyaltyCardCategories);
    }

    /**
     * Public access to the main category as stored in the cache; null when it is not cached or the
     * session holds none.
     */
    public static LoyaltyCardCategory getMainCategory()
    {
        return getMainCategoryUUIDSavedOnDB();
    }
}
