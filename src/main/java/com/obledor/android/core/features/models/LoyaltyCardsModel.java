/*
 * Updates one cached loyalty card or category in place by matching its UUID, then writes the whole
 * list back and reports the result through the matching callback. Each constructor sets exactly
 * one callback field and leaves the rest null. updateLoyaltyCard therefore needs a model built
 * with an UpdateLoyaltyCardCallback, and updateLoyaltyCardCategory needs one built with an
 * UpdateLoyaltyCardCategoryCallback, because neither checks its callback for null. Both failure
 * paths share one message and one ErrorObj, built by the two private helpers.
 */
package com.obledor.android.core.features.models;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.R;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCard;
import com.obledor.android.core.model.network.objects.loyaltyCards.LoyaltyCardCategory;

import java.util.ArrayList;

/**
 * Loyalty cards live only in the local cache (no service). The model holds the presenter's callback
 * for one request; the presenter calls add, delete and get itself through these fields, and lets the
 * model do the updates.
 */
public class LoyaltyCardsModel {

    /**
     * Only the field matching the constructor used is non-null; the others stay null for the
     * model's whole life.
     */
    public AddLoyaltyCardCallback addCardCallback;
    public AddLoyaltyCardCategoryCallback addCategoryCallback;
    public DeleteLoyaltyCardCallback deleteCardCallback;
    public DeleteLoyaltyCardCategoryCallback deleteCategoryCallback;
    public GetLoyaltyCardCategoriesCallback getCategoriesCallback;
    public GetLoyaltyCardsCallback getLoyaltyCardsCallback;
    public UpdateLoyaltyCardCallback updateCardCallback;
    public UpdateLoyaltyCardCategoryCallback updateCategoryCallback;

    /**
     * The overload is chosen at compile time by the argument's declared type, so an object
     * implementing several of these interfaces needs a cast to pick one.
     */
    public LoyaltyCardsModel(AddLoyaltyCardCallback callback) {
        this.addCardCallback = callback;
    }

    public LoyaltyCardsModel(AddLoyaltyCardCategoryCallback callback) {
        this.addCategoryCallback = callback;
    }

    public LoyaltyCardsModel(DeleteLoyaltyCardCallback callback) {
        this.deleteCardCallback = callback;
    }

    public LoyaltyCardsModel(DeleteLoyaltyCardCategoryCallback callback) {
        this.deleteCategoryCallback = callback;
    }

    public LoyaltyCardsModel(GetLoyaltyCardCategoriesCallback callback) {
        this.getCategoriesCallback = callback;
    }

    public LoyaltyCardsModel(GetLoyaltyCardsCallback callback) {
        this.getLoyaltyCardsCallback = callback;
    }

    public LoyaltyCardsModel(UpdateLoyaltyCardCallback callback) {
        this.updateCardCallback = callback;
    }

    public LoyaltyCardsModel(UpdateLoyaltyCardCategoryCallback callback) {
        this.updateCategoryCallback = callback;
    }

    /**
     * Replaces the cached card with the same UUID and stores the list under the user's key. A card
     * that is not in the cache is a failure, and nothing is stored.
     */
    public void updateLoyaltyCard(LoyaltyCard loyaltyCard) {
        // The match is replaced inside the list DataCacheData returned, and the storeObject call
        // below writes that same list back.
        ArrayList<LoyaltyCard> loyaltyCards = DataCacheData.getLoyaltyCards();
        boolean found = false;
        // A null cache or a null card skips the search and leaves found false, so the callback
        // reports failure.
        if (loyaltyCards != null && loyaltyCard != null) {
            for (int c = 0; c < loyaltyCards.size(); c++) {
                // Each cached card must have a non-null UUID, since equals is called on it.
                if (loyaltyCards.get(c).getLoyaltyCardUUID().equals(loyaltyCard.getLoyaltyCardUUID())) {
                    loyaltyCards.set(c, loyaltyCard);
                    found = true;
                    // Stops at the first match, so with duplicate UUIDs only the earliest is
                    // replaced: cached UUIDs [a, b, b], update b, then index 1 is replaced and
                    // index 2 is kept.
                    break;
                }
            }
        }
        // The && short-circuits, so when no card matched, storeObject is never called. The key is
        // the username plus "_loyaltyCardsList", so each user's cards are stored apart. Success
        // hands back the whole updated list, not just the card.
        if (found && DataCacheData.storeObject(CustomLogin.getUsername() + "_loyaltyCardsList", loyaltyCards)) {
            updateCardCallback.onUpdateLoyaltyCardSuccess(loyaltyCards);
        } else {
            // A missing card and a false from storeObject both land here with the same message and
            // error, so the caller cannot tell them apart.
            updateCardCallback.onUpdateLoyaltyCardFailed(genericMessage(), genericError());
        }
    }

    /**
     * Replaces the cached category with the same UUID and saves the categories. A category that is
     * not in the cache is a failure, and nothing is saved.
     */
    public void updateLoyaltyCardCategory(LoyaltyCardCategory loyaltyCardCategory) {
        // Runs the same search as updateLoyaltyCard, but saves through saveLoyaltyCardCategories
        // instead of a username-keyed storeObject call.
        ArrayList<LoyaltyCardCategory> categories = DataCacheData.getLoyaltyCardCategories();
        boolean found = false;
        if (categories != null && loyaltyCardCategory != null) {
            for (int c = 0; c < categories.size(); c++) {
                // Cached categories must have non-null UUIDs, and with duplicate UUIDs the first
                // match wins.
                if (categories.get(c).getCategoryUUID().equals(loyaltyCardCategory.getCategoryUUID())) {
                    categories.set(c, loyaltyCardCategory);
                    found = true;
                    break;
                }
            }
        }
        // Short-circuits like the card path, so a category that is not found is never saved.
        if (found && DataCacheData.saveLoyaltyCardCategories(categories)) {
            updateCategoryCallback.onUpdateLoyaltyCardCategorySuccess(categories);
        } else {
            updateCategoryCallback.onUpdateLoyaltyCardCategoryFailed(genericMessage(), genericError());
        }
    }

    private static String genericMessage() {
        // Read from the application context on each call, so it follows the string resource for
        // the current configuration.
        return CoreApplicationClass.getInstance().getContext().getString(R.string.error_generic_server_error_message);
    }

    /** Code "11" marks a failed cache write, as in the presenter. */
    private static ErrorObj genericError() {
        // Built with genericMessage(), so the returned message and the ErrorObj's message text
        // agree.
        return new ErrorObj("11", null, genericMessage(), null, false);
    }

    /**
     * The add, delete and update callbacks pair a failure method (message plus ErrorObj) with a
     * success method that receives the whole resulting list.
     */
    public interface AddLoyaltyCardCallback {
        void onAddLoyaltyCardFailed(String error, ErrorObj errorObj);

        void onAddLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards);
    }

    public interface AddLoyaltyCardCategoryCallback {
        void onAddLoyaltyCardCategoryFailed(String error, ErrorObj errorObj);

        void onAddLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories);
    }

    public interface DeleteLoyaltyCardCallback {
        void onDeleteLoyaltyCardFailed(String error, ErrorObj errorObj);

        void onDeleteLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards);
    }

    public interface DeleteLoyaltyCardCategoryCallback {
        void onDeleteLoyaltyCardCategoryFailed(String error, ErrorObj errorObj);

        void onDeleteLoyaltyCategoryCardSuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories);
    }

    /**
     * The get callbacks have no failure method; they only ever receive a list.
     */
    public interface GetLoyaltyCardCategoriesCallback {
        void onGetLoyaltyCardCategories(ArrayList<LoyaltyCardCategory> loyaltyCardCategories);
    }

    public interface GetLoyaltyCardsCallback {
        void onGetLoyaltyCards(ArrayList<LoyaltyCard> loyaltyCards);
    }

    public interface UpdateLoyaltyCardCallback {
        void onUpdateLoyaltyCardFailed(String error, ErrorObj errorObj);

        void onUpdateLoyaltyCardSuccess(ArrayList<LoyaltyCard> loyaltyCards);
    }

    public interface UpdateLoyaltyCardCategoryCallback {
        void onUpdateLoyaltyCardCategoryFailed(String error, ErrorObj errorObj);

        void onUpdateLoyaltyCardCategorySuccess(ArrayList<LoyaltyCardCategory> loyaltyCardCategories);
    }
}
